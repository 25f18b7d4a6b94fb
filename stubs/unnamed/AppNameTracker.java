/*
 * Stand-in for the ad SDK's install tracker (not served). It only logs the installed app's name.
 */
package unnamed;

public class AppNameTracker {
    private final String appName;

    public AppNameTracker(String appName) {
        this.appName = appName;
    }

    public void track() {
        LogUtil.debug(LogUtil.TAG, "installed: " + appName);
    }
}
