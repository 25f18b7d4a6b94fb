/*
 * Runs ScanThread on the test thread through run(), so its callbacks have fired by the time scan()
 * returns. The virus matches are collected as "package/name" strings, and the danger packages with
 * their level. Packages are installed through the shared VarusScanTest helper or directly on the
 * package manager shadow.
 */
package unnamed;

import static com.quameza.newclass.uiclass.otherActivity.varusActivity.VarusScanTest.install;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ScanThreadTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> viruses = new ArrayList<>();
    private final List<String> dangers = new ArrayList<>();
    private int level;

    private void scan() {
        // Both lists are cleared first, so each scan shows only its own results.
        viruses.clear();
        dangers.clear();
        new ScanThread(context, new ScanCallback() {
            @Override
            public void onVirusList(List<ScanItem> list) {
                for (ScanItem item : list) {
                    viruses.add(item.packageName + "/" + item.name);
                }
            }

            @Override
            public void onDangerList(List<ScanItem> list, int dangerLevel) {
                for (ScanItem item : list) {
                    dangers.add(item.packageName);
                }
                level = dangerLevel;
            }
        }, 20000).run();
    }

    @Test
    public void onlyListedPackagesMatchExactly() {
        install("com.bad.app", "Bad App");
        install("com.bad.app.plus", "Bad App Plus");
        install("com.bad", "Bad");
        scan();
        // Only the exact package name matches. A longer name that starts with it, or a shorter
        // prefix, is not reported.
        assertEquals(List.of("com.bad.app/Trojan.SmsSend"), viruses);
    }

    @Test
    public void dangerListSkipsIgnoredSystemAndOwnApps() {
        install("com.sms.app", "Sms App", "android.permission.SEND_SMS", "android.permission.CALL_PHONE");
        install("com.camera.app", "Camera", "android.permission.CAMERA");
        PackageInfo system = new PackageInfo();
        system.packageName = "com.system.sms";
        system.requestedPermissions = new String[]{"android.permission.SEND_SMS"};
        system.applicationInfo = new ApplicationInfo();
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        Shadows.shadowOf(context.getPackageManager()).installPackage(system);

        scan();
        // The system app and the camera-only app are left out, leaving the SMS app at level 2.
        assertEquals(List.of("com.sms.app"), dangers);
        assertEquals(2, level);
        assertEquals(2, PrivacyCounter.count(context));

        // Once the package is saved to the ignore list, the next scan lists nothing and the level
        // falls to 0.
        IgnoreListUtils.saveList(context, "SP_DANGER_APP_IGNORE_LIST", Set.of("com.sms.app"));
        scan();
        assertEquals(List.of(), dangers);
        assertEquals(0, level);
    }
}
