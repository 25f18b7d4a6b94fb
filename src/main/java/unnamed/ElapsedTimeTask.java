package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ElapsedTimeTask extends BaseInfoTask {
    private long startTime;

    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        long now = ((Long) this.method.invoke(null)).longValue();
        synchronized (this.target) {
            this.target.currentTime = now;
            // A start time of 0 means none was given, and only the current time is stored.
            // Example: start 1000, now 1250 gives elapsedMs 250.
            if (this.startTime != 0) {
                this.target.elapsedMs = now - this.startTime;
                this.target.startMs = this.startTime;
            }
        }
    }

    public ElapsedTimeTask(AdRequestContext adRequestContext, String str, String str2, InfoBundle infoBundle, long j, int i, int i2) {
        super(adRequestContext, str, str2, infoBundle, i, 25);
        this.startTime = j;
    }
}
