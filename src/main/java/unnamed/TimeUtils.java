package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Reads a time the server sent as text: milliseconds, or "yyyy-MM-dd HH:mm:ss".
 */
public class TimeUtils {

    /** The time in milliseconds, or null when the text is empty or unreadable. */
    public static Long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time.trim()).getTime();
            } catch (ParseException ignored) {
                return null;
            }
        }
    }
}
