/*
 * Binds MeFragment's views from an inflated layout and detaches them again. The constructor stores
 * three views in the fragment's fields and gives four rows a debouncing click listener that
 * forwards to target.onClick. The four row views are kept in this object only so unbind can later
 * remove those listeners. unbind clears target first, so it can run once per binding, and calling
 * it again throws.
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

import com.quameza.security.R;

public class MeFragment_ViewBinding implements Unbinder {
    private MeFragment target;

    /**
     * Kept so unbind can remove the listener; the other three row fields below serve the same
     * purpose.
     */
    private View boostItemView;

    private View updateItemView;

    private View aboutItemView;

    private View settingItemView;

    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when source lacks the id or the view is of another type;
        // the quoted text names the field in that error.
        target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.me_title_content_view, "field 'mTitleContent'", TextView.class);
        target.mVarusContent = Utils.findRequiredViewAsType(source, R.id.me_varus_content_view, "field 'mVarusContent'", TextView.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.me_ad_view, "field 'mAdView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.me_item_one_boost_view, "method 'onClick'");
        boostItemView = view;
        // The debouncing listener passes a click on only if no other click was handled earlier in
        // the same frame, so a quick double tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_item_update_view, "method 'onClick'");
        updateItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_item_about_view, "method 'onClick'");
        aboutItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_item_setting_view, "method 'onClick'");
        settingItemView = view;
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
        MeFragment target = this.target;
        // target is set to null on the first unbind, so a second call fails here instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleContent = null;
        target.mVarusContent = null;
        target.mAdView = null;

        // Removing each listener drops the anonymous class's reference to target, so these views
        // no longer keep the fragment reachable.
        boostItemView.setOnClickListener(null);
        boostItemView = null;
        updateItemView.setOnClickListener(null);
        updateItemView = null;
        aboutItemView.setOnClickListener(null);
        aboutItemView = null;
        settingItemView.setOnClickListener(null);
        settingItemView = null;
    }
}
