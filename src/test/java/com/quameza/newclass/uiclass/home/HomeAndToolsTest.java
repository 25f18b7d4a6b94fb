/*
 * Builds MainActivity on a faked device and checks the Home and Tools tabs. The fake gives 4 GB of
 * memory with 1 GB available and a data partition of 1000 blocks with 600 available. A temporary
 * thermal file reads 47000. Junk, CPU and battery cleans ran an hour ago, the virus scan three
 * days ago, and CAMERA is granted. Tests read the values on the device cards, click each card and
 * tool row, and compare the activity each one starts. Storage access is granted only where a test
 * needs it. tearDown puts the static thermalFile path back, since it outlives each test.
 */
package com.quameza.newclass.uiclass.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.quameza.newclass.uiclass.MainActivity;
import com.quameza.newclass.uiclass.otherActivity.varusActivity.VarusSaverActivity;
import com.quameza.newclass.uiclass.secondaryactivity.*;
import com.quameza.security.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.*;

/** The Home tab (HomeFragment) and the Tools tab (ToolFragment) in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndToolsTest {
    /**
     * 2^30 bytes, the unit both for faking memory and for building the expected "used/total" text.
     */
    private static final long GB = 1L << 30;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = 4 * GB;
        // 1 GB available of 4 GB means 3 GB used, shown as "75%" and as the formatted "3 GB/4 GB"
        // below.
        memoryInfo.availMem = GB;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memoryInfo);
        // 600 of 1000 blocks available means 400 used, the "40%" asserted below.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 600, 600);
        // The file holds 47000, which the CPU card shows as "47℃".
        AppInitializer.thermalFile = Files.write(tmp.newFile().toPath(), "47000".getBytes()).toFile();
        long now = System.currentTimeMillis();
        for (String task : new String[]{"JUNK_CLEAN", "CPU_CLEAN", "BATTERY_CLEAN"}) {
            // Each of these three tasks last ran an hour (3600000 ms) ago; no boost time is
            // stored, so the title card starts on boost.
            PrefUtils.putLong(app, "LAST_" + task + "_TIME", now - 3600000L);
        }
        PrefUtils.putLong(app, "LAST_VARUS_SCAN_TIME", now - 3 * AppConstants.DAY_IN_MILLIS);
        // Only CAMERA is granted here; WRITE_EXTERNAL_STORAGE stays denied unless a test grants
        // it, which the junk test relies on.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // 100 ms of looper time lets the Home cards fill in before any test reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @After
    public void tearDown() {
        // The real device path, so later tests see the usual file again.
        AppInitializer.thermalFile = new File("/sys/class/thermal/thermal_zone0/temp");
    }

    private String text(int rowId, int childId) {
        // Looks the child up inside its row, so rows that share child ids stay apart.
        return ((TextView) activity.findViewById(rowId).findViewById(childId)).getText().toString();
    }

    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        // lets the debouncing click listener take clicks again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Returns null when the click started nothing; click() would then throw on getComponent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String click(int id) {
        return tap(id).getComponent().getClassName();
    }

    private String title() {
        // The same id twice: findViewById on a view matches the view itself, so the button's own
        // text is read.
        return text(R.id.home_card_title_btn_view, R.id.home_card_title_btn_view);
    }

    @Test
    public void homeShowsTheDeviceAndOpensEachScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals("75%", text(R.id.home_card_device_view_ram, R.id.device_value));
        assertEquals(FormatUtils.formatSize(3 * GB) + "/" + FormatUtils.formatSize(4 * GB),
                text(R.id.home_card_device_view_ram, R.id.device_info));
        assertEquals("40%", text(R.id.home_card_device_view_storage, R.id.device_value));
        assertEquals("47\u2103", text(R.id.home_card_device_view_cpu, R.id.device_value));

        // Never boosted: the title card names the boost; after one it names the oldest task.
        assertEquals(app.getString(R.string.home_btn_boost), title());
        assertEquals(BoostActivity.class.getName(), click(R.id.home_card_title_btn_view));
        // With the boost marked as just done, the virus scan from three days ago is now the oldest
        // task.
        PrefUtils.putLong(app, "LAST_BOOST_CLEAN_TIME", System.currentTimeMillis());
        // Pausing and resuming makes the Home tab read the stored times again.
        controller.pause().resume();
        assertEquals(app.getString(R.string.home_btn_varus), title());
        assertEquals(VarusSaverActivity.class.getName(), click(R.id.home_card_title_btn_view));

        // Read together with screens: views[i] must open screens[i], so several cards share a
        // screen, for example both battery entries open BatterySaverActivity.
        int[] views = {R.id.home_main_card_junk_layout, R.id.home_main_card_battery_layout, R.id.home_main_card_cpu_layout,
                R.id.home_main_card_boost_layout, R.id.home_item_battery_view, R.id.home_card_device_view_storage,
                R.id.home_card_device_view_ram, R.id.home_card_device_view_cpu};
        Class<?>[] screens = {JunkFilesActivity.class, BatterySaverActivity.class, CpuActivity.class, BoostActivity.class,
                BatterySaverActivity.class, JunkFilesActivity.class, BoostActivity.class, CpuActivity.class};
        for (int i = 0; i < views.length; i++) {
            assertEquals(screens[i].getName(), click(views[i]));
        }
        // The notify row opens system settings, so it is checked by action rather than by
        // component.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, tap(R.id.home_item_notify_view).getAction());

        View toolbar = activity.findViewById(R.id.home_toolbar_view);
        View scroll = activity.findViewById(R.id.home_scroll);
        // 100 dp in pixels is the point where the toolbar changes: 10 px past it gives the title
        // colour, 10 px short gives 0, a fully transparent colour.
        int threshold = DeviceUtils.dpToPx(activity, 100f);
        scroll.scrollTo(0, threshold + 10);
        // Confirms the scroll went through, so the colour checks really ran past the threshold.
        assertEquals(threshold + 10, scroll.getScrollY());
        assertEquals(app.getColor(R.color.home_title_bg_color), ((ColorDrawable) toolbar.getBackground()).getColor());
        scroll.scrollTo(0, threshold - 10);
        assertEquals(0, ((ColorDrawable) toolbar.getBackground()).getColor());
    }

    @Test
    public void junkCleanerWaitsForStorageAccess() {
        // Without storage access the card asks for it and opens nothing until it is granted.
        assertNull(tap(R.id.home_main_card_junk_layout).getComponent()); // the permission dialog
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Resuming while storage access is still denied must open nothing.
        controller.pause().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second tap raises a new request; granting and then resuming lets the card open
        // JunkFilesActivity.
        tap(R.id.home_main_card_junk_layout);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller.pause().resume();
        assertEquals(JunkFilesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachToolRowOpensItsScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Parallel to screens: rows[i] must open screens[i].
        int[] rows = {R.id.tool_item_varus, R.id.tool_item_junk, R.id.tool_item_boost, R.id.tool_item_cpu, R.id.tool_item_battery};
        Class<?>[] screens = {VarusSaverActivity.class, JunkFilesActivity.class, BoostActivity.class, CpuActivity.class,
                BatterySaverActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), click(rows[i]));
        }
    }
}
