package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Byte counts as readable sizes ("12.5MB") and as plain quotients.
 */
public class FileSizeFormatter {

    public static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** size in bytes with the given number of decimals and the largest fitting unit. */
    public static String format(long size, int scale) {
        double value = Math.max(0, size);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + UNITS[unit];
    }

    /** size divided by unit (e.g. 1048576 for MB), two decimals. */
    public static double byteToUnit(long size, int unit) {
        return divide(size, unit);
    }

    public static double divide(Long size, int unit) {
        if (size == null || unit == 0) {
            return 0;
        }
        return new BigDecimal(size).divide(new BigDecimal(unit), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
