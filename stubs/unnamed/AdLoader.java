/*
 * Stand-in for the ad SDK's loader (not served; ad services are not rebuilt here). No ad ever
 * loads: every request reports failure to its listener.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class AdLoader {
    public static void load(Context context, String placementId, int width, int height, Object options,
                            int layoutRes, AdLoadListener listener) {
        listener.onAdFailed(new AdFailureInfo());
    }

    public static void load(Context context, String placementId, ViewGroup container, int layoutRes,
                            AdLoadListener listener) {
        listener.onAdFailed(new AdFailureInfo());
    }
}
