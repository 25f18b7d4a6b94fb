/*
 * Finds the ten views that JunkCleanAdActivity marks with @BindView and writes each into its
 * field; unbind sets them back to null. ButterKnife.bind in the activity's onCreate creates it
 * after setContentView(R.layout.activity_junk_ad), so that layout must contain every id looked up
 * here. unbind works once; a second call throws because target is already null.
 */
package com.quameza.newclass.uiclass.secondaryactivity;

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

public class JunkCleanAdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which is how a repeated unbind is detected.
   */
  private JunkCleanAdActivity target;

  @UiThread
  public JunkCleanAdActivity_ViewBinding(JunkCleanAdActivity target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the found view is not an instance of the given
    // class. The quoted field name appears in that message.
    target.mHeadRoot = Utils.findRequiredViewAsType(source, R.id.junk_result_head_view, "field 'mHeadRoot'", LinearLayout.class);
    target.mAnimRoot = Utils.findRequiredViewAsType(source, R.id.junk_result_anim_root_view, "field 'mAnimRoot'", LinearLayout.class);
    target.mAdRoot = Utils.findRequiredViewAsType(source, R.id.junk_result_ad_view, "field 'mAdRoot'", RelativeLayout.class);
    target.mAnimView = Utils.findRequiredViewAsType(source, R.id.junk_result_anim_view, "field 'mAnimView'", LottieAnimationView.class);
    target.mHeadText = Utils.findRequiredViewAsType(source, R.id.junk_result_head_text, "field 'mHeadText'", TextView.class);
    target.mAnimText = Utils.findRequiredViewAsType(source, R.id.junk_result_anim_content, "field 'mAnimText'", TextView.class);
    target.mAnimContentSymbol = Utils.findRequiredViewAsType(source, R.id.junk_result_anim_title_symbol, "field 'mAnimContentSymbol'", TextView.class);
    // initContent writes mTitleText when the size is zero and mHeadText otherwise, so both ids
    // must exist even though only one is filled.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.junk_result_anim_title, "field 'mTitleText'", TextView.class);
    target.mContentRoot = Utils.findRequiredViewAsType(source, R.id.junk_result_anim_content_root, "field 'mContentRoot'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JunkCleanAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released before any field is touched.
    this.target = null;

    // Drops the activity's references to the bound views; any code that reads them later gets
    // null.
    target.mHeadRoot = null;
    target.mAnimRoot = null;
    target.mAdRoot = null;
    target.mAnimView = null;
    target.mHeadText = null;
    target.mAnimText = null;
    target.mAnimContentSymbol = null;
    target.mTitleText = null;
    target.mContentRoot = null;
    target.mToolbar = null;
  }
}
