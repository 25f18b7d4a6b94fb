/*
 * Stand-in for the ad SDK's activity hooks (not served). It only logs.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

public class ActivityInitializer {
    public static void register(Application application) {
        LogUtil.debug(LogUtil.TAG, "activity hooks registered");
    }

    public static void init(Activity activity) {
        LogUtil.debug(LogUtil.TAG, "activity hooks for " + activity.getLocalClassName());
    }
}
