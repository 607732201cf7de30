package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes a string passed to the editor script as one argument, so quotes, line breaks and
 * non-ASCII text survive the call. The script reads it back with decodeURIComponent.
 */
public class StringEncoder {

    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
