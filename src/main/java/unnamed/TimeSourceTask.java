/*
 * Reads source.now() at construction and later passes it to the reflective method, storing the
 * long result in the bundle. Without a source nothing is written.
 */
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

    public TimeSourceTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup, TimeSource source) {
        super(adRequestContext, className, methodName, infoBundle, eventCode, 53);
        this.source = source;
        if (source != null) {
            // Read when the task is built, so the value reflects creation time rather than run
            // time.
            this.baseValue = source.now();
        }
    }
}
