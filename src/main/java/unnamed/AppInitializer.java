package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device stats the home screen shows: RAM, storage of the data dir, CPU temperature and battery
 * level, as of the last refresh(). What a clean reports (sizes, cooled degrees) is kept in prefs.
 */
public class AppInitializer {
    /** Read first for the CPU temperature, in millidegrees. */
    public static File thermalFile = new File("/sys/class/thermal/thermal_zone0/temp");

    private static AppInitializer instance;

    private Context context;

    public long storageTotal;
    public long storageUsed;
    public long ramTotal;
    public long ramUsed;
    public long totalMemory;
    /** Battery level in percent, -1 when the system has not reported one. */
    public int batteryLevel = -1;
    private int cpuTemp;

    public static synchronized AppInitializer getInstance(Context ctx) {
        if (instance == null) {
            instance = new AppInitializer();
        }
        instance.context = ctx.getApplicationContext();
        return instance;
    }

    public void refresh() {
        totalMemory = DeviceUtils.getTotalMemory(context);
        ramTotal = totalMemory;
        ramUsed = totalMemory - DeviceUtils.getAvailableMemory(context);

        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        storageTotal = statFs.getTotalBytes();
        storageUsed = storageTotal - statFs.getAvailableBytes() - recent("FREED_STORAGE");

        Intent battery = batteryIntent();
        int scale = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        batteryLevel = scale > 0 ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : -1;

        cpuTemp = getResidueCount();
    }

    public int getRamPercent() {
        return DeviceUtils.getMemoryPercent(ramUsed, ramTotal);
    }

    public int getStoragePercent() {
        return DeviceUtils.getMemoryPercent(storageUsed, storageTotal);
    }

    public int getCpuTemp() {
        return cpuTemp;
    }

    /** The CPU temperature now, less what a cooler took off within the clean interval. */
    public int getResidueCount() {
        return readCpuTemp() - (int) recent("COOLED_DEGREES");
    }

    public void applyValue(int cooledDegrees) {
        add("COOLED_DEGREES", cooledDegrees);
    }

    /** Adds to the total cleaned so far. */
    public void recordCleanedSize(long size) {
        PrefUtils.putLong(context, "CLEANED_SIZE", getCleanedSize() + size);
    }

    /** A junk clean: the storage it freed counts off the used storage for the clean interval. */
    public void recordCleanedSize(long cleaned, long freedStorage) {
        recordCleanedSize(cleaned);
        add("FREED_STORAGE", freedStorage);
    }

    public long getCleanedSize() {
        return PrefUtils.getLong(context, "CLEANED_SIZE");
    }

    private int readCpuTemp() {
        try (BufferedReader reader = new BufferedReader(new FileReader(thermalFile))) {
            String line = reader.readLine();
            if (line != null) {
                return Integer.parseInt(line.trim()) / 1000;
            }
        } catch (IOException | NumberFormatException e) {
            LogUtil.debug(LogUtil.TAG, "no thermal zone: " + e);
        }
        Intent battery = batteryIntent();
        return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
    }

    private Intent batteryIntent() {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** The value stored under key if it was last added within the clean interval, else 0. */
    private long recent(String key) {
        long since = System.currentTimeMillis() - PrefUtils.getLong(context, key + "_TIME");
        return since < AppConstants.cleanInterval ? PrefUtils.getLong(context, key) : 0;
    }

    private void add(String key, long value) {
        PrefUtils.putLong(context, key, recent(key) + value);
        PrefUtils.putLong(context, key + "_TIME", System.currentTimeMillis());
    }
}
