/*
 * A rounded bar: a translucent track across the full width, with a white fill whose width is the
 * fraction mProgress/mTotalProgress. Each setter stores its value and calls invalidate, so onDraw
 * repaints with the new value.
 */
package com.quameza.security.ui.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled to progress out of the total.
 */
public class CustomProgress extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Defaults to 100, so progress is read as a percent until setmTotalProgress changes it.
     */
    private int mTotalProgress = 100;
    private int mProgress;

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setColor(Color.WHITE);
    }

    public void setmTotalProgress(int totalProgress) {
        mTotalProgress = totalProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height gives the bar fully rounded ends.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, trackPaint);
        // A zero or negative total draws only the track and avoids dividing by zero.
        if (mTotalProgress > 0) {
            // Progress is capped at the total; for example, width 300, progress 40 and total 100
            // give right = 120, and progress 150 fills all 300.
            float right = getWidth() * Math.min(mProgress, mTotalProgress) / (float) mTotalProgress;
            canvas.drawRoundRect(0, 0, right, getHeight(), radius, radius, progressPaint);
        }
    }
}
