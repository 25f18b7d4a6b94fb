/*
 * Gives Robolectric's device memory, storage and a battery state, then launches the splash with a
 * launcher intent. It advances 3 s of looper time and builds MainActivity from the intent the
 * splash started. Then it selects each tab in turn, waits 1 s and prints every visible non-empty
 * text in that tab's fragment view tree.
 */
package com.quameza.newclass.uiclass;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameza.newclass.uiclass.home.HomeVpAdapter;
import com.quameza.security.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Not a test: the README's start command (mvn -B test -Dtest=StartApp). Starts the app from its
 * launcher, lets the splash hand over to the main screen and prints what each tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ShadowChoreographer.setPaused(true);
        // Robolectric's device has no memory, storage or battery: give it some, as a phone has.
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4 GiB in total; 3L << 29 is 1.5 GiB available.
        memory.totalMem = 4L << 30;
        memory.availMem = 3L << 29;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Arguments are block count, free blocks and available blocks: 1048576 blocks, half of
        // them free and available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // Sent sticky so a receiver registered later still gets it: level 80 of 100, and
        // temperature 365 in tenths of a degree Celsius, that is 36.5.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 365));
        InterActivity splash = Robolectric.buildActivity(InterActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        System.out.println("Splash: " + splash.getLocalClassName());
        idleFor(3000);
        // If the splash started nothing within 3 s, next is null and the print below throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("After 3 s the splash opens: " + next.getComponent().getShortClassName());

        // Building from next carries the splash's intent and extras into MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_bottom_layout);
        ViewPager pager = main.findViewById(R.id.main_vp_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            // One second of looper time lets the page switch and the fragment's views finish
            // before they are printed.
            idleFor(1000);
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text_view);
            System.out.println("== Tab " + label.getText() + " ==");
            // print skips a null view, so a fragment without a view prints only the tab heading.
            print(((HomeVpAdapter) pager.getAdapter()).getItem(i).getView());
        }
    }

    /**
     * Depth-first: a view that is not VISIBLE cuts off its whole subtree.
     */
    private static void print(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped; every printed text is indented two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
