/*
 * Connects VarusSaverActivity's one annotated field, the Lottie scan animation view, to its
 * layout. ButterKnife.bind(activity) constructs this class with the decor view, and the
 * constructor finds the required view by ID and assigns it. unbind nulls the field and the target,
 * and throws if called a second time. The activity looks up its other views directly in initViews.
 */
package com.quameza.newclass.uiclass.otherActivity.varusActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quameza.security.R;

public class VarusSaverActivity_ViewBinding implements Unbinder {
    private VarusSaverActivity target;

    @UiThread
    public VarusSaverActivity_ViewBinding(VarusSaverActivity target, View source) {
        this.target = target;

        target.mVarusScanAnimView = Utils.findRequiredViewAsType(source, R.id.varus_main_scan_anim_view, "field 'mVarusScanAnimView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VarusSaverActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVarusScanAnimView = null;
    }

}
