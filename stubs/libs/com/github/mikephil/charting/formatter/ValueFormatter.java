// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry serves
// here: ValueFormatter turns a chart value (or axis position) into the text shown for it.
package com.github.mikephil.charting.formatter;

public class ValueFormatter {

    /** Default text of a value; subclasses override this. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
