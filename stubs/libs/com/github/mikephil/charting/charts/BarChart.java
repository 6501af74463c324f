// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves
// here: BarChart is a plain View that keeps the data, axes, legend and marker it is given and
// draws the bars as simple rectangles (no axes, labels, touch, zoom or animation).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private BarData data;
    private MarkerView marker;
    private Description description;
    private String noDataText = "No chart data available.";

    // Settings this stand-in accepts without acting on them.
    private boolean drawValueAboveBar = true;
    private boolean touchEnabled = true;
    private boolean pinchZoom = false;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawBarShadow = false;
    private boolean drawGridBackground = false;
    private boolean drawBorders = false;
    private boolean scaleEnabled = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    /** No animation here: the chart is simply redrawn. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int count = 0;
        float maxY = 0f;
        if (data != null) {
            for (BarDataSet set : data.getDataSets()) {
                for (BarEntry entry : set.getEntries()) {
                    count++;
                    maxY = Math.max(maxY, entry.getY());
                }
            }
        }
        // Unlike the library, which shows this text only while no data is set, this stub also
        // shows it when the data's sets hold no entries.
        if (count == 0) {
            if (noDataText != null) {
                paint.setColor(Color.GRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        // Bars side by side in equal slots, heights relative to the largest value.
        float slot = (float) width / count;
        int index = 0;
        for (BarDataSet set : data.getDataSets()) {
            int entryIndex = 0;
            for (BarEntry entry : set.getEntries()) {
                // A negative value gives a zero-height bar here, while the library draws it down
                // from the zero line; heights also ignore the axes' minimum, maximum and space-top
                // settings, which the library applies. With values 2 and 4 and a height of 100,
                // the bars are 50 and 100 high.
                float barHeight = maxY > 0 ? Math.max(0f, entry.getY()) / maxY * height : 0f;
                float left = getPaddingLeft() + index * slot + slot * 0.15f;
                float right = getPaddingLeft() + (index + 1) * slot - slot * 0.15f;
                float bottom = getPaddingTop() + height;
                paint.setColor(set.getColor(entryIndex));
                canvas.drawRect(left, bottom - barHeight, right, bottom, paint);
                index++;
                entryIndex++;
            }
        }
    }
}
