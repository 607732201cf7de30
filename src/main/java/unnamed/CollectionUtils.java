/*
 * Static helpers that create arrays typed after a sample array, and HashMaps, one of them sized so
 * an expected number of entries fits without resizing.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class CollectionUtils {

    public static <T> T[] copyOfRange(Object[] original, int from, int to, T[] newType) {
        // The copy takes the runtime array type of newType; the contents of newType are not used.
        return (T[]) Arrays.copyOfRange(original, from, to, newType.getClass());
    }

    public static <T> T[] newArray(T[] type, int length) {
        return (T[]) Array.newInstance(type.getClass().getComponentType(), length);
    }

    public static <K, V> Map<K, V> newHashMapWithCapacity(int expectedSize) {
        // Divides by the default 0.75 load factor, adds one and keeps a floor of 4: 12 expected
        // gives 17, and 0 gives 4.
        return new HashMap<>(Math.max(4, (int) (expectedSize / 0.75f) + 1));
    }

    /**
     * Creates a mutable, empty map.
     */
    public static <K, V> Map<K, V> newHashMap() {
        return new HashMap<>();
    }
}
