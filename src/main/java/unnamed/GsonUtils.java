package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Gson helpers: tree conversions that give null for a value of another shape.
 */
public final class GsonUtils {

    private GsonUtils() {
    }

    public static JsonArray toJsonArray(Object value) {
        if (value == null) {
            return null;
        }
        JsonElement element = value instanceof JsonElement ? (JsonElement) value : new Gson().toJsonTree(value);
        return element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    public static JsonObject toJsonObject(JsonElement element) {
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        return element.getAsJsonObject();
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
