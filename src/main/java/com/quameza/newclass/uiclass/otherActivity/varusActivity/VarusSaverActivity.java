/*
 * Runs the virus scan screen: a timed progress animation on one thread and a ScanThread that
 * reports results through the ScanCallback methods. onCreate sets up the toolbar and views and
 * calls startScan, which starts both threads. The progress thread posts numbered messages to
 * messageHandler at fixed steps. Those messages update the progress bar and show the threat,
 * danger and boost counts that the callbacks have stored in fields by then. The last one saves the
 * lists and opens either the safe page or the result page. The cancelled flag, set on back or
 * toolbar navigation, stops the progress thread and with it that final navigation.
 */
package com.quameza.newclass.uiclass.otherActivity.varusActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.newclass.uiclass.base.BaseActivity;
import com.quameza.security.R;
import com.quameza.security.ui.widget.progress.CustomProgress;

import java.util.List;
import java.util.Random;

import unnamed.PrefUtils;
import unnamed.PrivacyCounter;
import unnamed.ScanCallback;
import unnamed.ScanConfig;
import unnamed.ScanItem;
import unnamed.ScanResultStore;
import unnamed.ScanThread;

/**
 * 病毒扫描页面的Activity
 */
public class VarusSaverActivity extends BaseActivity implements ScanCallback{

    //控件
    @BindView(R.id.varus_main_scan_anim_view) LottieAnimationView mVarusScanAnimView;
    private CustomProgress progressView;
    private TextView scanTextView, threatTextView, privacyTextView, boostTextView, varusCodeView;
    private ImageView threatLogoView, boostLogoView, privacyLogoView;
    //私有变量和成员常量
    private int progress;
    /**
     * Copied into delayMs by startScan and so passed to ScanThread.
     */
    private int scanDurationMs = 20 * 1000;
    /**
     * Overwritten with scanDurationMs in startScan before ScanThread receives it.
     */
    private int delayMs = 10 * 1000;
    /**
     * Minimum gap in ms since the last scan for shouldFullScan to return true.
     */
    private int scanIntervalMs = 18000;
    /**
     * Messages 3 and 4 set totalVirusCount and junkCount; the callbacks and startBackgroundScan
     * set the others. countResultItems counts how many of them are nonzero.
     */
    private int totalVirusCount, junkCount, privacyCount, dangerCount, boostCount;
    /**
     * 1 when protection is disabled, otherwise 0; message 3 adds it to the threat count it shows.
     */
    private int extraItemCount;

    private List<ScanItem> virusList;
    private List<ScanItem> dangerList;
    private boolean needFullScan;
    private Random random;
    //Toolbar
    private Toolbar toolbar;
    //单击事件标志量
    private boolean cancelled;



    /**
     * Toolbar前景和显示配置，单击事件
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setTitle(getString(R.string.main_text_varus));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 返回
                cancelScan();
            }
        });
    }

    /**
     * 设置百分比
     */
    private void runProgress(int duration) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(600);
                // Runs 219 steps of duration ms each after a 600 ms delay, so with duration 100
                // the final message comes about 0.6 + 21.9 + 1.0 = 23.5 s after the call. Starting
                // from 0, progress rises by one per step to 191 after step 190; step 206 sets it
                // to 198 and step 216 to 200. Message 6 goes out at step 40, 3 (threats) at 104, 4
                // (danger) at 170, 5 (boost) at 212 and 2 (finish) at 218.
                for (int i = 0; i <= 218; i++) {
                    // Checked before each step, so cancelling stops the thread within one step,
                    // and message 2 is never sent.
                    if (cancelled) {
                        return;
                    }
                    if (progress <= 190) {
                        progress = progress + 1;
                    } else if (progress == 192) {
                        progress = progress + random.nextInt(6);
                    }
                    messageHandler.sendEmptyMessage(1);
                    SystemClock.sleep(duration);
                    if (i == 40) {
                        messageHandler.sendEmptyMessage(6);
                    } else if (i == 104) {
                        messageHandler.sendEmptyMessage(3);
                    } else if (i == 170) {
                        messageHandler.sendEmptyMessage(4);
                    } else if (i == 206) {
                        // Set after this step's update message has gone out, so the bar shows 198
                        // from the next step on.
                        progress = 198;
                    } else if (i == 212) {
                        messageHandler.sendEmptyMessage(5);
                    } else if (i == 216) {
                        progress = 200;
                    } else if (i == 218) {
                        SystemClock.sleep(1000);
                        messageHandler.sendEmptyMessage(2);
                    }
                }
            }
        }).start();
    }

    /**
     * 子线程之间互相联系和驱动
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Values outside 0 to 200 are not drawn; 200 matches the total set in
                    // startScan.
                    if (progress >= 0 && progress <= 200) {
                        progressView.setProgress(progress);
                    }
                    break;
                case 2:
                    // The lists are saved before the counts decide which page opens, and the scan
                    // time is stored under "LAST_VARUS_SCAN_TIME".
                    saveScanResults();
                    PrefUtils.putLong(VarusSaverActivity.this, "LAST_VARUS_SCAN_TIME", System.currentTimeMillis());
                    if (countResultItems() == 0) {
                        openSafePage();
                    } else {
                        openResultPage();
                    }
                    break;
                case 3:
                    hideView(threatLogoView);
                    scanTextView.setText(getString(R.string.message_scanning_privacy));
                    // Example: two infected items with protection disabled give 2 + 1 = 3.
                    if (virusList != null && virusList.size() != 0) {
                        totalVirusCount = virusList.size() + extraItemCount;
                        threatTextView.setText((virusList.size() + extraItemCount) + "");
                    } else {
                        totalVirusCount = extraItemCount;
                        threatTextView.setText(extraItemCount + "");
                    }
                    break;
                case 4:
                    scanTextView.setText(getString(R.string.message_scanning_junk));
                    hideView(privacyLogoView);
                    // The dangerList size goes into the privacy text view and into junkCount. A
                    // null or empty list shows "0" and leaves junkCount at 0.
                    if (dangerList != null && dangerList.size() != 0) {
                        privacyTextView.setText(dangerList.size() + "");
                        junkCount = dangerList.size();
                    } else {
                        privacyTextView.setText("0");
                    }
                    break;
                case 5:
                    // Stops the Lottie scan animation started in startScan.
                    mVarusScanAnimView.cancelAnimation();
                    hideView(boostLogoView);
                    boostTextView.setText(boostCount + "");
                    break;
                case 6:
                    int itemCount = extraItemCount;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 隐藏视图并清除动画
     * @param view
     */
    private void hideView(View view) {
        // Clears the animation that showScanIcon started before hiding the view.
        view.clearAnimation();
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * 左边Toolbar单击的事件,停止,清理Thread()
     */
    private void cancelScan() {
        // The progress thread sees this on its next step and returns, so it posts no further
        // messages.
        cancelled = true;
        finish();
    }

    /**
     * 从XML控件中加载控件
     */
    private void initViews() {
        progressView = (CustomProgress) findViewById(R.id.varus_main_progress_view);
        scanTextView = (TextView) findViewById(R.id.scanning_main_text);
        threatLogoView = (ImageView) findViewById(R.id.scan_threat_logo_bg);
        boostLogoView = (ImageView) findViewById(R.id.scan_boost_logo_bg);
        privacyLogoView = (ImageView) findViewById(R.id.scan_privacy_logo_bg);
        threatTextView = (TextView) findViewById(R.id.scan_threat_text);
        privacyTextView = (TextView) findViewById(R.id.scan_privacy_text);
        boostTextView = (TextView) findViewById(R.id.scan_boost_text);
        varusCodeView = (TextView) findViewById(R.id.varus_code);
    }


    /**
     * 显示病毒扫描图标
     */
    private void showScanIcon(View view) {
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scan_translation_icon);
        // LinearInterpolator gives the icon animation a constant speed.
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    /**
     * 扫描重载方法
     * @param backgroundScan 是否为后台扫描的标志量
     */
    private void startScan(boolean backgroundScan) {
        getString(R.string.me_card_title_varus_content_text);
        random = new Random();
        // Decided from ScanConfig's last scan time and forced flag; see shouldFullScan.
        needFullScan = shouldFullScan();
        scanTextView.setText(getString(R.string.message_scanning_risks));
        // The total of 200 matches the range that runProgress counts up to.
        progressView.setmTotalProgress(200);
        showScanIcon(threatLogoView);
        showScanIcon(boostLogoView);
        showScanIcon(privacyLogoView);
        // 100 ms per progress step.
        runProgress(100);
        // Must come before startBackgroundScan, which passes delayMs to ScanThread.
        delayMs = scanDurationMs;
        mVarusScanAnimView.playAnimation();
        startBackgroundScan();
    }

    /**
     * 结果存到SharePref中
     */
    private void saveScanResults() {
        if (virusList != null && virusList.size() != 0) {
            ScanResultStore.save(virusList, "SP_SCAN_VIRUS_LIST");
        }
        if (dangerList != null && dangerList.size() != 0) {
            ScanResultStore.save(dangerList, "SP_SCAN_DANGER_LIST");
        }
    }

    private int countResultItems() {
        int types = 0;

        // Example: totalVirusCount 3 and privacyCount 2 with the rest 0 gives 2, so the result
        // page opens. All zero gives 0, so the safe page opens.
        if (totalVirusCount != 0) {
            types++;
        }
        if (junkCount != 0) {
            types++;
        }
        if (boostCount != 0) {
            types++;
        }
        if (privacyCount != 0) {
            types++;
        }
        if (dangerCount != 0) {
            types++;
        }

        return types;
    }

    /**
     * 判断是否要进行扫描，根据标志量
     * @return
     */
    private boolean shouldFullScan() {
        long now = System.currentTimeMillis();
        long last = ScanConfig.getLastScanTime(this);
        // Example: with the last scan 10000 ms ago, 10000 < 18000, so the result is true only if a
        // full scan is forced.
        return ScanConfig.isFullScanForced(this) || now - last >= scanIntervalMs;
    }

    /**
     * 开启后台扫描线程
     */
    private void startBackgroundScan() {
        if (!ScanConfig.isProtectionEnabled(this)) {
            // With protection disabled, one extra item is counted as a threat.
            extraItemCount = 1;
        }
        //隐私计数
        privacyCount = PrivacyCounter.count(this);
        if (cancelled) {
            return;
        }
        // The activity is passed as both the Context and the ScanCallback; the delay is the 20000
        // ms set in startScan.
        new ScanThread(this, this, delayMs).start();
    }

    public void onReady() {
    }

    @Override
    public void onBoostCount(int count) {
        boostCount = count;
    }

    @Override
    public void onVirusList(List<ScanItem> finishVirusList) {
        // Stored for use by messages 2 and 3.
        virusList = finishVirusList;
    }

    @Override
    public void onDangerList(List<ScanItem> finishDangerList, int dangerLvl) {
        // dangerLvl is kept as dangerCount, which countResultItems and the result page use.
        dangerList = finishDangerList;
        dangerCount = dangerLvl;
    }

    private void openResultPage() {
        // Passes the privacy, danger and boost counts on and closes the scan screen.
        VarusSaverResultActivity.start(this, privacyCount, dangerCount, boostCount);
        finish();
    }

    private void openSafePage() {
        String content = getString(R.string.safe_state_secure_content);
        getString(R.string.result_state_safety);
        // No count was nonzero, so the ad result page opens with the safe content text.
        VarusSaveAdActivity.start(this, content);
        finish();
    }

    /**
     * 点击返回键获取的CallBack告知清理
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets cancelled after the default back handling so the progress thread stops.
        cancelScan();
    }


    /**
     * override实现的onCreate方法
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_saver);
        ButterKnife.bind(this);
        boolean backgroundScan = getIntent().getBooleanExtra("background", false);
        //Toolbar的ActionBar和标题配置
        initToolbar();
        //控件初始化，加载
        initViews();
        //开始扫描，加载控件到Thread
        startScan(backgroundScan);
        onReady();
    }
}
