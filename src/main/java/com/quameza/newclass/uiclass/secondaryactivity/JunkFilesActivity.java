/*
 * Runs a junk scan and shows its progress and results on one screen, then hands the user's
 * selection to the cleaner. The scanner reports through listener callbacks, and each callback
 * posts a numbered Message to one Handler, which updates the views on the thread that built the
 * activity. A Timer pushes a progress bar up to a random stopping point between 86 and 95 percent
 * until the scan finishes, then the finish message sets it to 100 and enables the clean button.
 * Five categories are created in a fixed order, and each scan-finish callback fills its category
 * by list index.
 */
package com.quameza.newclass.uiclass.secondaryactivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.newclass.uiclass.base.BaseActivity;
import com.quameza.security.R;
import com.quameza.security.components.widget.MyExpandableListView;
import com.quameza.security.manager.junk.type.BaseJunkInfo;
import com.quameza.security.manager.junk.type.RunningAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.Analytics;
import unnamed.AppConstants;
import unnamed.AppInitializer;
import unnamed.LogUtil;
import unnamed.FormatUtils;
import unnamed.HomeConfigManager;
import unnamed.JunkCategory;
import unnamed.JunkListAdapter;
import unnamed.JunkScanListener;
import unnamed.JunkScanner;
import unnamed.PrefUtils;

/**
 * Acts as the scanner's listener, the list adapter's selection callback and the clean button's
 * click handler, so all three sources of events funnel into this one object.
 */
public class JunkFilesActivity extends BaseActivity implements View.OnClickListener, JunkListAdapter.Callback, JunkScanListener {
    private Toolbar toolbar;
    private MyExpandableListView expandableList;
    private JunkListAdapter junkAdapter;
    /**
     * Taken from the scanner singleton in initContent and released both in onScanFinish and in
     * onDestroy.
     */
    private JunkScanner junkManager;

    private TextView cleanButton;
    private TextView canCleanText;

    private TextView descText;
    private TextView descResultText;
    private TextView cleanSymbolText;
    private RelativeLayout resultButtonLayout;
    private RelativeLayout titleLayout;
    private RelativeLayout itemListLayout;

    /**
     * Order matters: index 0 cache, 1 ad, 2 apk, 3 residual junk, 4 RAM; the scan-finish callbacks
     * address categories by these indexes.
     */
    List<JunkCategory> categories;
    /**
     * Keyed by the same JunkCategory instances held in categories, so each callback replaces a
     * category's entry by putting a new list under that exact object.
     */
    Map<JunkCategory, List<BaseJunkInfo>> categoryJunk;

    /**
     * Set by onScanFinish; once true, the timer stops raising scanProgress and any queued 401
     * progress ticks are ignored.
     */
    boolean scanDone = false;

    private ImageView cacheIcon;
    private ImageView adIcon;
    private ImageView apkIcon;
    private ImageView junkIcon;
    private ImageView ramIcon;

    private TextView cacheSizeText;
    private TextView adSizeText;
    private TextView apkSizeText;
    private TextView junkSizeText;
    private TextView ramSizeText;
    private LinearLayout scanningLayout;
    private ProgressBar progressBar;

    /**
     * Set when the risk animation starts, so it runs only once and the finish message does not
     * reset the toolbar to the safe background.
     */
    boolean animating = false;

    /**
     * Raised by the timer thread one step per tick and forced to 100 by the finish message.
     */
    int scanProgress = 0;
    private Timer scanTimer;

    // 0: scan finished, 1: total size, 10x: category finished, 20x: category size,
    // 401: progress tick, 502: item currently scanned
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        // Codes 10x stop the spinning icon of one category, and 20x show that category's size.
        // Both use the order cache, residual, ad, apk, RAM for 1 to 5.
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {

                case 0:
                    // Once the risk animation has started, the toolbar keeps the risk background
                    // instead of switching back to the safe one.
                    if (!animating) {
                        toolbar.setBackgroundResource(R.drawable.shape_main_safe_bg);
                    }
                    itemListLayout.setBackgroundResource(R.color.transparent);
                    showResultView();

                    // Stores the completion time so other code can tell when the last scan
                    // happened.
                    PrefUtils.putLong(JunkFilesActivity.this, "LAST_JUNK_SCAN_TIME", System.currentTimeMillis());

                    long total = junkManager.getTotalSize();
                    descText.setVisibility(View.GONE);
                    getResources().getString(R.string.junk_result_select_text);
                    // This line shows the total found, while the large amount view below shows
                    // only the selected size.
                    descResultText.setText("Select:" + FormatUtils.formatSize(total));
                    // splitSize yields two strings: the first goes to the amount view and the
                    // second to the symbol view next to it.
                    String[] sizes = FormatUtils.splitSize(junkManager.getSelectedSize());
                    canCleanText.setText(sizes[0]);
                    cleanSymbolText.setText(sizes[1]);
                    // Jumps to 100 from wherever the timer stopped; updateProgress treats exactly
                    // 100 as finished and makes the clean button usable.
                    scanProgress = 100;
                    updateProgress(scanProgress);
                    // The adapter gets the filled category map only here, after every per-category
                    // list has been put into it.
                    junkAdapter.setData(categoryJunk);
                    junkAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    // msg.obj is the boxed Long total from onScanSizeChanged; going over
                    // AppConstants.junkWarningSize turns the header to the risk colour.
                    sizes = FormatUtils.splitSize((Long) msg.obj);
                    canCleanText.setText(sizes[0]);
                    cleanSymbolText.setText(sizes[1]);
                    if (((Long) msg.obj) > AppConstants.junkWarningSize) {
                        startRiskAnimation();
                    }
                    break;
                case 101:
                    cacheIcon.clearAnimation();
                    cacheIcon.setImageResource(R.drawable.icon_junk_finish);
                    break;
                case 102:
                    junkIcon.clearAnimation();
                    junkIcon.setImageResource(R.drawable.icon_junk_finish);
                    break;
                case 103:
                    adIcon.clearAnimation();
                    adIcon.setImageResource(R.drawable.icon_junk_finish);
                    break;
                case 104:
                    apkIcon.clearAnimation();
                    apkIcon.setImageResource(R.drawable.icon_junk_finish);
                    break;
                case 105:
                    ramIcon.clearAnimation();
                    ramIcon.setImageResource(R.drawable.icon_junk_finish);
                    break;
                case 201:
                    // The cast unboxes the Long that the size callbacks put in msg.obj.
                    cacheSizeText.setText(FormatUtils.formatSize((long) msg.obj));
                    break;
                case 202:
                    junkSizeText.setText(FormatUtils.formatSize((long) msg.obj));
                    break;
                case 203:
                    adSizeText.setText(FormatUtils.formatSize((long) msg.obj));
                    break;
                case 204:
                    apkSizeText.setText(FormatUtils.formatSize((long) msg.obj));
                    break;
                case 205:
                    ramSizeText.setText(FormatUtils.formatSize((long) msg.obj));
                    break;
                case 401:
                    // Ticks still queued after the scan finished would otherwise pull the bar back
                    // below 100.
                    if (!scanDone) {
                        updateProgress(msg.arg1);
                    }
                    break;
                case 502:
                    descText.setText((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Only a value of exactly 100 switches to the finished state: it hides the bar, styles the
     * button and makes it clickable. Any other value shows the label "SCANNING n%" on a
     * transparent background.
     */
    private void updateProgress(int progress) {
        progressBar.setProgress(progress);
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
            cleanButton.setTextColor(getResources().getColor(R.color.white));
            cleanButton.setText(getString(R.string.tips_btn_clean));
            resultButtonLayout.setBackgroundResource(R.drawable.junk_saver_button);
            cleanButton.setClickable(true);
        } else {
            resultButtonLayout.setBackgroundResource(R.color.transparent);
            cleanButton.setTextColor(getResources().getColor(R.color.junk_clean_btn_text));
            cleanButton.setText("SCANNING " + progress + "%");
        }
    }

    private void initPlaceholder() {
    }

    /**
     * Fades titleLayout from the safe to the risk colour over 2000 ms, after a 100 ms delay. When
     * the fade ends, the title and toolbar get the risk shape drawable, which replaces the plain
     * colour.
     */
    private void startRiskAnimation() {
        if (animating) {
            return;
        }
        animating = true;
        AnimatorSet animatorSet = new AnimatorSet();
        int start_color = getResources().getColor(R.color.main_safe_base_bg);
        int end_color = getResources().getColor(R.color.main_risk_base_bg);
        // ofInt drives setBackgroundColor through the "backgroundColor" property, and
        // ArgbEvaluator blends each colour channel instead of counting through raw integers.
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(titleLayout, "backgroundColor", start_color, end_color);
        colorAnim.setStartDelay(100);
        colorAnim.setDuration(2000);
        colorAnim.setEvaluator(new ArgbEvaluator());

        animatorSet.playTogether(colorAnim);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                titleLayout.setBackgroundResource(R.drawable.shape_main_risk_bg);
                toolbar.setBackgroundResource(R.drawable.shape_main_risk_bg);
            }
        });
    }

    /**
     * The navigation icon closes the screen. The toolbar starts transparent and is given a
     * drawable later by the finish message or the risk animation.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setTitle(getString(R.string.main_junk));
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(R.color.transparent);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both expanding and collapsing a group call toggleGroup, so the adapter's own record of each
     * group's open state follows the list.
     */
    private void initListeners() {
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {
                junkAdapter.toggleGroup(groupPosition);
            }
        });
        expandableList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            public void onGroupCollapse(int groupPosition) {
                junkAdapter.toggleGroup(groupPosition);
            }
        });
        cleanButton.setOnClickListener(this);
    }

    /**
     * Builds the five categories with a "0kB" placeholder size, attaches the adapter and opens
     * every group.
     */
    private void initCategories() {
        categories = new ArrayList<>();
        categories.add(new JunkCategory(getResources().getString(R.string.clean_title_cache), R.drawable.icon_cache, "0kB"));
        categories.add(new JunkCategory(getResources().getString(R.string.clean_title_ad), R.drawable.icon_ad, "0kB"));
        categories.add(new JunkCategory(getResources().getString(R.string.clean_title_apk), R.drawable.icon_apk, "0kB"));
        categories.add(new JunkCategory(getResources().getString(R.string.clean_title_junk), R.drawable.icon_junk, "0kB"));
        categories.add(new JunkCategory(getResources().getString(R.string.clean_title_ram), R.drawable.icon_memory, "0kB"));
        categoryJunk = new HashMap<>();
        // One synchronized list sits under all five keys at first. Each scan-finish callback later
        // puts that category's own list in place of it.
        List<BaseJunkInfo> list = Collections.synchronizedList(new ArrayList<BaseJunkInfo>());
        for (int i = 0; i < categories.size(); i++) {
            categoryJunk.put(categories.get(i), list);
        }
        junkAdapter = new JunkListAdapter(this, categories, categoryJunk, this);
        expandableList.setAdapter(junkAdapter);
        // With all groups collapsed, the count equals the number of groups, so every category is
        // expanded.
        int count = expandableList.getCount();
        for (int i = 0; i < count; i++) {
            expandableList.expandGroup(i);
        }
    }

    /**
     * Registers this activity for scanner callbacks. It then hides the result list behind the
     * scanning layout and starts the icon spin and the progress timer.
     */
    public void initContent() {
        junkManager = JunkScanner.getInstance(this);
        junkManager.setScanListener(this);

        expandableList.setVisibility(View.INVISIBLE);
        scanningLayout.setVisibility(View.VISIBLE);
        startScanAnimation();
        startProgressTimer();
    }

    @Override
    public void onScanSizeChanged(long size) {
        Message message = new Message();
        message.what = 1;
        message.obj = junkManager.getTotalSize();
        messageHandler.sendMessage(message);
    }

    @Override
    public void onScanningItem(BaseJunkInfo junkInfo) {
        Message message = new Message();
        message.what = 502;
        message.obj = junkInfo.getName();
        messageHandler.sendMessage(message);
    }

    /**
     * limit is 85 to 94. The first tick comes after 30 ms, then every 50 ms, and each tick adds
     * one while progress is at or below limit. With limit 90, progress climbs from 0 to 91 in
     * about 4.5 s, and the next tick cancels the timer. The button stays unclickable until
     * progress reaches 100.
     */
    public void startProgressTimer() {
        final int limit = (new Random()).nextInt(10) + 85;
        cleanButton.setClickable(false);

        scanTimer = new Timer();

        scanTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Once progress is past the limit the timer is cancelled, so it stops waking up
                // while the real scan is still running.
                if (scanProgress > limit && scanTimer != null) {
                    scanTimer.cancel();
                }
                if (scanProgress <= limit && !scanDone) {
                    scanProgress += 1;
                    // TimerTask runs on the timer's own thread, so the value goes through the
                    // Handler instead of touching the views here.
                    Message msg = new Message();
                    msg.what = 401;
                    msg.arg1 = scanProgress;
                    messageHandler.sendMessage(msg);
                }
            }
        }, 30, 50);
    }

    @Override
    public void onAppCacheSize(long size) {
        Message message = new Message();
        message.what = 201;
        message.obj = size;
        messageHandler.sendMessage(message);
    }

    public void showResultView() {
        expandableList.setVisibility(View.VISIBLE);
        scanningLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResidualSize(long size) {
        Message message = new Message();
        message.what = 202;
        message.obj = size;
        messageHandler.sendMessage(message);
    }

    /**
     * One animation instance spins all five icons; each category's finish message calls
     * clearAnimation on its own icon.
     */
    public void startScanAnimation() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_junk_scanning_anim);

        cacheIcon.startAnimation(operatingAnim);
        adIcon.startAnimation(operatingAnim);
        apkIcon.startAnimation(operatingAnim);
        junkIcon.startAnimation(operatingAnim);
        ramIcon.startAnimation(operatingAnim);
    }

    @Override
    public void onAdCacheSize(long size) {
        Message message = new Message();
        message.what = 203;
        message.obj = size;
        messageHandler.sendMessage(message);
    }

    public void bindViews() {
        expandableList = (MyExpandableListView) findViewById(R.id.expand_listview);
        canCleanText = (TextView) findViewById(R.id.tv_can_clean);
        descText = (TextView) findViewById(R.id.junk_desc);
        descResultText = (TextView) findViewById(R.id.junk_desc_result);
        cleanSymbolText = (TextView) findViewById(R.id.tv_can_clean_symbol);

        cacheIcon = (ImageView) findViewById(R.id.img_cache);
        adIcon = (ImageView) findViewById(R.id.img_ad);
        apkIcon = (ImageView) findViewById(R.id.img_apk);
        junkIcon = (ImageView) findViewById(R.id.img_junk);
        ramIcon = (ImageView) findViewById(R.id.img_ram);

        cacheSizeText = (TextView) findViewById(R.id.tv_size_cache);
        adSizeText = (TextView) findViewById(R.id.tv_size_ad);
        apkSizeText = (TextView) findViewById(R.id.tv_size_apk);
        junkSizeText = (TextView) findViewById(R.id.tv_size_junk);
        ramSizeText = (TextView) findViewById(R.id.tv_size_ram);

        scanningLayout = (LinearLayout) findViewById(R.id.ll_scanning_view);
        cleanButton = (TextView) findViewById(R.id.tv_junk_clean);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        resultButtonLayout = (RelativeLayout) findViewById(R.id.junk_result_btn_view);
        titleLayout = (RelativeLayout) findViewById(R.id.junk_title_layout);
        itemListLayout = (RelativeLayout) findViewById(R.id.junk_item_list);
    }

    @Override
    public void onObsoleteApkSize(long size) {
        Message message = new Message();
        message.what = 204;
        message.obj = size;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onAppCacheScanFinish() {
        LogUtil.debug("GGG", "appCacheScanFinish");
        List<BaseJunkInfo> list = junkManager.getAppCacheList();
        categories.get(0).size = FormatUtils.formatSize(junkManager.calculateSize(list));
        categoryJunk.put(categories.get(0), list);
        Message message = new Message();
        message.what = 101;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onRamSize(long size) {
        Message message = new Message();
        message.what = 205;
        message.obj = size;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onAppResidualScanFinish() {
        LogUtil.debug("GGG", "appResidualScanFinish");
        List<BaseJunkInfo> list = junkManager.getResidualList();
        categories.get(3).size = FormatUtils.formatSize(junkManager.calculateSize(list));
        categoryJunk.put(categories.get(3), list);
        Message message = new Message();
        message.what = 102;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onCleanedSize(long totalClean) {
        Message message = new Message();
        message.what = 301;
        message.obj = totalClean;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onAdCacheScanFinish() {
        LogUtil.debug("GGG", "adCacheScanfinish");
        List<BaseJunkInfo> list = junkManager.getAdCacheList();
        categories.get(1).size = FormatUtils.formatSize(junkManager.calculateSize(list));
        categoryJunk.put(categories.get(1), list);
        Message message = new Message();
        message.what = 103;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onObsoleteApkScanFinish() {
        LogUtil.debug("GGG", "obsoleteApkScanFinish");
        List<BaseJunkInfo> list = junkManager.getObsoleteApkList();
        categories.get(2).size = FormatUtils.formatSize(junkManager.calculateSize(list));
        categoryJunk.put(categories.get(2), list);
        Message message = new Message();
        message.what = 104;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onTmpLogScanFinish() {
        LogUtil.debug("GGG", "tmpLogScanfinish");
        List<BaseJunkInfo> list = junkManager.getTmpLogList();
        int size = list.size();
    }

    @Override
    public void onRamJunkScanFinish() {
        LogUtil.debug("GGG", "ramJunkScanFinish");
        List<BaseJunkInfo> list;
        list = new ArrayList<>();
        list = junkManager.getRunningAppList();
        categories.get(4).size = FormatUtils.formatSize(junkManager.calculateSize(list));
        Message message;
        if (list != null && list.size() > 0) {
            // If the first running-app entry has an empty package name, the category gets an empty
            // list instead of the scanner's list.
            if (TextUtils.isEmpty(((RunningAppInfo) list.get(0)).packageName)) {
                categoryJunk.put(categories.get(4), new ArrayList<BaseJunkInfo>());
                message = new Message();
                message.what = 105;
                messageHandler.sendMessage(message);
                return;
            }
            categoryJunk.put(categories.get(4), list);
            message = new Message();
            message.what = 105;
            messageHandler.sendMessage(message);
            return;
        }
        categoryJunk.put(categories.get(4), list);
        message = new Message();
        message.what = 105;
        messageHandler.sendMessage(message);
        return;
    }

    @Override
    public void onCleanJunkFinish() {
        LogUtil.debug("GGG", "cleanJunkScanFinish");
    }

    @Override
    public void onCleanMemoryFinish() {
        LogUtil.debug("GGG", "cleanMemoryScanfinish");
    }

    @Override
    public void onScanFinish() {
        scanDone = true;
        Message message = new Message();
        message.what = 0;
        messageHandler.sendMessage(message);
        junkManager.release();
    }

    @Override
    public void onSelectionChanged() {
        descResultText.setText("" + FormatUtils.formatSize(junkManager.getSelectedSize()));
        cleanButton.setClickable(!(junkManager.getSelectedSize() == 0));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.getInstance().logEvent(this, simpleName, "JUNK_FILE_BACK_BUTTON");
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_junk_clean:
                Analytics.getInstance().logEvent(this, simpleName, "JUNK_FILE_CLEAN_BUTTON");

                // Read before cleanJunk so the size passed on is the selection as it stood when
                // the button was pressed.
                final long junkSize = junkManager.getSelectedSize();

                junkManager.cleanJunk(this);

                if ((HomeConfigManager.getInstance(this).isFeatureEnabled()) && PrefUtils.getLong(JunkFilesActivity.this, "LAST_JUNK_CLEAN_TIME", 0l) == 0) {
                    HomeConfigManager.getInstance(JunkFilesActivity.this).onFirstClean();
                }

                // Passes the size and a fifth of it, for example 50 MB and 10 MB.
                AppInitializer.getInstance(this).recordCleanedSize(junkSize, junkSize / 5);

                JunkCleanAdActivity.start(JunkFilesActivity.this,junkSize, "Cleaned");


                PrefUtils.putLong(JunkFilesActivity.this, "LAST_JUNK_CLEAN_TIME", System.currentTimeMillis());
                finish();

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_junk_files);
        initToolbar();
        bindViews();
        initListeners();

        initCategories();

        initContent();

        initPlaceholder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        junkManager.release();
        if (scanTimer != null) {
            scanTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
