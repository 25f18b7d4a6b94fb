package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One running app found by the battery scan.
 */
public class AppItem {
    public String pkg;
    public String label;
    public Drawable icon;

    public AppItem(String pkg, String label, Drawable icon) {
        this.pkg = pkg;
        this.label = label;
        this.icon = icon;
    }
}
