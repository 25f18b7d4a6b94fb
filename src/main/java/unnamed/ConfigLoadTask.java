/*
 * Waits for the request context's future, then merges a conversion of the context's ad info into
 * the shared bundle while holding the bundle's monitor. A zzbgy thrown during the conversion or
 * merge is ignored. Exceptions from the future propagate to whoever calls call.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbgy;

import java.util.concurrent.Callable;

public final class ConfigLoadTask implements Callable {
    private final AdRequestContext requestContext;
    private final InfoBundle target;

    public ConfigLoadTask(AdRequestContext adRequestContext, InfoBundle infoBundle) {
        this.requestContext = adRequestContext;
        this.target = infoBundle;
    }

    private final Void loadAndStore() throws Exception {
        if (this.requestContext.getFuture() != null) {
            // Blocks without a timeout until the future completes.
            this.requestContext.getFuture().get();
        }
        InfoBundle info = this.requestContext.getAdInfo();
        if (info != null) {
            try {
                synchronized (this.target) {
                    AdRequestUtil.merge(this.target, AdRequestUtil.fromInfo(info));
                }
            } catch (zzbgy e) {
            }
        }
        return null;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return loadAndStore();
    }
}
