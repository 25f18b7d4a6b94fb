/*
 * Tests the battery saver flow in three steps: a scan screen whose progress thread is joined, a
 * result screen that lists running apps in a grid and shows a gain in minutes, and an ad screen
 * that animates that gain. Running processes come from the shadow activity manager. The scan
 * helper joins the worker, advances the main looper, and tears the scan screen down. Gains are
 * read back from the text with a regex that accepts minutes, hours or both. Pressing the one-touch
 * saver records a clean, so a second scan right after goes to the safe ad page with value 0.
 */
package com.quameza.newclass.uiclass.secondaryactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.quameza.security.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppGridAdapter;
import unnamed.AppItem;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverActivityTest {

    private Context ctx;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void saverListsRunningAppsAndCountsUpTheGain() throws Exception {
        // Seven other apps, one of them with two processes, and this app's own process.
        List<RunningAppProcessInfo> procs = new ArrayList<>();
        // The app's own process is in the list and must be left out of the results.
        procs.add(new RunningAppProcessInfo(ctx.getPackageName(), 100, new String[]{ctx.getPackageName()}));
        for (int i = 1; i <= 7; i++) {
            String pkg = "com.example.app" + i;
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.nonLocalizedLabel = "App " + i;
            shadowOf(ctx.getPackageManager()).installPackage(info);
            procs.add(new RunningAppProcessInfo(pkg, 100 + i, new String[]{pkg}));
        }
        // A second process of com.example.app3 under another process name must still give a single
        // grid entry, so eight other processes make seven apps.
        procs.add(new RunningAppProcessInfo("com.example.app3:remote", 200, new String[]{"com.example.app3"}));
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(procs);

        Intent next = scan();
        assertEquals(BatteryResultActivity.class.getName(), next.getComponent().getClassName());

        BatteryResultActivity result = Robolectric.buildActivity(BatteryResultActivity.class, next).setup().get();
        AppGridAdapter adapter = (AppGridAdapter) ((GridView) result.findViewById(R.id.grid_view)).getAdapter();
        Set<String> pkgs = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            pkgs.add(adapter.getItem(i).pkg);
        }
        assertEquals(7, adapter.getCount());
        assertEquals(7, pkgs.size());
        assertFalse(pkgs.contains(ctx.getPackageName()));
        assertTrue(text(result, R.id.app_desc).endsWith("(7)"));
        int minutes = minutes(text(result, R.id.result_desc));
        // Seven apps may give any gain from 38 to 47 minutes, so only the range is checked; the
        // exact value read here is reused below.
        assertTrue("gain " + minutes, minutes >= 38 && minutes <= 47);

        result.findViewById(R.id.one_touch_battery_saver).performClick();
        Intent adIntent = shadowOf(result).getNextStartedActivity();
        // The ad screen receives exactly the gain shown on the result screen as its value extra.
        assertEquals(minutes, adIntent.getIntExtra("value", -1));
        BatteryResultAdActivity ad = Robolectric.buildActivity(BatteryResultAdActivity.class, adIntent).setup().get();
        // Joins the animation thread, then idles the looper so the text that thread posted last is
        // applied.
        ad.animThread.join(10000);
        idle();
        // The count-up ends on the gain, shown for example as 45mins.
        assertEquals(minutes + "mins", ad.mAnimText.getText().toString());
        assertEquals(View.VISIBLE, ad.mHeadRoot.getVisibility());
        assertEquals(minutes + "mins " + ctx.getString(R.string.safe_head_battery), ad.mHeadText.getText().toString());
    }

    @Test
    public void secondScanWithinCleanIntervalGoesToSafePage() throws Exception {
        Intent first = scan();
        BatteryResultActivity result = Robolectric.buildActivity(BatteryResultActivity.class, first).setup().get();
        // Pressing the saver on the first result records a clean, so the second scan falls inside
        // the clean interval.
        result.findViewById(R.id.one_touch_battery_saver).performClick();

        Intent second = scan();
        assertEquals(BatteryResultAdActivity.class.getName(), second.getComponent().getClassName());
        // Value 0 means no gain is shown; the head text is the full-safe string instead.
        assertEquals(0, second.getIntExtra("value", -1));
        BatteryResultAdActivity ad = Robolectric.buildActivity(BatteryResultAdActivity.class, second).setup().get();
        ad.animThread.join(10000);
        idle();
        assertEquals(ctx.getString(R.string.safe_state_safe_full), ad.mHeadText.getText().toString());
        assertEquals(View.VISIBLE, ad.mHeadRoot.getVisibility());
    }

    @Test
    public void resultKeepsFirstOfEachPackageAndGainFollowsAppCount() {
        // Six entries, one package twice: five distinct apps give 30..39 minutes on the safe colour.
        List<AppItem> items = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            items.add(new AppItem("p" + i, "first" + i, null));
        }
        items.add(new AppItem("p2", "second2", null));
        BatteryResultActivity result = showResult(items);
        AppGridAdapter adapter = (AppGridAdapter) ((GridView) result.findViewById(R.id.grid_view)).getAdapter();
        assertEquals(5, adapter.getCount());
        // Index 1 holds first2, so the later p2 entry labelled second2 is the one dropped.
        assertEquals("first2", adapter.getItem(1).label);
        int minutes = minutes(text(result, R.id.result_desc));
        assertTrue("gain " + minutes, minutes >= 30 && minutes <= 39);
        // Five apps get the safe background; the thirty apps below get the danger one.
        assertEquals(R.drawable.shape_main_safe_bg,
                shadowOf(result.findViewById(R.id.layout_top).getBackground()).getCreatedFromResId());

        // Thirty apps: capped at 111..120 minutes, shown in hours, on the danger colour.
        items.clear();
        for (int i = 0; i < 30; i++) {
            items.add(new AppItem("q" + i, "q" + i, null));
        }
        result = showResult(items);
        int gain = minutes(text(result, R.id.result_desc));
        // Thirty apps would go past 120 minutes without the cap; the 111 to 120 window is printed
        // as 1h 51mins up to 2h.
        assertTrue("gain " + gain, gain >= 111 && gain <= 120);
        assertEquals(R.drawable.shape_main_danger_bg,
                shadowOf(result.findViewById(R.id.layout_top).getBackground()).getCreatedFromResId());
    }

    /** Runs a battery scan screen to its end and returns the screen it opened. */
    private Intent scan() throws InterruptedException {
        // setup() runs create through resume, which starts the progress thread that is read below
        // by reflection.
        ActivityController<BatterySaverActivity> controller = Robolectric.buildActivity(BatterySaverActivity.class).setup();
        BatterySaverActivity saver = controller.get();
        Thread progress = ReflectionHelpers.getField(saver, "progressThread");
        // The 10 s join limit keeps a stuck worker from hanging the test; the isFinishing
        // assertion then fails instead.
        progress.join(10000);
        idle();
        Intent next = shadowOf(saver).getNextStartedActivity();
        assertTrue(saver.isFinishing());
        // Destroying the finished screen leaves no live scan screen before the next scan in the
        // same test.
        controller.pause().stop().destroy();
        return next;
    }

    private BatteryResultActivity showResult(List<AppItem> items) {
        // A plain activity only acts as the caller of launch; its started intent is captured and
        // used to build the result screen.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        BatteryResultActivity.launch(launcher, items, null);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(BatteryResultActivity.class, intent).setup().get();
    }

    /** "45mins" is 45, "1h 52mins" is 112, "2h" is 120. */
    private static int minutes(String text) {
        // Both parts are optional, and so is the space between them. For 1h 52mins, group 1 is 1
        // and group 2 is 52, giving 60 + 52 = 112. An empty string also matches and gives 0.
        Matcher m = Pattern.compile("(?:(\\d+)h)? ?(?:(\\d+)mins)?").matcher(text);
        assertTrue(text, m.matches());
        return (m.group(1) == null ? 0 : 60 * Integer.parseInt(m.group(1)))
                + (m.group(2) == null ? 0 : Integer.parseInt(m.group(2)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Moves the clock a little, not just idle(): a layout pass queued after the worker's last sleep
     * holds a sync barrier that only a later (clock-driven) frame removes.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
