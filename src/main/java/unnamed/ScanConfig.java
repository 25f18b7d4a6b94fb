package unnamed;

import android.content.Context;

/**
 * Settings the virus scan reads.
 */
public class ScanConfig {

    /** When VarusSaverActivity last finished a scan, 0 if never. */
    public static long getLastScanTime(Context context) {
        return PrefUtils.getLong(context, "LAST_VARUS_SCAN_TIME", 0);
    }

    /** The first scan is always a full one. */
    public static boolean isFullScanForced(Context context) {
        return getLastScanTime(context) == 0;
    }

    /** The real-time protection switch of the Settings screen. */
    public static boolean isProtectionEnabled(Context context) {
        return PrefUtils.getBoolean(context, "REAL_TIME_PROTECTION", true);
    }
}
