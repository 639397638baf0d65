package demo.cfca.sadk.control.sip.data;

/**
 * SIP 演示數據：密鑰文件、口令和一組 SIP 控件的加密輸入
 */
public interface SIPTestData {

	/**
	 * @return 密鑰文件路徑（相對項目根目錄）
	 */
	String pfxFile();

	/**
	 * @return 密鑰文件口令
	 */
	String pasword();

	/**
	 * @return 服務端隨機數（Base64）
	 */
	String base64ServerRandom();

	/**
	 * @return 加密的客戶端隨機數 Rc（Base64）
	 */
	String base64EncryptedRc();

	/**
	 * @return 加密的數據（Base64）
	 */
	String base64EncryptedData();

	/**
	 * @return 解密後的明文
	 */
	String expected();
}
