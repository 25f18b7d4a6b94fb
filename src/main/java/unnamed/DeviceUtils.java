/*
 * Static helpers over the package manager, display metrics, ActivityManager memory figures and
 * preferences. Each memory getter queries the system afresh, so total and available come from two
 * separate reads. The install records are a string set in preferences that is stored whole on
 * every add or remove.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Set;

public class DeviceUtils {
    private static final String INSTALL_RECORDS = "INSTALL_RECORDS";

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Gives 0 if the package manager cannot find this app's own package.
            return 0;
        }
    }

    /**
     * Before Android 6 permissions are granted at install, so there is nothing to ask for.
     */
    public static boolean shouldSkipPermissionRequest() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 is 4.5 + 0.5 =
        // 5.0, giving 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public static long getTotalMemory(Context context) {
        return memoryInfo(context).totalMem;
    }

    public static long getAvailableMemory(Context context) {
        return memoryInfo(context).availMem;
    }

    public static int getMemoryPercent(long used, long total) {
        // Multiplying before dividing keeps precision in long arithmetic: 3 GB used of 4 GB gives
        // 300/4 = 75. A total of zero or less gives 0 instead of a division by zero.
        return total <= 0 ? 0 : (int) (used * 100 / total);
    }

    /**
     * The packages whose install was already handled.
     */
    public static Set<String> getRecorded() {
        return PrefUtils.getStringSet(INSTALL_RECORDS);
    }

    public static void addRecord(String packageName) {
        // The set is read, changed and stored whole; adding a name already present or removing an
        // absent one stores it unchanged.
        Set<String> records = getRecorded();
        records.add(packageName);
        PrefUtils.putStringSet(INSTALL_RECORDS, records);
    }

    public static void removeRecord(String packageName) {
        Set<String> records = getRecorded();
        records.remove(packageName);
        PrefUtils.putStringSet(INSTALL_RECORDS, records);
    }
}
