/*
 * Passes the view and the display metrics to the reflective method, parses the returned string,
 * and stores the width, height and density as a new ScreenMetrics in the bundle. Without a view
 * nothing is written. The field is assigned without taking the bundle's lock.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public final class DisplayMetricsTask extends BaseInfoTask {
    private final View view;

    @Override // unnamed.BaseInfoTask
    protected final void execute() throws IllegalAccessException, InvocationTargetException {
        if (this.view != null) {
            DisplayMetrics metrics = this.context.getContext().getResources().getDisplayMetrics();
            ScreenMetricsParser parser = new ScreenMetricsParser((String) this.method.invoke(null, this.view, metrics));
            ScreenMetrics result = new ScreenMetrics();
            result.width = parser.width;
            result.height = parser.height;
            result.density = parser.density;
            this.target.screenMetrics = result;
        }
    }

    public DisplayMetricsTask(AdRequestContext adRequestContext, String className, String methodName, InfoBundle infoBundle, int eventCode, int eventGroup, View view) {
        super(adRequestContext, className, methodName, infoBundle, eventCode, 57);
        this.view = view;
    }
}
