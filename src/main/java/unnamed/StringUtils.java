/*
 * Null-tolerant string helpers: isEmpty treats null and zero-length alike, and normalize also maps
 * whitespace-only input to null.
 */
package unnamed;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** Trimmed value, or null when nothing is left. */
    public static String normalize(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }
}
