/*
 * Runs the battery-scan screen. It registers with the shared BatteryScanner to receive scanned
 * apps, plays a Lottie animation and cycles a dot text. After a fixed delay it opens either the
 * result screen or the result-ad screen. progressThread posts ten code-101 messages 300 ms apart,
 * then code 102 after another 2.8 s, about 5.8 s in all. Code 102 calls openResult on the main
 * thread. needsStart keeps the scan, thread and animation to the first resume only.
 */
package com.quameza.newclass.uiclass.secondaryactivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.newclass.uiclass.base.BaseActivity;
import com.quameza.security.R;

import java.util.List;

import unnamed.AppItem;
import unnamed.ScanListener;
import unnamed.BatteryScanner;
import unnamed.AppConstants;
import unnamed.PrefUtils;

/**
 * 电池优化扫描动画界面
 */
public class BatterySaverActivity extends BaseActivity implements ScanListener {

    @BindView(R.id.battery_scan_anim_view)
    LottieAnimationView mAnimView;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_residue)
    TextView mTvResidue;

    private BatteryScanner scanner;
    /**
     * Cleared on the first resume, because progressThread can be started only once.
     */
    private boolean needsStart = true;
    /**
     * Set by onAppsLoaded. It is still null if the scanner has not reported by the time openResult
     * runs; BatteryResultActivity.dedupe turns null into an empty list.
     */
    private List<AppItem> scannedApps;

    /**
     * Incremented from 1 to 10 by the worker thread, and sent as arg1 so the handler can pick the
     * dot pattern.
     */
    private int progress = 0;
    private Thread progressThread = new Thread(new Runnable() {
        @Override
        public void run() {
            int i = 0;
            while (i < 10) {
                progress++;
                Message msg = new Message();
                msg.what = 101;
                msg.arg1 = progress;
                handler.sendMessage(msg);
                SystemClock.sleep(300);
                i++;
            }
            SystemClock.sleep(2800);
            handler.sendEmptyMessage(102);
        }
    });

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The thread runs on after onDestroy, as SystemClock.sleep defers the interrupt.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 101:
                    // progress 1 shows ".", 2 shows "..", and 3 shows "...", then the cycle
                    // repeats. After the tenth step (10 % 3 = 1) the text ends on ".".
                    int dotPhase = msg.arg1 % 3;
                    if (dotPhase == 0) {
                        mTvResidue.setText("...");
                        return;
                    } else if (dotPhase == 1) {
                        mTvResidue.setText(".");
                        return;
                    } else if (dotPhase == 2) {
                        mTvResidue.setText("..");
                        return;
                    } else {
                        return;
                    }
                case 102:
                    openResult();
                    break;
                default:
                    break;
            }
        }
    };

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setTitle(getString(R.string.main_text_battery));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initScanner() {
        scanner = BatteryScanner.getInstance(this);
    }

    private void openResult() {
        // 当前activity已经finish时不再跳转
        if (isFinishing()) {
            return;
        }
        long lastCleanTime = PrefUtils.getLong(this, "LAST_BATTERY_CLEAN_TIME", 0L);
        // A missing preference reads as 0, so the difference is the current epoch time in
        // milliseconds. Past cleanInterval, the full result list is shown; otherwise the ad screen
        // is launched with 0 minutes, which displays the safe message.
        if (System.currentTimeMillis() - lastCleanTime > AppConstants.cleanInterval) {
            BatteryResultActivity.launch(this, scannedApps, scanner);
        } else {
            BatteryResultAdActivity.launch(this, 0);
        }
        // BatteryResultActivity.launch also finishes this activity; this call covers the other
        // branch.
        finish();
    }

    public void startScan() {
        scanner.addListener(this);
    }

    @Override
    public void onAppsLoaded(List<AppItem> appItemList) {
        this.scannedApps = appItemList;
    }

    @Override
    public void onScanStarted() {
        // do nothing
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes the activity by default; finish is called again
        // after it.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver);
        ButterKnife.bind(this);
        initToolbar();
        initScanner();
        needsStart = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The thread may still be sleeping. The isDestroyed check in handler drops its later
        // messages.
        if (!progressThread.isInterrupted()) {
            progressThread.interrupt();
        }
        if (scanner != null) {
            // Releases the scanner instance obtained from BatteryScanner.getInstance in
            // initScanner.
            scanner.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsStart) {
            // The listener is registered before the thread starts, so scan results can arrive
            // during the roughly 5.8 s before openResult reads scannedApps.
            startScan();
            progressThread.start();
            mAnimView.playAnimation();
            needsStart = false;
        }
    }
}
