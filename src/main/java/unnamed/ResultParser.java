package unnamed;

/**
 * Reads "firstValue;secondValue" (two longs); a malformed string leaves both null.
 */
public class ResultParser {
    public Long firstValue;
    public Long secondValue;

    public ResultParser(String raw) {
        String[] parts = raw == null ? new String[0] : raw.split(";", -1);
        if (parts.length == 2) {
            try {
                Long parsedFirst = Long.valueOf(parts[0].trim());
                this.secondValue = Long.valueOf(parts[1].trim());
                this.firstValue = parsedFirst;
            } catch (NumberFormatException e) {
            }
        }
    }
}
