/*
 * Stores a long from the reflective method, called with the app Context, into the bundle's
 * counter, leaving -1 when the call throws.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class CounterTask extends BaseInfoTask {
    private long lastValue = -1;

    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        this.target.counter = -1;
        this.target.counter = ((Long) this.method.invoke(null, this.context.getContext())).longValue();
    }

    public CounterTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup) {
        super(adRequestContext, className, methodName, infoBundle, eventCode, 12);
    }
}
