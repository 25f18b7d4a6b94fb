/*
 * Calls the reflective method with the app Context and the test-mode flag, and stores the long
 * result in the bundle.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class FlagLongTask extends BaseInfoTask {
    private final boolean flag;

    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        long result = ((Long) this.method.invoke(null, this.context.getContext(), Boolean.valueOf(this.flag))).longValue();
        synchronized (this.target) {
            this.target.flagValue = result;
        }
    }

    public FlagLongTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup) {
        super(adRequestContext, className, methodName, infoBundle, eventCode, 61);
        // The flag is read once at construction, so a later change in the context is not seen by
        // this task.
        this.flag = adRequestContext.isTestMode();
    }
}
