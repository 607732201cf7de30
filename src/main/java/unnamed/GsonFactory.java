package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.iflytek.docs.common.http.convert.NullStringEmptyTypeAdapterFactory;

/**
 * Builds the Gson the API converter uses.
 */
public class GsonFactory {

    public final GsonBuilder builder = new GsonBuilder();

    /**
     * Reads a JSON null as "" wherever a String is expected.
     */
    public GsonFactory applyDefaults() {
        builder.registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory<>());
        return this;
    }

    public Gson create() {
        return builder.create();
    }
}
