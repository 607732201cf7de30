package unnamed;

import java.util.Locale;

public class SizeFormatter {

    /**
     * A size in KiB as text: "512KB", "1.5MB", "2.0GB".
     */
    public static String format(long kb) {
        if (kb < 1024) {
            return kb + "KB";
        }
        if (kb < 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", kb / 1024f);
        }
        return String.format(Locale.US, "%.1fGB", kb / (1024f * 1024f));
    }
}
