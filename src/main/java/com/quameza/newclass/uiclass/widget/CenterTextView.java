/*
 * A TextView that always centres its text, both horizontally and vertically.
 */
package com.quameza.newclass.uiclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView whose text is centred.
 */
public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        // Delegates to the two-argument constructor, so both constructors set the gravity.
        this(context, null);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super has applied the XML attributes, so it overrides any gravity set in
        // layout XML.
        setGravity(Gravity.CENTER);
    }
}
