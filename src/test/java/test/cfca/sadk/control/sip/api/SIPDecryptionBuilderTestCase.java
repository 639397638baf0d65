/*
 * Checks only that both SIPDecryptionBuilder factory methods, sm2() and rsa(), return a non-null
 * SIPConfigurator; no configuration or decryption is attempted.
 */
package test.cfca.sadk.control.sip.api;

import cfca.sadk.control.sip.ConfigurationException;
import cfca.sadk.control.sip.api.SIPConfigurator;
import cfca.sadk.control.sip.api.SIPDecryptionBuilder;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * SIPDecryptionBuilder TestCase
 */
public class SIPDecryptionBuilderTestCase {

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}
	
	/**
	 * 判断非null TestCase
	 * @throws ConfigurationException 密鑰解析異常
	 */
	@Test
	public void testSm2() throws ConfigurationException {
		// No credential is needed to obtain a configurator, and any exception from the factory
		// fails the test.
		SIPConfigurator configurator = SIPDecryptionBuilder.sm2();
		Assert.assertNotNull("SIPDecryptionBuilder#sm2", configurator);
	}

	/**
	 * 判断非null TestCase
	 * @throws ConfigurationException 密鑰解析異常
	 */
	@Test
	public void testRsa() throws ConfigurationException {
		SIPConfigurator configurator = SIPDecryptionBuilder.rsa();
		Assert.assertNotNull("SIPDecryptionBuilder#rsa", configurator);
	}

}
