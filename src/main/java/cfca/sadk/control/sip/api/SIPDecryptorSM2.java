/*
 * Decrypts Rc with BouncyCastle's SM2Engine. The input is first normalised to the raw X || Y || C3
 * || C2 layout, whether it arrived raw or DER-encoded.
 */
package cfca.sadk.control.sip.api;

import cfca.sadk.control.sip.DecryptionException;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.BigIntegers;

/**
 * SM2 證書的 SIP 解密：Rc 用 SM2（C1C3C2），d = SM3，數據用 SM4/CBC/PKCS7Padding
 */
final class SIPDecryptorSM2 extends AbstractSIPDecryptor {

	private final ECPrivateKeyParameters privateKey;

	SIPDecryptorSM2(ECPrivateKeyParameters privateKey) {
		// SM3 gives 32 bytes, split into a 16-byte SM4 key and a 16-byte IV.
		super("SM3", "SM4/CBC/PKCS7Padding", 16);
		this.privateKey = privateKey;
	}

	@Override
	byte[] decryptRc(byte[] encryptedRc) throws DecryptionException {
		try {
			// The raw form lacks the point prefix. 0x04 marks C1 as an uncompressed point, which
			// the engine expects.
			byte[] cipherText = Arrays.prepend(rawCipher(encryptedRc), (byte) 0x04);
			SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
			engine.init(false, privateKey);
			return engine.processBlock(cipherText, 0, cipherText.length);
		} catch (InvalidCipherTextException | RuntimeException e) {
			throw new DecryptionException("decrypt encryptedRc failure: " + e.getMessage(), e);
		}
	}

	/**
	 * @param encryptedRc 原始的 X || Y || C3 || C2，或其 DER SM2Cipher
	 * @return X || Y || C3 || C2
	 */
	private static byte[] rawCipher(byte[] encryptedRc) {
		ASN1Sequence cipher;
		try {
			cipher = ASN1Sequence.getInstance(encryptedRc);
		} catch (RuntimeException e) {
			// Input that does not parse as a sequence is taken to be raw already.
			return encryptedRc;
		}
		// Each coordinate is left-padded to 32 bytes, so an X whose integer fits in 31 bytes gains
		// one leading zero.
		return Arrays.concatenate(
				BigIntegers.asUnsignedByteArray(32, ASN1Integer.getInstance(cipher.getObjectAt(0)).getValue()),
				BigIntegers.asUnsignedByteArray(32, ASN1Integer.getInstance(cipher.getObjectAt(1)).getValue()),
				ASN1OctetString.getInstance(cipher.getObjectAt(2)).getOctets(),
				ASN1OctetString.getInstance(cipher.getObjectAt(3)).getOctets());
	}
}
