package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Factory of {@link com.google.gson.TypeAdapter} instances.
 */
public interface GsonTypeFactory {
    /**
     * Creates the type adapter.
     *
     * @param gson  Reference to Gson
     * @param token The type information of the object
     * @param <T>   The type of the object
     * @return a TypeAdapter
     */
    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> token);
}
