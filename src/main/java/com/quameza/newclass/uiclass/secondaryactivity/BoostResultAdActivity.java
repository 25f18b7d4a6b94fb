/*
 * Shows the boost result: the freed size arrives in the long extra "value", and a background
 * thread posts timed messages that the handler turns into view changes on the main thread. For a
 * nonzero size it starts the Lottie animation and records the clean (104), counts the displayed
 * size up in 30 steps (101), fades the counter out (102) and reveals the header and ad area (103);
 * a zero size shows the safe text and only reveals them. onCreate binds views, shows a preloaded
 * ad if one exists and loads another into mAdRoot, and the first onResume starts the thread.
 */
package com.quameza.newclass.uiclass.secondaryactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.newclass.uiclass.base.BaseActivity;
import com.quameza.security.R;

import unnamed.ActivityLauncher;
import unnamed.AdFailureInfo;
import unnamed.AdLoadListener;
import unnamed.AdLoader;
import unnamed.AdViewHolder;
import unnamed.AppInitializer;
import unnamed.CleanTracker;
import unnamed.EventReporter;
import unnamed.LoadedAd;
import unnamed.FormatUtils;
import unnamed.AnimUtils;

public class BoostResultAdActivity extends BaseActivity {

    @BindView(R.id.result_head_view)
    LinearLayout mHeadRoot;
    @BindView(R.id.result_anim_root_view)
    LinearLayout mAnimRoot;
    @BindView(R.id.result_ad_view)
    RelativeLayout mAdRoot;
    @BindView(R.id.result_anim_view)
    LottieAnimationView mAnimView;
    @BindView(R.id.result_head_content)
    TextView mHeadText;
    @BindView(R.id.result_head_image)
    ImageView mHeadImage;
    @BindView(R.id.result_anim_content)
    TextView mAnimText;
    @BindView(R.id.result_anim_title_symbol)
    TextView mAnimContentSymbol;
    @BindView(R.id.result_anim_title)
    TextView mTitleText;
    @BindView(R.id.result_anim_content_root)
    LinearLayout mContentRoot;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;

    /**
     * Advanced by stepSize on each 101 and held at targetSize. stepSize rounds up, so the last
     * step ends on targetSize: 1000 over 30 steps gives 34 each.
     */
    private long currentSize;
    /**
     * The freed size read from the intent; 0 selects the no-size layout and skips the counting
     * messages.
     */
    private long targetSize;
    private long stepSize;
    /**
     * Number of 101 steps and the divisor used for stepSize.
     */
    private int stepCount = 30;
    /**
     * Set in onCreate; onResume starts the thread only when it is true.
     */
    private boolean canStart;

    /**
     * Reads targetSize, which onCreate sets before onResume starts this thread. With a nonzero
     * size the run takes 3000 ms of steps plus 500 and 700 ms, about 4.2 s; with zero it only
     * waits 700 ms before 103.
     */
    Thread animationThread = new Thread(new Runnable() {
        @Override
        public void run() {
            if (targetSize != 0){
                messageHandler.sendEmptyMessage(104);
                for (int i = 0; i < stepCount; i++) {
                    SystemClock.sleep(100);
                    messageHandler.sendEmptyMessage(101);
                }
                SystemClock.sleep(500);
                messageHandler.sendEmptyMessage(102);
            }

            SystemClock.sleep(700);
            messageHandler.sendEmptyMessage(103);
        }
    });

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The thread runs on after onDestroy, as SystemClock.sleep defers the interrupt.
            if (isDestroyed()) {
                return;
            }

            switch (msg.what) {
                case 101:
                    // With targetSize 29, stepSize is 1 and the shown size stops growing after
                    // step 29 of 30.
                    currentSize = Math.min(currentSize + stepSize, targetSize);
                    // splitSize gives the number in slot 0 and the unit in slot 1, shown in
                    // separate views.
                    String[] strSize = FormatUtils.splitSize(currentSize);
                    mAnimText.setText(strSize[0]);
                    mAnimContentSymbol.setText(strSize[1]);
                    break;

                case 102:
                    AnimUtils.fadeOut(mAnimRoot);
                    AnimUtils.fadeOut(mAnimView);
                    break;

                case 103:
                    // Stops the Lottie animation if it still runs before hiding it; this case also
                    // runs on the zero-size path, where initFromIntent already hid the animation
                    // views.
                    if (mAnimView.isAnimating()) {
                        mAnimView.cancelAnimation();
                    }

                    mAnimView.setVisibility(View.INVISIBLE);
                    mAnimRoot.setVisibility(View.INVISIBLE);
                    mHeadRoot.setVisibility(View.VISIBLE);
                    mAdRoot.setVisibility(View.VISIBLE);
                    AnimUtils.fadeIn(mHeadRoot);
                    break;

                case 104:
                    mAnimView.playAnimation();
                    // Message 104 is sent once per thread run, so the cleaned size and the clean
                    // event are recorded a single time per result screen.
                    AppInitializer.getInstance(BoostResultAdActivity.this).recordCleanedSize(targetSize);
                    CleanTracker.recordClean(BoostResultAdActivity.this);
                    break;
            }
        }
    };

    private void initFromIntent() {
        // The key must match the one launch() writes.
        targetSize = getIntent().getLongExtra("value", 0);
        if (targetSize == 0) {
            mHeadText.setText(getString(R.string.safe_state_phone_booster));
            mAnimView.setVisibility(View.INVISIBLE);
            mAnimRoot.setVisibility(View.INVISIBLE);
        }else {
            // Ceiling division keeps stepSize at least 1 for any positive size.
            stepSize = (targetSize + stepCount - 1) / stepCount;
            mAnimText.setText("0 KB");
            mHeadText.setText(getString(R.string.safe_state_phone_booster1));
        }

        // The ad loads in both branches.
        loadAd();
    }

    /**
     * Entry point used by BoostActivity; stores freedSize under the key initFromIntent reads.
     */
    public static void launch(Context context, long freedSize) {
        Intent intent = new Intent(context, BoostResultAdActivity.class);
        intent.putExtra("value", freedSize);
        context.startActivity(intent);
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setTitle(getString(R.string.main_text_phone));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    private void closeActivity() {
        ActivityLauncher.launchHome(this);
        finish();
    }

    private void loadAd() {
        // Renders the ad with the given layout into mAdRoot, which message 103 makes visible and
        // onDestroy empties.
        AdLoader.load(this, "30004", mAdRoot, R.layout.mega_result_page_ad_layout, new AdLoadListener() {
            @Override
            public void onAdLoaded(AdViewHolder adInfo) {

            }

            @Override
            public void onAdFailed(AdFailureInfo adFailureInfo) {

            }

            @Override
            public void onAdReady(LoadedAd loadedAd) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_result_ad);
        // Binding must come before initToolbar and initFromIntent, which use the bound views.
        ButterKnife.bind(this);

        // Shows a preloaded ad for placement "30010" when EventReporter holds one.
        LoadedAd ad = EventReporter.getInstance(this).getAd("30010");
        if (ad!=null){
            ad.show();
        }

        canStart = true;
        initToolbar();
        initFromIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!animationThread.isInterrupted()) {
            animationThread.interrupt();
        }
        // Clears the ad views loaded into mAdRoot.
        mAdRoot.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!canStart){
            return;
        }

        // Later resumes call start() on an already started thread, which throws
        // IllegalThreadStateException; the catch absorbs it so the sequence plays only once.
        try{
            animationThread.start();
        }catch (Exception ex){

        }
    }
}
