/*
 * Stand-in for the statistics SDK's start call (not served). It only logs the start.
 */
package unnamed;

import android.content.Context;

public class ServiceStarter {
    public static void start(Context context, int mode, String channel) {
        LogUtil.debug(LogUtil.TAG, "statistics started, mode " + mode);
    }
}
