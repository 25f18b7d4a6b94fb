/*
 * Fetches a Long once per process through the reflective method and copies it into the bundle's
 * cachedLongA on every run.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class CachedLongTaskA extends BaseInfoTask {
    private static volatile Long cachedValue = null;
    private static final Object lock = new Object();

    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        // Uses double-checked locking on a volatile field, so later runs skip the invocation. A
        // null result leaves the cache empty, and the next run calls again.
        if (cachedValue == null) {
            synchronized (lock) {
                if (cachedValue == null) {
                    cachedValue = (Long) this.method.invoke(null);
                }
            }
        }
        synchronized (this.target) {
            this.target.cachedLongA = cachedValue;
        }
    }

    public CachedLongTaskA(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup) {
        // The telemetry group is fixed at 44.
        super(adRequestContext, className, methodName, infoBundle, eventCode, 44);
    }
}
