/*
 * Sends the app's analytics events and install attribution to FirebaseAnalytics through one shared
 * instance. Every event goes through the five-argument logEvent, which packs page, label and value
 * into a Bundle; the page start and end hooks and the short logEvent all feed into it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics calls, handed on to FirebaseAnalytics.
 */
public class Analytics {
    private static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public void logEvent(Context context, String page, String event) {
        // Fills in an empty label and value 0, so every event carries all three params.
        logEvent(context, page, event, "", 0);
    }

    public void logEvent(Context context, String page, String event, String label, int value) {
        Bundle params = new Bundle();
        params.putString("page", page);
        params.putString("label", label);
        params.putInt("value", value);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }

    public void onPageStart(Context context, String page) {
        logEvent(context, page, "page_start");
    }

    public void onPageEnd(Context context, String page) {
        logEvent(context, page, "page_end");
    }

    public void setInstallSource(String installType, String mediaSource) {
        // Takes its context from AppContext instead of a parameter, so AppContext must already be
        // set.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(AppContext.get());
        analytics.setUserProperty("install_type", installType);
        analytics.setUserProperty("media_source", mediaSource);
    }
}
