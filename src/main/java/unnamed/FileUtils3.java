package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * File helpers of the JS bridge, the voice input and the file preview.
 */
public class FileUtils3 {

    public static boolean copyFile(String src, String dst) {
        return FileUtils.copy(src, dst);
    }

    /** A new file path in the public pictures folder, named by the time, with the given extension. */
    public static String createPhotoPath(String extension) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + "." + extension).getAbsolutePath();
    }

    public static void shareFile(Activity activity, File file, String mimeType) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, file.getName()));
    }
}
