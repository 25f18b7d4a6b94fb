/*
 * Stand-in for Firebase Analytics (not served as a plain jar; analytics services are not rebuilt
 * here). Events and user properties are logged.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.d(TAG, name + "=" + value);
    }
}
