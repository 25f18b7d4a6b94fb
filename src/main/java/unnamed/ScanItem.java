package unnamed;

/**
 * One flagged app: a virus row of viruses.db (name and info of the virus) or an app holding
 * dangerous permissions (its label and those permissions). id is unique within one scan.
 */
public class ScanItem {
    public String packageName;
    public String name;
    public String info;
    public int id;

    public ScanItem(String packageName, String name, String info, int id) {
        this.packageName = packageName;
        this.name = name;
        this.info = info;
        this.id = id;
    }
}
