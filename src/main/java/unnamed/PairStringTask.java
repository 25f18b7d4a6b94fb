/*
 * Parses the string returned by the reflective method with PairParser and stores its two parts.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class PairStringTask extends BaseInfoTask {
    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        synchronized (this.target) {
            // The reflective call runs while holding the bundle's monitor, so other tasks writing
            // the bundle wait for it to finish.
            PairParser parser = new PairParser((String) this.method.invoke(null));
            this.target.pairFirst = parser.first;
            this.target.pairSecond = parser.second;
        }
    }

    public PairStringTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup) {
        super(adRequestContext, className, methodName, infoBundle, eventCode, 51);
    }
}
