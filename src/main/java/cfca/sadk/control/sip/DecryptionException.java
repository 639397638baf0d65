package cfca.sadk.control.sip;

/**
 * 解密異常
 */
public class DecryptionException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message 異常信息
	 * @param cause 原因
	 */
	public DecryptionException(String message, Throwable cause) {
		// The only constructor takes a cause, so the underlying library exception stays attached.
		super(message, cause);
	}
}
