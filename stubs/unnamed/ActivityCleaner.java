/*
 * Stand-in for the ad SDK's per-activity clean-up (not served). It only logs.
 */
package unnamed;

import android.app.Activity;

public class ActivityCleaner {
    public static void release(Activity activity) {
        LogUtil.debug(LogUtil.TAG, "ad resources released for " + activity.getLocalClassName());
    }
}
