/*
 * Asks the launcher to pin a shortcut that starts BoostActivity, labelled with the phone-boost
 * text and the launcher icon. The name serves as the shortcut id, and the one-argument form uses
 * the AppContext context.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.quameza.newclass.uiclass.receiver.SystemShoutCutReceiver;
import com.quameza.newclass.uiclass.secondaryactivity.BoostActivity;
import com.quameza.security.R;

/**
 * Pins a launcher shortcut that opens BoostActivity.
 */
public class AppShortcutHelper {

    public static void createShortcut(String name) {
        createShortcut(AppContext.get(), name);
    }

    public static void createShortcut(Context context, String name) {
        // ShortcutInfoCompat requires its intent to have an action, so ACTION_VIEW is set even
        // though the target is an explicit class.
        Intent boost = new Intent(context, BoostActivity.class).setAction(Intent.ACTION_VIEW);
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, name)
                .setShortLabel(context.getString(R.string.main_text_phone))
                .setIcon(IconCompat.createWithResource(context, R.drawable.ic_launcher))
                .setIntent(boost)
                .build();
        // The launcher sends this back once the shortcut is pinned; the receiver records it.
        PendingIntent pinned = PendingIntent.getBroadcast(context, 0,
                new Intent(context, SystemShoutCutReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // On launchers without pin support this returns false; the result is not checked, so no
        // shortcut appears and no callback comes.
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, pinned.getIntentSender());
    }
}
