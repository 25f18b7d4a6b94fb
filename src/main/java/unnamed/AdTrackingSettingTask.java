/*
 * Reads a boolean through the reflectively loaded method, called with the app Context, and stores
 * it in the shared bundle as 1 or 0, leaving 2 when the setting does not exist.
 */
package unnamed;

import android.provider.Settings;

import java.lang.reflect.InvocationTargetException;

public final class AdTrackingSettingTask extends BaseInfoTask {
    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        // The 2 stays only when the invocation throws SettingNotFoundException; any other cause is
        // rethrown to the base task.
        this.target.trackingFlag = 2;
        try {
            this.target.trackingFlag = ((Boolean) this.method.invoke(null, this.context.getContext())).booleanValue() ? 1 : 0;
        } catch (InvocationTargetException e) {
            if (!(e.getTargetException() instanceof Settings.SettingNotFoundException)) {
                throw e;
            }
        }
    }

    public AdTrackingSettingTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup) {
        // The telemetry group is fixed at 49, and the eventGroup argument is not used.
        super(adRequestContext, className, methodName, infoBundle, eventCode, 49);
    }
}
