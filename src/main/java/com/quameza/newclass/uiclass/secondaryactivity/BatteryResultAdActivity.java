/*
 * Plays the battery-result animation, counting minutes up to the value passed by launch or
 * launchWithContent, then reveals a header text and an ad area. animThread paces the sequence and
 * posts message codes to handler on the main thread: 4 shows an interstitial, 1 advances the
 * counter through minuteSteps, 2 fades the animation out, and 3 swaps in the header and ad views.
 * When minutes is 0, readIntent shows a safe message instead and only code 3 is sent. onCreate
 * binds views through ButterKnife before readIntent uses them, and onResume starts the thread.
 */
package com.quameza.newclass.uiclass.secondaryactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

import unnamed.AdErrorInfo;
import unnamed.AdViewHolder;
import unnamed.AdLoadListener;
import unnamed.AdFailureInfo;
import unnamed.LoadedAd;
import unnamed.AdLoader;
import unnamed.EventReporter;
import unnamed.AnimUtils;
import unnamed.InterstitialHelper;
import unnamed.StepCalculator;

/**
 * 电池优化结果动画与广告界面
 */
public class BatteryResultAdActivity extends AppCompatActivity {

    @BindView(R.id.result_anim_root_view)
    LinearLayout mAnimRoot;
    @BindView(R.id.result_anim_view)
    LottieAnimationView mAnimView;
    @BindView(R.id.result_head_image)
    ImageView mHeadImage;
    @BindView(R.id.result_head_view)
    LinearLayout mHeadRoot;
    @BindView(R.id.result_head_content)
    TextView mHeadText;
    @BindView(R.id.result_anim_content)
    TextView mAnimText;
    @BindView(R.id.result_anim_title)
    TextView mTitleText;
    @BindView(R.id.result_ad_view)
    RelativeLayout mAdRoot;
    @BindView(R.id.result_anim_content_root)
    RelativeLayout mContentRoot;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    /**
     * Read from the "value" extra. A value of 0 skips the counting phase entirely.
     */
    private int minutes;
    /**
     * The number of counter updates, each 300 ms apart. A step is shown only if minuteSteps has an
     * entry at that index.
     */
    private int stepCount = 10;
    /**
     * Filled by StepCalculator.split(0, minutes) only when minutes is non-zero. It stays null
     * otherwise, but no code-1 message is sent in that case.
     */
    private int[] minuteSteps;

    private String contentText;

    /**
     * Set true in onCreate and never reset, so onResume attempts to play and start the thread on
     * every resume.
     */
    private boolean canAnimate;
    /**
     * With non-zero minutes the timeline runs as follows. Code 4 is sent at once, then a 2 s
     * pause, then ten code-1 messages, each after a 300 ms sleep. After 1 s comes code 2, and
     * after 700 ms more comes code 3, about 6.7 s in total. With 0 minutes, only code 3 is sent
     * after 700 ms.
     */
    Thread animThread = new Thread(new Runnable() {
        @Override
        public void run() {
            if (minutes == 0) {
                // nothing todo;
            } else {
                handler.sendEmptyMessage(4);
                SystemClock.sleep(2000);
                for (int i = 0; i < stepCount; i++) {
                    SystemClock.sleep(300);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = i;
                    handler.sendMessage(msg);
                }
                SystemClock.sleep(1000);
                handler.sendEmptyMessage(2);
            }
            SystemClock.sleep(700);
            handler.sendEmptyMessage(3);
        }
    });

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The thread runs on after onDestroy, as SystemClock.sleep defers the interrupt.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    updateStepText(msg.arg1);
                    return;
                case 2:
                    AnimUtils.fadeOut(mAnimRoot);
                    AnimUtils.fadeOut(mAnimView);
                    return;
                case 3:
                    // The animation views are hidden only after the fade from code 2 has had 700
                    // ms to run; then the header and ad area appear, with the header fading in.
                    mAnimRoot.setVisibility(View.INVISIBLE);
                    mAnimView.setVisibility(View.INVISIBLE);
                    mHeadRoot.setVisibility(View.VISIBLE);
                    mAdRoot.setVisibility(View.VISIBLE);
                    AnimUtils.fadeIn(mHeadRoot);
                    return;
                case 4:
                    InterstitialHelper.showInterstitial(BatteryResultAdActivity.this);
                    return;
                default:
                    return;
            }
        }
    };

    private void readIntent() {
        Intent intent = getIntent();
        this.minutes = intent.getIntExtra("value", 0);
        contentText = intent.getStringExtra("content");
        // When there is nothing to count, the safe text goes in the header and the animation views
        // start hidden, so only the header and ad area show once code 3 arrives.
        if (minutes == 0) {
            mHeadText.setText(getString(R.string.safe_state_safe_full));
            mAnimView.setVisibility(View.INVISIBLE);
            mAnimRoot.setVisibility(View.INVISIBLE);
        } else {
            this.minuteSteps = StepCalculator.split(0, this.minutes);
            mHeadText.setText(contentText);
            // The counter starts at "0 min" until the first code-1 message replaces it.
            mAnimText.setText("0 min");
        }
        // The ad load starts immediately, while the ad container stays hidden until message 3
        // makes it visible.
        loadAd();
    }

    private void updateStepText(int step) {
        // The length check stops a step index past the end of minuteSteps from throwing.
        if (minuteSteps.length > step) {
            // For example, 95 shows "1h 35mins" and 45 shows "45mins".
            int minute = minuteSteps[step];
            String timeText = "";
            int hour = minute / 60;
            if (hour > 0) {
                timeText += hour + "h" + " " + minute % 60 + "mins";
            } else {
                timeText += minute % 60 + "mins";
            }
            mAnimText.setText(timeText);
        }
    }

    /**
     * Without a content extra, contentText is null. BatterySaverActivity uses this method with 0
     * minutes, a case that never reads contentText.
     */
    public static void launch(Context context, int minutes) {
        Intent intent = new Intent(context, BatteryResultAdActivity.class);
        intent.putExtra("value", minutes);
        context.startActivity(intent);
    }

    public static void launchWithContent(Context context, int minutes, String content) {
        Intent intent = new Intent(context, BatteryResultAdActivity.class);
        intent.putExtra("value", minutes);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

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

    /**
     * Requests the ad for slot "30004" into mAdRoot using the given layout. All three callbacks
     * are empty, so a failed load just leaves the area blank.
     */
    private void loadAd() {
        AdLoader.load(this, "30004", mAdRoot,
                R.layout.mega_result_page_ad_layout, new AdLoadListener() {
                    @Override
                    public void onAdLoaded(AdViewHolder holder) {

                    }

                    @Override
                    public void onAdFailed(AdFailureInfo failureInfo) {

                    }

                    @Override
                    public void onAdError(AdErrorInfo errorInfo) {

                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_battery_result_ad);
        ButterKnife.bind(this);

        //广告展示
        LoadedAd ad = EventReporter.getInstance(this).getAd("30010");
        if (ad != null) {
            ad.show();
        }

        canAnimate = true;
        initToolbar();
        readIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The interrupt does not stop a thread that is asleep. The isDestroyed check in handler is
        // what keeps late messages from touching views.
        if (!animThread.isInterrupted()) {
            animThread.interrupt();
        }
        // Clearing mAdRoot drops the views that AdLoader placed in it.
        mAdRoot.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (canAnimate) {
            try {
                // A Thread can start only once. On a later resume, start throws
                // IllegalThreadStateException, which this empty catch absorbs after playAnimation
                // has run.
                mAnimView.playAnimation();
                animThread.start();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
