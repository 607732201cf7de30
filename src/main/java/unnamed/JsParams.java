package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters handed over by the JS bridge or a deep link: a JSON object, or "k=v" pairs joined by
 * the separator (a comma when null).
 */
public class JsParams {
    private final Map<String, String> map = new LinkedHashMap<>();

    public JsParams(String text, String separator) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String trimmed = text.trim();
        if (trimmed.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(trimmed);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, json.optString(key));
                }
            } catch (Exception e) {
                DebugLog.error("JsParams", "bad json: " + e.getMessage());
            }
            return;
        }
        for (String pair : trimmed.split(separator == null ? "," : separator)) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(pair.substring(0, i), pair.substring(i + 1));
            }
        }
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String def) {
        String value = map.get(key);
        return value == null ? def : value;
    }

    public int getInt(String key, int def) {
        try {
            return Integer.parseInt(map.get(key));
        } catch (Exception e) {
            return def;
        }
    }

    public Map<String, String> toMap() {
        return map;
    }
}
