/*
 * Stand-in for Umeng's analytics agent (not served). Page and session calls are logged.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "session resume");
    }

    public static void onPause(Context context) {
        Log.d(TAG, "session pause");
    }

    /** Page start. */
    public static void a(String page) {
        Log.d(TAG, "page start " + page);
    }

    /** Session pause of an activity. */
    public static void a(Context context) {
        onPause(context);
    }

    /** Page end. */
    public static void b(String page) {
        Log.d(TAG, "page end " + page);
    }

    /** Session resume of an activity. */
    public static void b(Context context) {
        onResume(context);
    }
}
