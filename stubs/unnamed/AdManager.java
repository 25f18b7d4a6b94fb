/*
 * Stand-in for the ad SDK's manager (not served; ad services are not rebuilt here). It keeps the
 * context and the battery status that the ad SDK reads, and registers the battery receiver; no
 * ad is ever loaded.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quameza.core.library.internal.utils.BatteryInfoBroadcastReceiver;

public class AdManager {
    private static final AdManager instance = new AdManager();
    private Context context;
    private String batteryStatus = "battery_normal";

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * ACTION_BATTERY_CHANGED reaches only a receiver registered at run time, so it is registered
     * here.
     */
    public void init(Context context, String appId, String appKey, String config, String extra,
                     String channel, String source, AdListener listener) {
        this.context = context.getApplicationContext();
        this.context.registerReceiver(new BatteryInfoBroadcastReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public Context getContext() {
        return context;
    }

    public void setBatteryStatus(String status) {
        batteryStatus = status;
    }

    public String getBatteryStatus() {
        return batteryStatus;
    }
}
