/*
 * Drives the battery receiver with ACTION_BATTERY_CHANGED broadcasts and reads the status string
 * the ad manager keeps afterwards. Each broadcast carries a charge level, a scale and a charging
 * status. setUp zeroes the configured threshold before the test, and the test later raises it to
 * 20 to check the boundary. The test never registers the receiver itself.
 */
package com.quameza.core.library.internal.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdManager;
import unnamed.AdConfigManager;

@RunWith(RobolectricTestRunner.class)
public class BatteryInfoBroadcastReceiverTest {

    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // With the threshold at 0, the expectations below are: 100 of 100 discharging is
        // "battery_off", 99 of 100 discharging is "battery_low", and charging or full is
        // "battery_normal".
        AdConfigManager.getInstance(ctx).getConfig().refresh_cache_by_batterystatus = 0;
    }

    @Test
    public void statusFollowsChargeLevelAndThreshold() {
        // The app start registered the receiver through the ad manager.
        assertEquals("battery_off", send(100, 100, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // Charging counts as normal even at only 30 of 100.
        assertEquals("battery_normal", send(30, 100, BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals("battery_low", send(99, 100, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals("battery_normal", send(100, 100, BatteryManager.BATTERY_STATUS_FULL));
        // Scale 0 is dropped; an unknown status keeps the last value too.
        assertEquals("battery_normal", send(10, 0, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals("battery_normal", send(10, 100, BatteryManager.BATTERY_STATUS_UNKNOWN));

        // A configured threshold: strictly above it is "battery_off".
        AdConfigManager.getInstance(ctx).getConfig().refresh_cache_by_batterystatus = 20;
        assertEquals("battery_off", send(21, 100, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // With threshold 20: 21 is off and 20 is low, so exactly 20 is not above it.
        assertEquals("battery_low", send(20, 100, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // A receiver shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private String send(int level, int scale, int status) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, scale);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        ctx.sendBroadcast(intent);
        // Runs the queued broadcast delivery on the main looper; without it getBatteryStatus would
        // still return the previous value.
        shadowOf(Looper.getMainLooper()).idle();
        // The status carries over between calls, so a dropped broadcast shows up as the value from
        // the call before.
        return AdManager.getInstance().getBatteryStatus();
    }
}
