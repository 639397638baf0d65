/*
 * Fixed inputs for the demo's RSA 2048 case; decrypting them with the key in pfxFile() should
 * yield expected().
 */
package demo.cfca.sadk.control.sip.data;

/**
 * RSA-2048 證書 演示數據
 */
public class RSA2048TestData implements SIPTestData {

	@Override
	public String pfxFile() {
		return "TestData/RSA2048.pfx";
	}

	@Override
	public String pasword() {
		return "cfca1234";
	}

	@Override
	public String base64ServerRandom() {
		return "MTWSJAMzUugrB/sY/wO/KQ==";
	}

	@Override
	public String base64EncryptedRc() {
		// Must be encrypted to the key in pfxFile(), because PKCS#1 decryption needs its decoded
		// length to equal the key's modulus byte length.
		return "YAWe1PsvezL/W+pIlgOoP6geVDT7Z1UIfeuwxEPRgZ8tcCgJplNd0H0caG4YnVzWU6QMSyfwd76aVUtTlMeDlBAkOmCYMyGyYsox/3FB5brNLJUKm/Xt7XJpPHkPt+3rYSIdjnuigySqt/xVTTYU2g1/zzLOPQEBXEYs0U8TKjdqf3l1Ip7Ek6Bv3SkwbCQgMZZQRALcODkxUy2e0TXX1avRNu+ofnGo7T5rJ2+u8vzDLBWTXCN+LMm3N4l327U5vuZiXxGVgGCrOflnLk5NZLLVDsF+HzZP/ODENtByYkW/UxEgh6QTkXRcSb5FXQ/Q8VCtfesBWJCVFqhLojfmfQ==";
	}

	@Override
	public String base64EncryptedData() {
		return "ezZcFcOJXKIYnqCYK8ufAQ==";
	}

	@Override
	public String expected() {
		return "P@ssw0rdRSA2048";
	}
}
