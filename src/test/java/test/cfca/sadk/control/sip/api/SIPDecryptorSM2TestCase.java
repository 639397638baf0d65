/*
 * Runs the same decryption checks against an SM2 key loaded from SM2TestData, plus one case that
 * re-encodes the encrypted Rc as ASN.1 before decrypting. As in the RSA tests, setUp builds a
 * fresh decryptor for every test. Each negative case alters one of the three Base64 inputs and
 * requires decrypt to throw. Here any Exception passes: the message is only printed, never
 * inspected.
 */
package test.cfca.sadk.control.sip.api;

import cfca.sadk.control.sip.DecryptionException;
import cfca.sadk.control.sip.api.SIPDecryptionBuilder;
import cfca.sadk.control.sip.api.SIPDecryptor;
import cfca.sadk.org.bouncycastle.asn1.sm2.ASN1SM2Cipher;
import cfca.sadk.util.Base64;

import demo.cfca.sadk.control.sip.data.SIPTestData;
import demo.cfca.sadk.control.sip.data.SM2TestData;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SIPDecryptorSM2TestCase {

	/**
	 * Initialized per test instance; supplies the PFX path, its password, the three Base64 inputs
	 * and the expected plaintext.
	 */
	final SIPTestData testData = new SM2TestData();
	final String sm2File = testData.pfxFile();
	final String sm2Pass = testData.pasword();

	final String base64ServerRandom = testData.base64ServerRandom();
	final String base64EncryptedRc = testData.base64EncryptedRc();
	final String base64EncryptedData = testData.base64EncryptedData();
	final String expected = testData.expected();
	
	SIPDecryptor decryptor = null;

	@Before
	public void setUp() throws Exception {
		// Uses the SM2 builder path; the decrypt calls below match the RSA tests, and only the key
		// type differs.
		decryptor = SIPDecryptionBuilder.sm2().config(sm2File, sm2Pass);
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testDecrypt() throws DecryptionException {
		String actual = null;
		
		// Repeats the decryption so the timing spans many calls, checking the plaintext on every
		// iteration.
		int num = 100;
		long staTime = System.currentTimeMillis();
		for(int i = 0; i < num; i++){
			actual = decryptor.decrypt(base64ServerRandom, base64EncryptedRc, base64EncryptedData);
			Assert.assertTrue("testDecrypt",expected.equals(actual));
		}
		long endTime = System.currentTimeMillis();
		long time = endTime - staTime;
		
		// For example, 100 calls in 250 ms give 1000*100/250 = 400.00; a 0 ms run gives Infinity.
		double perf = (1000d * num) / time;
		
		System.err.println(String.format("num=%s,time=%s,tps-perf=%.2f", num, time, perf));
	}

	@Test
	public void testDecryptASN1() throws Exception {
		// Decodes the raw encrypted Rc and wraps it in ASN1SM2Cipher with the argument 4 as given;
		// getEncoded then returns its ASN.1 encoding.
		ASN1SM2Cipher cipher = new ASN1SM2Cipher(Base64.decode(base64EncryptedRc),4);
		byte[] asn1Data = cipher.getEncoded();
		
		String asn1Base64EncryptedRc = new String(Base64.encode(asn1Data));
		// Passing the ASN.1 form in place of the raw form must give the same plaintext, so decrypt
		// must accept both encodings of the encrypted Rc.
		String actual = decryptor.decrypt(base64ServerRandom, asn1Base64EncryptedRc, base64EncryptedData);
		Assert.assertTrue("testDecrypt",expected.equals(actual));
	}
	
	@Test
	public void testDecryptBase64ServerRandomFormatInvalid() throws DecryptionException {
		try {
			decryptor.decrypt(base64ServerRandom.replaceFirst(base64ServerRandom.substring(0, 1), "#"), base64EncryptedRc, base64EncryptedData);
			// Reached only when decrypt returns normally; AssertionError is not an Exception, so
			// it escapes the catch and fails the test.
			Assert.assertFalse("testDecryptBase64ServerRandomFormatInvalid#SM2",true);
		} catch (Exception e) {
			// Any Exception counts as a pass; a null message simply prints as null.
			System.out.println("testDecryptBase64ServerRandomFormatInvalid#SM2: " + e.getMessage());
			Assert.assertTrue("testDecryptBase64ServerRandomFormatInvalid#SM2",true);
		}
	}
	@Test
	public void testDecryptBase64ServerRandomTooLength() throws DecryptionException {
		try {
			decryptor.decrypt("z" + base64ServerRandom, base64EncryptedRc, base64EncryptedData);
			Assert.assertFalse("testDecryptBase64ServerRandomTooLength#SM2",true);
		} catch (Exception e) {
			System.out.println("testDecryptBase64ServerRandomTooLength#SM2: " + e.getMessage());
			Assert.assertTrue("testDecryptBase64ServerRandomTooLength#SM2",true);
		}
	}
	@Test
	public void testDecryptBase64ServerRandomTooShort() throws DecryptionException {
		try {
			decryptor.decrypt(base64ServerRandom.substring(1), base64EncryptedRc, base64EncryptedData);
			Assert.assertFalse("testDecryptBase64ServerRandomTooShort#SM2",true);
		} catch (Exception e) {
			System.out.println("testDecryptBase64ServerRandomTooShort#SM2: " + e.getMessage());
			Assert.assertTrue("testDecryptBase64ServerRandomTooShort#SM2",true);
		}
	}
	
	@Test
	public void ttestDecryptBase64EncryptedRcFormatInvalid() throws DecryptionException {
		try {
			// Puts '#', a non-Base64 character, in place of the first occurrence of the Rc's first
			// character.
			decryptor.decrypt(base64ServerRandom, base64EncryptedRc.replaceFirst(base64EncryptedRc.substring(0, 1), "#"), base64EncryptedData);
			Assert.assertFalse("ttestDecryptBase64EncryptedRcFormatInvalid#SM2",true);
		} catch (Exception e) {
			System.out.println("ttestDecryptBase64EncryptedRcFormatInvalid#SM2: " + e.getMessage());
			Assert.assertTrue("ttestDecryptBase64EncryptedRcFormatInvalid#SM2",true);
		}
	}
	@Test
	public void testDecryptBase64EncryptedRcTooLength() throws DecryptionException {
		try {
			// Lengthens the encrypted Rc by one character; any thrown Exception passes.
			decryptor.decrypt(base64ServerRandom, "z" + base64EncryptedRc, base64EncryptedData);
			Assert.assertFalse("testDecryptBase64EncryptedRcTooLength#SM2",true);
		} catch (Exception e) {
			System.out.println("testDecryptBase64EncryptedRcTooLength#SM2: " + e.getMessage());
			Assert.assertTrue("testDecryptBase64EncryptedRcTooLength#SM2",true);
		}
	}
	@Test
	public void testDecryptBase64EncryptedRcTooShort() throws DecryptionException {
		try {
			decryptor.decrypt(base64ServerRandom, base64EncryptedRc.substring(1), base64EncryptedData);
			Assert.assertFalse("testDecryptBase64EncryptedRcTooShort#SM2",true);
		} catch (Exception e) {
			System.out.println("testDecryptBase64EncryptedRcTooShort#SM2: " + e.getMessage());
			Assert.assertTrue("testDecryptBase64EncryptedRcTooShort#SM2",true);
		}
	}
	
	@Test
	public void testDecryptBase64EncryptedDataFormatInvalid() throws DecryptionException {
		try {
			decryptor.decrypt(base64ServerRandom, base64EncryptedRc, base64EncryptedData.replaceFirst(base64EncryptedData.substring(0, 1), "#"));
			Assert.assertFalse("testDecryptBase64EncryptedDataFormatInvalid#SM2",true);
		} catch (Exception e) {
			System.out.println("testDecryptBase64EncryptedDataFormatInvalid#SM2: " + e.getMessage());
			Assert.assertTrue("testDecryptBase64EncryptedDataFormatInvalid#SM2",true);
		}
	}
	@Test
	public void testDecryptBase64EncryptedDataNotMultipleOfBlockSize() throws DecryptionException {
		try {
			// Prefixes the valid Base64 character '1', changing only the length of the encrypted
			// data.
			decryptor.decrypt(base64ServerRandom, base64EncryptedRc, "1" + base64EncryptedData);
			Assert.assertFalse("testDecryptBase64EncryptedDataNotMultipleOfBlockSize#SM2",true);
		} catch (Exception e) {
			System.out.println("testDecryptBase64EncryptedDataNotMultipleOfBlockSize#SM2: " + e.getMessage());
			Assert.assertTrue("testDecryptBase64EncryptedDataNotMultipleOfBlockSize#SM2",true);
		}
	}
	@Test
	public void testDecryptBase64EncryptedDataTooShort() throws DecryptionException {
		try {
			// Drops the first character of the encrypted data; decrypt must throw.
			decryptor.decrypt(base64ServerRandom, base64EncryptedRc, base64EncryptedData.substring(1));
			Assert.assertFalse("testDecryptBase64EncryptedDataTooShort#SM2",true);
		} catch (Exception e) {
			System.out.println("testDecryptBase64EncryptedDataTooShort#SM2: " + e.getMessage());
			Assert.assertTrue("testDecryptBase64EncryptedDataTooShort#SM2",true);
		}
	}
	
}
