/*
 * Wires ReportSoftActivity's view fields and click handlers from a root view using ButterKnife
 * helpers, and undoes that wiring in unbind. The constructor fills five view fields on the
 * activity by resource id. It also attaches debounced click listeners to three rows that call
 * btnNewClicked, btnResignClicked and btnUpgradeClicked. Those rows are kept in this object's own
 * fields because the activity has no field for them, so unbind can still detach their listeners.
 * unbind works once per instance; a second call throws.
 */
package com.norsano.dms.activity.report;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ReportSoftActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ReportSoftActivity target;

    private View lnNewView;
    private View lnResignView;
    private View lnUpgradeView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or every required lookup fails.
     */
    public ReportSoftActivity_ViewBinding(ReportSoftActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportSoftActivity_ViewBinding(final ReportSoftActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
        // class; the quoted text only names the field in that error.
        target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
        target.tvReportType = Utils.findRequiredViewAsType(source, R.id.tvReportType, "field 'tvReportType'", TextView.class);
        target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tvReportDate, "field 'tvReportDate'", TextView.class);
        target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tvTotalIncome, "field 'tvTotalIncome'", TextView.class);
        target.frBarChart = Utils.findRequiredViewAsType(source, R.id.frBarChart, "field 'frBarChart'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lnNew, "method 'btnNewClicked'");
        lnNewView = view;
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself,
        // so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnResign, "method 'btnResignClicked'");
        lnResignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnResignClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnUpgrade, "method 'btnUpgradeClicked'");
        lnUpgradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnUpgradeClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReportSoftActivity target = this.target;
        // Target is cleared before any field is touched, so a second call fails here instead of
        // reaching the already-nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_refresh_layout = null;
        target.tvReportType = null;
        target.tvReportDate = null;
        target.tvTotalIncome = null;
        target.frBarChart = null;

        // Listeners are removed so these views no longer hold the anonymous classes, which capture
        // the activity.
        lnNewView.setOnClickListener(null);
        lnNewView = null;
        lnResignView.setOnClickListener(null);
        lnResignView = null;
        lnUpgradeView.setOnClickListener(null);
        lnUpgradeView = null;
    }
}
