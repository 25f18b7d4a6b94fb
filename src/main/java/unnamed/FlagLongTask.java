package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class FlagLongTask extends BaseInfoTask {
    private final boolean flag;

    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        // The flag is fixed from test mode at construction and passed on every call.
        long result = ((Long) this.method.invoke(null, this.context.getContext(), Boolean.valueOf(this.flag))).longValue();
        synchronized (this.target) {
            this.target.flagValue = result;
        }
    }

    public FlagLongTask(AdRequestContext adRequestContext, String str, String str2, InfoBundle infoBundle, int i, int i2) {
        super(adRequestContext, str, str2, infoBundle, i, 61);
        this.flag = adRequestContext.isTestMode();
    }
}
