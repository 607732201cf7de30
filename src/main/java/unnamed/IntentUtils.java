package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/**
 * Intents the app starts: the app's settings page, and opening a file in another app.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    public static Intent getAppDetailsIntent(String packageName, boolean isNewTask) {
        return com.blankj.utilcode.util.IntentUtils.getLaunchAppDetailsSettingsIntent(packageName, isNewTask);
    }

    public static Intent getAppSettingsIntent(String packageName, boolean isNewTask) {
        return com.blankj.utilcode.util.IntentUtils.getLaunchAppDetailsSettingsIntent(packageName, isNewTask);
    }

    /**
     * Offers the file to the apps that view its MIME type; false when none can.
     */
    public static boolean openFile(Context context, File file, String mimeType) {
        Uri uri = UriUtils.file2Uri(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
