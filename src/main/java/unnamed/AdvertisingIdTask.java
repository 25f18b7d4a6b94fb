/*
 * Fills the advertising ID in the shared bundle from either the Play Services AdvertisingIdClient
 * or the reflectively loaded method, as the request context chooses. runTask takes the base
 * reflective path only when the context reports ready. Otherwise it may still query the client
 * directly. Every write to the bundle happens while holding the bundle's monitor.
 */
package unnamed;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public final class AdvertisingIdTask extends BaseInfoTask {
    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        if (this.context.usesGmsIdentifier()) {
            fetchAdvertisingId();
            return;
        }
        synchronized (this.target) {
            // The method is invoked with the app Context, and its result is cast to String and
            // stored as returned.
            this.target.advertisingIdValue = (String) this.method.invoke(null, this.context.getContext());
        }
    }

    public AdvertisingIdTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup) {
        super(adRequestContext, className, methodName, infoBundle, eventCode, 24);
    }

    /**
     * Leaves the bundle untouched when there is no client, when the normalized ID is null, or when
     * getInfo throws IOException. On success it sets the ID, the limit-tracking flag and type 5
     * together under one lock.
     */
    private final void fetchAdvertisingId() {
        AdvertisingIdClient client = this.context.getAdvertisingClient();
        if (client == null) {
            return;
        }
        try {
            AdvertisingIdClient.Info info = client.getInfo();
            String normalized = StringUtils.normalize(info.getId());
            if (normalized != null) {
                synchronized (this.target) {
                    this.target.advertisingIdValue = normalized;
                    this.target.limitAdTracking = info.isLimitAdTrackingEnabled();
                    this.target.idType = 5;
                }
            }
        } catch (IOException e) {
        }
    }

    // Without the reflective path, fall back to the Play Services client directly.
    @Override // unnamed.BaseInfoTask
    public final Void runTask() throws Exception {
        // When not ready, the reflective method is never resolved, so only the client path can
        // supply a value.
        if (this.context.isReady()) {
            return super.runTask();
        }
        if (this.context.usesGmsIdentifier()) {
            fetchAdvertisingId();
        }
        return null;
    }

    @Override // unnamed.BaseInfoTask
    public final Object call() throws Exception {
        return runTask();
    }
}
