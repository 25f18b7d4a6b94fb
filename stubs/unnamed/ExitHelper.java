/*
 * Stand-in for the ad SDK's exit ad (not served). No exit ad is ever ready.
 */
package unnamed;

public class ExitHelper {
    public boolean isReady() {
        return false;
    }

    public void show() {
    }
}
