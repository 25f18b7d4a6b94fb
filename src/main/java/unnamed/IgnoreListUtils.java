package unnamed;

import android.content.Context;

import java.util.Set;

/**
 * A set of package names kept in preferences under a key.
 */
public class IgnoreListUtils {

    /** A copy the caller may change; saveList stores it. */
    public static Set<String> getList(Context context, String key) {
        return PrefUtils.getStringSet(context, key);
    }

    public static void saveList(Context context, String key, Set<String> list) {
        PrefUtils.putStringSet(context, key, list);
    }
}
