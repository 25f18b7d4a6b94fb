/*
 * Starts the shortcut service, then polls until the "SP_HAVE_CREATE_SHOUT_CUT" flag is set and the
 * service has stopped itself. Each round sleeps 10 ms and idles the main looper, for up to 1000
 * rounds. The assertions then require at least 12 s of uptime since start, a self-stop with start
 * id 1, and a pinned shortcut that opens BoostActivity.
 */
package com.quameza.newclass.uiclass.AppIconHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.os.SystemClock;

import com.quameza.newclass.uiclass.secondaryactivity.BoostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class AddShoutCutServiceTest {

    @Test
    public void createsShortcutAfterTwelveSecondsAndReceiverMarksIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // Uptime before the service starts, the base of the 12-second lower bound below.
        long start = SystemClock.uptimeMillis();
        // startCommand(0, 1) passes start id 1, which the service is expected to hand back to
        // stopSelf.
        AddShoutCutService service = Robolectric.buildService(AddShoutCutService.class).create().startCommand(0, 1).get();
        for (int i = 0; i < 1000 && !(PrefUtils.getBoolean(app, "SP_HAVE_CREATE_SHOUT_CUT", false) && shadowOf(service).isStoppedBySelf()); i++) {
            Thread.sleep(10);
            // Runs whatever the service has posted to the main looper, so its work can progress
            // between sleeps.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(PrefUtils.getBoolean(app, "SP_HAVE_CREATE_SHOUT_CUT", false));
        assertTrue(SystemClock.uptimeMillis() - start >= 12000);
        // Its work done, the service stops itself.
        assertEquals(1, shadowOf(service).getStopSelfId());
        // The first pinned shortcut is expected to be the boost one.
        ShortcutInfo pinned = shortcuts.getPinnedShortcuts().get(0);
        assertEquals(BoostActivity.class.getName(), pinned.getIntent().getComponent().getClassName());
    }
}
