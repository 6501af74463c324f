// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves
// here: YAxis keeps the settings of a chart's vertical axis, its value range included.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Where the y-axis labels go. */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private boolean enabled = true;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceTop = 10f;
    private boolean drawLabels = true;
    private Float axisMinimum;
    private Float axisMaximum;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    /** Space above the highest value, in percent of the value range. */
    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }
}
