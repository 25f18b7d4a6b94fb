package unnamed;

/**
 * An app identity read from "id,type,scope,flagA,flagB" (type and scope longs, flags true/false);
 * a malformed string leaves every field null.
 */
public class AdIdentity {
    public String id;
    public Long type;
    public Long scope;
    public Boolean flagA;
    public Boolean flagB;

    public AdIdentity(String raw) {
        String[] parts = raw == null ? new String[0] : raw.split(",", -1);
        if (parts.length != 5) {
            return;
        }
        try {
            Long parsedType = Long.valueOf(parts[1]);
            Long parsedScope = Long.valueOf(parts[2]);
            this.id = parts[0];
            this.type = parsedType;
            this.scope = parsedScope;
            this.flagA = Boolean.valueOf(parts[3]);
            this.flagB = Boolean.valueOf(parts[4]);
        } catch (NumberFormatException e) {
        }
    }
}
