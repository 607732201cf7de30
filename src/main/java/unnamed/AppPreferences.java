package unnamed;

import android.app.Activity;

/**
 * Another name of SpStore's default store, kept for the callers that use it.
 */
public class AppPreferences extends SpStore {

    public static AppPreferences instance;

    public AppPreferences() {
        super("note", Activity.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }
}
