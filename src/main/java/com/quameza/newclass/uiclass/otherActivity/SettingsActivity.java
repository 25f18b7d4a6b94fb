/*
 * Binds one switch to the boolean preference REAL_TIME_PROTECTION. It reads the value on create,
 * defaults to true when nothing is stored, and writes the value back on every toggle.
 */
package com.quameza.newclass.uiclass.otherActivity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import com.quameza.newclass.uiclass.base.BaseActivity;
import com.quameza.security.R;

import unnamed.PrefUtils;

/**
 * One setting: real-time protection, read back by ScanConfig.isProtectionEnabled.
 */
public class SettingsActivity extends BaseActivity {
    /**
     * Other readers of this setting must use the same string; changing it hides stored choices,
     * and the default true applies again.
     */
    private static final String KEY_REAL_TIME_PROTECTION = "REAL_TIME_PROTECTION";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        SwitchCompat protection = findViewById(R.id.settings_protection_switch);
        // The state is set before the listener is attached, so this initial setChecked writes
        // nothing back.
        protection.setChecked(PrefUtils.getBoolean(this, KEY_REAL_TIME_PROTECTION, true));
        protection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved at once on each change; there is no separate save step.
                PrefUtils.putBoolean(SettingsActivity.this, KEY_REAL_TIME_PROTECTION, isChecked);
            }
        });
    }
}
