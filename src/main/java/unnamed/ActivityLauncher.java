package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.quameza.newclass.uiclass.MainActivity;
import com.quameza.newclass.uiclass.otherActivity.varusActivity.VarusSaverActivity;
import com.quameza.newclass.uiclass.secondaryactivity.BatterySaverActivity;
import com.quameza.newclass.uiclass.secondaryactivity.BoostActivity;
import com.quameza.newclass.uiclass.secondaryactivity.CpuActivity;
import com.quameza.newclass.uiclass.secondaryactivity.JunkFilesActivity;

/**
 * Opens the feature screens. The int-returning launches give the caller's pending action:
 * 1 when the junk screen must open on the caller's next resume, else 0.
 */
public class ActivityLauncher {

    /** Without storage access it asks for it first and returns 1; the screen opens afterwards. */
    public static int launchJunkCleaner(Activity activity) {
        if (FeatureStateChecker.isFeatureEnabled(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            return 1;
        }
        activity.startActivity(new Intent(activity, JunkFilesActivity.class));
        return 0;
    }

    public static int launchTitleAction(int type, Activity activity) {
        switch (type) {
            case HomeConfigManager.TYPE_JUNK:
                return launchJunkCleaner(activity);
            case HomeConfigManager.TYPE_VARUS:
                activity.startActivity(new Intent(activity, VarusSaverActivity.class));
                break;
            case HomeConfigManager.TYPE_BOOST:
                launchBoost(activity);
                break;
            case HomeConfigManager.TYPE_CPU:
                launchCpuCooler(activity);
                break;
            case HomeConfigManager.TYPE_BATTERY:
                launchBattery(activity);
                break;
            default:
                break;
        }
        return 0;
    }

    public static void launchBoost(Activity activity) {
        activity.startActivity(new Intent(activity, BoostActivity.class));
    }

    public static void launchCpuCooler(Activity activity) {
        activity.startActivity(new Intent(activity, CpuActivity.class));
    }

    public static void launchBattery(Activity activity) {
        activity.startActivity(new Intent(activity, BatterySaverActivity.class));
    }

    /** Back to the running MainActivity instead of stacking a new one. */
    public static void launchHome(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** The system's notification settings for this app. */
    public static void launchNotification(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        // Before Android O the same screen reads these two.
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        activity.startActivity(intent);
    }
}
