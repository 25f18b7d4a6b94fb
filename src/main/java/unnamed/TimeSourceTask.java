package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class TimeSourceTask extends BaseInfoTask {
    private final TimeSource source;
    private long baseValue;

    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        if (this.source != null) {
            this.target.timeValue = ((Long) this.method.invoke(null, Long.valueOf(this.baseValue))).longValue();
        }
    }

    public TimeSourceTask(AdRequestContext adRequestContext, String str, String str2, InfoBundle infoBundle, int i, int i2, TimeSource util) {
        super(adRequestContext, str, str2, infoBundle, i, 53);
        this.source = util;
        // The base value is read once at construction, so every execute passes the same instant.
        // With no source, execute writes nothing.
        if (util != null) {
            this.baseValue = util.now();
        }
    }
}
