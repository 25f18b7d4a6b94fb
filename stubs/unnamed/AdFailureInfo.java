/*
 * Stand-in for the ad SDK's load failure (not served): names the placement that had no ad.
 */
package unnamed;

public class AdFailureInfo {
    public final String placementId;

    public AdFailureInfo(String placementId) {
        this.placementId = placementId;
    }
}
