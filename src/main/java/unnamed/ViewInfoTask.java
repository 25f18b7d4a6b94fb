/*
 * Sends the view, the activity and the INCLUDE_TAG config flag to the reflective method, then
 * stores the returned X and Y longs, plus a tag string when the flag is on. Nothing is written
 * without a view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public final class ViewInfoTask extends BaseInfoTask {
    private final Activity activity;
    private final View view;

    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        if (this.view != null) {
            // The flag is read once, so the argument passed and the handling of the result always
            // agree.
            boolean includeTag = ConfigManager.getInstance().getValue(ConfigKeys.INCLUDE_TAG).booleanValue();
            Object[] result = (Object[]) this.method.invoke(null, this.view, this.activity, Boolean.valueOf(includeTag));
            synchronized (this.target) {
                // The result must hold Longs at indexes 0 and 1, and a String at index 2 when the
                // tag is requested.
                this.target.viewX = ((Long) result[0]).longValue();
                this.target.viewY = ((Long) result[1]).longValue();
                if (includeTag) {
                    this.target.viewTag = (String) result[2];
                }
            }
        }
    }

    public ViewInfoTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup, View view, Activity activity) {
        super(adRequestContext, className, methodName, infoBundle, eventCode, 62);
        this.view = view;
        this.activity = activity;
    }
}
