/*
 * Stand-in for the ad SDK's placement reporter (not served; ad services are not rebuilt here).
 * Reports are logged; no ad is ever ready, so getAd and find answer null.
 */
package unnamed;

import android.content.Context;

public class EventReporter {
    private static final EventReporter instance = new EventReporter();

    public static EventReporter getInstance(Context context) {
        return instance;
    }

    public void report(String placementId) {
        LogUtil.debug(LogUtil.TAG, "ad placement clicked: " + placementId);
    }

    public LoadedAd getAd(String placementId) {
        return null;
    }

    public AdErrorInfo find(String placementId) {
        return null;
    }
}
