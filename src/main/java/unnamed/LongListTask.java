/*
 * Fetches a list of longs at most once per task instance and stores its two elements. A null list,
 * or a list of any other size, leaves both fields at -1.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class LongListTask extends BaseInfoTask {
    private List<Long> cachedList = null;

    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        this.target.listFirst = -1;
        this.target.listSecond = -1;
        if (this.cachedList == null) {
            // A null result is not kept, so a later run on this instance calls the method again.
            this.cachedList = (List) this.method.invoke(null, this.context.getContext());
        }
        if (this.cachedList != null && this.cachedList.size() == 2) {
            synchronized (this.target) {
                this.target.listFirst = this.cachedList.get(0).longValue();
                this.target.listSecond = this.cachedList.get(1).longValue();
            }
        }
    }

    public LongListTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup) {
        super(adRequestContext, className, methodName, infoBundle, eventCode, 31);
    }
}
