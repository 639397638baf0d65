/*
 * Builds an SM2 decryptor from an SM2 file or from a key pair. The private key is decrypted with
 * the password and the certificate is read without it. Both then go to the key-pair method, which
 * checks that they are EC keys.
 */
package cfca.sadk.control.sip.api;

import cfca.sadk.control.sip.ConfigurationException;
import cfca.sadk.util.CertUtil;
import cfca.sadk.util.KeyUtil;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;

/**
 * SM2 證書的配置器：SM2 文件或 SM2 密鑰對
 */
final class SIPConfiguratorSM2 implements SIPConfigurator {

	@Override
	public SIPDecryptor config(byte[] data, String password) throws ConfigurationException {
		PrivateKey privateKey;
		PublicKey publicKey;
		try {
			privateKey = KeyUtil.getPrivateKeyFromSM2(data, password);
			publicKey = CertUtil.getCertFromSM2(data).getPublicKey();
		} catch (Exception e) {
			throw new ConfigurationException("read sm2 file failure: " + e.getMessage(), e);
		}
		return config(privateKey, publicKey);
	}

	@Override
	public SIPDecryptor config(PrivateKey privateKey, PublicKey publicKey) throws ConfigurationException {
		if (!(privateKey instanceof ECPrivateKey && publicKey instanceof ECPublicKey)) {
			throw new ConfigurationException("not an SM2 key pair");
		}
		try {
			// Converts the JCA key into BouncyCastle parameters for SM2Engine. Only the private
			// key is kept, and a failed conversion becomes a ConfigurationException.
			return new SIPDecryptorSM2((ECPrivateKeyParameters) ECUtil.generatePrivateKeyParameter(privateKey));
		} catch (Exception e) {
			throw new ConfigurationException("read sm2 private key failure: " + e.getMessage(), e);
		}
	}
}
