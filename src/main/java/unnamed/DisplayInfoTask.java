package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class DisplayInfoTask extends BaseInfoTask {
    /**
     * Both metrics read -1 if the call throws. The third is written only when it differs from
     * Integer.MIN_VALUE; otherwise its previous value stays.
     */
    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        this.target.metricA = -1;
        this.target.metricB = -1;
        int[] result = (int[]) this.method.invoke(null, this.context.getContext());
        synchronized (this.target) {
            this.target.metricA = result[0];
            this.target.metricB = result[1];
            if (result[2] != Integer.MIN_VALUE) {
                this.target.metricC = result[2];
            }
        }
    }

    public DisplayInfoTask(AdRequestContext adRequestContext, String str, String str2, InfoBundle infoBundle, int i, int i2) {
        super(adRequestContext, str, str2, infoBundle, i, 5);
    }
}
