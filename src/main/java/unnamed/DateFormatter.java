package unnamed;

import com.blankj.utilcode.util.TimeUtils;

/**
 * Binding helper: formats a time in milliseconds with the given pattern.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(String pattern, long millis) {
        return TimeUtils.millis2String(millis, pattern);
    }
}
