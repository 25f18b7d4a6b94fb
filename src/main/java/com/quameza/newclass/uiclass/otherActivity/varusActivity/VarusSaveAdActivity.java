/*
 * Shows a result page made of a header with the passed content text, an intro Lottie animation and
 * an ad loaded into mAdRoot. onCreate binds the views, shows a preloaded ad if EventReporter has
 * one, sets the texts and starts loading the ad. The first onResume then plays the animation and
 * starts animThread. That thread posts messages 2 and 3 to animHandler, which fades out the
 * animation block and then swaps in the header and ad area on the main thread. onDestroy
 * interrupts the thread and empties the ad container, and animHandler drops any messages that
 * arrive after destruction.
 */
package com.quameza.newclass.uiclass.otherActivity.varusActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.newclass.uiclass.base.BaseActivity;
import com.quameza.security.R;

import unnamed.AdErrorInfo;
import unnamed.AdFailureInfo;
import unnamed.LoadedAd;
import unnamed.AdLoadListener;
import unnamed.AdLoader;
import unnamed.AdViewHolder;
import unnamed.AnimUtils;
import unnamed.AppContext;
import unnamed.EventReporter;

public class VarusSaveAdActivity extends BaseActivity{

    /**
     * Read from the "title" extra; it is null when the two-argument start was used.
     */
    private String title;
    private String content;

    @BindView(R.id.varus_result_head_view) LinearLayout mHeadRoot;
    @BindView(R.id.varus_result_anim_root_view) LinearLayout mAnimRoot;
    @BindView(R.id.varus_result_ad_view) RelativeLayout mAdRoot;

    @BindView(R.id.varus_result_anim_view) LottieAnimationView mAnimView;
    @BindView(R.id.varus_result_head_text) TextView mHeadText;
    @BindView(R.id.varus_result_anim_text) TextView mAnimText;
    @BindView(R.id.id_toolbar) Toolbar mToolbar;

    /**
     * Set in onCreate and cleared on the first onResume, so the animation and thread start once
     * per instance. A Thread can be started only once.
     */
    private boolean animPending;

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setTitle(getString(R.string.main_text_varus));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 返回
                finish();
            }
        });
    }

    /**
     * Puts no title extra, so onCreate reads title as null.
     */
    public static void start(Context context, String content){
        Intent intent = new Intent(context, VarusSaveAdActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    public static void start(Context context, String content, String title) {
        Intent intent = new Intent(context, VarusSaveAdActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /**
     * Timed from its start in onResume: about 3000 ms later message 2 starts the fade-out, and
     * about 700 ms after that message 3 reveals the header and ad area, roughly 3.7 s in total.
     */
    Thread animThread = new Thread(new Runnable() {
        @Override
        public void run() {
            SystemClock.sleep(3000);
            animHandler.sendEmptyMessage(2);
            SystemClock.sleep(700);
            animHandler.sendEmptyMessage(3);
        }
    });

    @SuppressLint("HandlerLeak")
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The thread runs on after onDestroy, as SystemClock.sleep defers the interrupt.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                // Fades the animation block out.
                case 2:
                    AnimUtils.fadeOut(mAnimRoot);
                    break;
                case 3:
                    // Hides the animation block, makes the header and ad area visible and fades
                    // the header in.
                    mAnimRoot.setVisibility(View.INVISIBLE);
                    mHeadRoot.setVisibility(View.VISIBLE);
                    mAdRoot.setVisibility(View.VISIBLE);
                    AnimUtils.fadeIn(mHeadRoot);
                    break;
                default:
                    break;
            }
        }
    };

    private void loadAd() {
        // All three listener callbacks do nothing. The ad area becomes visible only when message 3
        // arrives, whatever the load outcome.
        AdLoader.load(this, "30004", mAdRoot,
                R.layout.mega_result_page_ad_layout, new AdLoadListener() {
                    @Override
                    public void onAdLoaded(AdViewHolder adViewHolder) {

                    }

                    @Override
                    public void onAdFailed(AdFailureInfo failureInfo) {

                    }

                    @Override
                    public void onAdError(AdErrorInfo errorInfo) {

                    }
                });
    }

    /**
     * override实现的onCreate方法
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varus_save_ad);
        ButterKnife.bind(this);
        // Shows an ad held under "30010" if EventReporter returns one; a null result skips it.
        LoadedAd ad = EventReporter.getInstance(this).getAd("30010");
        if (ad != null) {
            ad.show();
        }
        animPending = true;
        AppContext.dispatch(1002);
        //Toolbar的ActionBar和标题配置
        initToolbar();
        //Intent意图传输外部实例，获取Content
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");

        // With null or empty content, both text views keep their layout text.
        if (!TextUtils.isEmpty(content)) {
            mHeadText.setText(content);
            mAnimText.setText(content);
        }
        loadAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!animThread.isInterrupted()) {
            animThread.interrupt();
        }
        // Removes any ad views that were loaded into the container.
        mAdRoot.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animPending) {
            animPending = false;
            // A second start would throw IllegalThreadStateException. The catch swallows that and
            // any error from playAnimation.
            try {
                mAnimView.playAnimation();
                animThread.start();
            } catch (Exception e) {
                // ignore.
            }
        }
    }
}
