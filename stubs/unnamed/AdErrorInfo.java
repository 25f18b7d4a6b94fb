/*
 * Stand-in for the ad SDK's cached-ad model (not served). The stand-in SDK never hands one out.
 */
package unnamed;

public class AdErrorInfo {
    public void clear() {
    }
}
