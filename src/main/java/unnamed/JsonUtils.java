package unnamed;

import com.google.gson.Gson;

/**
 * Gson helpers for turning JSON text into objects.
 */
public class JsonUtils {

    public static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
