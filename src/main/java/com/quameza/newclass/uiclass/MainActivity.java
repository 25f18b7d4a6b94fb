/*
 * Main screen with a three-tab bottom bar linked to a ViewPager. onCreate styles the window, binds
 * the views through ButterKnife, and builds the tabs. It also reports the install source and
 * registers a receiver for ACTION_CLOSE_SYSTEM_DIALOGS, which onDestroy unregisters. It may start
 * the shortcut service and request the camera permission. Pressing Back twice within two seconds
 * closes the screen. Umeng session tracking follows onResume and onPause.
 */
package com.quameza.newclass.uiclass;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quameza.newclass.uiclass.AppIconHelper.AddShoutCutService;
import com.quameza.newclass.uiclass.base.BaseActivity;
import com.quameza.newclass.uiclass.home.HomeVpAdapter;
import com.quameza.newclass.uiclass.receiver.HomeReceiver;
import com.quameza.security.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.Analytics;
import unnamed.ActivityCleaner;
import unnamed.DeviceUtils;
import unnamed.ExitHelper;
import unnamed.PrefUtils;
import unnamed.ReferrerStore;

public class MainActivity extends BaseActivity {
    /**
     * These view fields must not be private, because MainActivity_ViewBinding assigns them
     * directly during ButterKnife.bind.
     */
    @BindView(R.id.main_bottom_layout)
    TabLayout homeBottom;

    @BindView(R.id.main_vp_layout)
    ViewPager homeVp;
    /**
     * Starts at 0, so the first Back press always measures a gap far above 2000 ms and only
     * records the time.
     */
    private long lastBackPressTime;
    private HomeReceiver homeReceiver;

    /**
     *  更新tab选中状态
     */
    private TabLayout.Tab updateTabView(TabLayout.Tab tab, int position, boolean isSelect) {
        // The tab must already carry the home_bottom_btn custom view; setupTabs sets it before the
        // first call.
        ImageView icon = (ImageView) tab.getCustomView().findViewById(R.id.tab_icon_view);
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text_view);
        // Positions 0, 1 and 2 map to home, tool and me. Any other position leaves the views
        // untouched.
        switch (position) {
            case 0:
                icon.setImageResource(isSelect ? R.drawable.main_tab_home_select_img : R.drawable.main_tab_home_normal_img);
                textView.setText(getText(R.string.main_tab_text_home));
                textView.setTextColor(isSelect ? getResources().getColor(R.color.main_tab_text_check_color)
                        : getResources().getColor(R.color.main_tab_text_normal_color));
                break;
            case 1:
                icon.setImageResource(isSelect ? R.drawable.main_tab_tool_select_img : R.drawable.main_tab_tool_normal_img);
                textView.setText(getText(R.string.main_tab_text_tool));
                textView.setTextColor(isSelect ? getResources().getColor(R.color.main_tab_text_check_color)
                        : getResources().getColor(R.color.main_tab_text_normal_color));
                break;
            case 2:
                icon.setImageResource(isSelect ? R.drawable.main_tab_me_select_img : R.drawable.main_tab_me_normal_img);
                textView.setText(getText(R.string.main_tab_text_me));
                textView.setTextColor(isSelect ? getResources().getColor(R.color.main_tab_text_check_color)
                        : getResources().getColor(R.color.main_tab_text_normal_color));
                break;
        }

        return tab;
    }

    /**
     * 初始化tab功能
     */
    private void setupTabs(){
        HomeVpAdapter homeVpAdapter = new HomeVpAdapter(getSupportFragmentManager());

        homeVp.setAdapter(homeVpAdapter);
        // setupWithViewPager creates the tabs from the adapter, so the custom views can only be
        // attached after this call.
        homeBottom.setupWithViewPager(homeVp);
        // Exactly three tabs are styled, matching the three positions updateTabView handles.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tabView = homeBottom.getTabAt(i);
            tabView.setCustomView(R.layout.home_bottom_btn);
            // Only tab 0 starts selected, matching the pager's first page.
            updateTabView(tabView, i, i == 0 ? true : false);
        }

        //监听tab事件
        homeBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles the newly selected tab and moves the pager to its page.
                int position = tab.getPosition();
                updateTabView(tab,position,true);
                homeVp.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Returns the previously selected tab to its normal icon and colour.
                int position = tab.getPosition();
                updateTabView(tab,position,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void sendInstallReferrer(){
        // Both values fall back to "organic" when nothing is stored under these keys.
        String appsflyerMediaSource = ReferrerStore.getString(this, "APPFSLYER_MEDIA_SOURCE", "organic");
        String appsflyerInstallType = ReferrerStore.getString(this, "APPFSLYER_INSTALL_TYPE", "organic");
        Analytics.getInstance().setInstallSource(appsflyerInstallType, appsflyerMediaSource);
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
                // Must come before setContentView, which adds the content.
                window.requestFeature(Window.FEATURE_NO_TITLE);//去掉标题
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        //初始化tab
        setupTabs();
        //打点统计
        sendInstallReferrer();
        homeReceiver = new HomeReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registered once per onCreate; the matching unregisterReceiver call is in onDestroy.
        registerReceiver(homeReceiver, filter);
        // The shortcut service starts on every onCreate until SP_HAVE_CREATE_SHOUT_CUT reads true.
        if (!PrefUtils.getBoolean(this, "SP_HAVE_CREATE_SHOUT_CUT", false)) {
            startService(new Intent(this, AddShoutCutService.class));
        }

        //申请权限
        requestCameraPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(homeReceiver);
        ActivityCleaner.release(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCameraPermission() {
        final String permission=Manifest.permission.CAMERA;
        if (!hasCameraPermission()) {
            // The request (code 0) is made only when DeviceUtils does not say to skip and Android
            // reports no rationale is needed. After an earlier denial that shows a rationale,
            // nothing is asked.
            if( !DeviceUtils.shouldSkipPermissionRequest() && !ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permission)) {
                ActivityCompat.requestPermissions(MainActivity.this,new String[]{permission},0);

            }
        }
    }

    /**
     * Settings.System.canWrite exists from API 23, hence the annotation. Only request code 1 is
     * checked, and it just logs when write-settings permission is held.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (Settings.System.canWrite(this)) {
                Log.i("Ads", "onActivityResult write settings granted");
            }
        }
    }


    /**
     * 监听物理按键点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the first down event of Back. Other keys and held-key repeats fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            // Handles only the first down event of Back. For example, presses at 10000 and 11500
            // ms are 1500 ms apart, which is within 2000, so the screen closes. A press at 12500
            // instead is 2500 ms apart and only resets the timestamp.
            long sinceLastPress = System.currentTimeMillis() - lastBackPressTime;
            if (sinceLastPress > 2000) {
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ExitHelper exitHelper = new ExitHelper();
                // The exit screen shows only when ExitHelper reports ready; finish runs either
                // way.
                if (exitHelper.isReady()) {
                    exitHelper.show();
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
