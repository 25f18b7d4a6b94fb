/*
 * Finds six views of a CpuActivity's layout by id and writes each into the activity's field of the
 * same name, then sets those fields back to null on unbind. The constructor needs the activity's
 * root view as source. unbind works only once per instance.
 */
package com.quameza.newclass.uiclass.secondaryactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

public class CpuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until the first unbind, and null after it.
   */
  private CpuActivity target;

  @UiThread
  public CpuActivity_ViewBinding(CpuActivity target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the view is not an instance of the given class;
    // the quoted field name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAnimView = Utils.findRequiredViewAsType(source, R.id.cpu_scan_anim_view, "field 'mAnimView'", LottieAnimationView.class);
    target.animaBall = Utils.findRequiredViewAsType(source, R.id.layout_ball, "field 'animaBall'", RelativeLayout.class);
    target.mPercentage = Utils.findRequiredViewAsType(source, R.id.boost_desc, "field 'mPercentage'", RelativeLayout.class);
    target.scanImageView = Utils.findRequiredViewAsType(source, R.id.image_scan, "field 'scanImageView'", ImageView.class);
    target.mTvResidue = Utils.findRequiredViewAsType(source, R.id.tv_residue, "field 'mTvResidue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CpuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the null check above and throws.
    this.target = null;

    target.mToolbar = null;
    target.mAnimView = null;
    target.animaBall = null;
    target.mPercentage = null;
    target.scanImageView = null;
    target.mTvResidue = null;
  }
}
