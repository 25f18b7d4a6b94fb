/*
 * A ScrollView that reports, on every scroll change, whether the vertical offset is still below a
 * threshold set together with the listener.
 */
package com.quameza.security.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener whether the scroll is still under a threshold (in px).
 */
public class MyScrollView extends ScrollView {
    /**
     * Stays 0 until it is set, and t < 0 never holds for a normal scroll, so the listener would
     * always get false.
     */
    private int threshold;
    private ScrollChangeListener listener;

    public interface ScrollChangeListener {
        void onScrollChanged(boolean verticalTop);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangeListener(int threshold, ScrollChangeListener listener) {
        this.threshold = threshold;
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Called on every change, not only when the threshold is crossed; with a threshold of
            // 200, t = 150 gives true and t = 200 gives false.
            listener.onScrollChanged(t < threshold);
        }
    }
}
