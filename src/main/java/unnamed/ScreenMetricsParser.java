/*
 * Parses the three fields in order, so density is assigned only after both ints parse and a
 * failure leaves all three at -1. For example, "1080,1920,2.75" sets 1080, 1920 and 2.75.
 */
package unnamed;

/**
 * Reads "width,height,density" (two ints, one float); a malformed string leaves -1 in each.
 */
public class ScreenMetricsParser {
    public int width = -1;
    public int height = -1;
    public float density = -1f;

    public ScreenMetricsParser(String raw) {
        // Limit -1 keeps trailing empty fields, so "1080,1920,2.75," has four parts and is
        // rejected.
        String[] parts = raw == null ? new String[0] : raw.split(",", -1);
        if (parts.length == 3) {
            try {
                int parsedWidth = Integer.parseInt(parts[0].trim());
                int parsedHeight = Integer.parseInt(parts[1].trim());
                this.density = Float.parseFloat(parts[2].trim());
                this.width = parsedWidth;
                this.height = parsedHeight;
            } catch (NumberFormatException e) {
            }
        }
    }
}
