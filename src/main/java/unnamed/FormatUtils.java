/*
 * Turns a byte count into a number and a unit, stepping by 1024 from B up to TB.
 */
package unnamed;

import java.util.Locale;

/**
 * The app's one size formatter: "1.5 MB", or its number and unit apart.
 */
public class FormatUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String formatSize(long bytes) {
        String[] parts = splitSize(bytes);
        return parts[0] + " " + parts[1];
    }

    public static String[] splitSize(long bytes) {
        if (bytes < 1024) {
            // Below 1 KB the whole number is shown, and negatives show as 0 B.
            return new String[]{String.valueOf(Math.max(bytes, 0)), UNITS[0]};
        }
        double value = bytes;
        int unit = 0;
        // 1,572,864 bytes divides twice to 1.5, giving "1.5" and "MB". Values past TB stay in TB,
        // and Locale.US keeps the dot as the decimal mark.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{String.format(Locale.US, "%.1f", value), UNITS[unit]};
    }
}
