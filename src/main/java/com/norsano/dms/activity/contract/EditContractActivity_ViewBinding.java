/*
 * Binds the contract-editing screen's layout views to fields of an EditContractActivity and routes
 * taps on them to that activity's methods. The constructor looks up each view by id under a root
 * view and stores it in the activity's field. For every clickable view it attaches a debouncing
 * click listener that calls one target method, and keeps the view in a field of its own. unbind
 * later clears both the activity fields and those listeners. The binding is meant to be created
 * once after the layout exists and unbound at most once.
 */
package com.norsano.dms.activity.contract;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class EditContractActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is what makes a second
     * unbind fail.
     */
    private EditContractActivity target;

    /**
     * Each of these 21 fields holds one view that received a click listener: 12 that are also
     * activity fields and 9 that are only tap targets. Without them unbind could not reach the 9
     * tap-only views to remove their listeners.
     */
    private View view7f09042f;
    private View view7f09047f;
    private View view7f09043f;
    private View view7f09049d;
    private View view7f090476;
    private View view7f090433;
    private View view7f090434;
    private View view7f090492;
    private View view7f0904b7;
    private View view7f09047a;
    private View view7f090479;
    private View view7f090452;
    private View view7f09029f;
    private View view7f0901f7;
    private View view7f0901f1;
    private View view7f0901b7;
    private View view7f090218;
    private View view7f090157;
    private View view7f0901ae;
    private View view7f0901b0;
    private View view7f0900d2;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set; otherwise the lookups find nothing and the first required view throws.
     */
    public EditContractActivity_ViewBinding(EditContractActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous listener below captures it and calls its methods.
     */
    public EditContractActivity_ViewBinding(final EditContractActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs both a lookup and a listener, so it can
        // be stored and wired before moving on.
        View view;
        target.edtContractGroup = Utils.findRequiredViewAsType(source, R.id.edtContractGroup, "field 'edtContractGroup'", TextInputEditText.class);
        target.edtContractCode = Utils.findRequiredViewAsType(source, R.id.edtContractCode, "field 'edtContractCode'", TextInputEditText.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tvCustomer, "field 'tvCustomer'", TextInputEditText.class);
        // The lookup and the cast are split here because the same view feeds a field and a click
        // handler. The description names both, so a missing-view error says which field and which
        // method depended on it.
        view = Utils.findRequiredView(source, R.id.tvDanhXung, "field 'tvDanhXung' and method 'showPopupDanhXung'");
        target.tvDanhXung = Utils.castView(view, R.id.tvDanhXung, "field 'tvDanhXung'", TextInputEditText.class);
        // The uncast reference is kept so unbind can remove the listener without going through the
        // activity field it has already nulled.
        view7f09042f = view;
        // The debouncing listener collapses a rapid double tap into a single doClick, so a popup
        // is not opened twice by one quick gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupDanhXung();
            }
        });
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", TextInputEditText.class);
        target.edtCMT = Utils.findRequiredViewAsType(source, R.id.edtCMT, "field 'edtCMT'", TextInputEditText.class);
        target.edtTax = Utils.findRequiredViewAsType(source, R.id.edtTax, "field 'edtTax'", TextInputEditText.class);
        target.edtMobilePhone = Utils.findRequiredViewAsType(source, R.id.edtMobilePhone, "field 'edtMobilePhone'", TextInputEditText.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", TextInputEditText.class);
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", TextInputEditText.class);
        // Province, district and sub-district each get two tap targets: the text field here and a
        // separate dropdown frame further down. They call different target methods,
        // showPopupProvince and showPopupProvince_.
        view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'showPopupProvince'");
        target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", TextInputEditText.class);
        view7f09047f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupProvince();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDistrict, "field 'tvDistrict' and method 'showPopupDistrict'");
        target.tvDistrict = Utils.castView(view, R.id.tvDistrict, "field 'tvDistrict'", TextInputEditText.class);
        view7f09043f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupDistrict();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubDistrict, "field 'tvSubDistrict' and method 'showPopupSubDistrict'");
        target.tvSubDistrict = Utils.castView(view, R.id.tvSubDistrict, "field 'tvSubDistrict'", TextInputEditText.class);
        view7f09049d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupSubDistrict();
            }
        });
        // Tapping the opportunity field opens a list popup in the activity rather than allowing
        // typing; the view is still bound as a TextInputEditText.
        view = Utils.findRequiredView(source, R.id.tvOpportunityName, "field 'tvOpportunityName' and method 'showPopupOpportunityList'");
        target.tvOpportunityName = Utils.castView(view, R.id.tvOpportunityName, "field 'tvOpportunityName'", TextInputEditText.class);
        view7f090476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupOpportunityList();
            }
        });
        // Business areas is bound here as a plain field with no listener; its taps come only from
        // frBusinessAreasDropdown below, which calls showSelectBussinessAreas.
        target.tvBusinessAreas = Utils.findRequiredViewAsType(source, R.id.tvBusinessAreas, "field 'tvBusinessAreas'", TextInputEditText.class);
        target.edtNameContact = Utils.findRequiredViewAsType(source, R.id.edtNameContact, "field 'edtNameContact'", TextInputEditText.class);
        target.edtChucVuContact = Utils.findRequiredViewAsType(source, R.id.edtChucVuContact, "field 'edtChucVuContact'", TextInputEditText.class);
        target.edtWebsite = Utils.findRequiredViewAsType(source, R.id.edtWebsite, "field 'edtWebsite'", TextInputEditText.class);
        // These two are cast to TextView, not TextInputEditText. The class passed must match or be
        // a supertype of the layout's actual view, otherwise binding fails at construction.
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
        target.tvSPDV = Utils.findRequiredViewAsType(source, R.id.tvSPDV, "field 'tvSPDV'", TextView.class);
        // The signature and start dates follow the same two-target pattern as the address fields,
        // with frDateSignatureDropdown and frDateStartDropdown calling the underscored variants.
        view = Utils.findRequiredView(source, R.id.tvDateSignature, "field 'tvDateSignature' and method 'showDateSignature'");
        target.tvDateSignature = Utils.castView(view, R.id.tvDateSignature, "field 'tvDateSignature'", TextInputEditText.class);
        view7f090433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDateSignature();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDateStart, "field 'tvDateStart' and method 'showDateStart'");
        target.tvDateStart = Utils.castView(view, R.id.tvDateStart, "field 'tvDateStart'", TextInputEditText.class);
        view7f090434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDateStart();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSPDVPackage, "field 'tvSPDVPackage' and method 'showPopupSPDVPackage'");
        target.tvSPDVPackage = Utils.castView(view, R.id.tvSPDVPackage, "field 'tvSPDVPackage'", TextInputEditText.class);
        view7f090492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupSPDVPackage();
            }
        });
        // A FrameLayout container, bound by type only; no listener is attached, so unbind only
        // clears the activity field.
        target.expListPackageView = Utils.findRequiredViewAsType(source, R.id.expListPackageView, "field 'expListPackageView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tvVAT, "field 'tvVAT' and method 'showPopupVAT'");
        target.tvVAT = Utils.castView(view, R.id.tvVAT, "field 'tvVAT'", TextInputEditText.class);
        view7f0904b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupVAT();
            }
        });
        target.expListPackageView2 = Utils.findRequiredViewAsType(source, R.id.expListPackageView2, "field 'expListPackageView2'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tvPaymentType, "field 'tvPaymentType' and method 'showPopupPaymentType'");
        target.tvPaymentType = Utils.castView(view, R.id.tvPaymentType, "field 'tvPaymentType'", TextInputEditText.class);
        view7f09047a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupPaymentType();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPaymentTime, "field 'tvPaymentTime' and method 'showPopupPaymentTime'");
        target.tvPaymentTime = Utils.castView(view, R.id.tvPaymentTime, "field 'tvPaymentTime'", TextInputEditText.class);
        view7f090479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupPaymentTime();
            }
        });
        // lnPaymentCount is only bound, while iconAddPaymentCount below carries the
        // addPaymentCount handler.
        target.lnPaymentCount = Utils.findRequiredViewAsType(source, R.id.lnPaymentCount, "field 'lnPaymentCount'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvInstallmentDurations, "field 'tvInstallmentDurations' and method 'showPopupInstallmentDurations'");
        target.tvInstallmentDurations = Utils.castView(view, R.id.tvInstallmentDurations, "field 'tvInstallmentDurations'", TextInputEditText.class);
        view7f090452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupInstallmentDurations();
            }
        });
        target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
        // Bindings from here on are method-only. The view is never assigned to the activity, so
        // the field in this class is the only stored reference, and the error text names just the
        // method.
        view = Utils.findRequiredView(source, R.id.iconAddPaymentCount, "method 'addPaymentCount'");
        view7f09029f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPaymentCount();
            }
        });
        // Tapping frRefreshCustomer calls refreshCustomer; the frame is not exposed to the
        // activity.
        view = Utils.findRequiredView(source, R.id.frRefreshCustomer, "method 'refreshCustomer'");
        view7f0901f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.refreshCustomer();
            }
        });
        view = Utils.findRequiredView(source, R.id.frProvinceDropdown, "method 'showPopupProvince_'");
        view7f0901f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupProvince_();
            }
        });
        view = Utils.findRequiredView(source, R.id.frDistrictDropdown, "method 'showPopupDistrict_'");
        view7f0901b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupDistrict_();
            }
        });
        view = Utils.findRequiredView(source, R.id.frSubDistrictDropdown, "method 'showPopupSubDistrict_'");
        view7f090218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupSubDistrict_();
            }
        });
        view = Utils.findRequiredView(source, R.id.frBusinessAreasDropdown, "method 'showSelectBussinessAreas'");
        view7f090157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSelectBussinessAreas();
            }
        });
        view = Utils.findRequiredView(source, R.id.frDateSignatureDropdown, "method 'showDateSignature_'");
        view7f0901ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDateSignature_();
            }
        });
        view = Utils.findRequiredView(source, R.id.frDateStartDropdown, "method 'showDateStart_'");
        view7f0901b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDateStart_();
            }
        });
        // The btnUpdate view is wired to btnSaveClicked; the names differ, so search by method
        // name when tracing the save action.
        view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'btnSaveClicked'");
        view7f0900d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSaveClicked();
            }
        });
    }

    /**
     * Must run on the thread that owns the views, after which the activity's bound fields are null
     * and any code reading them will throw NullPointerException.
     */
    @Override
    public void unbind() {
        // Copied to a local first so the field can be nulled right away while the rest of the
        // method still clears the activity's fields.
        EditContractActivity target = this.target;
        // A second call, or a call after a failed construction that never set target, throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the 31 fields that were assigned on the activity are cleared here. The 9 tap-only
        // views never had activity fields, so they appear only in the listener cleanup below.
        target.edtContractGroup = null;
        target.edtContractCode = null;
        target.tvCustomer = null;
        target.tvDanhXung = null;
        target.edtName = null;
        target.edtCMT = null;
        target.edtTax = null;
        target.edtMobilePhone = null;
        target.edtEmail = null;
        target.edtAddress = null;
        target.tvProvince = null;
        target.tvDistrict = null;
        target.tvSubDistrict = null;
        target.tvOpportunityName = null;
        target.tvBusinessAreas = null;
        target.edtNameContact = null;
        target.edtChucVuContact = null;
        target.edtWebsite = null;
        target.tvCompany = null;
        target.tvSPDV = null;
        target.tvDateSignature = null;
        target.tvDateStart = null;
        target.tvSPDVPackage = null;
        target.expListPackageView = null;
        target.tvVAT = null;
        target.expListPackageView2 = null;
        target.tvPaymentType = null;
        target.tvPaymentTime = null;
        target.lnPaymentCount = null;
        target.tvInstallmentDurations = null;
        target.edtDescription = null;

        // Removing the listener first matters because each anonymous listener holds the activity.
        // Leaving it on a view that outlives the activity would keep the activity reachable. The
        // field is then nulled so this object drops its reference too.
        view7f09042f.setOnClickListener(null);
        view7f09042f = null;
        view7f09047f.setOnClickListener(null);
        view7f09047f = null;
        view7f09043f.setOnClickListener(null);
        view7f09043f = null;
        view7f09049d.setOnClickListener(null);
        view7f09049d = null;
        view7f090476.setOnClickListener(null);
        view7f090476 = null;
        view7f090433.setOnClickListener(null);
        view7f090433 = null;
        view7f090434.setOnClickListener(null);
        view7f090434 = null;
        view7f090492.setOnClickListener(null);
        view7f090492 = null;
        view7f0904b7.setOnClickListener(null);
        view7f0904b7 = null;
        view7f09047a.setOnClickListener(null);
        view7f09047a = null;
        view7f090479.setOnClickListener(null);
        view7f090479 = null;
        view7f090452.setOnClickListener(null);
        view7f090452 = null;
        // From here on, the views come from method-only bindings. This class held their only
        // stored reference, and it is released here as well.
        view7f09029f.setOnClickListener(null);
        view7f09029f = null;
        view7f0901f7.setOnClickListener(null);
        view7f0901f7 = null;
        view7f0901f1.setOnClickListener(null);
        view7f0901f1 = null;
        view7f0901b7.setOnClickListener(null);
        view7f0901b7 = null;
        view7f090218.setOnClickListener(null);
        view7f090218 = null;
        view7f090157.setOnClickListener(null);
        view7f090157 = null;
        view7f0901ae.setOnClickListener(null);
        view7f0901ae = null;
        view7f0901b0.setOnClickListener(null);
        view7f0901b0 = null;
        // The save button's listener is removed last. Once unbind returns, a tap on any formerly
        // bound view no longer reaches the activity.
        view7f0900d2.setOnClickListener(null);
        view7f0900d2 = null;
    }
}
