package cfca.sadk.control.sip;

/**
 * 配置異常
 */
public class ConfigurationException extends Exception {

	/**
	 * Checked, so every config caller must handle key-file and key-type failures.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @param message 異常信息
	 */
	public ConfigurationException(String message) {
		super(message);
	}

	/**
	 * @param message 異常信息
	 * @param cause 原因
	 */
	public ConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
