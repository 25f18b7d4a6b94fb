package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;

import com.quameza.security.R;

/**
 * Builds the home config from the times the feature screens record and the stats of
 * AppInitializer. The title card names the most overdue task: the one run longest ago, or never.
 */
public class HomeConfigManager {
    /** Task codes, also the feature card codes of CustomCardIconView. */
    public static final int TYPE_JUNK = 2001;
    public static final int TYPE_VARUS = 2002;
    public static final int TYPE_BOOST = 2003;
    public static final int TYPE_CPU = 2004;
    public static final int TYPE_BATTERY = 2005;

    /** In order of precedence when two tasks are equally overdue. */
    private static final int[] TYPES = {TYPE_JUNK, TYPE_VARUS, TYPE_BOOST, TYPE_CPU, TYPE_BATTERY};
    private static final int[] NAMES = {R.string.main_junk, R.string.main_text_varus,
            R.string.main_text_phone, R.string.main_text_cpu, R.string.main_text_battery};
    private static final int[] BUTTONS = {R.string.home_btn_junk, R.string.home_btn_varus,
            R.string.home_btn_boost, R.string.home_btn_cpu, R.string.home_btn_battery};
    private static final int[] ICONS = {R.drawable.home_icon_junk, R.drawable.home_icon_varus,
            R.drawable.home_icon_boost, R.drawable.home_icon_cpu, R.drawable.home_icon_battery};

    private static HomeConfigManager instance;

    private Context context;
    private HomeCardConfig config;

    public static synchronized HomeConfigManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new HomeConfigManager();
        }
        instance.context = ctx.getApplicationContext();
        return instance;
    }

    /** The name of a task code, 0 for an unknown code. */
    public static int nameRes(int type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                return NAMES[i];
            }
        }
        return 0;
    }

    public void load() {
        long[] lastRun = {
                Math.max(PrefUtils.getLong(context, "LAST_JUNK_SCAN_TIME"), PrefUtils.getLong(context, "LAST_JUNK_CLEAN_TIME")),
                PrefUtils.getLong(context, "LAST_VARUS_SCAN_TIME"),
                PrefUtils.getLong(context, "LAST_BOOST_CLEAN_TIME"),
                PrefUtils.getLong(context, "LAST_CPU_CLEAN_TIME"),
                PrefUtils.getLong(context, "LAST_BATTERY_CLEAN_TIME")};
        int due = 0;
        for (int i = 1; i < lastRun.length; i++) {
            if (lastRun[i] < lastRun[due]) {
                due = i;
            }
        }
        long now = System.currentTimeMillis();
        String name = context.getString(NAMES[due]);

        HomeCardConfig c = new HomeCardConfig();
        c.type = TYPES[due];
        c.iconRes = ICONS[due];
        c.btnText = context.getString(BUTTONS[due]);
        if (lastRun[due] == 0) {
            c.contactText = context.getString(R.string.home_title_never, name);
        } else {
            c.contactText = context.getString(R.string.home_title_last, name,
                    DateUtils.getRelativeTimeSpanString(lastRun[due], now, DateUtils.MINUTE_IN_MILLIS));
        }
        // Red when the most overdue task has not run within the last day.
        boolean overdue = now - lastRun[due] > AppConstants.DAY_IN_MILLIS;
        c.pointColor = ContextCompat.getColor(context, overdue ? R.color.main_danger_base_bg : R.color.main_safe_base_bg);

        AppInitializer stats = AppInitializer.getInstance(context);
        String[] cleaned = FormatUtils.splitSize(stats.getCleanedSize());
        c.junkValue = cleaned[0];
        c.junkUnit = cleaned[1];
        c.batteryValue = stats.batteryLevel < 0 ? "" : stats.batteryLevel + "%";
        c.cpuValue = String.valueOf(stats.getCpuTemp());
        c.cpuUnit = "\u2103";
        c.boosterValue = String.valueOf(stats.getRamPercent());
        c.boosterUnit = "%";
        config = c;
    }

    /** Rebuilt on each call, so it follows the latest records and AppInitializer.refresh(). */
    public HomeCardConfig getConfig() {
        load();
        return config;
    }

    /** The new-user period (NEW_USER, kept by the splash) is still on. */
    public boolean isFeatureEnabled() {
        return PrefUtils.getBoolean(context, "NEW_USER", true);
    }

    /** A new user's first junk clean. */
    public void onFirstClean() {
        Analytics.getInstance().logEvent(context, "HomeConfigManager", "NEW_USER_FIRST_CLEAN");
    }
}
