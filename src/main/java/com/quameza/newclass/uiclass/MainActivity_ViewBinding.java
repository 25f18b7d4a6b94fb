/*
 * Fills MainActivity's two view fields from the inflated layout and clears them on unbind.
 * ButterKnife finds it by the MainActivity_ViewBinding class name when bind(this) is called.
 */
package com.quameza.newclass.uiclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quameza.security.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type, naming the field in the
        // message.
        target.homeBottom = Utils.findRequiredViewAsType(source, R.id.main_bottom_layout, "field 'homeBottom'", TabLayout.class);
        target.homeVp = Utils.findRequiredViewAsType(source, R.id.main_vp_layout, "field 'homeVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call throws, because the target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeBottom = null;
        target.homeVp = null;
    }
}
