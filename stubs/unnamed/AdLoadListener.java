/*
 * Stand-in for the ad SDK's load callbacks (not served). Every callback does nothing unless a
 * screen overrides it.
 */
package unnamed;

public abstract class AdLoadListener {
    public void onAdError(AdErrorInfo errorInfo) {
    }

    public void onAdLoaded(AdViewHolder holder) {
    }

    public void onAdFailed(AdFailureInfo failureInfo) {
    }

    public void onAdReady(LoadedAd loadedAd) {
    }
}
