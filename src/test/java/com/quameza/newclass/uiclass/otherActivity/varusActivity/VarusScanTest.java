/*
 * Drives the virus scan flow under Robolectric. Fake packages are installed in the shadow package
 * manager, the scan screen runs until it finishes, and the test inspects the screen that the scan
 * starts next. The scan helper lengthens the scan's time budget by reflection, joins the worker
 * thread named ScanThread, then pumps the main looper until the activity finishes. Result pages
 * are built from the started intent, and their list rows are read back as package names. Ignoring
 * an app stores it in an ignore list that a later scan in the same test honours.
 */
package com.quameza.newclass.uiclass.otherActivity.varusActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.quameza.security.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.IgnoreListUtils;
import unnamed.ScanItem;

@RunWith(RobolectricTestRunner.class)
public class VarusScanTest {
    private Context context;

    @Before
    public void setUp() {
        // Pausing Robolectric's choreographer keeps frame callbacks from running by themselves, so
        // each test decides when posted work runs.
        ShadowChoreographer.setPaused(true);
        context = RuntimeEnvironment.getApplication();
    }

    /** Installs a user app; versionName "2.1". */
    public static void install(String pkg, String label, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "2.1";
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // Registering through the shadow package manager makes the app visible to code that
        // queries installed packages in this test environment; being public and static,
        // InstallReceiverTest reuses it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs the scan screen to its end; returns the page it opens. */
    private Intent scan() throws Exception {
        ActivityController<VarusSaverActivity> controller = Robolectric.buildActivity(VarusSaverActivity.class);
        // The progress thread's sleeps move Robolectric's clock through its 23.5 s in a few real
        // ms, which could end the scan's 20 s budget early: the scan gets an hour here, and the
        // main looper runs nothing until the scan has reported.
        java.lang.reflect.Field budget = VarusSaverActivity.class.getDeclaredField("scanDurationMs");
        budget.setAccessible(true);
        // The field is set on the not-yet-created activity, so create() already sees the one-hour
        // budget of 60 × 60 × 1000 = 3600000 ms.
        budget.setInt(controller.get(), 3600000);
        VarusSaverActivity activity = controller.create().start().postCreate(null).resume().get();
        // Finds the scan worker by its thread name; join waits at most 10 s, so a hung scan makes
        // the later isFinishing assertion fail instead of blocking the run.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("ScanThread".equals(thread.getName())) {
                thread.join(10000);
            }
        }
        // Up to 2000 rounds of a 5 ms sleep, about 10 s of real time, each draining the main
        // looper so the posts that finish the scan can run.
        for (int i = 0; i < 2000 && !activity.isFinishing(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        // Returns the intent the finished scan screen started; the callers check its target class
        // and extras.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The packages a result page lists, in order. */
    private static List<String> listed(VarusSaverResultActivity result) {
        ListView list = result.findViewById(R.id.scan_result_list);
        List<String> packages = new ArrayList<>();
        // Rows are read through the adapter rather than through child views, so rows that are not
        // laid out yet still count.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            packages.add(((ScanItem) list.getAdapter().getItem(i)).packageName);
        }
        return packages;
    }

    @Test
    public void scanEndsOnResultScreenListingVirusAndSmsApp() throws Exception {
        install("com.bad.app", "Bad App");
        install("com.sms.app", "Sms App", "android.permission.SEND_SMS");
        install("com.free.flashlight.pro", "Torch", "android.permission.SEND_SMS");

        Intent next = scan();
        assertEquals(VarusSaverResultActivity.class.getName(), next.getComponent().getClassName());
        VarusSaverResultActivity result = Robolectric.buildActivity(VarusSaverResultActivity.class, next).setup().get();
        ListView list = result.findViewById(R.id.scan_result_list);
        // The expected list has com.free.flashlight.pro at both index 1 and index 3, so one
        // package may fill two rows; the counts text must also report two privacy apps.
        assertEquals(List.of("com.bad.app", "com.free.flashlight.pro", "com.sms.app", "com.free.flashlight.pro"), listed(result));
        assertTrue(((TextView) result.findViewById(R.id.scan_result_counts)).getText().toString().contains("Privacy apps: 2"));

        // a row opens the flagged-app screen; its result 100 drops the row
        shadowOf(list).performItemClick(2);
        Intent item = shadowOf(result).getNextStartedActivity();
        assertEquals(VarusItemActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("com.sms.app", item.getStringExtra("package"));
        // Delivering result 100 for the row-2 click removes com.sms.app, so four rows become three
        // and the second flashlight row moves up to index 2.
        shadowOf(result).receiveResult(item, 100, null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("com.free.flashlight.pro", ((ScanItem) list.getAdapter().getItem(2)).packageName);

        // a virus row shows its info from viruses.db; Ignore keeps both its rows out of the next scan
        shadowOf(list).performItemClick(1);
        item = shadowOf(result).getNextStartedActivity();
        VarusItemActivity detail = Robolectric.buildActivity(VarusItemActivity.class, item).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the first frame lets the message through
        assertEquals("Uploads contacts and location to a remote server.",
                ((TextView) detail.findViewById(R.id.virus_item_info_text)).getText().toString());
        // Ignore on this detail screen stores com.free.flashlight.pro; the rescan that follows
        // drops both of its rows and keeps the other two apps in order.
        detail.findViewById(R.id.virus_item_ignore_layout).performClick();
        result = Robolectric.buildActivity(VarusSaverResultActivity.class, scan()).setup().get();
        assertEquals(List.of("com.bad.app", "com.sms.app"), listed(result));
    }

    @Test
    public void scanOfCleanDeviceOpensSafePage() throws Exception {
        // With no user apps installed, the scan opens the safe page, and its content extra is the
        // secure-state string.
        Intent next = scan();
        assertEquals(VarusSaveAdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(context.getString(R.string.safe_state_secure_content), next.getStringExtra("content"));
    }

    @Test
    public void flaggedAppShowsDetailsIgnoresAndUninstalls() {
        // The two requested permissions should give the two rows that the detail list is checked
        // for below.
        install("com.sms.app", "Sms App", "android.permission.SEND_SMS", "android.permission.CAMERA");
        Intent intent = new Intent(context, VarusItemActivity.class).putExtra("package", "com.sms.app");

        VarusItemActivity item = Robolectric.buildActivity(VarusItemActivity.class, intent).setup().get();
        assertEquals("Sms App", ((TextView) item.findViewById(R.id.virus_item_app_name)).getText().toString());
        // 2.1 is the versionName that install() sets.
        assertEquals("2.1", ((TextView) item.findViewById(R.id.virus_item_app_num)).getText().toString());
        assertEquals(2, ((ListView) item.findViewById(R.id.virus_item_list_view)).getAdapter().getCount());
        item.findViewById(R.id.virus_item_ignore_layout).performClick();
        // Ignore stores the package under SP_DANGER_APP_IGNORE_LIST, sets result 100 and finishes
        // the screen.
        assertTrue(IgnoreListUtils.getList(context, "SP_DANGER_APP_IGNORE_LIST").contains("com.sms.app"));
        assertEquals(100, shadowOf(item).getResultCode());
        assertTrue(item.isFinishing());

        // A new screen built from the same intent tests Uninstall: it starts ACTION_DELETE with a
        // package: URI for the app and also reports result 100.
        item = Robolectric.buildActivity(VarusItemActivity.class, intent).setup().get();
        item.findViewById(R.id.virus_item_uninstall_layout).performClick();
        Intent delete = shadowOf(item).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.sms.app", delete.getDataString());
        assertEquals(100, shadowOf(item).getResultCode());
    }
}
