/*
 * Connects each bound view field of BoostResultAdActivity to its view in the inflated layout, and
 * disconnects them again. The constructor looks up every id in source and assigns the view to the
 * matching field, and unbind nulls those fields and the stored target.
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

public class BoostResultAdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private BoostResultAdActivity target;

  @UiThread
  public BoostResultAdActivity_ViewBinding(BoostResultAdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted field name goes into that message.
    target.mHeadRoot = Utils.findRequiredViewAsType(source, R.id.result_head_view, "field 'mHeadRoot'", LinearLayout.class);
    target.mAnimRoot = Utils.findRequiredViewAsType(source, R.id.result_anim_root_view, "field 'mAnimRoot'", LinearLayout.class);
    target.mAdRoot = Utils.findRequiredViewAsType(source, R.id.result_ad_view, "field 'mAdRoot'", RelativeLayout.class);
    target.mAnimView = Utils.findRequiredViewAsType(source, R.id.result_anim_view, "field 'mAnimView'", LottieAnimationView.class);
    target.mHeadText = Utils.findRequiredViewAsType(source, R.id.result_head_content, "field 'mHeadText'", TextView.class);
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.result_head_image, "field 'mHeadImage'", ImageView.class);
    target.mAnimText = Utils.findRequiredViewAsType(source, R.id.result_anim_content, "field 'mAnimText'", TextView.class);
    target.mAnimContentSymbol = Utils.findRequiredViewAsType(source, R.id.result_anim_title_symbol, "field 'mAnimContentSymbol'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.result_anim_title, "field 'mTitleText'", TextView.class);
    target.mContentRoot = Utils.findRequiredViewAsType(source, R.id.result_anim_content_root, "field 'mContentRoot'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostResultAdActivity target = this.target;
    // A second unbind fails instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views from the activity after unbinding.
    target.mHeadRoot = null;
    target.mAnimRoot = null;
    target.mAdRoot = null;
    target.mAnimView = null;
    target.mHeadText = null;
    target.mHeadImage = null;
    target.mAnimText = null;
    target.mAnimContentSymbol = null;
    target.mTitleText = null;
    target.mContentRoot = null;
    target.mToolbar = null;
  }
}
