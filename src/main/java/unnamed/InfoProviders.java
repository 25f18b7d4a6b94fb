/*
 * Lazily created, process-wide holder of four stores, each built from the application context.
 * getInstance is synchronized, so concurrent first calls create just one instance. Any Context
 * passed after the first call is ignored.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class InfoProviders {
    private static InfoProviders instance;
    private final ConfigStore configCache;
    private final DeviceStore deviceCache;
    private final InfoStore infoCache;
    private final SessionStore sessionCache;

    public InfoStore getInfoCache() {
        return this.infoCache;
    }

    public ConfigStore getConfigCache() {
        return this.configCache;
    }

    public SessionStore getSessionCache() {
        return this.sessionCache;
    }

    public DeviceStore getDeviceCache() {
        return this.deviceCache;
    }

    private InfoProviders(Context context) {
        // The stores get the application context, so the singleton does not hold on to the
        // caller's Context.
        Context appContext = context.getApplicationContext();
        this.infoCache = new InfoStore(appContext);
        this.configCache = new ConfigStore(appContext);
        this.sessionCache = new SessionStore(appContext);
        this.deviceCache = new DeviceStore(appContext);
    }

    public static synchronized InfoProviders getInstance(Context context) {
        if (instance == null) {
            instance = new InfoProviders(context);
        }
        return instance;
    }
}
