package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a short message in a plain dialog with one confirm button.
 */
public class DialogUtils {

    public static void showMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
