// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves
// here: BarDataSet holds a labelled list of bars and how they are coloured.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private int[] colors = new int[]{Color.rgb(140, 234, 255)};
    private int highLightColor = Color.BLACK;
    private boolean drawValues = true;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<BarEntry>();
        this.label = label;
    }

    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
        }
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    /** The bars of this set, in the order given. */
    public List<BarEntry> getEntries() {
        return entries;
    }

    /** Colour of the bar at index (the colours repeat over the bars). */
    public int getColor(int index) {
        return colors[Math.abs(index) % colors.length];
    }
}
