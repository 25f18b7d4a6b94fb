package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.quameza.security.bean.AppInfo;

import java.util.Arrays;

/**
 * Details of an installed app, and its removal.
 */
public class AppManager {

    /** Never null: an app that is not installed gives an AppInfo with nothing set. */
    public static AppInfo getAppInfo(Context context, String packageName, boolean withPermissions) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, withPermissions ? PackageManager.GET_PERMISSIONS : 0);
            return new AppInfo(info.applicationInfo.loadIcon(pm), info.applicationInfo.loadLabel(pm).toString(),
                    info.versionName, info.versionCode,
                    info.requestedPermissions == null ? null : Arrays.asList(info.requestedPermissions));
        } catch (PackageManager.NameNotFoundException e) {
            return new AppInfo(null, null, null, 0, null);
        }
    }

    /** Asks the system to remove the package; the system asks the user. */
    public static void uninstall(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        context.startActivity(intent);
    }
}
