package unnamed;

import android.util.Log;

/**
 * The app's log: debug lines only while enabled, errors always.
 */
public class LogUtil {
    public static final String TAG = "quameza";
    public static boolean enabled = false;

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
