/*
 * Shows the app's name and the version name of its own installed package.
 */
package com.quameza.newclass.uiclass.otherActivity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.quameza.newclass.uiclass.base.BaseActivity;
import com.quameza.security.R;

public class AboutUsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.about_app_name_view)).setText(R.string.app_name);
        // Stays empty if the package lookup throws, so the version text is then shown with an
        // empty version.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version_view)).setText(getString(R.string.about_us_version_text, version));
    }
}
