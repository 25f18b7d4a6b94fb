/*
 * Base for tasks that each fetch one value through a method resolved by class and method name from
 * the request context, then write it into a shared InfoBundle. runTask resolves the method, calls
 * the subclass's execute, then records the elapsed microseconds to telemetry. Subclasses use
 * this.method only inside execute, after runTask has set it.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public abstract class BaseInfoTask implements Callable {
    private final String className;
    protected final AdRequestContext context;
    private final int eventCode;
    private final int eventGroup;
    private final String methodName;
    protected Method method;
    protected final InfoBundle target;
    private final String tag = getClass().getSimpleName();

    protected abstract void execute() throws IllegalAccessException, InvocationTargetException;

    public BaseInfoTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup) {
        this.context = adRequestContext;
        this.className = className;
        this.methodName = methodName;
        this.target = infoBundle;
        this.eventCode = eventCode;
        this.eventGroup = eventGroup;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        return runTask();
    }

    public Void runTask() throws Exception {
        // Reflection failures are swallowed, so any fields execute wrote before failing stay, and
        // no telemetry is recorded.
        try {
            long startTime = System.nanoTime();
            this.method = this.context.getMethod(this.className, this.methodName);
            // A null method ends the task quietly, with no execute and no telemetry.
            if (this.method == null) {
                return null;
            }
            execute();
            Telemetry telemetry = this.context.getTelemetry();
            // An eventCode of Integer.MIN_VALUE turns telemetry off.
            if (telemetry != null && this.eventCode != Integer.MIN_VALUE) {
                // For example, 2,500,000 ns elapsed is recorded as 2500.
                long elapsedUs = (System.nanoTime() - startTime) / 1000;
                telemetry.record(this.eventGroup, this.eventCode, elapsedUs);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
        return null;
    }
}
