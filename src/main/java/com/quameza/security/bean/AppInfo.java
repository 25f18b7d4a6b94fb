/*
 * An immutable holder for an app's icon, name, version name, version code and permission names,
 * all set once in the constructor.
 */
package com.quameza.security.bean;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * What the flagged-app screen shows of an installed app.
 */
public class AppInfo {
    private final Drawable appIcon;
    private final String appName;
    private final String versionName;
    private final int versionCode;
    /**
     * Holds the list reference that was passed in, so a caller that changes that list also changes
     * what getPermissionList returns.
     */
    private final List<String> permissionList;

    public AppInfo(Drawable appIcon, String appName, String versionName, int versionCode, List<String> permissionList) {
        this.appIcon = appIcon;
        this.appName = appName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.permissionList = permissionList;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public List<String> getPermissionList() {
        return permissionList;
    }
}
