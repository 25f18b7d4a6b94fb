package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Counts the installed apps that can reach private data: contacts, SMS, location, camera.
 */
public class PrivacyCounter {
    private static final List<String> PRIVACY_PERMISSIONS = Arrays.asList(
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA);

    public static int count(Context context) {
        int count = 0;
        for (PackageInfo info : userApps(context)) {
            if (!held(info, PRIVACY_PERMISSIONS).isEmpty()) {
                count++;
            }
        }
        return count;
    }

    /** Installed apps other than system apps and this one, with their requested permissions. */
    static List<PackageInfo> userApps(Context context) {
        List<PackageInfo> apps = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (info.packageName.equals(context.getPackageName()) || info.applicationInfo == null
                    || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            apps.add(info);
        }
        return apps;
    }

    /** The permissions of the set that the app requests. */
    static List<String> held(PackageInfo info, List<String> permissions) {
        List<String> held = new ArrayList<>();
        if (info.requestedPermissions != null) {
            for (String permission : info.requestedPermissions) {
                if (permissions.contains(permission)) {
                    held.add(permission);
                }
            }
        }
        return held;
    }
}
