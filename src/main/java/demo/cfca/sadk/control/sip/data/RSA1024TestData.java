/*
 * Fixed inputs for the demo's RSA 1024 case; decrypting them with the key in pfxFile() should
 * yield expected().
 */
package demo.cfca.sadk.control.sip.data;

/**
 * RSA-1024 證書 演示數據
 */
public class RSA1024TestData implements SIPTestData {

	@Override
	public String pfxFile() {
		// A relative path, resolved against the working directory when the configurator reads it.
		return "TestData/RSA1024.pfx";
	}

	@Override
	public String pasword() {
		return "cfca1234";
	}

	@Override
	public String base64ServerRandom() {
		return "HJitH+0fG9kPzzhpkwp85w==";
	}

	@Override
	public String base64EncryptedRc() {
		return "i/z2pT13UwjyMTxgKlWnDpU7j6pHN0cCVTy99WU5tQoqs8qOHTmnt1rOAFCS6KxP1gQBgoql1Q0qUasqnAHS+TNBxWxuAH7xHob/7BCURKfAREFs5zR9ilSX9iOpzf4PwKYRc+YT6Ft+crr5gV7F+n9SndeCpQyWfngD2Ctr4Ek=";
	}

	@Override
	public String base64EncryptedData() {
		return "PUEWWHkdfn/1+9ZwoJQIvA==";
	}

	@Override
	public String expected() {
		return "P@ssw0rdRSA1024";
	}
}
