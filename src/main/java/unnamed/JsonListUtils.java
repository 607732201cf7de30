package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.docs.model.Catalogue;

import java.util.List;

/**
 * Reads single fields out of the JSON strings the editor page sends, and parses whole payloads.
 * A missing field, or JSON that is empty, gives null (false for getBoolean).
 */
public class JsonListUtils {

    private static JSONObject parse(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return JSON.parseObject(json);
    }

    public static String getString(String json, String key) {
        JSONObject object = parse(json);
        return object == null ? null : object.getString(key);
    }

    /** The field as JSON text (an object or array is returned as its JSON). */
    public static String getJsonString(String json, String key) {
        JSONObject object = parse(json);
        if (object == null) {
            return null;
        }
        Object value = object.get(key);
        if (value == null) {
            return null;
        }
        return value instanceof String ? (String) value : JSON.toJSONString(value);
    }

    public static boolean getBoolean(String json, String key) {
        JSONObject object = parse(json);
        return object != null && object.getBooleanValue(key);
    }

    public static Integer getInteger(String json, String key) {
        JSONObject object = parse(json);
        return object == null ? null : object.getInteger(key);
    }

    public static Long getLong(String json, String key) {
        JSONObject object = parse(json);
        return object == null ? null : object.getLong(key);
    }

    public static Float getFloat(String json, String key) {
        JSONObject object = parse(json);
        return object == null ? null : object.getFloat(key);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /** The editor's outline, a JSON array of catalogue entries. */
    public static List<Catalogue> toCatalogueList(String json) {
        return JSON.parseArray(json, Catalogue.class);
    }
}
