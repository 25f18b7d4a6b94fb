/*
 * Checks with Robolectric that the settings screen's protection switch starts checked, that one
 * click stores false under the REAL_TIME_PROTECTION preference, and that a freshly built screen
 * reads that stored value back as unchecked.
 */
package com.quameza.newclass.uiclass.otherActivity;

import static org.junit.Assert.*;

import android.support.v7.widget.SwitchCompat;

import com.quameza.security.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void protectionSwitchStartsOnAndIsKept() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchCompat protection = settings.findViewById(R.id.settings_protection_switch);
        assertTrue(protection.isChecked());
        protection.performClick();
        // The default of true passed here means this passes only if the click really wrote false.
        assertFalse(PrefUtils.getBoolean(settings, "REAL_TIME_PROTECTION", true));

        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((SwitchCompat) settings.findViewById(R.id.settings_protection_switch)).isChecked());
    }
}
