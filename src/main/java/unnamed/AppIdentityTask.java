/*
 * Produces an identity for the app's package and copies its fields into the shared bundle. Results
 * are memoised per package name in a static cache, so all tasks for the same package share one
 * AtomicReference and lock on it while refilling it. A cached entry is replaced when it is
 * missing, empty, "E" or the all-zero string, and is reused otherwise. When the reflective call
 * yields no usable id, mode 3 may borrow the advertising ID already collected by the request
 * context.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

public final class AppIdentityTask extends BaseInfoTask {
    /**
     * Static, so every instance shares the cached identities for the process's lifetime.
     */
    private static final KeyedReferenceCache<AdIdentity> identityCache = new KeyedReferenceCache<>();
    private final Context appContext;
    private AdProvider adProvider = null;

    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        AdIdentity identity;
        AtomicReference<AdIdentity> cachedRef = identityCache.getOrCreate(this.appContext.getPackageName());
        synchronized (cachedRef) {
            AdIdentity cached = cachedRef.get();
            // Any of these four cases forces a new reflective call; a usable cached id skips
            // straight to copying.
            boolean isInvalid = cached == null || StringUtils.isEmpty(cached.id) || cached.id.equals("E") || cached.id.equals("0000000000000000000000000000000000000000000000000000000000000000");
            if (isInvalid) {
                IdentityData storedData = null;
                // Only mode 2 passes true as the second argument of the reflective call; modes 3
                // and 4 pick a fallback below.
                int mode = 2;
                String storedId = null;
                boolean safeFallback = false;
                if (!StringUtils.isEmpty(null)) {
                    mode = 4;
                } else {
                    if (safeFallback) {
                        boolean useStored = this.context.isAdEnabled() && ConfigManager.getInstance().getValue(ConfigKeys.USE_AD_ID).booleanValue();
                        if (useStored && ConfigManager.getInstance().getValue(ConfigKeys.USE_FALLBACK_ID).booleanValue()) {
                            mode = 3;
                        }
                    } else {
                        mode = 2;
                    }
                }
                // The arguments are the app Context, whether the mode is 2, and the USE_HASH
                // config value.
                String raw = (String) this.method.invoke(null, this.appContext, Boolean.valueOf(mode == 2), ConfigManager.getInstance().getValue(ConfigKeys.USE_HASH));
                AdIdentity fetched = new AdIdentity(raw);
                // A fallback is tried only when the fetched id is empty or is the "E" marker.
                if (StringUtils.isEmpty(fetched.id) || fetched.id.equals("E")) {
                    switch (mode) {
                        case 3:
                            // In mode 3 a non-empty stored ID replaces the fetched one; otherwise
                            // the empty id is kept.
                            storedId = fetchStoredId();
                            if (!StringUtils.isEmpty(storedId)) {
                                fetched.id = storedId;
                                break;
                            } else {
                                break;
                            }
                        case 4:
                            fetched.id = storedData.value;
                            break;
                    }
                }
                // The identity is cached even when it is still unusable, because the validity
                // check above makes the next call fetch again.
                cachedRef.set(fetched);
            }
            // The identity is read inside the lock, so it matches what this thread checked or
            // wrote.
            identity = cachedRef.get();
        }
        synchronized (this.target) {
            if (identity != null) {
                this.target.advertisingId = identity.id;
                this.target.identityType = identity.type;
                this.target.identityScope = identity.scope;
                this.target.identityFlagA = identity.flagA;
                this.target.identityFlagB = identity.flagB;
            }
        }
    }

    public AppIdentityTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup, Context context, AdProvider adProvider) {
        super(adRequestContext, className, methodName, infoBundle, eventCode, 27);
        this.appContext = context;
        this.adProvider = adProvider;
    }

    /**
     * Waits without a timeout for the context's future, if there is one, then returns the
     * advertising ID from its ad info. An interruption restores the interrupt flag, and both that
     * case and a failed future return null.
     */
    private final String fetchStoredId() {
        try {
            if (this.context.getFuture() != null) {
                this.context.getFuture().get();
            }
            InfoBundle snapshot = this.context.getAdInfo();
            if (snapshot != null && snapshot.advertisingId != null) {
                return snapshot.advertisingId;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
        }
        return null;
    }
}
