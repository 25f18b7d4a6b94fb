/*
 * Fetches a String once per process through the reflective method and copies it into the bundle's
 * cachedString on every run.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class CachedStringTask extends BaseInfoTask {
    private static volatile String cachedValue = null;
    private static final Object lock = new Object();

    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        // "E" is left in place when the invocation throws before the copy below.
        this.target.cachedString = "E";
        // Uses double-checked locking on a volatile field. A null result is not remembered, so the
        // next run invokes again.
        if (cachedValue == null) {
            synchronized (lock) {
                if (cachedValue == null) {
                    cachedValue = (String) this.method.invoke(null);
                }
            }
        }
        synchronized (this.target) {
            this.target.cachedString = cachedValue;
        }
    }

    public CachedStringTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup) {
        super(adRequestContext, className, methodName, infoBundle, eventCode, 1);
    }
}
