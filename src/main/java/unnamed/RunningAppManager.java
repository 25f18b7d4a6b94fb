package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.quameza.security.manager.junk.type.RunningAppInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The apps running besides this one, one entry per installed package, with the memory (PSS) of
 * their processes.
 */
public class RunningAppManager {
    private static RunningAppManager instance;
    private Context context;
    private volatile List<RunningAppInfo> runningApps = new ArrayList<>();

    /** Keeps the latest application context (a test run builds a new one per test). */
    public static synchronized RunningAppManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new RunningAppManager();
        }
        instance.context = ctx.getApplicationContext();
        return instance;
    }

    public void load() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        Map<String, RunningAppInfo> apps = new LinkedHashMap<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            processes = new ArrayList<>();
        }
        Debug.MemoryInfo[] memory = null;
        try {
            int[] pids = new int[processes.size()];
            for (int i = 0; i < pids.length; i++) {
                pids[i] = processes.get(i).pid;
            }
            memory = am.getProcessMemoryInfo(pids);
        } catch (RuntimeException e) {
            LogUtil.error("RunningAppManager", "no process memory: " + e);
        }
        for (int i = 0; i < processes.size(); i++) {
            ActivityManager.RunningAppProcessInfo process = processes.get(i);
            String pkg = process.pkgList != null && process.pkgList.length > 0
                    ? process.pkgList[0] : process.processName.split(":")[0];
            if (pkg.equals(context.getPackageName())) {
                continue;
            }
            long pss = memory != null && i < memory.length && memory[i] != null
                    ? memory[i].getTotalPss() * 1024L : 0;
            RunningAppInfo app = apps.get(pkg);
            if (app == null) {
                try {
                    ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                    app = new RunningAppInfo(pkg, pm.getApplicationLabel(info).toString(), pm.getApplicationIcon(info), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    continue;
                }
                apps.put(pkg, app);
            }
            app.size += pss;
        }
        runningApps = new ArrayList<>(apps.values());
    }

    public List<RunningAppInfo> getRunningApps() {
        return runningApps;
    }
}
