/*
 * Fixed inputs for the demo's SM2 case; decrypting them with the key in pfxFile() should yield
 * expected().
 */
package demo.cfca.sadk.control.sip.data;

/**
 * SM2 證書 演示數據
 */
public class SM2TestData implements SIPTestData {

	@Override
	public String pfxFile() {
		return "TestData/SM2.sm2";
	}

	@Override
	public String pasword() {
		return "cfca1234";
	}

	@Override
	public String base64ServerRandom() {
		return "3DIRsLhATzWKYNSCu/uwNg==";
	}

	@Override
	public String base64EncryptedRc() {
		// The SM2 decryptor accepts this either as raw X || Y || C3 || C2 or as DER, since
		// rawCipher handles both.
		return "dDU6V+RayDYczMQPSS70DryqZBjWmNJrxd6gC6AOaw9/ICp4YQZCfhS8eX3O4Uf7HHQ4alw+50gGlwRauy3iLlZ8J+8GJEMqNOcA3KH4hU9FhNABAnalekRsEtMo8LBtY3EuW+HJfn57jskn4Be8tQ==";
	}

	@Override
	public String base64EncryptedData() {
		return "0k6trUynwqqPNA4H9Lfmmw==";
	}

	@Override
	public String expected() {
		return "P@ssw0rdSM2";
	}
}
