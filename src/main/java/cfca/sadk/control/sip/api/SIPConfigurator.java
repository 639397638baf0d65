package cfca.sadk.control.sip.api;

import cfca.sadk.control.sip.ConfigurationException;
import cfca.sadk.system.FileHelper;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * 配置 SIP 解密組件的密鑰
 */
public interface SIPConfigurator {

	/**
	 * 由密鑰文件配置
	 * @param file 密鑰文件路徑（RSA：PFX；SM2：SM2 文件）
	 * @param password 口令
	 * @return SIP 解密組件
	 * @throws ConfigurationException 文件讀取或密鑰解析異常
	 */
	default SIPDecryptor config(String file, String password) throws ConfigurationException {
		byte[] data;
		try {
			data = FileHelper.read(file);
		} catch (Exception e) {
			throw new ConfigurationException("read file failure: " + file, e);
		}
		// Key parsing and type checks happen in the implementation's byte[] overload.
		return config(data, password);
	}

	/**
	 * 由密鑰文件內容配置
	 * @param data 密鑰文件內容
	 * @param password 口令
	 * @return SIP 解密組件
	 * @throws ConfigurationException 密鑰解析異常
	 */
	SIPDecryptor config(byte[] data, String password) throws ConfigurationException;

	/**
	 * 由密鑰對配置
	 * @param privateKey 私鑰
	 * @param publicKey 公鑰
	 * @return SIP 解密組件
	 * @throws ConfigurationException 密鑰類型不符
	 */
	SIPDecryptor config(PrivateKey privateKey, PublicKey publicKey) throws ConfigurationException;
}
