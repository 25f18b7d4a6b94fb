package unnamed;

import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Labels of the installed apps the user chose to ignore on the flagged-app screen.
 */
public class IgnoredApps {

    public static Set<String> getNames() {
        PackageManager pm = AppContext.get().getPackageManager();
        Set<String> names = new HashSet<>();
        for (String packageName : IgnoreListUtils.getList(AppContext.get(), "SP_DANGER_APP_IGNORE_LIST")) {
            try {
                names.add(pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString());
            } catch (PackageManager.NameNotFoundException e) {
                // no longer installed: no label to match
            }
        }
        return names;
    }
}
