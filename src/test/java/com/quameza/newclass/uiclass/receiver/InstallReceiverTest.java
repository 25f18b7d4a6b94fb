/*
 * Checks the package-install broadcast receiver. Each broadcast first goes through the manifest
 * lookup, is then handed straight to a new receiver, and the test counts the notifications it
 * posted. Apps are installed with VarusScanTest's helper, and the ignore list is written directly
 * to show that ignored apps raise no notice.
 */
package com.quameza.newclass.uiclass.receiver;

import static com.quameza.newclass.uiclass.otherActivity.varusActivity.VarusScanTest.install;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.quameza.newclass.uiclass.otherActivity.varusActivity.VarusItemActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.IgnoreListUtils;

@RunWith(RobolectricTestRunner.class)
public class InstallReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);

    /** Delivers the broadcast to the receiver the manifest declares; returns the notices it posted. */
    private List<Notification> send(String action, String pkg) {
        // Clearing first means the returned list holds only what this one broadcast posted.
        manager.cancelAll();
        Intent intent = new Intent(action, Uri.parse("package:" + pkg));
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Asserts that the manifest routes this action with package: data to InstallReceiver
        // before the receiver is called directly.
        assertEquals(InstallReceiver.class.getName(), receivers.get(0).activityInfo.name);
        new InstallReceiver().onReceive(context, intent);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void installOfListedAppPostsNoticeOncePerInstall() {
        install("com.bad.app", "Bad App");
        // com.bad.app.lite is installed too, yet only one notice is expected for the com.bad.app
        // broadcast.
        install("com.bad.app.lite", "Bad App Lite");
        List<Notification> posted = send(Intent.ACTION_PACKAGE_ADDED, "com.bad.app");
        assertEquals(1, posted.size());
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(VarusItemActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("com.bad.app", open.getStringExtra("package"));

        // A second install broadcast for the same package posts nothing; after a removal
        // broadcast, the next install posts again.
        assertEquals(0, send(Intent.ACTION_PACKAGE_ADDED, "com.bad.app").size());
        send(Intent.ACTION_PACKAGE_REMOVED, "com.bad.app");
        assertEquals(1, send(Intent.ACTION_PACKAGE_ADDED, "com.bad.app").size());
    }

    @Test
    public void unlistedOrIgnoredAppPostsNothing() {
        install("com.good.app", "Good App");
        // com.good.app is expected to match nothing, so no notice appears.
        assertEquals(0, send(Intent.ACTION_PACKAGE_ADDED, "com.good.app").size());

        install("com.free.flashlight.pro", "Torch");
        // Writing the ignore list directly puts the app in the ignored set, so the receiver must
        // skip it even though it would otherwise raise a notice.
        IgnoreListUtils.saveList(context, "SP_DANGER_APP_IGNORE_LIST", java.util.Set.of("com.free.flashlight.pro"));
        assertEquals(0, send(Intent.ACTION_PACKAGE_ADDED, "com.free.flashlight.pro").size());
    }
}
