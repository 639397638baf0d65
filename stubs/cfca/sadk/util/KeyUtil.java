/*
 * 替身類（stand-in）：代替 CFCA SADK 工具包的 cfca.sadk.util.KeyUtil，
 * 只含調用者使用的成員，交由 JDK 的 KeyStore 和 BouncyCastle 完成實際工作。
 */
package cfca.sadk.util;

import cfca.sadk.system.FileHelper;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.util.Collections;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.openssl.jcajce.JceOpenSSLPKCS8DecryptorProviderBuilder;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfo;

/**
 * 私鑰讀取工具（SADK 替身）
 * <p>PFX 為帶口令的 PKCS#12；SM2 文件為替身自有格式：PEM 證書加口令加密的 PKCS#8 私鑰（ENCRYPTED PRIVATE KEY）。
 */
public final class KeyUtil {

	static final Provider BC = new BouncyCastleProvider();

	private KeyUtil() {
	}

	/**
	 * 從 PFX 文件讀取私鑰
	 * @param file PFX 文件路徑
	 * @param password 口令
	 * @return 私鑰
	 * @throws Exception 讀取或解析失敗
	 */
	public static PrivateKey getPrivateKeyFromPFX(String file, String password) throws Exception {
		return getPrivateKeyFromPFX(FileHelper.read(file), password);
	}

	/**
	 * 從 PFX 數據讀取私鑰
	 * @param data PFX 數據
	 * @param password 口令
	 * @return 私鑰
	 * @throws Exception 解析失敗
	 */
	public static PrivateKey getPrivateKeyFromPFX(byte[] data, String password) throws Exception {
		KeyStore keyStore = loadPFX(data, password);
		return (PrivateKey) keyStore.getKey(keyAlias(keyStore), password.toCharArray());
	}

	/**
	 * 從 SM2 文件讀取私鑰
	 * @param file SM2 文件路徑
	 * @param password 口令
	 * @return 私鑰
	 * @throws Exception 讀取或解析失敗
	 */
	public static PrivateKey getPrivateKeyFromSM2(String file, String password) throws Exception {
		return getPrivateKeyFromSM2(FileHelper.read(file), password);
	}

	/**
	 * 從 SM2 數據讀取私鑰
	 * @param data SM2 數據
	 * @param password 口令
	 * @return 私鑰
	 * @throws Exception 解析失敗
	 */
	public static PrivateKey getPrivateKeyFromSM2(byte[] data, String password) throws Exception {
		PKCS8EncryptedPrivateKeyInfo info = readPEM(data, PKCS8EncryptedPrivateKeyInfo.class);
		return new JcaPEMKeyConverter().setProvider(BC).getPrivateKey(
				info.decryptPrivateKeyInfo(new JceOpenSSLPKCS8DecryptorProviderBuilder().setProvider(BC).build(password.toCharArray())));
	}

	static KeyStore loadPFX(byte[] data, String password) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		keyStore.load(new ByteArrayInputStream(data), password.toCharArray());
		return keyStore;
	}

	static String keyAlias(KeyStore keyStore) throws Exception {
		for (String alias : Collections.list(keyStore.aliases())) {
			if (keyStore.isKeyEntry(alias)) {
				return alias;
			}
		}
		throw new IllegalArgumentException("no key entry in PFX");
	}

	static <T> T readPEM(byte[] data, Class<T> type) throws Exception {
		try (PEMParser parser = new PEMParser(new InputStreamReader(new ByteArrayInputStream(data), StandardCharsets.US_ASCII))) {
			for (Object object = parser.readObject(); object != null; object = parser.readObject()) {
				if (type.isInstance(object)) {
					return type.cast(object);
				}
			}
		}
		throw new IllegalArgumentException("no " + type.getSimpleName() + " in SM2 file");
	}
}
