/*
 * Tests the phone booster flow. A boost screen counts memory usage down while showing icons of
 * running apps, then opens a result screen with the bytes it freed. Memory totals and running
 * processes are set on the shadow activity manager before each boost. Shared helpers reset cached
 * singletons by reflection and poll until a condition holds while draining the main looper; the
 * CPU tests reuse the polling helper. The freed amount is checked against bands of used memory,
 * chosen by the percent in use.
 */
package com.quameza.newclass.uiclass.secondaryactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.security.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import unnamed.AppInitializer;
import unnamed.FormatUtils;
import unnamed.RunningAppManager;

@RunWith(RobolectricTestRunner.class)
public class BoostActivityTest {
    /**
     * One gibibyte, 2^30 = 1073741824 bytes; the memory figures below are built from it.
     */
    private static final long GB = 1L << 30;
    private Context context;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        context = RuntimeEnvironment.getApplication();
        // The singletons keep the Application of the test that made them.
        resetSingleton(RunningAppManager.class);
        resetSingleton(AppInitializer.class);
    }

    /**
     * Clears every static field whose type is the class itself, so the next access has to build a
     * new instance bound to the current test's Application.
     */
    static void resetSingleton(Class<?> type) throws Exception {
        for (java.lang.reflect.Field field : type.getDeclaredFields()) {
            if (field.getType() == type && java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    /** Polls a screen's worker thread to its end, running what it posts on the main looper. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 5 ms, about 5 s of real time; the final assertion fails the test if
        // the condition never became true.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void setMemory(long total, long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        shadowOf(context.getSystemService(ActivityManager.class)).setMemoryInfo(info);
    }

    private void runApps(String... packages) {
        List<RunningAppProcessInfo> processes = new ArrayList<>();
        // This app's own process is listed as well, yet only the given packages are expected to
        // get icons.
        processes.add(new RunningAppProcessInfo(context.getPackageName(), 1, new String[]{context.getPackageName()}));
        for (int i = 0; i < packages.length; i++) {
            PackageInfo pkg = new PackageInfo();
            pkg.packageName = packages[i];
            pkg.applicationInfo = new ApplicationInfo();
            pkg.applicationInfo.packageName = packages[i];
            shadowOf(context.getPackageManager()).installPackage(pkg);
            // Process ids start at 100 so they stay apart from this app's id 1.
            processes.add(new RunningAppProcessInfo(packages[i], 100 + i, new String[]{packages[i]}));
        }
        shadowOf(context.getSystemService(ActivityManager.class)).setProcesses(processes);
    }

    /** Runs a boost to its end and returns the activity; its result intent is the next started. */
    private BoostActivity boost() throws InterruptedException {
        BoostActivity activity = Robolectric.buildActivity(BoostActivity.class).setup().get();
        waitFor(activity::isFinishing);
        return activity;
    }

    private static long freedSize(BoostActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoostResultAdActivity.class.getName(), next.getComponent().getClassName());
        // -1 is returned when the extra is missing, and that value fails every range check.
        return next.getLongExtra("value", -1);
    }

    @Test
    public void boostShowsRunningAppsCountsDownAndOpensResult() throws Exception {
        setMemory(4 * GB, GB);
        runApps("com.example.mail", "com.example.maps", "com.example.music");

        ActivityController<BoostActivity> controller = Robolectric.buildActivity(BoostActivity.class).create();
        BoostActivity activity = controller.get();
        TextView residue = activity.findViewById(R.id.tv_residue);
        // Before start, the residue shows used memory as a percent: 3 GB used of 4 GB is 75.
        assertEquals("75", residue.getText().toString());
        controller.start().postCreate(null).resume().visible();
        waitFor(activity::isFinishing);

        assertTrue(Integer.parseInt(residue.getText().toString()) < 75);
        int[] balls = {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5};
        for (int i = 0; i < balls.length; i++) {
            ImageView ball = activity.findViewById(balls[i]);
            // Three running apps fill the first three icons; the last two stay empty.
            if (i < 3) {
                assertNotNull("ball " + i, ball.getDrawable());
            } else {
                assertNull("ball " + i, ball.getDrawable());
            }
        }
        // 75 % is above the threshold: the free 1 GB plus 5-10 % of the 3 GB used.
        long freed = freedSize(activity);
        // With GB = 1073741824, the window is 1234803097 to 1395864371 bytes after integer
        // division.
        assertTrue(freed >= GB + 3 * GB * 5 / 100 && freed <= GB + 3 * GB * 10 / 100);

        // The result screen counts up to it and records the clean; a second boost still reads
        // the device.
        Intent result = new Intent(context, BoostResultAdActivity.class).putExtra("value", freed);
        BoostResultAdActivity resultActivity = Robolectric.buildActivity(BoostResultAdActivity.class, result).setup().get();
        // Waits for the count-up thread to end, then idles once more so its last post is applied.
        waitFor(() -> !resultActivity.animationThread.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, resultActivity.mHeadRoot.getVisibility());
        assertEquals(context.getString(R.string.safe_state_phone_booster1), resultActivity.mHeadText.getText().toString());
        // The animated text is the number part that FormatUtils.splitSize gives for the freed
        // bytes.
        assertEquals(FormatUtils.splitSize(freed)[0], resultActivity.mAnimText.getText().toString());

        setMemory(4 * GB, 2 * GB);
        // 50 %: 2-5 % of the 2 GB used.
        long second = freedSize(boost());
        // 2 GB used gives a window of 42949672 to 107374182 bytes.
        assertTrue(second >= 2 * GB * 2 / 100 && second <= 2 * GB * 5 / 100);
    }

    @Test
    public void backBeforeTheRotationLeavesNoneRunning() throws Exception {
        setMemory(4 * GB, GB);
        ActivityController<BoostActivity> controller = Robolectric.buildActivity(BoostActivity.class).create().start().postCreate(null).resume();
        BoostActivity activity = controller.get();
        // Back is pressed right after resume, and the screen is destroyed at once, before any
        // rotation would start.
        activity.onBackPressed();
        controller.pause().stop().destroy();
        Thread scan = (Thread) field(activity, "scanThread");
        // The scan worker may outlive destroy, so the test waits for it and drains what it posted;
        // after that, the rotation must be absent or not started.
        waitFor(() -> !scan.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        ObjectAnimator rotation = (ObjectAnimator) field(activity, "rotateAnimator");
        assertTrue(rotation == null || !rotation.isStarted());
    }

    /**
     * Reads a private field declared on the object's own class; a field of a superclass would not
     * be found here.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void freedSizeFollowsMemoryBands() throws Exception {
        runApps("com.example.mail");
        // 4000 MiB, so each band's percent divides it exactly: 70 % is 2800 MiB used.
        long total = 4000L * 1024 * 1024;
        // percent used -> lowest and highest share of used memory (above 70 and 41-50 are in the
        // first test; 70 itself takes the lower branch)
        int[][] bands = {{70, 3, 7}, {30, 0, 2}};
        for (int[] band : bands) {
            // Available memory is the rest. At 30 %, that is 2800 MiB free and 1200 MiB used, so
            // the freed size must be 0 to 2 % of 1200 MiB, at most 24 MiB.
            setMemory(total, total - total * band[0] / 100);
            long used = total * band[0] / 100;
            // Each band runs a full boost, and the used amount is computed the same way the test
            // set it.
            long freed = freedSize(boost());
            assertTrue(band[0] + "%: " + freed, freed >= used * band[1] / 100 && freed <= used * band[2] / 100);
        }
    }
}
