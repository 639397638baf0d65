package cfca.sadk.control.sip.api;

import cfca.sadk.control.sip.DecryptionException;

/**
 * SIP 解密組件：還原 SIP 控件加密的明文
 */
public interface SIPDecryptor {

	/**
	 * 解密
	 * @param base64ServerRandom 服務端隨機數（Base64）
	 * @param base64EncryptedRc 加密的客戶端隨機數 Rc（Base64）
	 * @param base64EncryptedData 加密的數據（Base64）
	 * @return 明文（UTF-8）
	 * @throws DecryptionException 解碼或解密異常
	 */
	String decrypt(String base64ServerRandom, String base64EncryptedRc, String base64EncryptedData) throws DecryptionException;
}
