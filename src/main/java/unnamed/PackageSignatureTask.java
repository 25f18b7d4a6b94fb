/*
 * Obtains a string for the app package once per package name, keeps it in a static per-package
 * cache, and stores its Base64 encoding in the bundle. Tasks for the same package share the cached
 * reference and lock on it while filling it.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class PackageSignatureTask extends BaseInfoTask {
    private static KeyedReferenceCache<String> packageCache = new KeyedReferenceCache<>();
    private final Context appContext;

    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        // "E" stays in the bundle when the invocation throws.
        this.target.packageHash = "E";
        AtomicReference<String> cachedRef = packageCache.getOrCreate(this.appContext.getPackageName());
        // Uses double-checked locking on the shared reference, so only one task per package
        // invokes the method. A null result is fetched again on the next run.
        if (cachedRef.get() == null) {
            synchronized (cachedRef) {
                if (cachedRef.get() == null) {
                    cachedRef.set((String) this.method.invoke(null, this.appContext));
                }
            }
        }
        String signature = cachedRef.get();
        synchronized (this.target) {
            // getBytes uses the platform default charset before the value is encoded.
            this.target.packageHash = Base64Encoder.encode(signature.getBytes(), true);
        }
    }

    public PackageSignatureTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup, Context context) {
        super(adRequestContext, className, methodName, infoBundle, eventCode, 29);
        this.appContext = context;
    }
}
