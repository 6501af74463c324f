// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves
// here: MPPointF is a point; as a label anchor, (0.5, 1) means "centred, above the point".
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
