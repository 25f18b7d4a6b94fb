/*
 * Passes the captured stack trace to the reflective method, parses the returned string, and stores
 * its value together with a state. The state is 1 when the result is valid and not flagged, 0 when
 * valid and flagged, and 2 when invalid. A null trace writes nothing.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class StackTraceTask extends BaseInfoTask {
    private final StackTraceElement[] stackTrace;

    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        if (this.stackTrace != null) {
            // Wrapping the trace in Object[] makes the array a single argument instead of
            // spreading it as varargs.
            StackTraceParser parser = new StackTraceParser((String) this.method.invoke(null, new Object[]{this.stackTrace}));
            synchronized (this.target) {
                this.target.stackTraceInfo = parser.value;
                if (parser.valid) {
                    this.target.stackState = !parser.flagged ? 1 : 0;
                } else {
                    this.target.stackState = 2;
                }
            }
        }
    }

    public StackTraceTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup, StackTraceElement[] stackTrace) {
        super(adRequestContext, className, methodName, infoBundle, eventCode, 45);
        this.stackTrace = stackTrace;
    }
}
