package unnamed;

import android.app.Activity;

/**
 * Another name of SpStore's default store, kept for the callers that use it.
 */
public class PreferenceStore extends SpStore {

    public static PreferenceStore instance;

    public PreferenceStore() {
        super("note", Activity.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }
}
