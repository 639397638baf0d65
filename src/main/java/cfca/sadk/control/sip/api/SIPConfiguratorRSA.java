/*
 * Builds an RSA decryptor from a PKCS#12 blob or from an existing key pair. The blob path reads
 * the private key and the certificate's public key with the same password, wraps any failure, then
 * hands both to the key-pair path for the type check.
 */
package cfca.sadk.control.sip.api;

import cfca.sadk.control.sip.ConfigurationException;
import cfca.sadk.util.CertUtil;
import cfca.sadk.util.KeyUtil;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

/**
 * RSA 證書的配置器：PFX 文件或 RSA 密鑰對
 */
final class SIPConfiguratorRSA implements SIPConfigurator {

	@Override
	public SIPDecryptor config(byte[] data, String password) throws ConfigurationException {
		PrivateKey privateKey;
		PublicKey publicKey;
		try {
			privateKey = KeyUtil.getPrivateKeyFromPFX(data, password);
			publicKey = CertUtil.getCertFromPFX(data, password).getPublicKey();
		} catch (Exception e) {
			throw new ConfigurationException("read pfx failure: " + e.getMessage(), e);
		}
		return config(privateKey, publicKey);
	}

	@Override
	public SIPDecryptor config(PrivateKey privateKey, PublicKey publicKey) throws ConfigurationException {
		// A null key also fails instanceof, so it is rejected here too.
		if (!(privateKey instanceof RSAPrivateKey && publicKey instanceof RSAPublicKey)) {
			throw new ConfigurationException("not an RSA key pair");
		}
		return new SIPDecryptorRSA(privateKey, (RSAPublicKey) publicKey);
	}
}
