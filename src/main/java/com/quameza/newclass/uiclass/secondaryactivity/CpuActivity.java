/*
 * Runs the CPU cooler screen: onCreate shows a residue count from AppInitializer and works out how
 * far it will drop, and the first onResume starts a background thread and scales in the ball and
 * percentage views. The thread posts messages that the handler applies on the main thread: 101
 * starts the scan spin and Lottie animation, six 103 messages show successive residue values, and
 * 102 stops the animations, saves the clean time and opens CpuResultAdActivity with the drop. The
 * thread also records the clean through CleanTracker.
 */
package com.quameza.newclass.uiclass.secondaryactivity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.newclass.uiclass.base.BaseActivity;
import com.quameza.security.R;

import java.util.List;

import unnamed.AppConstants;
import unnamed.AppInitializer;
import unnamed.Analytics;
import unnamed.CleanTracker;
import unnamed.PrefUtils;
import unnamed.RandomUtils;
import unnamed.ScanCallback;
import unnamed.ScanItem;

public class CpuActivity extends BaseActivity implements ScanCallback{

    @BindView(R.id.cpu_scan_anim_view)
        LottieAnimationView mAnimView;
        @BindView(R.id.id_toolbar)
        Toolbar mToolbar;
        @BindView(R.id.image_scan)
        ImageView scanImageView;
        @BindView(R.id.layout_ball)
        RelativeLayout animaBall;
        @BindView(R.id.boost_desc)
        RelativeLayout mPercentage;
        @BindView(R.id.tv_residue)
        TextView mTvResidue;

    /**
     * Length of the intro scale-and-fade, in milliseconds.
     */
    private int introDuration = 500;
    /**
     * Time for one full turn of the scan image, in milliseconds.
     */
    private int scanDuration = 800;
    private int residueCount;
    private int[] residueValues;
    private ObjectAnimator scanAnimator;
    /**
     * How far the shown count drops; passed to the result screen. Starts at 0 and stays there when
     * computeResidues matches no branch.
     */
    private int reducedCount = 0;
    /**
     * Makes onResume start animationThread only once, since a Thread cannot be started twice.
     */
    private boolean firstResume = true;
    /**
     * Timeline: 500 ms to 101, then six 103 messages carrying 0 to 5, each sent before a 500 ms
     * sleep, then 102 about 3.5 s after start. CleanTracker.recordClean is called on this worker
     * thread, not the main thread.
     */
    Thread animationThread = new Thread(new Runnable() {
        @Override
        public void run() {
            SystemClock.sleep(500);
            messageHandler.sendEmptyMessage(101);

            CleanTracker.recordClean(CpuActivity.this);

            for (int i = 0; i < 6; i++) {
                Message message = new Message();
                message.what = 103;
                message.arg1 = i;
                messageHandler.sendMessage(message);
                SystemClock.sleep(500);
            }
            messageHandler.sendEmptyMessage(102);
        }
    });

    /**
     * Built during activity construction on the main thread, so the no-argument Handler runs these
     * cases on the main looper.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 101:
                    startScanRotation();
                    mAnimView.playAnimation();
                    break;

                case 102:
                    // The animations are stopped before the destroyed check, so they end on every
                    // path.
                    if (scanAnimator != null) {
                        scanAnimator.cancel();
                    }
                    mAnimView.cancelAnimation();

                    // The thread runs on after onDestroy, as SystemClock.sleep defers the interrupt.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    // Saves the cooling time under LAST_CPU_CLEAN_TIME, then opens the result
                    // screen with reducedCount and removes this one.
                    PrefUtils.putLong(CpuActivity.this, "LAST_CPU_CLEAN_TIME", System.currentTimeMillis());
                    CpuResultAdActivity.start(CpuActivity.this, reducedCount);
                    finish();
                    break;

                case 103:
                    int stepIndex = msg.arg1;
                    // stepIndex runs from 0 to 5, so residueValues is read only at those
                    // positions.
                    mTvResidue.setText(""+residueValues[stepIndex]);
                    break;
            }
        }
    };

    private void initToolbar() {

        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setTitle(R.string.main_text_cpu);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logEvent(CpuActivity.this, simpleName, "CPU_BACK_BUTTON");
                // The toolbar arrow only finishes this screen, unlike the boost screen, which
                // opens home first.
                CpuActivity.this.finish();
            }
        });
    }

    private void initResidue() {
        residueCount = AppInitializer.getInstance(this).getResidueCount();
        mTvResidue.setText(""+residueCount);

        computeResidues();
    }

    private void computeResidues(){
        // Below 30 there is no drop; 30 to 39 drops by RandomUtils.randomInt(1, 5); above
        // CPU_THRESHOLD the drop takes the count down to the threshold and a random 1-5 below it.
        // Counts from 40 up to the threshold match no branch and keep reducedCount as it is. With
        // a count of 35 and a draw of 3, reducedCount is 3 and the values come from
        // RandomUtils.randomRange(32, 35).
        if (residueCount<30){
            reducedCount = 0;
        }else if (residueCount<40){
            reducedCount = RandomUtils.randomInt(1,5);
        }else if (residueCount>AppConstants.CPU_THRESHOLD){
            reducedCount = residueCount - AppConstants.CPU_THRESHOLD + RandomUtils.randomInt(1,5);
        }

        residueValues = RandomUtils.randomRange(residueCount-reducedCount,residueCount);
    }

    public void playIntroAnimation() {

        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(animaBall, "scaleX", 0f, 1f).setDuration(introDuration);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(animaBall, "scaleY", 0f, 1f).setDuration(introDuration);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(animaBall, "alpha", 0f, 1f).setDuration(introDuration);
        ObjectAnimator scaleAnimatorX1 = ObjectAnimator.ofFloat(mPercentage, "scaleX", 0f, 1f).setDuration(introDuration);
        ObjectAnimator scaleAnimatorY1 = ObjectAnimator.ofFloat(mPercentage, "scaleY", 0f, 1f).setDuration(introDuration);
        ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(mPercentage, "alpha", 0f, 1f).setDuration(introDuration);

        // The ball and the percentage view scale and fade in together after a 100 ms delay.
        animatorSet.setStartDelay(100);
        animatorSet.playTogether(scaleAnimatorX, alphaAnimator, scaleAnimatorY, scaleAnimatorX1, scaleAnimatorY1, alphaAnimator1);
        animatorSet.start();
    }

    @Override
    public void onScanResult(List<ScanItem> list) {

    }

    public void startScanRotation() {

        scanAnimator = ObjectAnimator.ofFloat(scanImageView, "rotation", 0f, 360f);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        scanAnimator.setInterpolator(linearInterpolator);
        scanAnimator.setRepeatMode(ValueAnimator.RESTART);
        // Spins until message 102 cancels it.
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.setDuration(scanDuration);
        scanAnimator.start();
    }

    @Override
    public void onScanFinished() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.getInstance().logEvent(this, simpleName, "CPU_BACK_BUTTON");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cooler);
        // Binding must come before initToolbar and initResidue, which use the bound views.
        ButterKnife.bind(this);

        initToolbar();
        initResidue();

        firstResume = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Messages can still arrive after the interrupt; only the 102 case checks isDestroyed
        // before navigating.
        if (!animationThread.isInterrupted()) {
            animationThread.interrupt();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume starts the thread and the intro animation.
        if (firstResume){
            animationThread.start();
            playIntroAnimation();
            firstResume = false;
        }
    }
}
