/*
 * Wraps SharedPreferences in named, cached stores. getInstance maps a blank name to "note",
 * creates at most one SpStore per name and keeps it in a shared concurrent map. Each accessor then
 * reads or writes that store's preferences. Writes go through commit when requested and apply
 * otherwise, while the short put overloads and the Async variants all use apply. Serializable
 * objects are stored as Base64 text of Java serialization, so putObject and getObject work as a
 * pair on the same key.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class SpStore {

    public SharedPreferences prefs;
 
    /**
     * Keyed by the resolved name only, so the mode from the first call for a name is kept and
     * later modes are ignored.
     */
    public static final Map<String , SpStore> cache = new ConcurrentHashMap<>();

    public SpStore(String name , int mode) {
        prefs = Utils.getApp().getSharedPreferences(name, mode);
    }

    public static SpStore getDefault() {
        // The empty name is blank, so this resolves to the "note" store.
        return getInstance("", Activity.MODE_PRIVATE);
    }

    /**
     * Null, empty and whitespace-only strings count as blank, e.g. " \t" gives true and " a "
     * gives false.
     */
    public static boolean isBlank(String txt) {
        if (txt == null) {
            return true;
        }
        int i = txt.length();
        for (int j = 0; j < i; j++) {
            if (!Character.isWhitespace(txt.charAt(j))) {
                return false;
            }
        }
        return true;
    }

    public static SpStore getInstance(String name, int mode) {
        final String spName = isBlank(name) ? "note" : name;
        // The lookup without the lock is the fast path. The second lookup under the lock stops two
        // threads from each creating a store for the same name.
        SpStore store = cache.get(spName);

        if (store == null) {
            synchronized (SpStore.class) {
                store = cache.get(spName);
                if (store == null) {
                    store = new SpStore(spName, mode);
                    cache.put(spName, store);
                }
            }
        }

        return store;
    }

    public int getInt(@NonNull final String key) {
        // Returns -1 when the key is absent.
        return getInt(key, -1);
    }

    public int getInt(@NonNull final String key, final int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(@NonNull final String key, final long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(@NonNull final String key, final String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putInt(@NonNull final String key, int value, boolean commit) {
        // commit writes synchronously and blocks the caller. apply updates memory at once and
        // writes to disk later without reporting failure.
        if (commit) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public void putLong(@NonNull final String key, long value, boolean commit) {
        if (commit) {
            prefs.edit().putLong(key, value).commit();
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public void putString(@NonNull final String key, String value, boolean commit) {
        if (commit) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void putBoolean(@NonNull final String key, boolean value, boolean commit) {
        if (commit) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public boolean getBoolean(@NonNull final String key, final boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putIntAsync(@NonNull final String key, int value) {
        putInt(key, value, false);
    }

    public void putLongAsync(@NonNull final String key, long value) {
        putLong(key, value, false);
    }

    public void putStringAsync(@NonNull final String key, String value) {
        putString(key, value, false);
    }

    public void putBooleanAsync(@NonNull final String key, boolean value) {
        putBoolean(key, value, false);
    }

    public String getString(@NonNull final String key) {
        // An absent key yields the empty string, not null.
        return getString(key, "");
    }

    public void putString(@NonNull final String key, String value) {
        putString(key, value, false);
    }

    /**
     * Same as putString.
     */
    public void put(@NonNull final String key, String value) {
        putString(key, value);
    }

    public void putInt(@NonNull final String key, int value) {
        putInt(key, value, false);
    }

    public void putLong(@NonNull final String key, long value) {
        putLong(key, value, false);
    }

    public void putBoolean(@NonNull final String key, boolean value) {
        putBoolean(key, value, false);
    }

    /**
     * Stores a Serializable object as Base64 of its serialized form; null removes the key.
     */
    public void putObject(@NonNull final String key, Serializable value) {
        if (value == null) {
            // Removing the key makes a later getObject return null for it.
            prefs.edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            // NO_WRAP keeps the text on one line, and getObject decodes with the same flag.
            prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            // Serialization failures, such as a non-serializable field, are only logged, and any
            // earlier value under the key stays.
            DebugLog.errorWithThrowable("SpStore", "putObject " + key, e);
        }
    }

    /**
     * The object putObject stored, or null when there is none or it cannot be read back.
     */
    public Object getObject(@NonNull final String key) {
        String text = prefs.getString(key, null);
        // Text written by putString can also reach here; if it is not Base64 of a serialized
        // object, decoding throws and the method returns null.
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            DebugLog.errorWithThrowable("SpStore", "getObject " + key, e);
            return null;
        }
    }

}
