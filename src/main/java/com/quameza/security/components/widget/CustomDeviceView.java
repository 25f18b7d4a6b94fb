package com.quameza.security.components.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quameza.security.R;

/**
 * A device row: its label (the view's content description), a bar of the percent used, the
 * value and an info text. A click goes to the DeviceClickListener.
 */
public class CustomDeviceView extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView valueView;
    private final TextView infoView;

    public interface DeviceClickListener {
        void onDeviceClick();
    }

    public CustomDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.widget_device_view, this);
        ((TextView) findViewById(R.id.device_label)).setText(getContentDescription());
        progressBar = findViewById(R.id.device_progress);
        valueView = findViewById(R.id.device_value);
        infoView = findViewById(R.id.device_info);
    }

    /** warning shows the value in the danger colour. */
    public void setView(int percent, String value, String info, boolean warning) {
        progressBar.setProgress(percent);
        valueView.setText(value);
        valueView.setTextColor(ContextCompat.getColor(getContext(), warning ? R.color.main_danger_base_bg : R.color.main_safe_base_bg));
        infoView.setText(info);
    }

    public void setDeviceClickListener(final DeviceClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeviceClick();
            }
        });
    }
}
