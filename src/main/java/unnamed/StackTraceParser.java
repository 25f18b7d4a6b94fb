package unnamed;

/**
 * Reads "value,flag" with flag 0 or 1; a malformed string leaves it invalid, unflagged, null.
 */
public class StackTraceParser {
    public String value;
    public boolean valid;
    public boolean flagged;

    public StackTraceParser(String raw) {
        int comma = raw == null ? -1 : raw.lastIndexOf(',');
        if (comma < 0) {
            return;
        }
        String flag = raw.substring(comma + 1);
        if (flag.equals("0") || flag.equals("1")) {
            this.value = raw.substring(0, comma);
            this.flagged = flag.equals("1");
            this.valid = true;
        }
    }
}
