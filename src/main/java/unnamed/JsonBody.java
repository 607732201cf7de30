package unnamed;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the JSON request bodies (application/json) sent to the app's Retrofit services, from
 * JSON text or from an object serialized with Gson.
 */
public final class JsonBody {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private JsonBody() {
    }

    public static RequestBody create(String json) {
        return RequestBody.create(JSON, json);
    }

    public static RequestBody create(Object object) {
        return create(new Gson().toJson(object));
    }

    public static RequestBody toBody(String json) {
        return create(json);
    }

    public static RequestBody toBody(Object object) {
        return create(object);
    }

    public static RequestBody of(String json) {
        return create(json);
    }
}
