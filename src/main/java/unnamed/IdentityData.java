package unnamed;

/**
 * A stored identity value.
 */
public class IdentityData {
    public String value;
}
