/*
 * 替身類（stand-in）：代替 CFCA SADK 工具包的 cfca.sadk.system.FileHelper，
 * 只含調用者使用的成員，交由 JDK 完成實際工作。
 */
package cfca.sadk.system;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 文件讀取工具（SADK 替身）
 */
public final class FileHelper {

	private FileHelper() {
	}

	/**
	 * 讀取文件全部內容
	 * @param path 文件路徑
	 * @return 文件字節
	 * @throws IOException 讀取失敗
	 */
	public static byte[] read(String path) throws IOException {
		return Files.readAllBytes(Paths.get(path));
	}
}
