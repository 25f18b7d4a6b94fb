/*
 * Binds BatterySaverActivity's animation view, dot text and toolbar by id with type checks, and
 * clears them on unbind. A second unbind throws because target is already null.
 */
package com.quameza.newclass.uiclass.secondaryactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

public class BatterySaverActivity_ViewBinding implements Unbinder {

    private BatterySaverActivity target;

    @UiThread
    public BatterySaverActivity_ViewBinding(BatterySaverActivity batterySaverActivity, View root) {
        this.target = batterySaverActivity;
        batterySaverActivity.mAnimView = Utils.findRequiredViewAsType(root, R.id.battery_scan_anim_view, "field 'mAnimView'", LottieAnimationView.class);
        batterySaverActivity.mTvResidue = Utils.findRequiredViewAsType(root, R.id.tv_residue, "field 'mTvResidue'", TextView.class);
        batterySaverActivity.mToolbar = Utils.findRequiredViewAsType(root, R.id.id_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BatterySaverActivity batterySaverActivity = this.target;
        if (batterySaverActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the IllegalStateException above.
        this.target = null;
        batterySaverActivity.mAnimView = null;
        batterySaverActivity.mTvResidue = null;
        batterySaverActivity.mToolbar = null;
    }
}
