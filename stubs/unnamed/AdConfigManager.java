/*
 * Stand-in for the ad SDK's remote config (not served). It holds the defaults; nothing is
 * fetched.
 */
package unnamed;

import android.content.Context;

public class AdConfigManager {
    private static final AdConfigManager instance = new AdConfigManager();
    private final Config config = new Config();

    public static class Config {
        /** Battery percent above which a discharging device counts as "battery_off"; 0: only 100. */
        public int refresh_cache_by_batterystatus = 0;
    }

    public static AdConfigManager getInstance(Context context) {
        return instance;
    }

    public Config getConfig() {
        return config;
    }
}
