// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves
// here: Legend is the chart's legend, which can be switched off.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
