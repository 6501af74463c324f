// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves
// here: BarData holds the data sets of a bar chart and the value settings common to them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarData {

    private final List<BarDataSet> dataSets = new ArrayList<>();
    private ValueFormatter valueFormatter;
    private float valueTextSize = 10f;

    public BarData(BarDataSet... dataSets) {
        if (dataSets != null) {
            this.dataSets.addAll(Arrays.asList(dataSets));
        }
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    /** Applies to every data set, replacing what each was given before. */
    public void setDrawValues(boolean enabled) {
        for (BarDataSet set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }
}
