/*
 * Stores the current time from the reflective method and, when a nonzero start time was given, the
 * elapsed difference. For example, now 5000 and start 3200 give elapsedMs 1800 and startMs 3200.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ElapsedTimeTask extends BaseInfoTask {
    private long startTime;

    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        long now = ((Long) this.method.invoke(null)).longValue();
        synchronized (this.target) {
            this.target.currentTime = now;
            // A start time of zero means none was supplied, so only currentTime is written.
            if (this.startTime != 0) {
                this.target.elapsedMs = now - this.startTime;
                this.target.startMs = this.startTime;
            }
        }
    }

    public ElapsedTimeTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, long startTime, int eventCode, int eventGroup) {
        super(adRequestContext, className, methodName, infoBundle, eventCode, 25);
        this.startTime = startTime;
    }
}
