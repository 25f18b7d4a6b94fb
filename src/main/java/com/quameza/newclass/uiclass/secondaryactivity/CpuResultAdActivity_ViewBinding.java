/*
 * Finds the eleven views that CpuResultAdActivity marks with @BindView and writes each into its
 * field; unbind sets them back to null. ButterKnife.bind in the activity's onCreate creates it
 * after setContentView(R.layout.activity_cpu_ad), so that layout must hold every id looked up
 * here. unbind works once; a second call finds target null and throws.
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
import com.quameza.newclass.uiclass.widget.CenterTextView;
import com.quameza.security.R;

public class CpuResultAdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null check is the only guard against
   * clearing twice.
   */
  private CpuResultAdActivity target;

  @UiThread
  public CpuResultAdActivity_ViewBinding(CpuResultAdActivity target, View source) {
    this.target = target;

    // Throws if the id is not found under source or the view is not an instance of the stated
    // class. The quoted field name is used in that exception's message.
    target.mHeadRoot = Utils.findRequiredViewAsType(source, R.id.result_head_view, "field 'mHeadRoot'", LinearLayout.class);
    target.mAnimRoot = Utils.findRequiredViewAsType(source, R.id.result_anim_root_view, "field 'mAnimRoot'", LinearLayout.class);
    target.mAdRoot = Utils.findRequiredViewAsType(source, R.id.result_ad_view, "field 'mAdRoot'", RelativeLayout.class);
    target.mAnimView = Utils.findRequiredViewAsType(source, R.id.result_anim_view, "field 'mAnimView'", LottieAnimationView.class);
    target.mHeadText = Utils.findRequiredViewAsType(source, R.id.result_head_content, "field 'mHeadText'", TextView.class);
    target.mHeadImage = Utils.findRequiredViewAsType(source, R.id.result_head_image, "field 'mHeadImage'", ImageView.class);
    target.mAnimText = Utils.findRequiredViewAsType(source, R.id.result_anim_content, "field 'mAnimText'", TextView.class);
    target.mAnimContentSymbol = Utils.findRequiredViewAsType(source, R.id.result_anim_title_symbol, "field 'mAnimContentSymbol'", TextView.class);
    // The result_anim_title view must be a CenterTextView or a subclass, or this lookup throws.
    target.mAnimContent = Utils.findRequiredViewAsType(source, R.id.result_anim_title, "field 'mAnimContent'", CenterTextView.class);
    target.mContentRoot = Utils.findRequiredViewAsType(source, R.id.result_anim_content_root, "field 'mContentRoot'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CpuResultAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated call fails at the check above instead of clearing
    // again.
    this.target = null;

    // From here the activity's view fields are null, and any code that reads them afterwards gets
    // null.
    target.mHeadRoot = null;
    target.mAnimRoot = null;
    target.mAdRoot = null;
    target.mAnimView = null;
    target.mHeadText = null;
    target.mHeadImage = null;
    target.mAnimText = null;
    target.mAnimContentSymbol = null;
    target.mAnimContent = null;
    target.mContentRoot = null;
    target.mToolbar = null;
  }
}
