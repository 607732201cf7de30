package unnamed;

import android.app.Activity;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Storage helpers of the file preview screen: the MIME type of a file name, and running an action
 * once the storage permission is granted.
 */
public class StorageUtils {

    /**
     * The MIME type of the name's extension, or null when the name has none or it is unknown.
     */
    public static String getMimeType(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return null;
        }
        String extension = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static void runWithStoragePermission(Activity activity, Runnable action) {
        StoragePermissionHelper.request(activity, action);
    }
}
