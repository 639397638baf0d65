package cfca.sadk.control.sip.api;

/**
 * SIP 解密組件構建器
 */
public final class SIPDecryptionBuilder {

	/**
	 * No instances. Each factory call returns a new configurator.
	 */
	private SIPDecryptionBuilder() {
	}

	/**
	 * @return RSA 證書的配置器
	 */
	public static SIPConfigurator rsa() {
		return new SIPConfiguratorRSA();
	}

	/**
	 * @return SM2 證書的配置器
	 */
	public static SIPConfigurator sm2() {
		return new SIPConfiguratorSM2();
	}
}
