/*
 * Finds the four report buttons of ReportDashboardActivity and gives each a debounced click
 * listener that calls the matching activity method. The views are kept only so unbind can detach
 * their listeners later. No view is stored on the activity, so unbind has only listeners to clear.
 */
package com.norsano.dms.activity.report;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ReportDashboardActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and treats null as already cleared.
     */
    private ReportDashboardActivity target;

    /**
     * Each field keeps a button solely so its listener can be removed in unbind.
     */
    private View btnReportSoftView;
    private View btnReportMerchantView;
    private View btnReportHardView;
    private View btnReportLeadOppContractView;

    @UiThread
    public ReportDashboardActivity_ViewBinding(ReportDashboardActivity target) {
        // The decor view is the lookup root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportDashboardActivity_ViewBinding(final ReportDashboardActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted description if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.btnReportSoft, "method 'showReportSoft'");
        btnReportSoftView = view;
        // The debounced listener ignores repeat taps that come before the first is handled, so one
        // tap starts one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showReportSoft();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnReportMerchant, "method 'showReportMerchant'");
        btnReportMerchantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showReportMerchant();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnReportHard, "method 'showReportHard'");
        btnReportHardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showReportHard();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnReportLeadOppContract, "method 'showReportLeadOppContract'");
        btnReportLeadOppContractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showReportLeadOppContract();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind twice throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Clearing each listener drops the captured activity from the view before the field itself
        // is released.
        btnReportSoftView.setOnClickListener(null);
        btnReportSoftView = null;
        btnReportMerchantView.setOnClickListener(null);
        btnReportMerchantView = null;
        btnReportHardView.setOnClickListener(null);
        btnReportHardView = null;
        btnReportLeadOppContractView.setOnClickListener(null);
        btnReportLeadOppContractView = null;
    }
}
