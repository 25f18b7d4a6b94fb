/*
 * Splash screen that shows for three seconds, then starts MainActivity and finishes itself.
 * onCreate styles the window, inflates the splash layout and queues a delayed message. onDestroy
 * removes that message if it is still pending, so MainActivity is not launched after the splash
 * has gone. Each onResume updates the new-user flag, refreshes AppInitializer and loads the home
 * config.
 */
package com.quameza.newclass.uiclass;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quameza.newclass.uiclass.base.BaseActivity;
import com.quameza.security.R;

import unnamed.AppConstants;
import unnamed.AppContext;
import unnamed.AppInitializer;
import unnamed.Analytics;
import unnamed.HomeConfigManager;
import unnamed.PrefUtils;

public class InterActivity extends BaseActivity {
    private String tag = getClass().getSimpleName();
    private final int initialState = 0;
    /**
     * Any message this handler receives navigates away. The only one sent is initialState, queued
     * in onCreate.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            startActivity(new Intent(InterActivity.this, MainActivity.class));
            finish();
        }
    };

    private void updateNewUserFlag() {
        // Once NEW_USER is false this returns early, so a user never becomes new again.
        // FIRST_INTER_TIME is written by MyApplication on first launch; if it is absent, the
        // default is now, so elapsed time is about zero and the flag stays true.
        if (!PrefUtils.getBoolean(this, "NEW_USER", true)) {
            return;
        }
        long startTime = PrefUtils.getLong(this, "FIRST_INTER_TIME", System.currentTimeMillis());
        // The flag turns false once the time since first launch exceeds
        // AppConstants.NEW_USER_PERIOD.
        PrefUtils.putBoolean(this, "NEW_USER", (System.currentTimeMillis() - startTime) > AppConstants.NEW_USER_PERIOD ? false : true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在当前的activity中
        //跟随系统：全透显示（设置flag）
        //跟随背景：将系统的背景色改为透明的（setStatusBarColor）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                // requestFeature must run before content is added, so this has to come before
                // setContentView below.
                window.requestFeature(Window.FEATURE_NO_TITLE);//去掉标题
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);

            }
        }

        setContentView(R.layout.activity_splash);
        //拿intent
        Intent intent = getIntent();
        String action = intent.getAction();
        // Message what 0 with a 3000 ms delay. It is removed in onDestroy if still queued.
        handler.sendEmptyMessageDelayed(initialState, 3000);
        //打点统计
        Analytics.getInstance().logEvent(AppContext.get(), tag, "app_show", "", 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler.hasMessages(initialState)) {
            handler.removeMessages(initialState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNewUserFlag();
        AppInitializer.getInstance(this).refresh();
        HomeConfigManager.getInstance(this).load();
    }
}
