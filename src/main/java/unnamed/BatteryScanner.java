package unnamed;

import android.content.Context;

import com.quameza.security.manager.junk.type.RunningAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the apps that run besides this one, through RunningAppManager. Adding a listener starts a
 * scan for it; the scan runs on the caller's thread, so onAppsLoaded has come when addListener
 * returns.
 */
public class BatteryScanner {

    private static BatteryScanner instance;

    private final Context context;
    private final List<ScanListener> listeners = new ArrayList<>();

    private BatteryScanner(Context context) {
        this.context = context;
    }

    public static synchronized BatteryScanner getInstance(Context context) {
        if (instance == null) {
            instance = new BatteryScanner(context.getApplicationContext());
        }
        return instance;
    }

    public void addListener(ScanListener listener) {
        listeners.add(listener);
        listener.onScanStarted();
        RunningAppManager manager = RunningAppManager.getInstance(context);
        manager.load();
        List<AppItem> apps = new ArrayList<>();
        for (RunningAppInfo info : manager.getRunningApps()) {
            apps.add(new AppItem(info.packageName, info.getName(), info.getIcon()));
        }
        for (ScanListener l : new ArrayList<>(listeners)) {
            l.onAppsLoaded(apps);
        }
    }

    /**
     * Drops the listeners and the shared instance; the next getInstance makes a new one.
     */
    public void release() {
        listeners.clear();
        synchronized (BatteryScanner.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
