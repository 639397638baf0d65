/*
 * Exercises SIPDecryptor.decrypt with an RSA-1024 decryptor. One test decrypts the stored sample
 * many times, checks each result and prints throughput; the others corrupt one of the three Base64
 * inputs at a time and expect an exception. setUp builds the decryptor from the RSA-1024 PFX file
 * and password before every test. The final fields copy the sample server random, encrypted Rc,
 * encrypted data and expected plaintext from RSA1024TestData when each test instance is created.
 * The error tests also check the exception message's suffix to tell the failure paths apart.
 */
package test.cfca.sadk.control.sip.api;

import cfca.sadk.control.sip.DecryptionException;
import cfca.sadk.control.sip.api.SIPDecryptionBuilder;
import cfca.sadk.control.sip.api.SIPDecryptor;

import demo.cfca.sadk.control.sip.data.RSA1024TestData;
import demo.cfca.sadk.control.sip.data.SIPTestData;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * SIPDecryptor#decrypt() TestCase（使用RSA-1024证书）
 */
public class SIPDecryptorRSA1024TestCase {

	/**
	 * Field initializers run in declaration order, so testData exists before the fields below read
	 * from it.
	 */
	final SIPTestData testData = new RSA1024TestData();
	
	final String rsa1024File = testData.pfxFile();
	
	final String rsa1024Pass = testData.pasword();
	
	final String base64ServerRandom = testData.base64ServerRandom();
	
	final String base64EncryptedRc = testData.base64EncryptedRc();
	
	final String base64EncryptedData = testData.base64EncryptedData();
	
	final String expected = testData.expected();
	
	SIPDecryptor decryptor = null;
	
	@Before
	public void setUp() throws Exception {
		// Builds the decryptor through rsa() and the path-and-password overload; an exception here
		// stops the test with an error before its body runs.
		decryptor = SIPDecryptionBuilder
				.rsa()
				.config(rsa1024File, rsa1024Pass);
	}

	@After
	public void tearDown() throws Exception {
	}

	/**
	 * SIPDecryptor#decrypt() TestCase
	 */
	@Test
	public void testDecrypt() throws DecryptionException {
		String actual = null;
		// Decrypting 100 times checks that repeated calls on one decryptor keep returning the
		// expected plaintext, and gives the timing a usable sample.
		int num = 100;
		long staTime = System.currentTimeMillis();
		for (int i=0;i<num;i++) {
			actual = decryptor.decrypt(base64ServerRandom, base64EncryptedRc, base64EncryptedData);
			Assert.assertTrue("testDecrypt", expected.equals(actual));
		}
		long endTime = System.currentTimeMillis();
		long time = endTime-staTime;
		// Gives calls per second. For example, 100 calls in 250 ms gives 1000.0*100/250 = 400.00.
		// If the loop takes under a millisecond, time is 0 and the double division yields Infinity
		// instead of throwing.
		double perf = (1000.0*num) / time;
		System.err.println(String.format("num=%s,time=%s,tps-perf=%.2f", num, time, perf));
	}
	
	/**
	 * SIPDecryptor#decrypt()异常 TestCase（base64ServerRandom格式不正确）
	 */
	@Test
	public void testDecryptBase64ServerRandomFormatInvalid() throws DecryptionException {
		try {
			// replaceFirst reads the first character as a regular expression, which for a letter
			// or digit matches at index 0. The input then starts with '#', a character outside the
			// Base64 alphabet, while keeping its length.
			decryptor.decrypt(base64ServerRandom.replaceFirst(base64ServerRandom.substring(0,1),"#"), 
					base64EncryptedRc, base64EncryptedData);
			Assert.assertFalse("testDecryptBase64ServerRandomFormatInvalid#RSA1024", true);
		} catch (Exception e) {
			// The message must not end with "moduleLength= 128". Only the encrypted-Rc length
			// tests expect that suffix, so this shows the rejection came by a different path.
			Assert.assertFalse("testDecryptBase64ServerRandomFormatInvalid#RSA1024", e.getMessage().endsWith("moduleLength= 128"));
			System.out.println("testDecryptBase64ServerRandomFormatInvalid#RSA1024: " + e.getMessage());
			Assert.assertTrue("testDecryptBase64ServerRandomFormatInvalid#RSA1024", true);
		}
	}

	/**
	 * SIPDecryptor#decrypt()异常 TestCase（base64ServerRandom长度过长）
	 */
	@Test
	public void testDecryptBase64ServerRandomTooLength() throws DecryptionException {
		try {
			// One extra leading character makes the server random one character longer than the
			// valid sample.
			decryptor.decrypt("z"+base64ServerRandom, base64EncryptedRc, base64EncryptedData);
			Assert.assertFalse("testDecryptBase64ServerRandomTooLength#RSA1024", true);
		} catch (Exception e) {
			Assert.assertFalse("testDecryptBase64ServerRandomTooLength#RSA1024", e.getMessage().endsWith("moduleLength= 128"));
			System.out.println("testDecryptBase64ServerRandomTooLength#RSA1024: " + e.getMessage());
			Assert.assertTrue("testDecryptBase64ServerRandomTooLength#RSA1024", true);
		}
	}

	/**
	 * SIPDecryptor#decrypt()异常 TestCase（base64ServerRandom长度过短）
	 */
	@Test
	public void testDecryptBase64ServerRandomTooShort() throws DecryptionException {
		try {
			// Dropping the first character makes the server random one character shorter than the
			// valid sample.
			decryptor.decrypt(base64ServerRandom.substring(1), base64EncryptedRc, base64EncryptedData);
			Assert.assertFalse("testDecryptBase64ServerRandomTooShort#RSA1024", true);
		} catch (Exception e) {
			Assert.assertFalse("testDecryptBase64ServerRandomTooShort#RSA1024", e.getMessage().endsWith("moduleLength= 128"));
			System.out.println("testDecryptBase64ServerRandomTooShort#RSA1024: " + e.getMessage());
			Assert.assertTrue("testDecryptBase64ServerRandomTooShort#RSA1024", true);
		}
	}
	
	/**
	 * SIPDecryptor#decrypt()异常 TestCase（base64EncryptedRc格式不正确）
	 */
	@Test
	public void ttestDecryptBase64EncryptedRcFormatInvalid() throws DecryptionException {
		try {
			decryptor.decrypt(base64ServerRandom, 
					base64EncryptedRc.replaceFirst(base64EncryptedRc.substring(0,1),"#"), base64EncryptedData);
			Assert.assertFalse("ttestDecryptBase64EncryptedRcFormatInvalid#RSA1024", true);
		} catch (Exception e) {
			Assert.assertFalse("ttestDecryptBase64EncryptedRcFormatInvalid#RSA1024", e.getMessage().endsWith("moduleLength= 128"));
			System.out.println("ttestDecryptBase64EncryptedRcFormatInvalid#RSA1024: " + e.getMessage());
			Assert.assertTrue("ttestDecryptBase64EncryptedRcFormatInvalid#RSA1024", true);
		}
	}

	/**
	 * SIPDecryptor#decrypt()异常 TestCase（base64EncryptedRc长度过长）
	 */
	@Test
	public void testDecryptBase64EncryptedRcTooLength() throws DecryptionException {
		try {
			// Unlike the other inputs, a wrong-length encrypted Rc must give a message ending with
			// "moduleLength= 128", so this test pins the message of that rejection.
			decryptor.decrypt(base64ServerRandom, "z"+base64EncryptedRc, base64EncryptedData);
			Assert.assertFalse("testDecryptBase64EncryptedRcTooLength#RSA1024", true);
		} catch (Exception e) {
			Assert.assertTrue("testDecryptBase64EncryptedRcTooLength#RSA1024", e.getMessage().endsWith("moduleLength= 128"));
			System.out.println("testDecryptBase64EncryptedRcTooLength#RSA1024: " + e.getMessage());
			Assert.assertTrue("testDecryptBase64EncryptedRcTooLength#RSA1024", true);
		}
	}
	
	/**
	 * SIPDecryptor#decrypt()异常 TestCase（base64EncryptedRc长度过短）
	 */
	@Test
	public void testDecryptBase64EncryptedRcTooShort() throws DecryptionException {
		try {
			// Removing one character must fail with the same "moduleLength= 128" suffix as the
			// over-long case above.
			decryptor.decrypt(base64ServerRandom, base64EncryptedRc.substring(1), base64EncryptedData);
			Assert.assertFalse("testDecryptBase64EncryptedRcTooShort#RSA1024", true);
		} catch (Exception e) {
			Assert.assertTrue("testDecryptBase64EncryptedRcTooShort#RSA1024", e.getMessage().endsWith("moduleLength= 128"));
			System.out.println("testDecryptBase64EncryptedRcTooShort#RSA1024: " + e.getMessage());
			Assert.assertTrue("testDecryptBase64EncryptedRcTooShort#RSA1024", true);
		}
	}

	/**
	 * SIPDecryptor#decrypt()异常 TestCase（base64EncryptedData格式不正确）
	 */
	@Test
	public void testDecryptBase64EncryptedDataFormatInvalid() throws DecryptionException {
		try {
			decryptor.decrypt(base64ServerRandom, base64EncryptedRc, 
					base64EncryptedData.replaceFirst(base64EncryptedData.substring(0,1),"#"));
			Assert.assertFalse("testDecryptBase64EncryptedDataFormatInvalid#RSA1024", true);
		} catch (Exception e) {
			Assert.assertFalse("testDecryptBase64EncryptedDataFormatInvalid#RSA1024", e.getMessage().endsWith("moduleLength= 128"));
			System.out.println("testDecryptBase64EncryptedDataFormatInvalid#RSA1024: " + e.getMessage());
			Assert.assertTrue("testDecryptBase64EncryptedDataFormatInvalid#RSA1024", true);
		}
	}

	/**
	 * SIPDecryptor#decrypt()异常 TestCase（base64EncryptedData长度不是分组的倍数）
	 */
	@Test
	public void testDecryptBase64EncryptedDataNotMultipleOfBlockSize() throws DecryptionException {
		try {
			// Prepending "1" changes the encoded length by one character; the expected failure is
			// any exception whose message lacks the encrypted-Rc suffix.
			decryptor.decrypt(base64ServerRandom, base64EncryptedRc, "1"+base64EncryptedData);
			Assert.assertFalse("testDecryptBase64EncryptedDataNotMultipleOfBlockSize#RSA1024", true);
		} catch (Exception e) {
			Assert.assertFalse("testDecryptBase64EncryptedDataNotMultipleOfBlockSize#RSA1024", e.getMessage().endsWith("moduleLength= 128"));
			System.out.println("testDecryptBase64EncryptedDataNotMultipleOfBlockSize#RSA1024: " + e.getMessage());
			Assert.assertTrue("testDecryptBase64EncryptedDataNotMultipleOfBlockSize#RSA1024", true);
		}
	}

	/**
	 * SIPDecryptor#decrypt()异常 TestCase（base64EncryptedData长度过短）
	 */
	@Test
	public void testDecryptBase64EncryptedDataTooShort() throws DecryptionException {
		try {
			// Shortening the encrypted data by one character must fail, and, as in the other data
			// and server-random cases, the message must not end with the encrypted-Rc suffix.
			decryptor.decrypt(base64ServerRandom, base64EncryptedRc, base64EncryptedData.substring(1));
			Assert.assertFalse("testDecryptBase64EncryptedDataTooShort#RSA1024", true);
		} catch (Exception e) {
			Assert.assertFalse("testDecryptBase64EncryptedDataTooShort#RSA1024", e.getMessage().endsWith("moduleLength= 128"));
			System.out.println("testDecryptBase64EncryptedDataTooShort#RSA1024: " + e.getMessage());
			Assert.assertTrue("testDecryptBase64EncryptedDataTooShort#RSA1024", true);
		}
	}
	
}
