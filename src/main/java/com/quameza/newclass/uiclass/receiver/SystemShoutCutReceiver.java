/*
 * Sets the "SP_HAVE_CREATE_SHOUT_CUT" preference to true on every broadcast received, whatever the
 * intent's action or extras.
 */
package com.quameza.newclass.uiclass.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PrefUtils;

public class SystemShoutCutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PrefUtils.putBoolean(context, "SP_HAVE_CREATE_SHOUT_CUT", true);
    }
}
