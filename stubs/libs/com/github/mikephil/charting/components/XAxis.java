// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves
// here: XAxis keeps the settings of a chart's horizontal axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** Where the x-axis labels go. */
    public enum XAxisPosition {
        BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.BOTTOM_INSIDE;
    private float granularity = 1f;
    private float gridLineWidth = 1f;
    private boolean drawLimitLinesBehindData = false;
    private float labelRotationAngle = 0f;
    private int labelCount = 6;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setGridLineWidth(float width) {
        this.gridLineWidth = width;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        this.drawLimitLinesBehindData = enabled;
    }

    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }

    public void setLabelCount(int count) {
        this.labelCount = count;
    }
}
