package unnamed;

/**
 * A heading of the junk list: its name, its icon and the size text shown beside it.
 */
public class JunkCategory {
    public String name;
    public int icon;
    public String size;

    public JunkCategory(String name, int icon, String size) {
        this.name = name;
        this.icon = icon;
        this.size = size;
    }
}
