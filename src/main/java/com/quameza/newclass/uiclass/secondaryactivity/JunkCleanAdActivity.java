/*
 * Shows the result screen after junk cleaning: a count-up of the cleaned size, then a header and
 * an ad container. start packs the size and title into the intent. onCreate binds views, clears
 * the record under "30010", dispatches 1001 through AppContext, sets up the toolbar and content,
 * and requests the ad. onResume plays the Lottie animation and starts a thread that posts timed
 * messages to animHandler. The handler adds stepSize to currentSize on each frame, fades the
 * animation block out, then shows the header and ad.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.newclass.uiclass.base.BaseActivity;
import com.quameza.security.R;

import unnamed.AdErrorInfo;
import unnamed.AdViewHolder;
import unnamed.AdLoadListener;
import unnamed.AdFailureInfo;
import unnamed.AdLoader;
import unnamed.EventReporter;
import unnamed.AppContext;
import unnamed.AnimUtils;
import unnamed.FormatUtils;

public class JunkCleanAdActivity extends BaseActivity {
    @BindView(R.id.junk_result_anim_view)
    LottieAnimationView mAnimView;
    @BindView(R.id.junk_result_anim_root_view)
    LinearLayout mAnimRoot;
    @BindView(R.id.junk_result_ad_view)
    RelativeLayout mAdRoot;
    @BindView(R.id.junk_result_head_view)
    LinearLayout mHeadRoot;
    @BindView(R.id.junk_result_head_text)
    TextView mHeadText;
    @BindView(R.id.junk_result_anim_content_root)
    RelativeLayout mContentRoot;
    @BindView(R.id.junk_result_anim_content)
    TextView mAnimText;
    @BindView(R.id.junk_result_anim_title)
    TextView mTitleText;
    @BindView(R.id.junk_result_anim_title_symbol)
    TextView mAnimContentSymbol;
    @BindView(R.id.id_toolbar)
    Toolbar mToolbar;
    /**
     * Size read from the intent, and the value the count stops at.
     */
    private long junkSize;
    private String junkTitle;
    /**
     * Amount added per frame. It stays 0 when junkSize is 0.
     */
    private long stepSize;
    /**
     * Running total shown by the count. It starts at 0 and only grows.
     */
    private long currentSize;
    private boolean animReady;

    public static void start(Context context, long size, String title) {
        Intent intent = new Intent(context, JunkCleanAdActivity.class);
        intent.putExtra("title", title);
        // Stored as a long under "content" and read back with getLongExtra. A missing extra reads
        // as 0.
        intent.putExtra("content", size);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_ad);
        ButterKnife.bind(this);
        AdErrorInfo model = EventReporter.getInstance(this).find("30010");
        if (model != null) {
            model.clear();
        }
        animReady = true;
        AppContext.dispatch(1001);
        setupToolbar();
        initContent();
    }

    private void initContent() {
        Intent intent = getIntent();
        junkSize = intent.getLongExtra("content", 0);
        junkTitle = intent.getStringExtra("title");
        // Zero hides the numeric block and shows only the title. mHeadText keeps its layout text,
        // and the thread still runs, writing 0 into the hidden block.
        if (junkSize == 0) {
            mContentRoot.setVisibility(View.GONE);
            mTitleText.setText(junkTitle);
        } else {
            String sizeString = FormatUtils.formatSize(junkSize);
            mHeadText.setText(sizeString + " " + junkTitle);
            // Rounded up and held at junkSize, so ten frames end on it: 1005 gives a stepSize of
            // 101, and sizes under 10 step by 1.
            stepSize = (junkSize + 9) / 10;
        }
        loadAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        mToolbar.setTitle(getString(R.string.main_junk));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JunkCleanAdActivity.this.finish();
            }
        });
    }

    private void loadAd() {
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
     * Runs the same timeline whatever the size: ten frames 200 ms apart (2 s), message 2 after 1 s
     * more, message 3 after another 700 ms, about 3.7 s in all.
     */
    Thread animThread = new Thread(new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < 10; i++) {
                SystemClock.sleep(200);
                // Frame messages carry no index; progress lives in currentSize on the handler
                // side.
                animHandler.sendEmptyMessage(1);
            }
            SystemClock.sleep(1000);
            animHandler.sendEmptyMessage(2);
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
                // Trace for junkSize 25: stepSize is 3, so the frames show 3, 6, … 24, then 25
                // twice, as min caps the last two.
                case 1:
                    // Runs on the main looper. currentSize is never reset, so it ends at junkSize.
                    currentSize = Math.min(currentSize + stepSize, junkSize);
                    // Index 0 goes to the number view and index 1 to the unit view, so splitSize
                    // must return at least two entries.
                    String[] sizeData = FormatUtils.splitSize(currentSize);
                    mAnimText.setText(sizeData[0]);
                    mAnimContentSymbol.setText(sizeData[1]);
                    return;
                case 2:
                    // Starts the fade 1 s after the last frame; message 3 follows 700 ms later.
                    AnimUtils.fadeOut(mAnimRoot);
                    return;
                case 3:
                    // Set INVISIBLE directly, so the block stays hidden whether or not the fade
                    // has finished.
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
                // A second start on the same Thread throws IllegalThreadStateException, which the
                // empty catch absorbs. So on later resumes only playAnimation takes effect, and
                // the count runs once.
                mAnimView.playAnimation();
                animThread.start();
            } catch (Exception e) {
            }
        }
    }
}
