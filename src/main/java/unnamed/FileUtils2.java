package unnamed;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * File helpers: blankj's FileUtils under the names the app calls.
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    public static boolean isFileExists(String path) {
        return FileUtils.isFileExists(path);
    }

    public static boolean isFileExist(String path) {
        return FileUtils.isFileExists(path);
    }

    public static boolean exists(String path) {
        return FileUtils.isFileExists(path);
    }

    public static boolean isFile(String path) {
        return FileUtils.isFile(path);
    }

    public static long getFileLength(String path) {
        return FileUtils.getFileLength(path);
    }

    public static String getFileName(String path) {
        return FileUtils.getFileName(path);
    }

    public static File getFileByPath(String path) {
        return FileUtils.getFileByPath(path);
    }

    public static String getSize(File file) {
        return FileUtils.getSize(file);
    }

    public static boolean copy(String src, String dest) {
        return FileUtils.copy(src, dest);
    }

    public static boolean copyFile(String src, String dest) {
        return FileUtils.copy(src, dest);
    }

    /**
     * Renames the file in its folder.
     */
    public static boolean rename(String path, String newName) {
        return FileUtils.rename(path, newName);
    }

    public static boolean delete(String path) {
        return FileUtils.delete(path);
    }

    public static boolean deleteFile(String path) {
        return FileUtils.delete(path);
    }
}
