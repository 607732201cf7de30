package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Another name of SpStore's default store, kept for the callers that use it, with the static
 * context-taking accessors some of them call.
 */
public class Prefs extends SpStore {

    public static final String KEY_OAID = "oaid";

    public static Prefs instance;

    public Prefs() {
        super("note", Activity.MODE_PRIVATE);
    }

    public static synchronized Prefs getInstance() {
        if (instance == null) {
            instance = new Prefs();
        }
        return instance;
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getInstance().getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getInstance().getInt(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        getInstance().putString(key, value);
    }

    public static void putLong(Context context, String key, long value) {
        getInstance().putLong(key, value);
    }
}
