/*
 * Checks that the configurator from SIPDecryptionBuilder.sm2() builds a non-null SIPDecryptor from
 * the SM2 credential through each of the three config overloads: path and password, file bytes and
 * password, and key pair. It must also refuse both RSA credentials. setUp replaces the
 * configurator before each test. In the refusal tests the try also wraps file reading and key
 * loading, so an exception from any of those steps passes the test.
 */
package test.cfca.sadk.control.sip.api;

import cfca.sadk.control.sip.ConfigurationException;
import cfca.sadk.control.sip.api.SIPConfigurator;
import cfca.sadk.control.sip.api.SIPDecryptionBuilder;
import cfca.sadk.control.sip.api.SIPDecryptor;
import cfca.sadk.system.FileHelper;
import cfca.sadk.util.CertUtil;
import cfca.sadk.util.KeyUtil;

import demo.cfca.sadk.control.sip.data.RSA1024TestData;
import demo.cfca.sadk.control.sip.data.RSA2048TestData;
import demo.cfca.sadk.control.sip.data.SIPTestData;
import demo.cfca.sadk.control.sip.data.SM2TestData;

import java.security.PrivateKey;
import java.security.PublicKey;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * SIPDecryptionBuilder#sm2() TestCase
 */
public class SIPConfiguratorSM2TestCase {
	
	final SIPTestData testData1024 = new RSA1024TestData();
	
	final SIPTestData testData2048 = new RSA2048TestData();
	
	final SIPTestData testDataSM2 = new SM2TestData();
	
	/**
	 * Set by setUp before each test; the refusal tests never use the value returned by config.
	 */
	SIPConfigurator configurator = null;
	
	/**
	 * JUnit runs this on a new test instance before each test method, so no configurator state
	 * carries from one test to the next.
	 */
	@Before
	public void setUp() throws Exception {
		configurator = SIPDecryptionBuilder.sm2();
	}

	@After
	public void tearDown() throws Exception {
	}
	
	/**
	 * 配置 SIPDecryptor RSA-2048 証書憑証 TestCase（SM2証書を使用して初期化）
	 * @throws ConfigurationException 密鑰解析異常
	 */
	@Test
	public void testConfigStringStringRSA2048() throws ConfigurationException {
		// Reaching assertFalse means config accepted the RSA-2048 file. The AssertionError it
		// throws extends Error, not Exception, so the catch lets it fail the test.
		try {
			configurator.config(testData2048.pfxFile(), testData2048.pasword());
			Assert.assertFalse("SIPDecryptor#RSA2048", true);
		} catch (Exception e) {
			Assert.assertTrue("SIPDecryptor#RSA2048", true);
		}
	}

	/**
	 * 配置 SIPDecryptor RSA-1024 証書憑証 TestCase（SM2証書を使用して初期化）
	 * @throws ConfigurationException 密鑰解析異常
	 */
	@Test
	public void testConfigStringStringRSA1024() throws ConfigurationException {
		try {
			configurator.config(testData1024.pfxFile(), testData1024.pasword());
			Assert.assertFalse("SIPDecryptor#RSA1024", true);
		} catch (Exception e) {
			Assert.assertTrue("SIPDecryptor#RSA1024", true);
		}
	}

	/**
	 * 配置 SIPDecryptor SM2 証書憑証 TestCase
	 * @throws ConfigurationException 密鑰解析異常
	 */
	@Test
	public void testConfigStringStringSM2() throws ConfigurationException {
		// The positive path-and-password case: the SM2 PFX file with its password must yield a
		// decryptor, and a ConfigurationException would propagate and fail the test.
		SIPDecryptor decryptor = configurator.config(testDataSM2.pfxFile(), testDataSM2.pasword());
		Assert.assertNotNull("SIPDecryptor#SM2", decryptor);
	}

	/**
	 * 配置 SIPDecryptor RSA-2048 証書憑証 TestCase（SM2証書を使用して初期化）
	 */
	@Test
	public void testConfigByteArrayStringRSA2048() throws Exception {
		try {
			// Reading happens inside the try, so an exception while reading the file is also
			// counted as a refusal.
			byte[] fileData = FileHelper.read(testData2048.pfxFile());
			configurator.config(fileData, testData2048.pasword());
			Assert.assertFalse("SIPDecryptor#RSA2048", true);
		} catch (Exception e) {
			Assert.assertTrue("SIPDecryptor#RSA2048", true);
		}
	}

	/**
	 * 配置 SIPDecryptor RSA-1024 証書憑証 TestCase（SM2証書を使用して初期化）
	 */
	@Test
	public void testConfigByteArrayStringRSA1024() throws Exception {
		try {
			byte[] fileData = FileHelper.read(testData1024.pfxFile());
			configurator.config(fileData, testData1024.pasword());
			Assert.assertFalse("SIPDecryptor#RSA1024", true);
		} catch (Exception e) {
			Assert.assertTrue("SIPDecryptor#RSA1024", true);
		}
	}

	/**
	 * 配置 SIPDecryptor SM2 証書憑証 TestCase
	 */
	@Test
	public void testConfigByteArrayStringSM2() throws Exception {
		byte[] fileData = FileHelper.read(testDataSM2.pfxFile());
		SIPDecryptor decryptor = configurator.config(fileData, testDataSM2.pasword());
		Assert.assertNotNull("SIPDecryptor#SM2", decryptor);
	}
	
	/**
	 * 配置SIP解密组件参数 RSA-2048 証書憑証（SM2証書を使用して初期化）
	 */
	@Test
	public void testConfigPrivateKeyPublicKeyRSA2048() throws Exception {
		try {
			// The RSA key pair is loaded with the PFX loaders, and config must then reject it. A
			// failure while loading the key pair also lands in the catch and passes.
			PrivateKey privateKey = KeyUtil.getPrivateKeyFromPFX(testData2048.pfxFile(), testData2048.pasword());
			PublicKey publicKey = CertUtil.getCertFromPFX(testData2048.pfxFile(), testData2048.pasword()).getPublicKey();
			configurator.config(privateKey, publicKey);
			Assert.assertFalse("SIPDecryptor#RSA2048", true);
		} catch (Exception e) {
			Assert.assertTrue("SIPDecryptor#RSA2048", true);
		}
	}

	/**
	 * 配置SIP解密组件参数 RSA-1024 証書憑証（SM2証書を使用して初期化）
	 */
	@Test
	public void testConfigPrivateKeyPublicKeyRSA1024() throws Exception {
		try {
			PrivateKey privateKey = KeyUtil.getPrivateKeyFromPFX(testData1024.pfxFile(), testData1024.pasword());
			PublicKey publicKey = CertUtil.getCertFromPFX(testData1024.pfxFile(), testData1024.pasword()).getPublicKey();
			configurator.config(privateKey, publicKey);
			Assert.assertFalse("SIPDecryptor#RSA1024", true);
		} catch (Exception e) {
			Assert.assertTrue("SIPDecryptor#RSA1024", true);
		}
	}

	/**
	 * 配置SIP解密组件参数 SM2 証書憑証
	 */
	@Test
	public void testConfigPrivateKeyPublicKeySM2() throws Exception {
		// SM2 keys come from the SM2-specific loaders: getCertFromSM2 takes only the path, while
		// the private key also needs the password.
		PrivateKey privateKey = KeyUtil.getPrivateKeyFromSM2(testDataSM2.pfxFile(), testDataSM2.pasword());
		PublicKey publicKey = CertUtil.getCertFromSM2(testDataSM2.pfxFile()).getPublicKey();
		SIPDecryptor decryptor = configurator.config(privateKey, publicKey);
		Assert.assertNotNull("SIPDecryptor#SM2", decryptor);
	}
}
