/*
 * Performs ButterKnife's view binding for HomeFragment. The constructor looks up each required
 * view in the inflated root, stores it in the fragment's fields, and attaches debouncing click
 * listeners that forward to HomeFragment.onClick for seven ids. It keeps the clicked views so
 * unbind can detach their listeners. unbind works once; a second call throws because target is
 * already null. Writing the fragment's fields works because they have package access and both
 * classes share a package.
 */
package com.quameza.newclass.uiclass.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.newclass.uiclass.widget.CustomCardIconView;
import com.quameza.security.R;
import com.quameza.security.components.widget.CustomDeviceView;
import com.quameza.security.components.widget.CustomHomeIconView;
import com.quameza.security.components.widget.MyScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment being bound. A null value marks the bindings as cleared.
     */
    private HomeFragment target;

    /**
     * Kept only so that unbind can remove this view's click listener.
     */
    private View titleBtnView;

    private View junkLayoutView;

    private View batteryLayoutView;

    private View cpuLayoutView;

    private View boostLayoutView;

    /**
     * The notify and battery items have no field in the fragment, so these references are the only
     * way to detach their listeners.
     */
    private View notifyItemView;

    private View batteryItemView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when the view is missing or has
        // another type.
        target.mHomeTitleIconView = Utils.findRequiredViewAsType(source, R.id.home_card_title_icon_view, "field 'mHomeTitleIconView'", CustomHomeIconView.class);
        // A single lookup serves both the field assignment and the click binding for views that
        // are both.
        view = Utils.findRequiredView(source, R.id.home_card_title_btn_view, "field 'mHomeTitleBtnView' and method 'onClick'");
        target.mHomeTitleBtnView = Utils.castView(view, R.id.home_card_title_btn_view, "field 'mHomeTitleBtnView'", TextView.class);
        titleBtnView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding the view to the
        // fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mHomeTitleContactView = Utils.findRequiredViewAsType(source, R.id.home_card_title_text_view, "field 'mHomeTitleContactView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.home_main_card_junk_layout, "field 'mMainJunkLayout' and method 'onClick'");
        target.mMainJunkLayout = Utils.castView(view, R.id.home_main_card_junk_layout, "field 'mMainJunkLayout'", RelativeLayout.class);
        junkLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mMainJunkView = Utils.findRequiredViewAsType(source, R.id.home_main_card_junk_view, "field 'mMainJunkView'", CustomCardIconView.class);
        view = Utils.findRequiredView(source, R.id.home_main_card_battery_layout, "field 'mMainBatteryLayout' and method 'onClick'");
        target.mMainBatteryLayout = Utils.castView(view, R.id.home_main_card_battery_layout, "field 'mMainBatteryLayout'", RelativeLayout.class);
        batteryLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mMainBatteryView = Utils.findRequiredViewAsType(source, R.id.home_main_card_battery_view, "field 'mMainBatteryView'", CustomCardIconView.class);
        view = Utils.findRequiredView(source, R.id.home_main_card_cpu_layout, "field 'mMainCpuLayout' and method 'onClick'");
        target.mMainCpuLayout = Utils.castView(view, R.id.home_main_card_cpu_layout, "field 'mMainCpuLayout'", RelativeLayout.class);
        cpuLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mMainCpuView = Utils.findRequiredViewAsType(source, R.id.home_main_card_cpu_view, "field 'mMainCpuView'", CustomCardIconView.class);
        view = Utils.findRequiredView(source, R.id.home_main_card_boost_layout, "field 'mMainBoosterLayout' and method 'onClick'");
        target.mMainBoosterLayout = Utils.castView(view, R.id.home_main_card_boost_layout, "field 'mMainBoosterLayout'", RelativeLayout.class);
        boostLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mMainBoosterView = Utils.findRequiredViewAsType(source, R.id.home_main_card_boost_view, "field 'mMainBoosterView'", CustomCardIconView.class);
        target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.home_toolbar_view, "field 'mToolbarView'", RelativeLayout.class);
        target.mStorageView = Utils.findRequiredViewAsType(source, R.id.home_card_device_view_storage, "field 'mStorageView'", CustomDeviceView.class);
        target.mRamView = Utils.findRequiredViewAsType(source, R.id.home_card_device_view_ram, "field 'mRamView'", CustomDeviceView.class);
        target.mCpuView = Utils.findRequiredViewAsType(source, R.id.home_card_device_view_cpu, "field 'mCpuView'", CustomDeviceView.class);
        target.myScrollView = Utils.findRequiredViewAsType(source, R.id.home_scroll, "field 'myScrollView'", MyScrollView.class);
        target.mHeadAnimView = Utils.findRequiredViewAsType(source, R.id.home_card_title_anim_view, "field 'mHeadAnimView'", LottieAnimationView.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.home_item_ad_toot, "field 'mAdView'", RelativeLayout.class);
        // Bound only for its click, so no fragment field is set.
        view = Utils.findRequiredView(source, R.id.home_item_notify_view, "method 'onClick'");
        notifyItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_item_battery_view, "method 'onClick'");
        batteryItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Guards against a second unbind, because every reference below is already null after the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the teardown so that any later call hits the guard.
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view tree.
        target.mHomeTitleIconView = null;
        target.mHomeTitleBtnView = null;
        target.mHomeTitleContactView = null;
        target.mMainJunkLayout = null;
        target.mMainJunkView = null;
        target.mMainBatteryLayout = null;
        target.mMainBatteryView = null;
        target.mMainCpuLayout = null;
        target.mMainCpuView = null;
        target.mMainBoosterLayout = null;
        target.mMainBoosterView = null;
        target.mToolbarView = null;
        target.mStorageView = null;
        target.mRamView = null;
        target.mCpuView = null;
        target.myScrollView = null;
        target.mHeadAnimView = null;
        target.mAdView = null;

        // The anonymous listeners captured the fragment, so removing them stops the views from
        // keeping it reachable.
        titleBtnView.setOnClickListener(null);
        titleBtnView = null;
        junkLayoutView.setOnClickListener(null);
        junkLayoutView = null;
        batteryLayoutView.setOnClickListener(null);
        batteryLayoutView = null;
        cpuLayoutView.setOnClickListener(null);
        cpuLayoutView = null;
        boostLayoutView.setOnClickListener(null);
        boostLayoutView = null;
        notifyItemView.setOnClickListener(null);
        notifyItemView = null;
        batteryItemView.setOnClickListener(null);
        batteryItemView = null;
    }
}
