package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class CachedLongTaskC extends BaseInfoTask {
    private static volatile Long cachedValue = null;
    private static final Object lock = new Object();

    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        if (cachedValue == null) {
            synchronized (lock) {
                if (cachedValue == null) {
                    cachedValue = (Long) this.method.invoke(null);
                }
            }
        }
        synchronized (this.target) {
            this.target.cachedLongC = cachedValue;
        }
    }

    public CachedLongTaskC(AdRequestContext adRequestContext, String str, String str2, InfoBundle infoBundle, int i, int i2) {
        super(adRequestContext, str, str2, infoBundle, i, 33);
    }
}
