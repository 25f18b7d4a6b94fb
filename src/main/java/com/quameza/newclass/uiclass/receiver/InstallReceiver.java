/*
 * Handles package broadcasts. On an install, the package name is checked against the DeviceUtils
 * record; a name already recorded stops there. A new name is recorded, its PackageInfo is found
 * among the installed packages, and its label is reported to AppNameTracker. Unless that label is
 * in IgnoredApps, InstallChecker then runs, and an InstallNotifier is shown when it returns any
 * virus names. On removal the name is dropped from the record, so a later reinstall is processed
 * again. The PACKAGE_INSTALL action is only logged.
 */
package com.quameza.newclass.uiclass.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtils;
import unnamed.AppNameTracker;
import unnamed.InstallNotifier;
import unnamed.InstallChecker;
import unnamed.IgnoredApps;
import unnamed.LogUtil;

/**
 * 接收系统发出的应用安装、卸载通知的receiver
 */
public class InstallReceiver extends BroadcastReceiver {

    public InstallReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED)) {
            // The data string has the form "package:<name>", so stripping the scheme leaves the
            // bare name. For example, "package:com.example.app" becomes "com.example.app".
            String packageName = intent.getDataString().replaceAll("package:", "");
            // 已记录过的包名不再重复处理
            if (DeviceUtils.getRecorded().contains(packageName)) {
                return;
            }
            // The name is recorded before the lookup, so a repeated ADDED broadcast for the same
            // package returns at the check above.
            DeviceUtils.addRecord(packageName);
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            for (int index = 0; index < packages.size(); index++) {
                PackageInfo packageInfo = packages.get(index);
                // Only the added package itself is processed.
                if (packageInfo.packageName.equals(packageName)) {
                    // PackageManager has no direct lookup here; the loop scans the full installed
                    // list and acts only on the entry whose packageName matches.
                    String appName = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                    new AppNameTracker(appName).track();

                    // The ignore list is matched by display label, not package name. Tracking has
                    // already happened by this point, so ignored apps are still reported to
                    // AppNameTracker.
                    if (IgnoredApps.getNames().contains(appName)) {
                        return;
                    }
                    List<String> virusNames = new ArrayList<>();
                    // InstallChecker fills virusNames as an out-parameter, and only a non-empty
                    // list leads to the notice below.
                    InstallChecker.check(packageName, context, virusNames);
                    if (virusNames.size() > 0) {
                        new InstallNotifier(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString(), context, packageInfo.packageName).show();
                    }
                }
            }
        } else if (action.equalsIgnoreCase(Intent.ACTION_PACKAGE_REMOVED)) {

            String packageName = intent.getDataString().replaceAll("package:", "");
            // Dropping the record lets a reinstall of the same package pass the duplicate check on
            // its next ADDED broadcast.
            DeviceUtils.removeRecord(packageName);

        } else if (action.equalsIgnoreCase("android.intent.action.PACKAGE_INSTALL")) {
            LogUtil.debug("install", action);
        }
    }
}
