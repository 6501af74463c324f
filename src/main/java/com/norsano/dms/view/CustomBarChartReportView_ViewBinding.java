/*
 * ButterKnife binder for CustomBarChartReportView. Its constructor looks up the view with the
 * barChart id in the given source and assigns it to the target's field. unbind clears that field,
 * and a second unbind throws.
 */
package com.norsano.dms.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.norsano.dms.R;

public class CustomBarChartReportView_ViewBinding implements Unbinder {
    private CustomBarChartReportView target;

    public CustomBarChartReportView_ViewBinding(CustomBarChartReportView target) {
        // Uses the target itself as the search root. CustomBarChartReportView instead binds with
        // its inflated root view as the source.
        this(target, target);
    }

    public CustomBarChartReportView_ViewBinding(CustomBarChartReportView target, View source) {
        this.target = target;

        target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    }

    @Override
    public void unbind() {
        CustomBarChartReportView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barChart = null;
    }
}
