/*
 * Picks the test data and the matching configurator from the single command-line argument. It then
 * decrypts the data and prints the plaintext without comparing it to expected().
 */
package demo.cfca.sadk.control.sip.api;

import cfca.sadk.control.sip.api.SIPDecryptionBuilder;
import cfca.sadk.control.sip.api.SIPDecryptor;

import demo.cfca.sadk.control.sip.data.RSA1024TestData;
import demo.cfca.sadk.control.sip.data.RSA2048TestData;
import demo.cfca.sadk.control.sip.data.SIPTestData;
import demo.cfca.sadk.control.sip.data.SM2TestData;

/**
 * SIP 解密示例：按 P12 證書類型解密該類型的演示數據並打印明文
 */
public class SIPDecryptorDemo {

	/**
	 * @param args P12Type 名稱：RSA1024、RSA2048 或 SM2
	 * @throws Exception 配置或解密異常
	 */
	public static void main(String[] args) throws Exception {
		// The argument must name an enum constant exactly; a missing argument or an unknown name
		// throws.
		P12Type type = P12Type.valueOf(args[0]);
		// Any type other than SM2 or RSA2048 falls back to the RSA 1024 data.
		SIPTestData data = type == P12Type.SM2 ? new SM2TestData()
				: type == P12Type.RSA2048 ? new RSA2048TestData() : new RSA1024TestData();
		SIPDecryptor decryptor = (type == P12Type.SM2 ? SIPDecryptionBuilder.sm2() : SIPDecryptionBuilder.rsa())
				.config(data.pfxFile(), data.pasword());
		System.out.println(decryptor.decrypt(data.base64ServerRandom(), data.base64EncryptedRc(), data.base64EncryptedData()));
	}
}
