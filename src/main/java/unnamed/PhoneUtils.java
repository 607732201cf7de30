/*
 * Tests whether text is exactly eleven digits beginning with 1; Pattern.matches requires the whole
 * input to match.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

import java.util.regex.Pattern;

public final class PhoneUtils {

    static {
        new SimpleArrayMap<>();
    }

    public static boolean isMobileNumber(CharSequence input) {
        return matchesPattern("^[1]\\d{10}$", input);
    }

    public static boolean matchesPattern(String pattern, CharSequence input) {
        // Null or empty input returns false before any regex work.
        if (input == null || input.length() <= 0) {
            return false;
        }
        return Pattern.matches(pattern, input);
    }
}
