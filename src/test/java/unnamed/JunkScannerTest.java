/*
 * Tests JunkScanner on fake external storage and installed packages. It checks which category each
 * path lands in, that totals count each file once, that the selected size follows the ticks, and
 * which running apps are listed and stopped. The scan helper waits on a proxy listener that
 * releases the scanner when onScanFinish arrives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.quameza.security.manager.junk.type.BaseJunkInfo;
import com.quameza.security.manager.junk.type.RunningAppInfo;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JunkScannerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();

    @Test
    public void eachFileCountsOnceUnderTheCategoryOfItsPlace() throws Exception {
        install("com.kept.app");
        write("Android/data/com.kept.app/cache/c.bin", 1000);  // cache of an installed app
        write("Android/data/com.kept.app/files/keep.apk", 2000); // its data: no junk
        write("Android/data/com.gone.app/t.tmp", 500);          // whole folder is residual
        new File(root, "Android/data/com.empty.app").mkdirs();  // empty: not listed
        write("mopub/x.log", 300);                              // ad cache, not a log
        write("docs/notes.TMP", 70);
        write("docs/readme.txt", 90);

        JunkScanner s = scan();
        // The cache list may hold other entries, so only the installed app's cache folder is
        // checked.
        assertEquals(1000L, (long) paths(s.getAppCacheList()).get(path("Android/data/com.kept.app/cache")));
        assertEquals(Map.of(path("mopub"), 300L), paths(s.getAdCacheList()));
        assertEquals(Map.of(), paths(s.getObsoleteApkList()));
        assertEquals(Map.of(path("docs/notes.TMP"), 70L), paths(s.getTmpLogList()));
        // notes.TMP is in both the tmp/log and residual lists, matched whatever the case of its
        // extension, while readme.txt is in neither.
        assertEquals(Map.of(path("Android/data/com.gone.app"), 500L, path("docs/notes.TMP"), 70L),
                paths(s.getResidualList()));
        // notes.TMP counts once in the total: the 300 ad cache, 500 residual and 70 tmp bytes make
        // 870.
        assertEquals(s.calculateSize(s.getAppCacheList()) + 870, s.getTotalSize());
        s.getAdCacheList().get(0).checked = false;
        // Unticking the ad cache takes its 300 bytes out of the selected size.
        assertEquals(s.getTotalSize() - 300, s.getSelectedSize());
    }

    @Test
    public void ramListsOtherInstalledAppsOnceAndCleanStopsOnlyTicked() throws Exception {
        install("com.kept.app");
        install("com.other.app");
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> procs = new ArrayList<>();
        for (String name : new String[]{"com.kept.app", "com.kept.app:remote", ctx.getPackageName(),
                "com.not.installed", "com.other.app"}) {
            // Pids count up from 100. The list mixes an installed app's sub-process, this app, a
            // package that is not installed, and a second installed app.
            procs.add(new RunningAppProcessInfo(name, procs.size() + 100, null));
        }
        shadowOf(am).setProcesses(procs);

        JunkScanner s = scan();
        List<String> packages = new ArrayList<>();
        for (BaseJunkInfo info : s.getRunningAppList()) {
            packages.add(((RunningAppInfo) info).packageName);
        }
        // This app and the package that is not installed are left out. com.kept.app appears once
        // even though it has two processes.
        assertEquals(List.of("com.kept.app", "com.other.app"), packages);
        // com.other.app is unticked. The clean runs off this thread, so the loop waits up to five
        // seconds for a package to be stopped.
        s.getRunningAppList().get(1).checked = false;
        s.cleanJunk(ctx);
        for (int i = 0; i < 500 && shadowOf(am).getBackgroundPackage() == null; i++) {
            Thread.sleep(10);
        }
        // The shadow reports the last package passed to killBackgroundProcesses, and only the
        // ticked app should be there.
        assertEquals("com.kept.app", shadowOf(am).getBackgroundPackage());
    }

    private JunkScanner scan() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final JunkScanner s = JunkScanner.getInstance(ctx);
        // The proxy returns null for every listener method. Only onScanFinish does work: it
        // releases the scanner and opens the latch.
        s.setScanListener((JunkScanListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{JunkScanListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onScanFinish")) {
                        s.release();
                        done.countDown();
                    }
                    return null;
                }));
        // Fails the test if the scan does not finish within ten seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return s;
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(ctx.getPackageManager()).installPackage(info);
    }

    private String path(String rel) {
        return new File(root, rel).getPath();
    }

    /**
     * Maps each item's path to its size; with duplicate paths, the last item wins.
     */
    private static Map<String, Long> paths(List<BaseJunkInfo> list) {
        Map<String, Long> map = new HashMap<>();
        for (BaseJunkInfo info : list) {
            map.put(info.path, info.size);
        }
        return map;
    }

    /**
     * Creates the parent folders and sets the length, giving a file of exactly that many bytes.
     */
    private void write(String rel, long size) throws Exception {
        File file = new File(root, rel);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
    }
}
