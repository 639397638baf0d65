/*
 * 替身類（stand-in）：代替 CFCA SADK 工具包的 cfca.sadk.util.Base64，
 * 只含調用者使用的成員，交由 java.util.Base64 完成實際工作。
 */
package cfca.sadk.util;

/**
 * Base64 編解碼（SADK 替身）
 */
public final class Base64 {

	private Base64() {
	}

	/**
	 * Base64 編碼
	 * @param data 原文
	 * @return Base64 字節
	 */
	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}

	/**
	 * Base64 解碼：字母表之外的字符拒絕；去掉末尾的 '=' 填充和最後多出的單個字符後解碼
	 * @param data Base64 文本
	 * @return 解碼字節
	 * @throws IllegalArgumentException 含有字母表之外的字符
	 */
	public static byte[] decode(String data) {
		int end = data.length();
		while (end > 0 && data.charAt(end - 1) == '=') {
			end--;
		}
		if (end % 4 == 1) {
			end--;
		}
		return java.util.Base64.getDecoder().decode(data.substring(0, end));
	}
}
