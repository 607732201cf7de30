package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link from the editor in another app (a browser).
 */
public final class BrowserUtils {

    private BrowserUtils() {
    }

    /**
     * How many installed activities can view the url.
     */
    public static int countHandlers(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return context.getPackageManager().queryIntentActivities(intent, 0).size();
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
