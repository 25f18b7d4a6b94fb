/*
 * Stand-in for the ad SDK's interstitial (not served). Nothing is ever shown.
 */
package unnamed;

import android.app.Activity;

public class InterstitialHelper {
    public static void showInterstitial(Activity activity) {
        LogUtil.debug(LogUtil.TAG, "no interstitial for " + activity.getLocalClassName());
    }
}
