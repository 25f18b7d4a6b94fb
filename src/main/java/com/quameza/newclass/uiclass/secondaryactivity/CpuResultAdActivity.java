/*
 * Shows the result screen after a CPU action: a count toward the value passed in, then a header
 * and an ad container. start puts the value into the intent. onCreate binds the views, clears the
 * record found under "30010", sets up the toolbar, fills the texts and requests the ad. onResume
 * plays the Lottie animation and starts a background thread that posts timed messages to
 * animHandler; the handler updates the number, fades the animation block out and then shows the
 * header and ad. targetValue, animValues and the bound views are shared between these steps.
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
import com.quameza.newclass.uiclass.widget.CenterTextView;
import com.quameza.security.R;

import unnamed.AdErrorInfo;
import unnamed.AdViewHolder;
import unnamed.AdLoadListener;
import unnamed.AdFailureInfo;
import unnamed.AdLoader;
import unnamed.EventReporter;
import unnamed.AnimUtils;
import unnamed.AppInitializer;
import unnamed.StepCalculator;

public class CpuResultAdActivity extends BaseActivity {
    @BindView(R.id.result_anim_view)
    LottieAnimationView mAnimView;
    @BindView(R.id.result_anim_root_view)
    LinearLayout mAnimRoot;
    @BindView(R.id.result_ad_view)
    RelativeLayout mAdRoot;
    @BindView(R.id.result_head_view)
    LinearLayout mHeadRoot;
    @BindView(R.id.result_head_content)
    TextView mHeadText;
    @BindView(R.id.result_head_image)
    ImageView mHeadImage;
    @BindView(R.id.result_anim_content)
    TextView mAnimText;
    @BindView(R.id.result_anim_content_root)
    RelativeLayout mContentRoot;
    @BindView(R.id.result_anim_title)
    CenterTextView mAnimContent;
    @BindView(R.id.result_anim_title_symbol)
    TextView mAnimContentSymbol;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    /**
     * Number of frame messages the thread posts; each frame's index selects an entry of
     * animValues.
     */
    private int frameCount = 10;
    private int targetValue;
    private int[] animValues;
    /**
     * Set once in onCreate and never cleared, so every onResume enters the start block.
     */
    private boolean animReady;

    /**
     * Sent as an int extra under "value"; initContent reads it back with a default of 0, which
     * selects the no-count layout.
     */
    public static void start(Context context, int value) {
        Intent intent = new Intent(context, CpuResultAdActivity.class);
        intent.putExtra("value", value);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_ad);
        ButterKnife.bind(this);
        AdErrorInfo adModel = EventReporter.getInstance(this).find("30010");
        if (adModel != null) {
            adModel.clear();
        }
        animReady = true;
        setupToolbar();
        initContent();
    }

    private void initContent() {
        targetValue = getIntent().getIntExtra("value", 0);
        // With zero the animation block is hidden and animValues stays null. This holds only
        // because the thread sends no frame messages when targetValue is 0.
        if (targetValue == 0) {
            mHeadText.setText(getString(R.string.safe_head_cpu_temp));
            mAnimRoot.setVisibility(View.INVISIBLE);
        } else {
            // StepCalculator decides how many numbers animValues holds, which is why case 1 checks
            // the length against the frame index.
            animValues = StepCalculator.split(0, targetValue);
            mAnimText.setText("-0");
            mHeadText.setText(getString(R.string.safe_head_cpu_desc1));
            mAnimContent.setText(getString(R.string.safe_head_cpu_desc));
        }
        // The ad is requested at once into mAdRoot, but message 3 is what makes the container
        // visible.
        loadAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setTitle(getString(R.string.main_text_cpu));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CpuResultAdActivity.this.finish();
            }
        });
    }

    private void loadAd() {
        // All three callbacks are empty, so a failed load leaves mAdRoot as it is, with no retry.
        AdLoader.load(this, "30004", mAdRoot, R.layout.mega_result_page_ad_layout, new AdLoadListener() {
            @Override
            public void onAdLoaded(AdViewHolder holder) {
            }

            @Override
            public void onAdFailed(AdFailureInfo loadFailureInfo) {
            }

            @Override
            public void onAdError(AdErrorInfo errorInfo) {
            }
        });
    }

    /**
     * For a non-zero value: ten frames 200 ms apart (2 s), message 2 after 500 ms more, message 3
     * after another 700 ms, about 3.2 s in all. For zero, only message 3 is sent, after 700 ms.
     */
    Thread animThread = new Thread(new Runnable() {
        @Override
        public void run() {
            if (targetValue != 0) {
                for (int i = 0; i < frameCount; i++) {
                    SystemClock.sleep(200);
                    Message message = new Message();
                    message.arg1 = i;
                    message.what = 1;
                    animHandler.sendMessage(message);
                }
                SystemClock.sleep(500);
                animHandler.sendEmptyMessage(2);
            }
            SystemClock.sleep(700);
            animHandler.sendEmptyMessage(3);
        }
    });

    @SuppressLint({"HandlerLeak"})
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The thread runs on after onDestroy, as SystemClock.sleep defers the interrupt.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    int index = msg.arg1;
                    // An index past the end is dropped and the last number stays on screen. With a
                    // 6-entry array, only frames 0 to 5 change the text.
                    if (animValues.length > index) {
                        mAnimText.setText("-" + animValues[index]);
                        return;
                    }
                    return;
                case 2:
                    // The value is applied only after the count has finished, just before the
                    // fade-out.
                    AppInitializer.getInstance(CpuResultAdActivity.this).applyValue(targetValue);
                    AnimUtils.fadeOut(mAnimRoot);
                    return;
                case 3:
                    // Set INVISIBLE directly, so the block is hidden even in the zero case, where
                    // no fade-out ran.
                    mAnimRoot.setVisibility(View.INVISIBLE);
                    mHeadRoot.setVisibility(View.VISIBLE);
                    mAdRoot.setVisibility(View.VISIBLE);
                    AnimUtils.fadeIn(mHeadRoot);
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!animThread.isInterrupted()) {
            animThread.interrupt();
        }
        // Removes whatever views the ad loader placed in the container.
        mAdRoot.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animReady) {
            try {
                // A Thread can be started once only. On any later resume, start throws
                // IllegalThreadStateException and the empty catch absorbs it, so the timeline runs
                // once while playAnimation runs on every resume.
                mAnimView.playAnimation();
                animThread.start();
            } catch (Exception e) {
            }
        }
    }
}
