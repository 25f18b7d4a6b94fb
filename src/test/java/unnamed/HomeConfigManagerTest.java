/*
 * Tests how HomeConfigManager builds the home card, and the AppInitializer stats it reads. The
 * card title names the task with no run time or the oldest one, read from preference keys. The
 * card values come from a thermal file, memory info, the battery broadcast and the recorded clean
 * sizes. AppInitializer.thermalFile is static, so a test points it at a temp file and tearDown
 * puts the system path back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;

import com.quameza.security.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** HomeConfigManager and the AppInitializer stats it is built from. */
@RunWith(RobolectricTestRunner.class)
public class HomeConfigManagerTest {
    /**
     * One hour in milliseconds, for last-run times in the past.
     */
    private static final long HOUR = 3600000L;
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final HomeConfigManager manager = HomeConfigManager.getInstance(app);
    private final AppInitializer stats = AppInitializer.getInstance(app);

    /**
     * Writes the given millidegree text to a new temp file and makes it the thermal source.
     */
    private void thermal(String millidegrees) throws Exception {
        AppInitializer.thermalFile = Files.write(tmp.newFile().toPath(), millidegrees.getBytes()).toFile();
    }

    @After
    public void tearDown() {
        // Restores the static path so later tests do not read a deleted temp file.
        AppInitializer.thermalFile = new File("/sys/class/thermal/thermal_zone0/temp");
    }

    @Test
    public void titleNamesTheMostOverdueTask() {
        HomeCardConfig config = manager.getConfig();
        // Before any task has run, junk comes first, with the "never" title and the danger colour.
        assertEquals(HomeConfigManager.TYPE_JUNK, config.type);
        assertEquals(app.getString(R.string.home_title_never, app.getString(R.string.main_junk)), config.contactText);
        assertEquals(app.getColor(R.color.main_danger_base_bg), config.pointColor);

        long now = System.currentTimeMillis();
        PrefUtils.putLong(app, "LAST_JUNK_SCAN_TIME", now);
        // Once junk has a run time of now, the virus scan is the one shown.
        assertEquals(HomeConfigManager.TYPE_VARUS, manager.getConfig().type);

        PrefUtils.putLong(app, "LAST_VARUS_SCAN_TIME", now);
        PrefUtils.putLong(app, "LAST_BOOST_CLEAN_TIME", now - 2 * HOUR);
        PrefUtils.putLong(app, "LAST_CPU_CLEAN_TIME", now - 5 * HOUR);
        PrefUtils.putLong(app, "LAST_BATTERY_CLEAN_TIME", now - HOUR);
        config = manager.getConfig();
        // Of the timed tasks, CPU ran longest ago at five hours, so it is chosen, shown in the
        // safe colour.
        assertEquals(HomeConfigManager.TYPE_CPU, config.type);
        assertEquals(app.getString(R.string.home_btn_cpu), config.btnText);
        assertTrue(config.contactText, config.contactText.startsWith(app.getString(R.string.main_text_cpu) + ": last run 5 hours"));
        assertEquals(app.getColor(R.color.main_safe_base_bg), config.pointColor);
    }

    @Test
    public void cardsFollowTheDeviceAndTheCleans() throws Exception {
        thermal("52000");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.totalMem = 4000;
        memoryInfo.availMem = 1800;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memoryInfo);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 50));
        stats.recordCleanedSize(3 << 20);
        stats.recordCleanedSize(2 << 20, 400 << 10);
        stats.refresh();

        HomeCardConfig config = manager.getConfig();
        // 52000 millidegrees shows as "52".
        assertEquals("52", config.cpuValue);
        // 4000 total with 1800 free leaves 2200 used, which is 55%.
        assertEquals("55", config.boosterValue);
        // Level 30 of scale 50 is 60%.
        assertEquals("60%", config.batteryValue);
        String[] cleaned = FormatUtils.splitSize(5 << 20);
        // Only the first sizes, 3 MB and 2 MB, make the 5 MB shown; the 400 KB second argument is
        // not added.
        assertEquals(cleaned[0] + cleaned[1], config.junkValue + config.junkUnit);
    }

    @Test
    public void cpuTemperatureFromBatteryWithoutThermalZone() throws Exception {
        AppInitializer.thermalFile = new File(tmp.getRoot(), "none");
        // With no thermal file, the battery temperature is used: 385 tenths of a degree gives 38.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 385));
        stats.refresh();
        assertEquals(38, stats.getCpuTemp());
    }

    @Test
    public void cleansLowerWhatHomeShowsForTheCleanInterval() throws Exception {
        thermal("50000");
        stats.applyValue(8);
        // The cooled time is set one millisecond past the clean interval, so the 8 applied no
        // longer lowers the reading, and 50000 reads as 50.
        PrefUtils.putLong(app, "COOLED_DEGREES_TIME", System.currentTimeMillis() - AppConstants.cleanInterval - 1);
        assertEquals(50, stats.getResidueCount());

        // 1000 blocks with 600 free leaves 400 × 4096 bytes used before the clean.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 600, 600);
        stats.recordCleanedSize(500 * 4096L, 100 * 4096L);
        stats.refresh();
        // The second clean size, 100 blocks, comes off the 400 used to leave 300 blocks: 300 of
        // 1000 is 30%.
        assertEquals(300 * 4096L, stats.storageUsed);
        assertEquals(30, stats.getStoragePercent());
    }
}
