package com.norsano.dms.common;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Shortens money values on the report chart: thousands as K, millions as M and billions as B,
 * with at most one decimal in the default locale. For example 1500000 gives "1.5M" (or "1,5M")
 * and 950 gives "950".
 */
public class VariantChartFormat extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("#.#");

    @Override
    public String getFormattedValue(float value) {
        float abs = Math.abs(value);
        if (abs >= 1000000000f) {
            return format.format(value / 1000000000f) + "B";
        } else if (abs >= 1000000f) {
            return format.format(value / 1000000f) + "M";
        } else if (abs >= 1000f) {
            return format.format(value / 1000f) + "K";
        }
        return format.format(value);
    }
}
