/*
 * Logs and records an analytics event when a close-system-dialogs broadcast gives "homekey" as its
 * reason; broadcasts with other actions or reasons are ignored.
 */
package com.quameza.newclass.uiclass.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Analytics;
import unnamed.LogUtil;

/**
 * Registered by MainActivity for ACTION_CLOSE_SYSTEM_DIALOGS; reports presses of the home key.
 */
public class HomeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The same action is also sent for other reasons, so the reason extra is what picks out
        // the home key.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && "homekey".equals(intent.getStringExtra("reason"))) {
            LogUtil.debug(LogUtil.TAG, "home key pressed");
            Analytics.getInstance().logEvent(context, "HomeReceiver", "homekey");
        }
    }
}
