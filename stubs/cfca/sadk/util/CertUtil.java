/*
 * 替身類（stand-in）：代替 CFCA SADK 工具包的 cfca.sadk.util.CertUtil，
 * 只含調用者使用的成員，交由 JDK 的 KeyStore 和 BouncyCastle 完成實際工作。
 */
package cfca.sadk.util;

import cfca.sadk.system.FileHelper;

import java.security.KeyStore;
import java.security.cert.X509Certificate;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;

/**
 * 證書讀取工具（SADK 替身）
 */
public final class CertUtil {

	private CertUtil() {
	}

	/**
	 * 從 PFX 文件讀取私鑰對應的證書
	 * @param file PFX 文件路徑
	 * @param password 口令
	 * @return 證書
	 * @throws Exception 讀取或解析失敗
	 */
	public static X509Certificate getCertFromPFX(String file, String password) throws Exception {
		return getCertFromPFX(FileHelper.read(file), password);
	}

	/**
	 * 從 PFX 數據讀取私鑰對應的證書
	 * @param data PFX 數據
	 * @param password 口令
	 * @return 證書
	 * @throws Exception 解析失敗
	 */
	public static X509Certificate getCertFromPFX(byte[] data, String password) throws Exception {
		KeyStore keyStore = KeyUtil.loadPFX(data, password);
		return (X509Certificate) keyStore.getCertificate(KeyUtil.keyAlias(keyStore));
	}

	/**
	 * 從 SM2 文件讀取證書
	 * @param file SM2 文件路徑
	 * @return 證書
	 * @throws Exception 讀取或解析失敗
	 */
	public static X509Certificate getCertFromSM2(String file) throws Exception {
		return getCertFromSM2(FileHelper.read(file));
	}

	/**
	 * 從 SM2 數據讀取證書
	 * @param data SM2 數據
	 * @return 證書
	 * @throws Exception 解析失敗
	 */
	public static X509Certificate getCertFromSM2(byte[] data) throws Exception {
		return new JcaX509CertificateConverter().setProvider(KeyUtil.BC)
				.getCertificate(KeyUtil.readPEM(data, X509CertificateHolder.class));
	}
}
