/*
 * Connects the filter screen's views and click handlers to FilterReportActivity through
 * ButterKnife's Unbinder contract. The two-argument constructor finds each required view in the
 * given root and stores the six text inputs and the toolbar title on the activity. It attaches
 * debounced click listeners that forward taps to the activity's popup, date-picker, clear and
 * filter methods. Every clickable view is also kept in a private field so that unbind can detach
 * its listener. Construction must run on the UI thread after the layout is set, and unbind may run
 * only once.
 */
package com.norsano.dms.activity.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class FilterReportActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the binding as already cleared.
     */
    private FilterReportActivity target;

    /**
     * These fields exist only so unbind can remove each listener; the button and clear frames have
     * no matching field on the activity.
     */
    private View tvSaleView;
    private View tvSPDVView;
    private View tvSPDVTypeView;
    private View tvDepartmentView;
    private View tvCreateDateView;
    private View tvCreateDate2View;
    private View btnFilterView;
    private View frClearSaleView;
    private View frClearSPDVView;
    private View frClearSPDVTypeView;
    private View frClearDepartmentView;
    private View frClearCreateDateView;
    private View frClearCreateDate2View;

    @UiThread
    public FilterReportActivity_ViewBinding(FilterReportActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilterReportActivity_ViewBinding(final FilterReportActivity target, View source) {
        this.target = target;

        // Throws if the id is absent from the layout or the view is not a TextView; the
        // description string is used in that error message.
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        // Reused for each lookup in turn, so each found view is saved in its own field before the
        // variable is overwritten.
        View view;
        view = Utils.findRequiredView(source, R.id.tvSale, "field 'tvSale' and method 'showPopupSale'");
        // The type is checked after the lookup because the same view object also serves as a click
        // source below.
        target.tvSale = Utils.castView(view, R.id.tvSale, "field 'tvSale'", TextInputEditText.class);
        tvSaleView = view;
        // A DebouncingOnClickListener ignores clicks that arrive before the current click has been
        // handled, so a double tap opens the popup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupSale();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSPDV, "field 'tvSPDV' and method 'showPopupSPDV'");
        target.tvSPDV = Utils.castView(view, R.id.tvSPDV, "field 'tvSPDV'", TextInputEditText.class);
        tvSPDVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupSPDV();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSPDVType, "field 'tvSPDVType' and method 'showPopupSPDVType'");
        target.tvSPDVType = Utils.castView(view, R.id.tvSPDVType, "field 'tvSPDVType'", TextInputEditText.class);
        tvSPDVTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupSPDVType();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDepartment, "field 'tvDepartment' and method 'showPopupDepartment'");
        target.tvDepartment = Utils.castView(view, R.id.tvDepartment, "field 'tvDepartment'", TextInputEditText.class);
        tvDepartmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupDepartment();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCreateDate, "field 'tvCreateDate' and method 'showChooseCreateDate'");
        target.tvCreateDate = Utils.castView(view, R.id.tvCreateDate, "field 'tvCreateDate'", TextInputEditText.class);
        tvCreateDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showChooseCreateDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCreateDate2, "field 'tvCreateDate2' and method 'showChooseCreateDate2'");
        target.tvCreateDate2 = Utils.castView(view, R.id.tvCreateDate2, "field 'tvCreateDate2'", TextInputEditText.class);
        tvCreateDate2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showChooseCreateDate2();
            }
        });
        // The filter button sets no activity field and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.btnFilter, "method 'actionDone' and method 'btnFilterClicked'");
        btnFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each tap calls actionDone first and btnFilterClicked second; swapping them
                // changes which one sees the other's effects.
                target.actionDone();
                target.btnFilterClicked();
            }
        });
        // Each clear frame is bound by method only; the activity never gets a reference to it.
        view = Utils.findRequiredView(source, R.id.frClearSale, "method 'clearSale'");
        frClearSaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSale();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearSPDV, "method 'clearSPDV'");
        frClearSPDVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSPDV();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearSPDVType, "method 'clearSPDVType'");
        frClearSPDVTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSPDVType();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearDepartment, "method 'clearDepartment'");
        frClearDepartmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearDepartment();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearCreateDate, "method 'clearCreateDate'");
        frClearCreateDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearCreateDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearCreateDate2, "method 'clearCreateDate2'");
        frClearCreateDate2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearCreateDate2();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterReportActivity target = this.target;
        // A second unbind throws instead of silently returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the views are released, so the binding counts as cleared
        // even if a later step fails.
        this.target = null;

        // Nulls the activity's view fields so it keeps no references to the views after unbinding.
        target.toolbar_title = null;
        target.tvSale = null;
        target.tvSPDV = null;
        target.tvSPDVType = null;
        target.tvDepartment = null;
        target.tvCreateDate = null;
        target.tvCreateDate2 = null;

        // Removing each listener drops the anonymous listener, and with it the captured activity,
        // from the view.
        tvSaleView.setOnClickListener(null);
        tvSaleView = null;
        tvSPDVView.setOnClickListener(null);
        tvSPDVView = null;
        tvSPDVTypeView.setOnClickListener(null);
        tvSPDVTypeView = null;
        tvDepartmentView.setOnClickListener(null);
        tvDepartmentView = null;
        tvCreateDateView.setOnClickListener(null);
        tvCreateDateView = null;
        tvCreateDate2View.setOnClickListener(null);
        tvCreateDate2View = null;
        btnFilterView.setOnClickListener(null);
        btnFilterView = null;
        frClearSaleView.setOnClickListener(null);
        frClearSaleView = null;
        frClearSPDVView.setOnClickListener(null);
        frClearSPDVView = null;
        frClearSPDVTypeView.setOnClickListener(null);
        frClearSPDVTypeView = null;
        frClearDepartmentView.setOnClickListener(null);
        frClearDepartmentView = null;
        frClearCreateDateView.setOnClickListener(null);
        frClearCreateDateView = null;
        frClearCreateDate2View.setOnClickListener(null);
        frClearCreateDate2View = null;
    }
}
