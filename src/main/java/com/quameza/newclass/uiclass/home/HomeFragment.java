/*
 * Drives the home tab. ButterKnife binds the views in onCreateView. onActivityCreated pads the
 * toolbar, wires the device cards and the scroll listener, and requests a banner ad. Each onResume
 * either handles a pending junk-files jump or refreshes the device numbers through AppInitializer,
 * reloads HomeCardConfig and rebinds the cards. Clicks report an event and launch screens through
 * ActivityLauncher, and some launches store their result in pendingAction for the next onResume to
 * consume and reset. The view fields are valid only between onCreateView and onDestroyView.
 */
package com.quameza.newclass.uiclass.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.newclass.uiclass.base.BaseFragment;
import com.quameza.newclass.uiclass.secondaryactivity.JunkFilesActivity;
import com.quameza.newclass.uiclass.widget.CustomCardIconView;
import com.quameza.security.R;
import com.quameza.security.components.widget.CustomDeviceView;
import com.quameza.security.components.widget.CustomHomeIconView;
import com.quameza.security.components.widget.MyScrollView;

import unnamed.ActivityLauncher;
import unnamed.AdErrorInfo;
import unnamed.AdFailureInfo;
import unnamed.AdLoadListener;
import unnamed.AdLoader;
import unnamed.AdViewHolder;
import unnamed.AppInitializer;
import unnamed.DeviceUtils;
import unnamed.EventReporter;
import unnamed.FeatureStateChecker;
import unnamed.FormatUtils;
import unnamed.HomeCardConfig;
import unnamed.HomeConfigManager;

public class HomeFragment extends BaseFragment {

    /**
     * Holds the handle returned by ButterKnife.bind. Calling unbind on it in onDestroyView nulls
     * every view field.
     */
    private Unbinder unbinder;

    @BindView(R.id.home_toolbar_view)
    RelativeLayout mToolbarView;

    @BindView(R.id.home_card_title_icon_view)
    CustomHomeIconView mHomeTitleIconView;
    @BindView(R.id.home_card_title_btn_view)
    TextView mHomeTitleBtnView;
    @BindView(R.id.home_card_title_text_view)
    TextView mHomeTitleContactView;

    @BindView(R.id.home_main_card_junk_view)
    CustomCardIconView mMainJunkView;
    @BindView(R.id.home_main_card_junk_layout)
    RelativeLayout mMainJunkLayout;
    @BindView(R.id.home_main_card_battery_view)
    CustomCardIconView mMainBatteryView;
    @BindView(R.id.home_main_card_battery_layout)
    RelativeLayout mMainBatteryLayout;
    @BindView(R.id.home_main_card_cpu_view)
    CustomCardIconView mMainCpuView;
    @BindView(R.id.home_main_card_cpu_layout)
    RelativeLayout mMainCpuLayout;
    @BindView(R.id.home_main_card_boost_view)
    CustomCardIconView mMainBoosterView;
    @BindView(R.id.home_main_card_boost_layout)
    RelativeLayout mMainBoosterLayout;

    @BindView(R.id.home_card_device_view_storage)
    CustomDeviceView mStorageView;
    @BindView(R.id.home_card_device_view_ram)
    CustomDeviceView mRamView;
    @BindView(R.id.home_card_device_view_cpu)
    CustomDeviceView mCpuView;

    @BindView(R.id.home_scroll)
    MyScrollView myScrollView;

    @BindView(R.id.home_card_title_anim_view)
    LottieAnimationView mHeadAnimView;

    @BindView(R.id.home_item_ad_toot)
    RelativeLayout mAdView;

    /**
     * Loaded on each refreshing onResume and null before the first one. bindHomeData and the
     * title-button click both read it.
     */
    private HomeCardConfig homeConfig;

    /**
     * 1: open the junk files screen on the next resume.
     * 0: nothing pending.
     */
    private int pendingAction = 0;

    private void setupToolbar() {
        applyStatusBarPadding(mToolbarView);
    }

    private void setupDeviceListeners() {
        mStorageView.setDeviceClickListener(new CustomDeviceView.DeviceClickListener() {
            @Override
            public void onDeviceClick() {
                // The storage card acts like the junk card, and the launcher's result is kept so
                // that onResume can act on it when the user returns.
                pendingAction = ActivityLauncher.launchJunkCleaner(getActivity());
            }
        });
        mRamView.setDeviceClickListener(new CustomDeviceView.DeviceClickListener() {
            @Override
            public void onDeviceClick() {
                ActivityLauncher.launchBoost(getActivity());
            }
        });
        mCpuView.setDeviceClickListener(new CustomDeviceView.DeviceClickListener() {
            @Override
            public void onDeviceClick() {
                ActivityLauncher.launchCpuCooler(getActivity());
            }
        });
        // The threshold passed to the scroll view comes from DeviceUtils.dpToPx with 100f.
        int threshold = DeviceUtils.dpToPx(getActivity(), 100f);
        myScrollView.setScrollChangeListener(threshold, new MyScrollView.ScrollChangeListener() {
            @Override
            public void onScrollChanged(boolean verticalTop) {
                // verticalTop true makes the toolbar transparent over the header; otherwise it
                // gets the solid title colour.
                if (verticalTop) {
                    mToolbarView.setBackgroundResource(R.color.transparent);
                } else {
                    mToolbarView.setBackgroundResource(R.color.home_title_bg_color);
                }
            }
        });
    }

    private void loadAd() {
        // Requests slot "30001" at 340 by 60 with the list ad layout. Only onAdLoaded acts, so
        // errors and failures leave the container as it was.
        AdLoader.load(getActivity(), "30001", 340, 60, null, R.layout.mega_list_ad_layout, new AdLoadListener() {
            @Override
            public void onAdError(AdErrorInfo errorInfo) {
            }

            @Override
            public void onAdLoaded(AdViewHolder adView) {
                View view = adView.getView();
                // mAdView is null after onDestroyView, so an ad that arrives late is dropped
                // instead of being added to a released view.
                if (null != view && mAdView != null) {
                    mAdView.setVisibility(View.VISIBLE);
                    // Old children are removed first so that a second load replaces the ad instead
                    // of stacking it.
                    mAdView.removeAllViews();
                    mAdView.addView(view);
                }
            }

            @Override
            public void onAdFailed(AdFailureInfo error) {
            }
        });
    }

    private void bindHomeData() {
        // A config type of 0 skips all binding, and the cards keep whatever they showed before.
        if (homeConfig.type == 0) {
            return;
        }
        bindTitleCard();
        bindCardViews();
        bindDeviceStats();
    }

    private void bindTitleCard() {
        mHomeTitleIconView.setView(homeConfig.type, homeConfig.iconRes, homeConfig.pointColor);
        mHomeTitleBtnView.setText(homeConfig.btnText);
        mHomeTitleContactView.setText(homeConfig.contactText);
    }

    private void bindCardViews() {
        mMainJunkView.setView(HomeConfigManager.TYPE_JUNK, homeConfig.junkValue, homeConfig.junkUnit);
        mMainBatteryView.setView(HomeConfigManager.TYPE_BATTERY, homeConfig.batteryValue, "");
        mMainCpuView.setView(HomeConfigManager.TYPE_CPU, homeConfig.cpuValue, homeConfig.cpuUnit);
        mMainBoosterView.setView(HomeConfigManager.TYPE_BOOST, homeConfig.boosterValue, homeConfig.boosterUnit);
    }

    private void bindDeviceStats() {
        // These figures are read after onResume has called refresh, so they reflect the latest
        // sample.
        int ramUsedPercent = AppInitializer.getInstance(getActivity()).getRamPercent();
        int currentTemp = AppInitializer.getInstance(getActivity()).getCpuTemp();
        int storageUsePercent = AppInitializer.getInstance(getActivity()).getStoragePercent();
        long totalStorage = AppInitializer.getInstance(getActivity()).storageTotal;
        long usedStorage = AppInitializer.getInstance(getActivity()).storageUsed;
        long totalRam = AppInitializer.getInstance(getActivity()).ramTotal;
        long usedRam = AppInitializer.getInstance(getActivity()).ramUsed;

        // Produces "used/total" from FormatUtils.formatSize of each byte count.
        String deviceStorageInfoTxt = FormatUtils.formatSize(usedStorage) + "/" + FormatUtils.formatSize(totalStorage);
        String deviceRamInfoTxt = FormatUtils.formatSize(usedRam) + "/" + FormatUtils.formatSize(totalRam);

        // The percent serves as both the gauge value and its label; for example, 45 gives the
        // label "45%".
        mStorageView.setView(storageUsePercent, storageUsePercent + "%", deviceStorageInfoTxt, false);
        mRamView.setView(ramUsedPercent, ramUsedPercent + "%", deviceRamInfoTxt, false);
        mCpuView.setView(currentTemp, currentTemp + "\u2103", currentTemp + "\u2103", false);
    }

    private void reportClick() {
        // Event "30010" is reported for every click that onClick handles, before the click is
        // dispatched.
        EventReporter.getInstance(getContext()).report("30010");
    }

    public int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Resources res = context.getResources();
        // Looks up the platform dimen "status_bar_height". A resource id of 0 means it was not
        // found, and the height stays 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    protected void applyStatusBarPadding(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Top padding equal to the status bar height keeps the toolbar content below the bar.
            // setPadding also sets the other three sides to 0.
            view.setPadding(0, getStatusBarHeight(getActivity()), 0, 0);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bound views exist by now because onCreateView has run, so setup can use them.
        setupToolbar();
        setupDeviceListeners();
        loadAd();
    }

    @OnClick({R.id.home_card_title_btn_view, R.id.home_main_card_junk_layout, R.id.home_main_card_battery_layout,
            R.id.home_main_card_cpu_layout, R.id.home_main_card_boost_layout, R.id.home_item_notify_view, R.id.home_item_battery_view})
    void onClick(View view) {
        reportClick();
        switch (view.getId()) {
            case R.id.home_card_title_btn_view:
                // The title button's target depends on homeConfig.type, and the result may set a
                // pending action.
                pendingAction = ActivityLauncher.launchTitleAction(homeConfig.type, getActivity());
                break;
            case R.id.home_main_card_junk_layout:
                pendingAction = ActivityLauncher.launchJunkCleaner(getActivity());
                break;
            case R.id.home_main_card_battery_layout:
            // The battery card and the battery list item open the same screen.
            case R.id.home_item_battery_view:
                ActivityLauncher.launchBattery(getActivity());
                break;
            case R.id.home_main_card_cpu_layout:
                ActivityLauncher.launchCpuCooler(getActivity());
                break;
            case R.id.home_main_card_boost_layout:
                ActivityLauncher.launchBoost(getActivity());
                break;
            case R.id.home_item_notify_view:
                ActivityLauncher.launchNotification(getActivity());
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_layout_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the header animation while the fragment is hidden; the refreshing branch of
        // onResume starts it again.
        mHeadAnimView.cancelAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the value is 1, JunkFilesActivity opens only if FeatureStateChecker reports false,
        // and this resume skips the refresh. The reset to 0 makes the next resume refresh
        // normally.
        if (pendingAction == 1) {
            if (!FeatureStateChecker.isFeatureEnabled(getActivity())) {
                Intent intent = new Intent(getActivity(), JunkFilesActivity.class);
                startActivity(intent);
            }
            pendingAction = 0;
        } else {
            // Device data must be refreshed before bindDeviceStats reads it, and the config must
            // be loaded before bindHomeData uses it.
            AppInitializer.getInstance(getActivity()).refresh();
            homeConfig = HomeConfigManager.getInstance(getActivity()).getConfig();
            bindHomeData();
            mHeadAnimView.playAnimation();
        }
    }
}
