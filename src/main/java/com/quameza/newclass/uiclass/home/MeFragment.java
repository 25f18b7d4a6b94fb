/*
 * Drives the "me" tab. After onCreateView binds the views, onActivityCreated fills the title with
 * the app name and the days since first launch and requests a banner ad into mAdView. Two menu
 * items act in place and return: one creates a shortcut and one shows a toast. The other two
 * choose an activity intent and share the single startActivity call at the end of onClick.
 * onDestroyView unbinds the views, so the ad callback checks mAdView for null.
 */
package com.quameza.newclass.uiclass.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quameza.newclass.uiclass.base.BaseFragment;
import com.quameza.newclass.uiclass.otherActivity.AboutUsActivity;
import com.quameza.newclass.uiclass.otherActivity.SettingsActivity;
import com.quameza.security.R;

import unnamed.AdErrorInfo;
import unnamed.AdFailureInfo;
import unnamed.AdLoadListener;
import unnamed.AdLoader;
import unnamed.AdViewHolder;
import unnamed.AppConstants;
import unnamed.AppShortcutHelper;
import unnamed.PrefUtils;
import unnamed.ToastMessageUtil;

public class MeFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @BindView(R.id.me_title_content_view)
    TextView mTitleContent;
    @BindView(R.id.me_varus_content_view)
    TextView mVarusContent;

    @BindView(R.id.me_ad_view)
    RelativeLayout mAdView;

    private void setTitleText() {
        // The format string takes two arguments, filled in order with the app name and then the
        // day count.
        String appProtectedDay = getString(R.string.me_card_title_content_text);
        String appName = getString(com.jaeger.library.R.string.app_name);
        String appOpenedDays = String.valueOf(getDaysSinceFirstLaunch());
        mTitleContent.setText(String.format(appProtectedDay, appName, appOpenedDays));
    }

    // Number of days since the app was first launched, counting the first day as 1.
    private int getDaysSinceFirstLaunch() {
        // The time is in milliseconds under "FIRST_INTER_TIME". Any value of 0 or below leaves the
        // count at 1.
        long firstLaunchTime = PrefUtils.getLong(getActivity(), "FIRST_INTER_TIME");
        int days = 1;
        if (firstLaunchTime > 0) {
            long currentTimeMillis = System.currentTimeMillis();
            // Integer division truncates: 1.5 days elapsed gives passedDays 1 and a result of 2,
            // and the same day gives 1.
            long passedDays = (currentTimeMillis - firstLaunchTime) / AppConstants.DAY_IN_MILLIS;
            days = (int) passedDays;
            days += 1;
        }
        return days;
    }

    private void loadAd() {
        // Uses slot "30003" with the same size and layout as the home tab's ad.
        AdLoader.load(getActivity(), "30003", 340, 60, null, R.layout.mega_list_ad_layout, new AdLoadListener() {
            @Override
            public void onAdError(AdErrorInfo errorInfo) {
            }

            @Override
            public void onAdLoaded(AdViewHolder adView) {
                View view = adView.getView();
                // mAdView is null once the views are unbound, so a late ad is dropped.
                if (null != view && mAdView != null) {
                    mAdView.setVisibility(View.VISIBLE);
                    mAdView.removeAllViews();
                    mAdView.addView(view);
                }

            }

            @Override
            public void onAdFailed(AdFailureInfo error) {
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleText();
        loadAd();
    }

    @OnClick({R.id.me_item_one_boost_view, R.id.me_item_update_view, R.id.me_item_about_view, R.id.me_item_setting_view})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.me_item_one_boost_view:
                // This label goes to AppShortcutHelper together with the activity.
                String name = "app boost shout cut";
                AppShortcutHelper.createShortcut(getActivity(), name);
                return;
            case R.id.me_item_update_view:
                // Shows the upgrade_no_update string without any other check.
                ToastMessageUtil.show(getActivity(), getActivity().getString(R.string.upgrade_no_update));
                return;
            case R.id.me_item_about_view:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                break;
            case R.id.me_item_setting_view:
                intent = new Intent(getActivity(), SettingsActivity.class);
                break;
            default:
                // Unknown ids return without starting anything, so intent is always assigned
                // whenever startActivity is reached.
                return;
        }
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_layout_me, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Only calls super; the title and the ad are set once per onActivityCreated and not
        // refreshed here.
        super.onResume();
    }
}
