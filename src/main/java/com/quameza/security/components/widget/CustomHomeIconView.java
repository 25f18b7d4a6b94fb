/*
 * A frame with a task icon and a status point. setView sets the icon, colours the point, and sets
 * the content description to the task's name from HomeConfigManager.
 */
package com.quameza.security.components.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quameza.security.R;

import unnamed.HomeConfigManager;

/**
 * The title card's icon for a task, with a status point in the given colour.
 */
public class CustomHomeIconView extends FrameLayout {
    private final ImageView iconView;
    private final View pointView;

    public CustomHomeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.widget_home_icon_view, this);
        iconView = findViewById(R.id.home_icon_image);
        pointView = findViewById(R.id.home_icon_point);
    }

    public void setView(int type, int iconRes, int pointColor) {
        int nameRes = HomeConfigManager.nameRes(type);
        // When a type has no name resource, the description is cleared instead of calling
        // getString(0), which would throw.
        setContentDescription(nameRes == 0 ? null : getContext().getString(nameRes));
        iconView.setImageResource(iconRes);
        // pointColor is a colour value such as 0xFFFF0000, not a resource id.
        pointView.setBackgroundColor(pointColor);
    }
}
