/*
 * Shows the apps found by a battery scan in a grid, along with an estimated extra time, and hands
 * off to BatteryResultAdActivity when the saver button is tapped. The app list and scanner arrive
 * through static fields that launch sets before starting the activity. onCreate runs initToolbar,
 * findViews, setupSaverButton and setupGrid in that order, because the grid and result text need
 * their views looked up first. A tap saves the current time under "LAST_BATTERY_CLEAN_TIME".
 * BatterySaverActivity reads that value to decide whether this screen is shown again.
 */
package com.quameza.newclass.uiclass.secondaryactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.newclass.uiclass.base.BaseActivity;
import com.quameza.security.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.Analytics;
import unnamed.AppItem;
import unnamed.AppGridAdapter;
import unnamed.ScanListener;
import unnamed.BatteryScanner;
import unnamed.PrefUtils;

public class BatteryResultActivity extends BaseActivity implements View.OnClickListener, ScanListener {

    /**
     * Handed over by launch through static fields rather than intent extras. Both keep their last
     * values until the next launch.
     */
    private static BatteryScanner scanner;
    private static List<AppItem> items;
    private Toolbar toolbar;
    private TextView descText;
    private TextView resultText;
    private GridView gridView;
    private LinearLayout saverButton;
    private AppGridAdapter adapter;
    private RelativeLayout topLayout;
    /**
     * Both are set by updateResult and forwarded by onClick to the next screen, the minutes as a
     * number and the text as part of the header.
     */
    private String timeText;
    private int totalMinutes;

    public static void launch(Activity activity, List<AppItem> items, BatteryScanner
            scanner) {
        BatteryResultActivity.scanner = scanner;
        BatteryResultActivity.items = items;
        Intent intent = new Intent(activity, BatteryResultActivity.class);
        activity.startActivity(intent);
        // Finishing the caller means Back from this screen does not return to the scan screen.
        activity.finish();
    }

    /**
     * Keeps the first item for each package name and preserves order, comparing every item against
     * those already kept. For example, [a, b, a'] with a'.pkg equal to a.pkg yields [a, b]. A null
     * list yields an empty list.
     */
    private List<AppItem> dedupe(List<AppItem> appItems) {
        if (appItems == null) {
            return new ArrayList<>();
        }
        List<AppItem> retDupeList = new ArrayList<>();
        for (AppItem appItem : appItems) {
            boolean contiansDupe = false;
            for (AppItem item : retDupeList) {
                if(appItem.pkg.equals(item.pkg)){
                    contiansDupe = true;
                }
            }
            if(!contiansDupe){
                retDupeList.add(appItem);
            }
        }
        return retDupeList;
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setTitle(getString(R.string.main_text_battery));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logEvent(BatteryResultActivity.this, simpleName,
                        "BATTERY_RESULT_BACK_BUTTON");
                BatteryResultActivity.this.finish();
            }
        });
    }

    private void setupSaverButton() {
        saverButton.setOnClickListener(this);
    }

    private void setupGrid() {
        // dedupe is recomputed on each call; it returns the same result each time because items
        // does not change after launch.
        adapter = new AppGridAdapter(this, dedupe(items));
        gridView.setAdapter(adapter);
        gridView.setClickable(false);
        // The unique-app count is appended in parentheses after the description text.
        descText.setText(getString(R.string.battery_txt_1) + "(" + dedupe(items).size() + ")");
        updateResult();
    }

    public void findViews() {
        descText = (TextView) findViewById(R.id.app_desc);
        resultText = (TextView) findViewById(R.id.result_desc);
        gridView = (GridView) findViewById(R.id.grid_view);
        saverButton = (LinearLayout) findViewById(R.id.one_touch_battery_saver);
        topLayout = (RelativeLayout) findViewById(R.id.layout_top);
    }

    @Override
    public void onAppsLoaded(List<AppItem> appItemList) {
        // nothing to do here
    }

    /**
     * Estimates minutes from the unique-app count n plus a random value in 0..9. For 5 or fewer
     * apps the result is 30..39. For 6 to 25 apps it is 30 + (n-5)*4 + value, so 12 apps with
     * value 3 gives 61. For more than 25 apps it is 111..120. The value is then formatted and
     * colours the header.
     */
    public void updateResult() {

        // 按应用数量估算可延长的时间：30~120min
        int value = new Random().nextInt(10);
        if (dedupe(items).size() > 5 && dedupe(items).size() <= 25) {
            totalMinutes = 30 + (dedupe(items).size() - 5) * 4 + value;
        } else {
            if (dedupe(items).size() <= 5) {
                totalMinutes = 30 + value;
            } else {
                totalMinutes = 120 - value;
            }
        }
        // Formatting examples: 61 gives "1h 1mins", 120 gives "2h", and 45 gives "45mins".
        int minutes = totalMinutes % 60;
        int hours = totalMinutes / 60;
        if (hours > 0) {
            if (minutes != 0) {
                timeText = hours + "h " + minutes + "mins";
            } else {
                timeText = hours + "h";
            }
        } else {
            timeText = minutes + "mins";
        }
        resultText.setText(timeText);
        // Totals of an hour or more get the danger background; anything lower gets the safe one.
        if (totalMinutes >= 60) {
            topLayout.setBackgroundResource(R.drawable.shape_main_danger_bg);
        } else {
            topLayout.setBackgroundResource(R.drawable.shape_main_safe_bg);
        }
    }

    @Override
    public void onScanStarted() {
        // nothing to do here
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back event is logged after the default back handling has already begun finishing the
        // activity.
        Analytics.getInstance().logEvent(this, simpleName, "BATTERY_RESULT_BACK_BUTTON");
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.one_touch_battery_saver) {
            // Skipping when finishing keeps a second tap from launching the ad screen twice.
            if (isFinishing()) {
                return;
            }
            PrefUtils.putLong("LAST_BATTERY_CLEAN_TIME", System.currentTimeMillis());
            // The ad screen counts up to totalMinutes and shows timeText followed by the suffix
            // string as its header.
            BatteryResultAdActivity.launchWithContent(this, totalMinutes, timeText + " " + getString(R.string.safe_head_battery));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver_result);
        initToolbar();
        findViews();
        setupSaverButton();
        setupGrid();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
