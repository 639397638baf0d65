/*
 * Shared decryption path for both key types. decrypt decodes the three Base64 inputs, asks the
 * subclass's decryptRc for Rc, hashes the server random and then Rc, and splits the digest into a
 * symmetric key and an IV. Subclasses set only the digest, the transformation and the key length,
 * through the constructor. The static provider is shared by every instance.
 */
package cfca.sadk.control.sip.api;

import cfca.sadk.control.sip.DecryptionException;
import cfca.sadk.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * SIP 解密的公共步驟：Base64 解碼三個參數，解密 Rc，
 * d = 摘要(serverRandom || Rc)，以 d 的前段為密鑰、其餘為 IV 按 CBC 解密數據
 */
abstract class AbstractSIPDecryptor implements SIPDecryptor {

	/**
	 * Passed straight to each getInstance call, so the algorithms resolve here without registering
	 * BouncyCastle globally.
	 */
	private static final Provider BC = new BouncyCastleProvider();

	private final String digestAlgorithm;

	private final String transformation;

	private final int keyLength;

	AbstractSIPDecryptor(String digestAlgorithm, String transformation, int keyLength) {
		this.digestAlgorithm = digestAlgorithm;
		this.transformation = transformation;
		this.keyLength = keyLength;
	}

	/**
	 * 解密客戶端隨機數 Rc
	 * @param encryptedRc 加密的 Rc
	 * @return Rc
	 * @throws DecryptionException 解密異常
	 */
	abstract byte[] decryptRc(byte[] encryptedRc) throws DecryptionException;

	@Override
	public final String decrypt(String base64ServerRandom, String base64EncryptedRc, String base64EncryptedData) throws DecryptionException {
		// All three inputs are decoded before decryptRc runs, so bad encoding fails before any
		// private-key work is done.
		byte[] serverRandom = decode("base64ServerRandom", base64ServerRandom);
		byte[] encryptedRc = decode("base64EncryptedRc", base64EncryptedRc);
		byte[] encryptedData = decode("base64EncryptedData", base64EncryptedData);
		byte[] rc = decryptRc(encryptedRc);
		try {
			MessageDigest digest = MessageDigest.getInstance(digestAlgorithm, BC);
			digest.update(serverRandom);
			byte[] d = digest.digest(rc);
			Cipher cipher = Cipher.getInstance(transformation, BC);
			// With a 32-byte digest and keyLength 24, bytes 0-23 form the key and bytes 24-31 the
			// 8-byte IV. The key algorithm name is the transformation's first segment, for example
			// DESede.
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(d, 0, keyLength, transformation.split("/")[0]),
					new IvParameterSpec(d, keyLength, d.length - keyLength));
			return new String(cipher.doFinal(encryptedData), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			throw new DecryptionException("decrypt encryptedData failure: " + e.getMessage(), e);
		}
	}

	private static byte[] decode(String name, String value) throws DecryptionException {
		try {
			return Base64.decode(value);
		} catch (RuntimeException e) {
			throw new DecryptionException("decode " + name + " failure: " + e.getMessage(), e);
		}
	}
}
