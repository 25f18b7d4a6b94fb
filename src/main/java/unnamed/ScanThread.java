/*
 * Runs the scan in three stages and reports each to the ScanCallback in a fixed order:
 * onVirusList, onDangerList with a level, onBoostCount, then onScanFinished. One ignore set, read
 * once from "SP_DANGER_APP_IGNORE_LIST", filters the first two stages. The virus stage looks up
 * every installed package in the database InstallChecker opens. The danger stage goes through
 * PrivacyCounter's user apps looking for the six listed permissions. nextId numbers the items of
 * both lists in one sequence.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * The virus scan: installed packages against the virus rows of viruses.db and apps holding
 * dangerous permissions (both less the ignored ones), and the running apps. Reports on this
 * thread. Packages left when the duration runs out are not looked at.
 */
public class ScanThread extends Thread {
    /**
     * An app holding one or more of these becomes a danger entry, and each one it holds adds one
     * to the level.
     */
    private static final List<String> DANGEROUS_PERMISSIONS = Arrays.asList(
            Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE,
            Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.REQUEST_INSTALL_PACKAGES,
            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.WRITE_SETTINGS);

    private final Context context;
    private final ScanCallback callback;
    private final long deadline;
    /**
     * Shared by both stages, so item ids do not repeat within one scan.
     */
    private int nextId;

    public ScanThread(Context context, ScanCallback callback, long duration) {
        super("ScanThread");
        this.context = context.getApplicationContext();
        this.callback = callback;
        // A negative duration puts the deadline in the past, so both loops stop before their first
        // package.
        this.deadline = System.currentTimeMillis() + duration;
    }

    @Override
    public void run() {
        Set<String> ignored = IgnoreListUtils.getList(context, "SP_DANGER_APP_IGNORE_LIST");
        callback.onVirusList(findViruses(ignored));
        List<ScanItem> dangerList = new ArrayList<>();
        int level = findDangerApps(dangerList, ignored);
        callback.onDangerList(dangerList, level);
        RunningAppManager manager = RunningAppManager.getInstance(context);
        manager.load();
        // This stage has no deadline check: running apps are loaded and counted however late it
        // is.
        callback.onBoostCount(manager.getRunningApps().size());
        callback.onScanFinished();
    }

    private List<ScanItem> findViruses(Set<String> ignored) {
        List<ScanItem> list = new ArrayList<>();
        SQLiteDatabase db = InstallChecker.open(context);
        try {
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                // Checked only between packages: a package already begun is queried to the end
                // even past the deadline.
                if (System.currentTimeMillis() > deadline) {
                    break;
                }
                if (ignored.contains(info.packageName)) {
                    continue;
                }
                // Each matching row becomes one item built from its first two columns, so a
                // package can give no items or several.
                Cursor cursor = InstallChecker.query(db, info.packageName);
                while (cursor.moveToNext()) {
                    list.add(new ScanItem(info.packageName, cursor.getString(0), cursor.getString(1), nextId++));
                }
                cursor.close();
            }
        } finally {
            db.close();
        }
        return list;
    }

    /** Fills list and returns the number of dangerous permissions the listed apps hold. */
    private int findDangerApps(List<ScanItem> list, Set<String> ignored) {
        // Counts permissions, not apps: one app holding SEND_SMS and CALL_PHONE adds 2.
        int level = 0;
        for (PackageInfo info : PrivacyCounter.userApps(context)) {
            if (System.currentTimeMillis() > deadline) {
                break;
            }
            List<String> held = PrivacyCounter.held(info, DANGEROUS_PERMISSIONS);
            if (held.isEmpty() || ignored.contains(info.packageName)) {
                continue;
            }
            String label = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
            list.add(new ScanItem(info.packageName, label, TextUtils.join("\n", held), nextId++));
            level += held.size();
        }
        return level;
    }
}
