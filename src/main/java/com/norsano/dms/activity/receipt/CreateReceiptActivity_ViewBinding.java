/*
 * Binds the views of a CreateReceiptActivity layout into that activity's fields and routes clicks
 * on selected views to its methods. The binding constructor finds each view by id, checks its
 * type, stores it on the activity, and attaches a debouncing click listener where a method is
 * bound. Every view that gets a listener is also kept in a private field, so unbind can detach the
 * listener later. The activity must already have its layout in place before binding. Unbind may
 * run only once per binding, and it clears both the activity's fields and this object's own
 * references.
 */
package com.norsano.dms.activity.receipt;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

/**
 * Exists only so the activity can release its views. The instance is handed back as an Unbinder
 * and must be kept until the views go away.
 */
public class CreateReceiptActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is null once unbind has run, and unbind uses that null as its
     * marker against a second call.
     */
    private CreateReceiptActivity target;

    /**
     * Each of these fields holds a view that received a click listener. Some are also stored on
     * the activity and some are not, for example the step buttons. They are kept so unbind can
     * remove every listener even where the activity has no field for the view.
     */
    private View view7f090490;
    private View view7f090498;
    private View view7f090456;
    private View view7f09047a;
    private View view7f090452;
    private View view7f090412;
    private View view7f090403;
    private View view7f090411;
    private View view7f0900a3;
    private View view7f0900b1;
    private View view7f0900b2;
    private View view7f0900c2;
    private View view7f0900c3;
    private View view7f0900c9;
    private View view7f0900cb;
    private View view7f0900c5;
    private View view7f0900c6;
    private View view7f0900ac;

    /**
     * Uses the window's decor view as the root for lookups. The activity's content view must
     * therefore be set before this call, or the required lookups fail.
     */
    public CreateReceiptActivity_ViewBinding(CreateReceiptActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, so the lookups can run against a view other than the activity's
     * window. Each required lookup throws IllegalStateException when the id is missing or the view
     * has the wrong type. The quoted description names the field or method in that error, so one
     * missing view stops the whole binding.
     */
    public CreateReceiptActivity_ViewBinding(final CreateReceiptActivity target, View source) {
        this.target = target;

        // A reused local that holds whichever clickable view is being wired at the moment.
        View view;
        // The first five views are plain field bindings with no listener. Only their type is
        // checked, so they need no entry in the view fields for later cleanup.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.fr_step_1 = Utils.findRequiredViewAsType(source, R.id.fr_step_1, "field 'fr_step_1'", FrameLayout.class);
        target.fr_step_2 = Utils.findRequiredViewAsType(source, R.id.fr_step_2, "field 'fr_step_2'", FrameLayout.class);
        target.fr_step_3 = Utils.findRequiredViewAsType(source, R.id.fr_step_3, "field 'fr_step_3'", FrameLayout.class);
        target.edtReason = Utils.findRequiredViewAsType(source, R.id.edtReason, "field 'edtReason'", TextInputEditText.class);
        // Views that both fill a field and take a click are first found as plain View. They are
        // then cast for the field, and the uncast reference is kept for the listener.
        view = Utils.findRequiredView(source, R.id.tvRevenue, "field 'tvRevenue' and method 'showPopupListBillType'");
        target.tvRevenue = Utils.castView(view, R.id.tvRevenue, "field 'tvRevenue'", TextInputEditText.class);
        view7f090490 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread. A fast double tap therefore opens one popup, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupListBillType();
            }
        });
        // These fields take no click handler here. Any input or taps on them are left to the
        // activity.
        target.tvContractCode = Utils.findRequiredViewAsType(source, R.id.tvContractCode, "field 'tvContractCode'", TextInputEditText.class);
        target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tvWebsite, "field 'tvWebsite'", TextInputEditText.class);
        target.tvSPDVPackage = Utils.findRequiredViewAsType(source, R.id.tvSPDVPackage, "field 'tvSPDVPackage'", TextInputEditText.class);
        target.tvAmountInfo = Utils.findRequiredViewAsType(source, R.id.tvAmountInfo, "field 'tvAmountInfo'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.tvService, "field 'tvService' and method 'showListService'");
        target.tvService = Utils.castView(view, R.id.tvService, "field 'tvService'", TextInputEditText.class);
        view7f090498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showListService();
            }
        });
        // expListView is bound as a FrameLayout, not as a list type. The layout element with this
        // id must be a FrameLayout or one of its subclasses, or the cast fails.
        target.expListView = Utils.findRequiredViewAsType(source, R.id.expListView, "field 'expListView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tvInvoice, "field 'tvInvoice' and method 'showPopupListFinancebills'");
        target.tvInvoice = Utils.castView(view, R.id.tvInvoice, "field 'tvInvoice'", TextInputEditText.class);
        view7f090456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupListFinancebills();
            }
        });
        target.tvFund = Utils.findRequiredViewAsType(source, R.id.tvFund, "field 'tvFund'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.tvPaymentType, "field 'tvPaymentType' and method 'showPopupListTypemoneys'");
        target.tvPaymentType = Utils.castView(view, R.id.tvPaymentType, "field 'tvPaymentType'", TextInputEditText.class);
        view7f09047a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupListTypemoneys();
            }
        });
        // The next four views follow the same pattern as tvRevenue: field cast, stored reference
        // and debounced click. Each opens a different selection popup on the activity.
        view = Utils.findRequiredView(source, R.id.tvInstallmentDurations, "field 'tvInstallmentDurations' and method 'showPopupListinstallmentdurations'");
        target.tvInstallmentDurations = Utils.castView(view, R.id.tvInstallmentDurations, "field 'tvInstallmentDurations'", TextInputEditText.class);
        view7f090452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupListinstallmentdurations();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCashType, "field 'tvCashType' and method 'showPopupListfacemoneytypes'");
        target.tvCashType = Utils.castView(view, R.id.tvCashType, "field 'tvCashType'", TextInputEditText.class);
        view7f090412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupListfacemoneytypes();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBank, "field 'tvBank' and method 'showPopupListbanks'");
        target.tvBank = Utils.castView(view, R.id.tvBank, "field 'tvBank'", TextInputEditText.class);
        view7f090403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupListbanks();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCard, "field 'tvCard' and method 'showPopupListbankcards'");
        target.tvCard = Utils.castView(view, R.id.tvCard, "field 'tvCard'", TextInputEditText.class);
        view7f090411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPopupListbankcards();
            }
        });
        // These fee and note fields are bound without listeners, unlike the bank and card views
        // just above.
        target.tvTransactionFee = Utils.findRequiredViewAsType(source, R.id.tvTransactionFee, "field 'tvTransactionFee'", TextInputEditText.class);
        target.tvInstallmentFee = Utils.findRequiredViewAsType(source, R.id.tvInstallmentFee, "field 'tvInstallmentFee'", TextInputEditText.class);
        target.edtTransferNote = Utils.findRequiredViewAsType(source, R.id.edtTransferNote, "field 'edtTransferNote'", TextInputEditText.class);
        target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
        // From here on the views are only click targets. The activity gets no field for them, so
        // the view fields below are their only references.
        view = Utils.findRequiredView(source, R.id.btnBack2, "method 'showStep1'");
        view7f0900a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showStep1();
            }
        });
        // btnNext and btnNext2 call different step methods. The pairing of button id and method
        // decides which step each button opens.
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'showStep2'");
        view7f0900b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showStep2();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext2, "method 'showStep3'");
        view7f0900b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showStep3();
            }
        });
        // These buttons map to separate activity methods even where they open the same step
        // number. For example, btnStepOne2 calls showStep1_ and btnStepOne3 calls showStep1_2, so
        // each button can handle its step change differently.
        view = Utils.findRequiredView(source, R.id.btnStepOne2, "method 'showStep1_'");
        view7f0900c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showStep1_();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStepOne3, "method 'showStep1_2'");
        view7f0900c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showStep1_2();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStepTwo, "method 'showStep2_2'");
        view7f0900c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showStep2_2();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStepTwo3, "method 'showStep2_3'");
        view7f0900cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showStep2_3();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStepThree, "method 'showStep3_1'");
        view7f0900c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showStep3_1();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStepThree2, "method 'showStep3_2'");
        view7f0900c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showStep3_2();
            }
        });
        // btnDone is the only binding that calls btnSaveClicked. Changing its id in the layout
        // makes construction fail rather than silently losing the save action.
        view = Utils.findRequiredView(source, R.id.btnDone, "method 'btnSaveClicked'");
        view7f0900ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnSaveClicked();
            }
        });
    }

    /**
     * Releases the activity's view references and removes every listener this binding attached.
     * Call it once, when the views are no longer needed.
     */
    @Override
    public void unbind() {
        CreateReceiptActivity target = this.target;
        // A second unbind finds target already null and throws instead of calling
        // setOnClickListener on null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so any later call to unbind hits the check
        // above.
        this.target = null;

        // The activity's view fields are set to null here. Activity code that runs after unbind
        // will see null in these fields.
        target.scrollView = null;
        target.fr_step_1 = null;
        target.fr_step_2 = null;
        target.fr_step_3 = null;
        target.edtReason = null;
        target.tvRevenue = null;
        target.tvContractCode = null;
        target.tvWebsite = null;
        target.tvSPDVPackage = null;
        target.tvAmountInfo = null;
        target.tvService = null;
        target.expListView = null;
        target.tvInvoice = null;
        target.tvFund = null;
        target.tvPaymentType = null;
        target.tvInstallmentDurations = null;
        target.tvCashType = null;
        target.tvBank = null;
        target.tvCard = null;
        target.tvTransactionFee = null;
        target.tvInstallmentFee = null;
        target.edtTransferNote = null;
        target.edtDescription = null;

        // Each listener is removed before its field is nulled. A listener holds the activity
        // through target, so leaving it on a view that outlives this binding would keep the
        // activity reachable.
        view7f090490.setOnClickListener(null);
        view7f090490 = null;
        view7f090498.setOnClickListener(null);
        view7f090498 = null;
        view7f090456.setOnClickListener(null);
        view7f090456 = null;
        view7f09047a.setOnClickListener(null);
        view7f09047a = null;
        view7f090452.setOnClickListener(null);
        view7f090452 = null;
        view7f090412.setOnClickListener(null);
        view7f090412 = null;
        view7f090403.setOnClickListener(null);
        view7f090403 = null;
        view7f090411.setOnClickListener(null);
        view7f090411 = null;
        view7f0900a3.setOnClickListener(null);
        view7f0900a3 = null;
        view7f0900b1.setOnClickListener(null);
        view7f0900b1 = null;
        view7f0900b2.setOnClickListener(null);
        view7f0900b2 = null;
        view7f0900c2.setOnClickListener(null);
        view7f0900c2 = null;
        view7f0900c3.setOnClickListener(null);
        view7f0900c3 = null;
        view7f0900c9.setOnClickListener(null);
        view7f0900c9 = null;
        view7f0900cb.setOnClickListener(null);
        view7f0900cb = null;
        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
        view7f0900c6.setOnClickListener(null);
        view7f0900c6 = null;
        // btnDone is released last, which completes all eighteen listener-and-field pairs declared
        // at the top.
        view7f0900ac.setOnClickListener(null);
        view7f0900ac = null;
    }
}
