/*
 * Wraps an array as a fixed-size List that writes through to the array, via Arrays.asList.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ListUtils {
    public static <T> List<T> asList(T[] elements) {
        return Arrays.asList(elements);
    }
}
