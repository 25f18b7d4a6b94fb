/*
 * Stand-in for the ad SDK's ready full-screen ad (not served). The stand-in SDK never hands one out.
 */
package unnamed;

public class LoadedAd {
    public void show() {
    }
}
