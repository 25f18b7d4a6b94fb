/*
 * Stand-in for the ad SDK's loaded ad view (not served). The stand-in SDK never hands one out.
 */
package unnamed;

import android.view.View;

public class AdViewHolder {
    public View getView() {
        return null;
    }
}
