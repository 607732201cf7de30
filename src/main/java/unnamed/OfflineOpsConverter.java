package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Turns stored editor operations (JSON text kept in OpsInfo) back into JSON trees for requests:
 * parse(text), then toOps() for an operation list, toOp() for one operation object, toObject()
 * for the value as it is.
 */
public class OfflineOpsConverter {

    private JsonElement parsed;

    /**
     * Empty or unparsable text gives an empty result (null from every getter).
     */
    public OfflineOpsConverter parse(String json) {
        parsed = null;
        if (json != null && !json.trim().isEmpty()) {
            try {
                parsed = JsonParser.parseString(json);
            } catch (RuntimeException e) {
                DebugLog.error("OfflineOpsConverter", "parse error:" + e.getMessage());
            }
        }
        return this;
    }

    /**
     * The operations as a list: an array as is, a delta object's "ops" array, or one object
     * wrapped in a list.
     */
    public JsonArray toOps() {
        if (parsed == null || parsed.isJsonNull()) {
            return null;
        }
        if (parsed.isJsonArray()) {
            return parsed.getAsJsonArray();
        }
        if (parsed.isJsonObject()) {
            JsonObject object = parsed.getAsJsonObject();
            if (object.has("ops") && object.get("ops").isJsonArray()) {
                return object.getAsJsonArray("ops");
            }
            JsonArray array = new JsonArray();
            array.add(object);
            return array;
        }
        return null;
    }

    /**
     * The operation as an object, or null when the text holds no object.
     */
    public JsonObject toOp() {
        return parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
    }

    public JsonElement toObject() {
        return parsed;
    }
}
