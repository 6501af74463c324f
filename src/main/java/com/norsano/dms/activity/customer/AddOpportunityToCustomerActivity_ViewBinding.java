/*
 * Connects an AddOpportunityToCustomerActivity to its layout. The constructor finds the required
 * views under a root view and stores three of them in the activity's fields. It also adds click
 * listeners that send taps on the opportunity name field, the clear frame and the add button to
 * activity methods. unbind undoes this and may run only once per binding.
 */
package com.norsano.dms.activity.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class AddOpportunityToCustomerActivity_ViewBinding implements Unbinder {
    private AddOpportunityToCustomerActivity target;

    /**
     * These views are kept only so unbind can detach their listeners, because
     * frClearOpportunityName and btnAdd have no activity field.
     */
    private View tvOpportunityNameView;
    private View frClearOpportunityNameView;
    private View btnAddView;

    public AddOpportunityToCustomerActivity_ViewBinding(AddOpportunityToCustomerActivity target) {
        // Searches from the window's decor view, so views anywhere in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public AddOpportunityToCustomerActivity_ViewBinding(final AddOpportunityToCustomerActivity target, View source) {
        this.target = target;

        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        // One lookup feeds both the field and the click handler, and castView then requires the
        // view to be a TextInputEditText.
        View view = Utils.findRequiredView(source, R.id.tvOpportunityName, "field 'tvOpportunityName' and method 'showPopupOpportunityList'");
        target.tvOpportunityName = Utils.castView(view, R.id.tvOpportunityName, "field 'tvOpportunityName'", TextInputEditText.class);
        tvOpportunityNameView = view;
        // The debouncing listener suppresses rapid repeated taps, so the popup is not opened
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupOpportunityList();
            }
        });
        view = Utils.findRequiredView(source, R.id.frClearOpportunityName, "method 'showPopupOpportunityList_'");
        frClearOpportunityNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupOpportunityList_();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAdd, "method 'actionAdd'");
        btnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionAdd();
            }
        });
    }

    @Override
    public void unbind() {
        AddOpportunityToCustomerActivity target = this.target;
        // target is cleared right after this check, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar_title = null;
        target.tvStatus = null;
        target.tvOpportunityName = null;

        tvOpportunityNameView.setOnClickListener(null);
        tvOpportunityNameView = null;
        frClearOpportunityNameView.setOnClickListener(null);
        frClearOpportunityNameView = null;
        btnAddView.setOnClickListener(null);
        btnAddView = null;
    }
}
