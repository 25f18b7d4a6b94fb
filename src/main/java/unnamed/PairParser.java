package unnamed;

/**
 * Reads "first,second" (two longs); a malformed string leaves both null.
 */
public class PairParser {
    public Long first;
    public Long second;

    public PairParser(String raw) {
        String[] parts = raw == null ? new String[0] : raw.split(",", -1);
        if (parts.length == 2) {
            try {
                Long parsedFirst = Long.valueOf(parts[0].trim());
                this.second = Long.valueOf(parts[1].trim());
                this.first = parsedFirst;
            } catch (NumberFormatException e) {
            }
        }
    }
}
