/*
 * Copies three ints returned by the reflective method into the bundle's metrics. metricA and
 * metricB are set to -1 first, so they remain -1 if the call throws.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class DisplayInfoTask extends BaseInfoTask {
    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        this.target.metricA = -1;
        this.target.metricB = -1;
        int[] result = (int[]) this.method.invoke(null, this.context.getContext());
        synchronized (this.target) {
            this.target.metricA = result[0];
            this.target.metricB = result[1];
            // Integer.MIN_VALUE in the third slot leaves metricC unchanged. The array needs at
            // least three elements.
            if (result[2] != Integer.MIN_VALUE) {
                this.target.metricC = result[2];
            }
        }
    }

    public DisplayInfoTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup) {
        super(adRequestContext, className, methodName, infoBundle, eventCode, 5);
    }
}
