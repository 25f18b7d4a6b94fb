package com.quameza.security.manager.junk.type;

import android.graphics.drawable.Drawable;

/**
 * A running app; size is the memory its processes use, in bytes. path stays null.
 */
public class RunningAppInfo extends BaseJunkInfo {
    public String packageName;
    private final Drawable icon;

    public RunningAppInfo(String packageName, String label, Drawable icon, long size) {
        super(label, null, size);
        this.packageName = packageName;
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }
}
