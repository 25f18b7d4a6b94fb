package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class CachedLongTaskB extends BaseInfoTask {
    /**
     * volatile so the unlocked check sees a value another thread stored under the lock.
     */
    private static volatile Long cachedValue = null;
    private static final Object lock = new Object();

    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        // Invokes at most once per process after a non-null result. A null result keeps later
        // tasks invoking again.
        if (cachedValue == null) {
            synchronized (lock) {
                if (cachedValue == null) {
                    cachedValue = (Long) this.method.invoke(null);
                }
            }
        }
        synchronized (this.target) {
            this.target.cachedLongB = cachedValue;
        }
    }

    public CachedLongTaskB(AdRequestContext adRequestContext, String str, String str2, InfoBundle infoBundle, int i, int i2) {
        super(adRequestContext, str, str2, infoBundle, i, 22);
    }
}
