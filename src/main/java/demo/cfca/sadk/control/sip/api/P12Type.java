package demo.cfca.sadk.control.sip.api;

/**
 * P12 證書類型
 */
public enum P12Type {
	
	/**
	 * RSA-1024 證書
	 */
	RSA1024,
	
	/**
	 * RSA-2048 證書
	 */
	RSA2048,
	
	/**
	 * SM2 證書
	 */
	SM2
	
}
