package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * The storage-permission gate in front of the junk cleaner, which reads and deletes files.
 */
public class FeatureStateChecker {
    /** True while the gate is on: storage access is not granted, so the junk cleaner waits. */
    public static boolean isFeatureEnabled(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
    }
}
