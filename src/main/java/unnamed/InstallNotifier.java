/*
 * Posts a high-importance notification naming an app's label. Tapping it opens VarusItemActivity
 * with the package in the "package" extra. The package name's hash keys both the notification and
 * its tap intent.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.quameza.newclass.uiclass.otherActivity.varusActivity.VarusItemActivity;
import com.quameza.security.R;

/**
 * Notice about a newly installed app found in the virus data; tapping it opens the flagged-app
 * screen for that package.
 */
public class InstallNotifier {
    private static final String CHANNEL_ID = "install_check";

    private final String label;
    private final Context context;
    private final String packageName;

    public InstallNotifier(String label, Context context, String packageName) {
        this.label = label;
        this.context = context;
        this.packageName = packageName;
    }

    public void show() {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8. Creating one again with the same id adds no second
        // channel, so doing it on every show is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.main_text_varus), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = new Intent(context, VarusItemActivity.class);
        intent.putExtra("package", packageName);
        // Needed because the context may not be an activity, so there may be no task for the new
        // activity to join.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the hash as the request code gives each package its own PendingIntent, and
        // FLAG_UPDATE_CURRENT puts the latest extras into it. Two packages whose names hash alike
        // would share one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, packageName.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.install_notice_title, label))
                .setContentText(context.getString(R.string.install_notice_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The same hash as the id makes a repeat notice for a package replace its earlier one
        // instead of stacking.
        manager.notify(packageName.hashCode(), builder.build());
    }
}
