/*
 * Runs the phone-boost screen: onCreate reads total and available memory, gets a percent from
 * DeviceUtils.getMemoryPercent and shows the first residue value, and the first onResume starts
 * scanThread and scales in the ball layout. scanThread sleeps between steps and posts numbered
 * messages to messageHandler, which does all view work on the main thread. Message 103 starts the
 * spinning background, 104 copies the running apps and picks one per ball, twenty 102 messages
 * step the residue text and fill balls, and 105 saves the boost time, opens BoostResultAdActivity
 * with computeFreedSize() and finishes. onDestroy cancels the spin and interrupts the thread.
 */
package com.quameza.newclass.uiclass.secondaryactivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameza.newclass.uiclass.base.BaseActivity;
import com.quameza.security.R;
import com.quameza.security.manager.junk.type.RunningAppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.AppConstants;
import unnamed.AppInitializer;
import unnamed.DeviceUtils;
import unnamed.PrefUtils;
import unnamed.RandomUtils;
import unnamed.RunningAppManager;
import unnamed.ScanCallback;
import unnamed.ScanItem;

public class BoostActivity extends BaseActivity implements View.OnClickListener, ScanCallback {

    /**
     * Used both as the length of the entrance scale-and-fade and as the period of one full
     * background rotation, in milliseconds.
     */
    private int animDuration = 1000;
    private int pauseDuration = 500;

    private Toolbar mToolbar = null;
    /**
     * Positions in runningApps, one per ball at the same list index; stays null until message 104
     * finds at least one running app.
     */
    private List<Integer> randomIndexes;
    /**
     * Filled only by message 104 from RunningAppManager; the values in randomIndexes index into
     * this list.
     */
    public ArrayList<RunningAppInfo> runningApps = new ArrayList<RunningAppInfo>();
    /**
     * Holds the five ball views in iv_1 to iv_5 order, so list index 0 is the first ball;
     * updateBallImage and generateRandomIndexes rely on that order and size.
     */
    private ArrayList<ImageView> ballImages;
    private RelativeLayout mBallLayout;
    private LinearLayout mTopLayout;

    /**
     * totalMemory, cleanableSize and memoryPercent are set once in loadBoostData and read later by
     * playBackgroundAnimation and computeFreedSize.
     */
    private long totalMemory = 0;
    private long cleanableSize = 0;
    private int memoryPercent = 0;

    private TextView mResidueText;
    private ImageView ballImage1,ballImage2,ballImage3,ballImage4,ballImage5,mBgImage;
    private int stepCount = 0;
    private RunningAppManager runningAppManager;
    /**
     * Values shown in mResidueText, one per scan step; built by generateResidues from
     * memoryPercent.
     */
    private int[] residueValues ;
    private ObjectAnimator rotateAnimator;
    /**
     * Makes onResume start scanThread only once, since a Thread can be started a single time and a
     * second start throws IllegalThreadStateException.
     */
    private boolean firstResume = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost);
        initToolbar();
        // bindViews must run before loadBoostData, whose showResidue(0) writes to mResidueText.
        bindViews();
        setupData();
        loadBoostData();
        firstResume = true;
        initState();
    }

    private void initState() {

    }

    private void generateResidues(int count){
        // The array length limits which step indexes showResidue can display.
        residueValues = RandomUtils.randomSequence(0,count);
    }

    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.id_toolbar);
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setTitle(getString(R.string.main_text_phone));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logEvent(BoostActivity.this, simpleName, "PHONEBOOSTER_BACK_BUTTON");
                exitActivity();
            }
        });
    }

    private void exitActivity() {
        ActivityLauncher.launchHome(this);
        finish();
    }

    private void setupData() {

    }

    private void loadBoostData() {
        // load() is called here, well before message 104 reads getRunningApps about 800 ms after
        // the first resume.
        runningAppManager = RunningAppManager.getInstance(this);
        runningAppManager.load();

        totalMemory = AppInitializer.getInstance(this).totalMemory;
        // Falls back to querying the device when AppInitializer holds 0.
        if (totalMemory==0){
            totalMemory = DeviceUtils.getTotalMemory(this);
        }

        long availableMemory = DeviceUtils.getAvailableMemory(this);
        // cleanableSize is the memory in use: with a total of 4000 and 1000 available it is 3000,
        // and those two values feed getMemoryPercent.
        cleanableSize = totalMemory - availableMemory;

        memoryPercent = DeviceUtils.getMemoryPercent(cleanableSize, totalMemory);
        generateResidues(memoryPercent);
        showResidue(0);
    }

    private void playBackgroundAnimation() {
        // Below the threshold the top layout keeps its normal colour; at or above it the danger
        // animation plays. computeFreedSize uses a strict greater-than, so a percent equal to the
        // threshold animates here but takes that method's lower branch.
        if (memoryPercent < AppConstants.BOOST_THRESHOLD) {
            return;
        }

        AnimatorSet bgAnimSet = new AnimatorSet();
        int normalColor = getResources().getColor(R.color.main_safe_base_bg);
        int dangerColor = getResources().getColor(R.color.main_danger_base_bg);
        // ofInt alone would blend the two colours as plain integers; the ArgbEvaluator set below
        // interpolates each channel so the fade passes through real in-between colours.
        ObjectAnimator bgAnim = ObjectAnimator.ofInt(mTopLayout, "backgroundColor", normalColor, dangerColor);
        bgAnim.setDuration(3000);
        bgAnim.setEvaluator(new ArgbEvaluator());
        bgAnimSet.playTogether(bgAnim);
        bgAnimSet.start();
        // The listener is attached after start() but still hears the end, which comes 3000 ms
        // later; it then swaps the flat colour for the danger gradient drawable.
        bgAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mTopLayout.setBackground(getResources().getDrawable(R.drawable.shape_danger_vertical_bg));
            }
        });
    }

    private long computeFreedSize() {
        long freedSize;
        if (memoryPercent > AppConstants.BOOST_THRESHOLD) {
            // Above the threshold the result is the free share of memory plus a random percent of
            // the used part. With total 4000, percent 75, cleanableSize 3000 and randomPercent 6:
            // unusedMemory is 4000 - 3000 = 1000 and freedSize is 1000 + 180 = 1180.
            int randomPercent = RandomUtils.randomInt(5, 10);
            long unusedMemory = totalMemory - totalMemory * memoryPercent / 100;
            freedSize = unusedMemory + cleanableSize * randomPercent / 100;
        } else {
            int randomPercent;
            // Lower percents draw smaller random percents of the used memory: with cleanableSize
            // 2000, percent 45 and randomPercent 3 the result is 60. A randomPercent of 0 yields
            // 0, which BoostResultAdActivity shows as its no-size state.
            if (memoryPercent > 50) {
                randomPercent = RandomUtils.randomInt(3, 7);
            } else if (memoryPercent > 40) {
                randomPercent = RandomUtils.randomInt(2, 5);
            } else {
                randomPercent = RandomUtils.randomInt(0, 2);
            }
            freedSize = cleanableSize * randomPercent / 100;
        }

        return freedSize;
    }

    public void bindViews() {
        ballImages = new ArrayList<>();
        mResidueText = (TextView) findViewById(R.id.tv_residue);
        mBallLayout = (RelativeLayout) findViewById(R.id.layout_ball);
        mTopLayout = (LinearLayout) findViewById(R.id.layout_top);
        mBgImage = (ImageView) findViewById(R.id.image_bg);
        ballImage1 = (ImageView) findViewById(R.id.iv_1);
        ballImage2 = (ImageView) findViewById(R.id.iv_2);
        ballImage3 = (ImageView) findViewById(R.id.iv_3);
        ballImage4 = (ImageView) findViewById(R.id.iv_4);
        ballImage5 = (ImageView) findViewById(R.id.iv_5);

        ballImages.add(ballImage1);
        ballImages.add(ballImage2);
        ballImages.add(ballImage3);
        ballImages.add(ballImage4);
        ballImages.add(ballImage5);
    }

    public void showResidue(int index) {
        // Indexes past the end of residueValues leave the text as it was, so a short sequence
        // simply stops changing before step 19.
        if (residueValues.length > index) {
            mResidueText.setText("" + residueValues[index]);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onScanResult(List<ScanItem> scanItemList) {

    }

    @Override
    public void onScanFinished() {

    }

    public void playEntranceAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(mBallLayout, "scaleX", 0f, 1f).setDuration(animDuration);
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(mBallLayout, "scaleY", 0f, 1f).setDuration(animDuration);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mBallLayout, "alpha", 0f, 1f).setDuration(animDuration);
        animatorSet.setStartDelay(0);
        animatorSet.playTogether(scaleAnimatorX, alphaAnimator, scaleAnimatorY);
        animatorSet.start();
    }

    /**
     * Timeline from start: about 600 ms to message 103, 200 ms more to 104, twenty 102 messages
     * 150 ms apart carrying 0 to 19, then 1000 ms to 105, roughly 4.8 s in all. The thread is
     * built with the activity, so it can be started only once.
     */
    private Thread scanThread = new Thread(new Runnable() {
        @Override
        public void run() {
            SystemClock.sleep(600);
            messageHandler.sendEmptyMessage(103);
            SystemClock.sleep(200);
            messageHandler.sendEmptyMessage(104);
            for (int i = 0; i < 20; i++) {
                SystemClock.sleep(150);
                Message message = new Message();
                message.arg1 = i;
                message.what = 102;
                messageHandler.sendMessage(message);
            }

            SystemClock.sleep(1000);
            messageHandler.sendEmptyMessage(105);
        }
    });


    /**
     * Created during activity construction on the main thread, so the no-argument Handler binds to
     * the main looper and every case below may touch views.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The thread runs on after onDestroy, as SystemClock.sleep defers the interrupt.
            if (isDestroyed()) {
                return;
            }

            switch (msg.what) {
                case 101:
                    int ballIndex = msg.arg1;
                    if (ballIndex < randomIndexes.size()) {
                        int appIndex = randomIndexes.get(ballIndex);
                        ballImages.get(ballIndex).setImageDrawable(runningApps.get(appIndex).getIcon());
                    }
                    break;
                case 102:
                    int count = msg.arg1;
                    showResidue(count);
                    updateBallImage(count);
                    break;
                case 103:
                    startRotation();
                    break;
                case 104:
                    // Copies the apps into runningApps and picks ball positions; with a null or
                    // empty list randomIndexes stays null, which updateBallImage checks before
                    // filling balls.
                    List<RunningAppInfo> apps = runningAppManager.getRunningApps();
                    if (apps != null && apps.size() != 0) {
                        runningApps.addAll(apps);
                        generateRandomIndexes();
                    }
                    break;
                case 105:

                    // Skips the result screen when the activity is already finishing, as after a
                    // back press during the scan.
                    if (isFinishing()){
                        return;
                    }

                    // Saves the boost time under LAST_BOOST_CLEAN_TIME before launching the result
                    // screen with computeFreedSize(); finish() then removes this screen.
                    PrefUtils.putLong(BoostActivity.this, "LAST_BOOST_CLEAN_TIME", System.currentTimeMillis());
                    BoostResultAdActivity.launch(BoostActivity.this,computeFreedSize());
                    finish();
                    break;
            }
        }
    };

    // every fourth step fills the next ball with an app icon
    private void updateBallImage(int residueNumber) {
        if ((residueNumber + 1) % 4 == 0) {
            // Steps 3, 7, 11, 15 and 19 map to balls 0 to 4: step 11 gives 12 / 4 - 1 = 2, the
            // third ball. The size check skips balls beyond the apps picked when there are fewer
            // apps than balls.
            int updateIndex = (residueNumber+1)/4-1;
            if (randomIndexes != null && randomIndexes.size() > updateIndex) {
                int appIndex = randomIndexes.get(updateIndex);
                ballImages.get(updateIndex).setImageDrawable(runningApps.get(appIndex).getIcon());
            }
        }
    }

    public void startRotation() {
        // The background colour change starts together with the first spin, at message 103.
        playBackgroundAnimation();
        rotateAnimator = ObjectAnimator.ofFloat(mBgImage, "rotation", 0f, 360f);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimator.setInterpolator(linearInterpolator);
        rotateAnimator.setDuration(animDuration);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        // Spins without end at one turn per animDuration until onDestroy cancels it.
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
    }

    /**
     * Picks up to ballImages.size() distinct positions in runningApps. With fewer apps than balls
     * it takes them all in order, and the remaining balls keep their layout image. Otherwise taken
     * marks taken positions so none repeats; the loop ends because there are at least as many apps
     * as balls.
     */
    public void generateRandomIndexes() {
        randomIndexes = new ArrayList<>();
        if (ballImages.size() > runningApps.size()) {
            for (int i = 0; i < runningApps.size(); i++) {
                randomIndexes.add(i);
            }

            return;
        }

        int size = runningApps.size();
        Random random = new Random();
        boolean[] taken = new boolean[size];
        for (int i = 0; i < ballImages.size(); i++) {
            int j;
            do {
                j = random.nextInt(size);
            } while (taken[j]);
            taken[j] = true;
            randomIndexes.add(j);
        }
    }

    @Override
    public void onBackPressed() {
        // Logs the same event as the toolbar arrow, then sends the user to the home screen.
        super.onBackPressed();
        Analytics.getInstance().logEvent(this, simpleName, "PHONEBOOSTER_BACK_BUTTON");
        exitActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // rotateAnimator is null when the activity ends before message 103 has run.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }

        // Late messages that still arrive are dropped by the isDestroyed() check in handleMessage.
        if (!scanThread.isInterrupted()) {
            scanThread.interrupt();
        }

    }

    public void beforeBoost() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the first resume starts the scan and entrance animation; later resumes, such as
        // after returning from another screen, leave both alone.
        if (firstResume) {
            beforeBoost();
            scanThread.start();
            playEntranceAnimation();
            firstResume = false;
        }
    }
}
