/*
 * Binds BatteryResultAdActivity's ten annotated view fields to views found by id under a root
 * view, and unbind sets them all back to null. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when the view is missing or has the wrong type. The
 * quoted field name identifies the field in that failure message. The target reference makes
 * unbinding one-time: a second unbind finds it null and throws IllegalStateException.
 */
package com.quameza.newclass.uiclass.secondaryactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

public class BatteryResultAdActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null value means the bindings were already cleared.
     */
    private BatteryResultAdActivity target;

    @UiThread
    public BatteryResultAdActivity_ViewBinding(BatteryResultAdActivity batteryResultAdActivity, View root) {
        this.target = batteryResultAdActivity;
        batteryResultAdActivity.mHeadRoot = Utils.findRequiredViewAsType(root, R.id.result_head_view, "field 'mHeadRoot'", LinearLayout.class);
        batteryResultAdActivity.mAnimRoot = Utils.findRequiredViewAsType(root, R.id.result_anim_root_view, "field 'mAnimRoot'", LinearLayout.class);
        batteryResultAdActivity.mAdRoot = Utils.findRequiredViewAsType(root, R.id.result_ad_view, "field 'mAdRoot'", RelativeLayout.class);
        batteryResultAdActivity.mAnimView = Utils.findRequiredViewAsType(root, R.id.result_anim_view, "field 'mAnimView'", LottieAnimationView.class);
        batteryResultAdActivity.mHeadText = Utils.findRequiredViewAsType(root, R.id.result_head_content, "field 'mHeadText'", TextView.class);
        batteryResultAdActivity.mHeadImage = Utils.findRequiredViewAsType(root, R.id.result_head_image, "field 'mHeadImage'", ImageView.class);
        batteryResultAdActivity.mAnimText = Utils.findRequiredViewAsType(root, R.id.result_anim_content, "field 'mAnimText'", TextView.class);
        batteryResultAdActivity.mTitleText = Utils.findRequiredViewAsType(root, R.id.result_anim_title, "field 'mTitleText'", TextView.class);
        batteryResultAdActivity.mContentRoot = Utils.findRequiredViewAsType(root, R.id.result_anim_content_root, "field 'mContentRoot'", RelativeLayout.class);
        batteryResultAdActivity.mToolbar = Utils.findRequiredViewAsType(root, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BatteryResultAdActivity batteryResultAdActivity = this.target;
        if (batteryResultAdActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields is what makes the check above throw on any repeated
        // call.
        this.target = null;
        // After this, any code touching these fields, such as the animation handler, would see
        // null.
        batteryResultAdActivity.mHeadRoot = null;
        batteryResultAdActivity.mAnimRoot = null;
        batteryResultAdActivity.mAdRoot = null;
        batteryResultAdActivity.mAnimView = null;
        batteryResultAdActivity.mHeadText = null;
        batteryResultAdActivity.mHeadImage = null;
        batteryResultAdActivity.mAnimText = null;
        batteryResultAdActivity.mTitleText = null;
        batteryResultAdActivity.mContentRoot = null;
        batteryResultAdActivity.mToolbar = null;
    }
}
