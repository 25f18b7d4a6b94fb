/*
 * Runs a started service that, on Android O and later, first puts itself in the foreground with a
 * bare notification. A background thread then waits 12 seconds, calls AppShortcutHelper with the
 * tag from AppContext, and stops the service for that start id. buildForegroundNotification
 * registers the channel that the notification names before it builds the notification.
 */
package com.quameza.newclass.uiclass.AppIconHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import unnamed.AppContext;
import unnamed.AppShortcutHelper;

public class AddShoutCutService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only when started.
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started in the foreground on O and later must call startForeground
            // promptly, so this happens before the worker thread starts. Id 2 identifies the
            // ongoing notification.
            startForeground(2, buildForegroundNotification());
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The 12000 ms wait runs on the new thread, so onStartCommand returns at once
                    // and the main thread is not blocked.
                    SystemClock.sleep(12000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AppShortcutHelper.createShortcut(AppContext.getTag());
                // The work is done, so the service and its foreground notice end here.
                stopSelf(startId);
            }
        }).start();

        // The thread keeps running after this returns; the super value only sets how the system
        // treats the service if it is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification buildForegroundNotification() {
        // The id "service_shoutcut" must match the channel id passed to Notification.Builder
        // below, or the notification has no registered channel.
        NotificationChannel channel = new NotificationChannel("service_shoutcut", "service_shoutcut", NotificationManager.IMPORTANCE_NONE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second channel, so repeated
        // starts are harmless here.
        notificationManager.createNotificationChannel(channel);
        Notification.Builder builder = new Notification.Builder(getApplicationContext(), "service_shoutcut");
        return builder.build();
    }
}
