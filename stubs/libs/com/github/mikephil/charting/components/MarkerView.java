// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves
// here: MarkerView is the small view a chart shows over a selected value, built from a layout.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends FrameLayout {

    private float offsetX;
    private float offsetY;

    /** Inflates layoutResource into this view and sizes it to its content. */
    public MarkerView(Context context, int layoutResource) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(layoutResource, this);
        measureAndLayout();
    }

    /** Shift of the marker from the selected point, in pixels. */
    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /** Called with the selected value before the marker is drawn; re-sizes it to its content. */
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    private void measureAndLayout() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
