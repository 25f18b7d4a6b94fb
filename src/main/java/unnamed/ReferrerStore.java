package unnamed;

import android.content.Context;

/**
 * Install-referrer values, kept in the app's preferences.
 */
public class ReferrerStore {

    public static String getString(Context context, String key, String defValue) {
        return PrefUtils.getString(context, key, defValue);
    }
}
