package unnamed;

import java.io.File;

public class PathUtil {

    /**
     * An absolute path without "." or ".." segments and without NUL characters.
     */
    public static boolean isValidPath(String path) {
        if (path == null || path.isEmpty() || path.indexOf('\0') >= 0 || !path.startsWith(File.separator)) {
            return false;
        }
        for (String segment : path.split(File.separator)) {
            if (".".equals(segment) || "..".equals(segment)) {
                return false;
            }
        }
        return true;
    }
}
