/*
 * Stores a boolean from the reflective method, called with the app Context, into the bundle as 1
 * or 0.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class BooleanFlagTask extends BaseInfoTask {
    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        // The 2 remains when the invocation throws, since the base task swallows that exception.
        this.target.trackingState = 2;
        boolean result = ((Boolean) this.method.invoke(null, this.context.getContext())).booleanValue();
        synchronized (this.target) {
            this.target.trackingState = Integer.valueOf(result ? 1 : 0);
        }
    }

    public BooleanFlagTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup) {
        super(adRequestContext, className, methodName, infoBundle, eventCode, 48);
    }
}
