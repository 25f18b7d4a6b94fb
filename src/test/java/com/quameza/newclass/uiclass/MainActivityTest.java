/*
 * Exercises MainActivity through real view clicks, key events and broadcasts, and checks the
 * visible result each time. The checks cover tab icons and colours, the double back press to exit,
 * starting the shortcut service while its flag is unset, and reporting the home key. setUp pauses
 * Robolectric's choreographer before every test. After a click or broadcast, each test advances
 * the looper clock with idleFor before asserting.
 */
package com.quameza.newclass.uiclass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.newclass.uiclass.AppIconHelper.AddShoutCutService;
import com.quameza.security.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void tappingMeTabColoursItSelected() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_bottom_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        // 500 ms of looper time lets the tab switch and page change run before the views are read.
        idleFor(500);

        int selected = main.getResources().getColor(R.color.main_tab_text_check_color);
        int normal = main.getResources().getColor(R.color.main_tab_text_normal_color);
        assertTab(tabs.getTabAt(2), R.drawable.main_tab_me_select_img, selected);
        assertTab(tabs.getTabAt(0), R.drawable.main_tab_home_normal_img, normal);
        // The pager follows the tab: tab 2 shows page 2.
        assertEquals(2, main.homeVp.getCurrentItem());
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Volume keys must neither finish the activity nor count as a back press.
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
        main.dispatchKeyEvent(volume);
        main.dispatchKeyEvent(volume);
        assertFalse(main.isFinishing());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        // A real 3-second sleep, longer than the two-second window, so the next press counts as a
        // first press again.
        Thread.sleep(3000);
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        // Comes straight after the previous press, inside the window, so this one finishes the
        // activity.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void startsShortcutServiceUntilShortcutIsCreated() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        // getNextStartedService also removes the intent it returns, so the null check below sees
        // only starts made after this point.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AddShoutCutService.class.getName(), service.getComponent().getClassName());

        // With the flag already true, a second MainActivity must start no service.
        PrefUtils.putBoolean(app, "SP_HAVE_CREATE_SHOUT_CUT", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void homeKeyIsReported() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Only "homekey" should log a FirebaseAnalytics line starting "homekey "; "recentapps"
        // must log none.
        for (String reason : new String[] {"homekey", "recentapps"}) {
            // Cleared for each reason so a log from the homekey round cannot satisfy the
            // recentapps check.
            ShadowLog.clear();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
            idleFor(100);
            boolean reported = ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                    .anyMatch(item -> item.msg.startsWith("homekey "));
            assertEquals(reason.equals("homekey"), reported);
        }
    }

    private static void assertTab(TabLayout.Tab tab, int icon, int colour) {
        ImageView iconView = tab.getCustomView().findViewById(R.id.tab_icon_view);
        TextView textView = tab.getCustomView().findViewById(R.id.tab_text_view);
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        assertEquals(icon, shadowOf(iconView.getDrawable()).getCreatedFromResId());
        assertEquals(colour, textView.getCurrentTextColor());
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
