/*
 * Returns a file's length in bytes. Null, empty, missing and directory paths all give 0, because
 * File.isFile is false for them.
 */
package unnamed;

import java.io.File;

/**
 * 文件工具。
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** 文件大小（字节）；路径为空或文件不存在时为 0 */
    public static long getFileSize(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return 0;
        }
        File file = new File(filePath);
        return file.isFile() ? file.length() : 0;
    }
}
