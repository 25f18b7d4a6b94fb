/*
 * Calls the reflective method with the app Context, parses the returned string with ResultParser,
 * and stores its two values in the bundle.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ParsedStringTask extends BaseInfoTask {
    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        synchronized (this.target) {
            ResultParser parser = new ResultParser((String) this.method.invoke(null, this.context.getContext()));
            // The inner lock is on the same bundle and is reentrant, so it adds no further
            // waiting.
            synchronized (this.target) {
                this.target.parsedA = parser.firstValue;
                this.target.parsedB = parser.secondValue;
            }
        }
    }

    public ParsedStringTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup) {
        super(adRequestContext, className, methodName, infoBundle, eventCode, 3);
    }
}
