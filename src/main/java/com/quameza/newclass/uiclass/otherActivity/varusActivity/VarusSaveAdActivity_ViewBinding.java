/*
 * Connects VarusSaveAdActivity's annotated view fields to the views in its layout.
 * ButterKnife.bind(activity) constructs this class with the activity and its window's decor view.
 * The constructor looks up each ID in that view and assigns the typed result to the matching
 * field. unbind reverses this by nulling every field and the target.
 */
package com.quameza.newclass.uiclass.otherActivity.varusActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

public class VarusSaveAdActivity_ViewBinding implements Unbinder {
    private VarusSaveAdActivity target;

    @UiThread
    public VarusSaveAdActivity_ViewBinding(VarusSaveAdActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing or the view has another type; the
        // quoted field name appears in that error.
        target.mHeadRoot = Utils.findRequiredViewAsType(source, R.id.varus_result_head_view, "field 'mHeadRoot'", LinearLayout.class);
        target.mAnimRoot = Utils.findRequiredViewAsType(source, R.id.varus_result_anim_root_view, "field 'mAnimRoot'", LinearLayout.class);
        target.mAdRoot = Utils.findRequiredViewAsType(source, R.id.varus_result_ad_view, "field 'mAdRoot'", RelativeLayout.class);
        target.mAnimView = Utils.findRequiredViewAsType(source, R.id.varus_result_anim_view, "field 'mAnimView'", LottieAnimationView.class);
        target.mHeadText = Utils.findRequiredViewAsType(source, R.id.varus_result_head_text, "field 'mHeadText'", TextView.class);
        target.mAnimText = Utils.findRequiredViewAsType(source, R.id.varus_result_anim_text, "field 'mAnimText'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VarusSaveAdActivity target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadRoot = null;
        target.mAnimRoot = null;
        target.mAdRoot = null;
        target.mAnimView = null;
        target.mHeadText = null;
        target.mAnimText = null;
        target.mToolbar = null;
    }

}
