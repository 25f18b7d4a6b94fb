/*
 * Opens the Me tab of MainActivity and checks its items and title. One-tap boost pins a shortcut
 * to BoostActivity and sets "SP_HAVE_CREATE_SHOUT_CUT". Update shows the no-update toast, and
 * About and Settings open their activities. The title counts days since "FIRST_INTER_TIME",
 * counting the current day as the first. setUp pauses Robolectric's choreographer, and each click
 * is followed by 100 ms of looper time before asserting.
 */
package com.quameza.newclass.uiclass.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameza.newclass.uiclass.MainActivity;
import com.quameza.newclass.uiclass.otherActivity.AboutUsActivity;
import com.quameza.newclass.uiclass.otherActivity.SettingsActivity;
import com.quameza.newclass.uiclass.secondaryactivity.BoostActivity;
import com.quameza.security.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConstants;
import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void eachItemDoesWhatItNames() {
        MainActivity main = openMeTab();

        click(main, R.id.me_item_one_boost_view);
        ShortcutManager shortcuts = main.getSystemService(ShortcutManager.class);
        // Reading back the pinned shortcut shows the click pinned one and that it targets
        // BoostActivity.
        assertEquals(BoostActivity.class.getName(),
                shortcuts.getPinnedShortcuts().get(0).getIntent().getComponent().getClassName());
        assertTrue(PrefUtils.getBoolean(main, "SP_HAVE_CREATE_SHOUT_CUT", false));

        click(main, R.id.me_item_update_view);
        assertEquals(main.getString(R.string.upgrade_no_update), ShadowToast.getTextOfLatestToast());

        click(main, R.id.me_item_about_view);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.me_item_setting_view);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void titleCountsDaysFromFirstStart() {
        // On a fresh start the first time is about now, which the title shows as 1 day, so days =
        // whole days elapsed + 1.
        assertEquals("Quameza Security has protected your phone for 1 days", title(openMeTab()));

        // Two days back gives 2 + 1 = 3 days.
        PrefUtils.putLong("FIRST_INTER_TIME", System.currentTimeMillis() - 2 * AppConstants.DAY_IN_MILLIS);
        // openMeTab builds a new activity, so the title is worked out from the updated time.
        assertEquals("Quameza Security has protected your phone for 3 days", title(openMeTab()));
    }

    private static MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_bottom_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        idleFor(500);
        return main;
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.me_title_content_view)).getText().toString();
    }

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Lets the work the click posted to the main looper run before anything is asserted.
        idleFor(100);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
