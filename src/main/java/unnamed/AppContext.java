package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Process-wide access to the application, set by MyApplication.onCreate.
 */
public class AppContext {
    private static Context context;
    private static Application application;

    public static void setContext(Context value) {
        context = value;
    }

    public static void setApplication(Application value) {
        application = value;
    }

    public static Context get() {
        return context != null ? context : application;
    }

    /**
     * The app's label: the name the shortcut and the lifecycle log are tagged with.
     */
    public static String getTag() {
        Context ctx = get();
        return ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
    }

    /**
     * Reports a numbered app event to analytics.
     */
    public static void dispatch(int eventId) {
        Analytics.getInstance().logEvent(get(), "AppContext", "event_" + eventId);
    }
}
