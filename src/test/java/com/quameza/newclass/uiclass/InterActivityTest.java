/*
 * Checks the splash's timed hand-off on Robolectric's main-looper clock. After 2900 ms nothing has
 * started; 100 ms later MainActivity has started and the splash is finishing. This pins the delay
 * to more than 2900 ms and at most 3000 ms.
 */
package com.quameza.newclass.uiclass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterActivityTest {

    @Test
    public void splashOpensMainScreenAfterThreeSeconds() {
        InterActivity splash = Robolectric.buildActivity(InterActivity.class).setup().get();
        idleFor(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static void idleFor(long millis) {
        // Advances the simulated looper clock and runs every message that falls due, unlike a real
        // sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
