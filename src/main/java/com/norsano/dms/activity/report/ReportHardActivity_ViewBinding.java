/*
 * Fills the four view fields of ReportHardActivity from its layout and nulls them again on unbind.
 * There are no click bindings, so unbind only clears the activity's view fields.
 */
package com.norsano.dms.activity.report;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ReportHardActivity_ViewBinding implements Unbinder {
    private ReportHardActivity target;

    @UiThread
    public ReportHardActivity_ViewBinding(ReportHardActivity target) {
        // The decor view is the lookup root, so the layout must be set before this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportHardActivity_ViewBinding(ReportHardActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from the layout or the view has the wrong type.
        target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
        target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
        target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tvReportDate, "field 'tvReportDate'", TextView.class);
        target.frBarChart = Utils.findRequiredViewAsType(source, R.id.frBarChart, "field 'frBarChart'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportHardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled first, so a second unbind call throws.
        this.target = null;

        // Nulling these fields releases the activity's references to the views.
        target.swipe_refresh_layout = null;
        target.tv_income = null;
        target.tvReportDate = null;
        target.frBarChart = null;
    }
}
