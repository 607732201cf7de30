package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Another name of SpStore's default store, kept for the callers that use it. The context is not
 * needed: the store opens through the application.
 */
public class SpUtils extends SpStore {

    public static SpUtils instance;

    public SpUtils() {
        super("note", Activity.MODE_PRIVATE);
    }

    public static synchronized SpUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SpUtils();
        }
        return instance;
    }
}
