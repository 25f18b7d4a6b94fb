/*
 * A vertical card that inflates three text views into itself and fills them through setView. The
 * name comes from the string resource that HomeConfigManager maps the code to.
 */
package com.quameza.newclass.uiclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameza.security.R;

import unnamed.HomeConfigManager;

/**
 * A feature card: the feature's name (from its HomeConfigManager code) over a value and unit.
 */
public class CustomCardIconView extends LinearLayout {
    private final TextView nameView;
    private final TextView valueView;
    private final TextView unitView;

    public CustomCardIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates with this as the parent, so the findViewById calls below find the card's own
        // children.
        View.inflate(context, R.layout.widget_card_icon_view, this);
        nameView = findViewById(R.id.card_icon_name);
        valueView = findViewById(R.id.card_icon_value);
        unitView = findViewById(R.id.card_icon_unit);
    }

    public void setView(int code, String value, String unit) {
        int nameRes = HomeConfigManager.nameRes(code);
        // A code with no name gives 0, and getString(0) would throw, so the name is then shown as
        // empty.
        nameView.setText(nameRes == 0 ? "" : getContext().getString(nameRes));
        valueView.setText(value);
        unitView.setText(unit);
    }
}
