// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves
// here: AxisBase keeps the settings common to both chart axes.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase {

    protected boolean drawGridLines = true;
    protected int axisLineColor = Color.GRAY;
    protected int gridColor = Color.GRAY;
    protected float textSize = 10f;
    protected ValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }
}
