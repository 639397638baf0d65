/*
 * Decrypts Rc with the RSA private key under the default JCA provider. The public key is kept only
 * as its modulus byte length, which goes into the error message.
 */
package cfca.sadk.control.sip.api;

import cfca.sadk.control.sip.DecryptionException;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

/**
 * RSA 證書的 SIP 解密：Rc 用 RSA/ECB/PKCS1Padding，d = SHA-256，數據用 DESede/CBC/PKCS5Padding
 */
final class SIPDecryptorRSA extends AbstractSIPDecryptor {

	private final PrivateKey privateKey;

	private final int moduleLength;

	SIPDecryptorRSA(PrivateKey privateKey, RSAPublicKey publicKey) {
		// SHA-256 gives 32 bytes: a 24-byte DESede key and an 8-byte IV.
		super("SHA-256", "DESede/CBC/PKCS5Padding", 24);
		this.privateKey = privateKey;
		// Rounds bits up to bytes, so 2048 bits gives (2048 + 7) / 8 = 256.
		this.moduleLength = (publicKey.getModulus().bitLength() + 7) / 8;
	}

	@Override
	byte[] decryptRc(byte[] encryptedRc) throws DecryptionException {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			return cipher.doFinal(encryptedRc);
		} catch (GeneralSecurityException e) {
			throw new DecryptionException("decrypt encryptedRc failure: encryptedRcLength= " + encryptedRc.length
					+ ", moduleLength= " + moduleLength, e);
		}
	}
}
