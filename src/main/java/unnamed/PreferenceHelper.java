package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Another name of SpStore's default store, kept for the callers that use it. The context is not
 * needed: the store opens through the application.
 */
public class PreferenceHelper extends SpStore {

    public static PreferenceHelper instance;

    public PreferenceHelper() {
        super("note", Activity.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper();
        }
        return instance;
    }
}
