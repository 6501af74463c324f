/*
 * Chart marker view, inflated from custom_marker_view, that shows the highlighted entry. With the
 * default-text flag on, refreshContent writes the entry's y value, formatted as money by Utils,
 * into the tvContent text view; with the flag off, that text view is left untouched. Each refresh
 * sets a negative offset of half the width and the full height, which places the marker centred
 * above the point.
 */
package com.norsano.dms.common;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.norsano.dms.R;

public class CustomBarMarker extends MarkerView {
    private TextView textView;

    public ViewGroup getLayout() {
        return layout;
    }

    private ViewGroup layout;

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    private boolean shouldSetDefaultText;

    /**
     * The single-argument form turns default text on.
     */
    public CustomBarMarker(Context context) {
        this(context, true);
    }

    public CustomBarMarker(Context context, boolean shouldSetDefaultText) {
        super(context, R.layout.custom_marker_view);
        this.shouldSetDefaultText = shouldSetDefaultText;
        textView = findViewById(R.id.tvContent);
        layout = findViewById(R.id.layout);
        setOffset(-(getWidth()/2), -getHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // String.valueOf turns the float y into text, such as 1500.0, before it is formatted.
        if (shouldSetDefaultText)
            textView.setText(Utils.formatMonney(String.valueOf(e.getY())));
        else {
            super.refreshContent(e, highlight);
            setOffset(-(getWidth()/2), -getHeight());
        }
        super.refreshContent(e, highlight);
        setOffset(-(getWidth()/2), -getHeight());
    }


}
