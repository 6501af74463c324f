/*
 * Binds the views of a lead form inside a PullDeadLeadActivity to that activity's fields, and
 * routes their clicks to its handler methods through ButterKnife's Unbinder contract. The
 * constructor looks up each view by id from a root view and assigns the input fields on the
 * target. It attaches click listeners that call the matching show methods on the target, and keeps
 * each clicked view in a private field. unbind() reverses this by nulling the target's fields,
 * detaching every listener and dropping the stored views. It must be called at most once, and only
 * after construction has finished.
 */
package com.norsano.dms.activity.lead;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

/**
 * Sets fields on the target directly, so those fields must not be private and the activity must
 * stay in this package.
 */
public class PullDeadLeadActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() sets it to null and uses that null to
     * reject a second call.
     */
    private PullDeadLeadActivity target;

    /**
     * The twenty view fields from here down each hold one view that got a click listener, kept
     * only so unbind() can remove that listener; views bound without a listener are not stored
     * here.
     */
    private View view7f090432;

    private View view7f09042f;

    private View view7f090491;

    private View view7f0904b0;

    private View view7f090474;

    private View view7f090417;

    private View view7f09047f;

    private View view7f09043f;

    private View view7f09049d;

    private View view7f090409;

    private View view7f0901aa;

    private View view7f090204;

    private View view7f090224;

    private View view7f0901dd;

    private View view7f090195;

    private View view7f0901ac;

    private View view7f0901f1;

    private View view7f0901b7;

    private View view7f090218;

    private View view7f090157;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set, or the required lookups below throw.
     */
    public PullDeadLeadActivity_ViewBinding(PullDeadLeadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in order: first each text field, with its listener where it has one, then the ten
     * dropdown frames, which get listeners but no target field. Any missing id throws at once and
     * leaves the target partly bound.
     */
    public PullDeadLeadActivity_ViewBinding(final PullDeadLeadActivity target, View source) {
        this.target = target;

        View view;
        // The view is fetched once and then cast, because the same view serves as both the field
        // value and the click source. The description string only appears in the exception message
        // when the id is missing or the type does not match.
        view = Utils.findRequiredView(source, R.id.tvDateFounding, "field 'tvDateFounding' and method 'showDateTime'");
        target.tvDateFounding = Utils.castView(view, R.id.tvDateFounding, "field 'tvDateFounding'", TextInputEditText.class);
        view7f090432 = view;
        // ButterKnife's debouncing listener drops a repeated click that arrives before an earlier
        // debounced click has been handled, so a double tap opens one date picker, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDateTime();
            }
        });
        // Fields with no click handler are found and cast in one call and are not kept in a view
        // field, since unbind() has no listener to remove for them.
        target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edtCompanyName, "field 'edtCompanyName'", TextInputEditText.class);
        // tvDanhXung calls showPopupDanhXung, while its frame further down calls
        // showPopupDanhXung2 rather than an underscore variant.
        view = Utils.findRequiredView(source, R.id.tvDanhXung, "field 'tvDanhXung' and method 'showPopupDanhXung'");
        target.tvDanhXung = Utils.castView(view, R.id.tvDanhXung, "field 'tvDanhXung'", TextInputEditText.class);
        view7f09042f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupDanhXung();
            }
        });
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", TextInputEditText.class);
        target.edtMobilePhone = Utils.findRequiredViewAsType(source, R.id.edtMobilePhone, "field 'edtMobilePhone'", TextInputEditText.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", TextInputEditText.class);
        // Text fields call the handler without the underscore, and the matching frame below calls
        // the underscore variant; for example, tvSPDV leads to showPopupSPDV and frSPDVDropdown
        // leads to showPopupSPDV_.
        view = Utils.findRequiredView(source, R.id.tvSPDV, "field 'tvSPDV' and method 'showPopupSPDV'");
        target.tvSPDV = Utils.castView(view, R.id.tvSPDV, "field 'tvSPDV'", TextInputEditText.class);
        view7f090491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupSPDV();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTrial, "field 'tvTrial' and method 'showPopupTrial'");
        target.tvTrial = Utils.castView(view, R.id.tvTrial, "field 'tvTrial'", TextInputEditText.class);
        view7f0904b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupTrial();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOmni, "field 'tvOmni' and method 'showPopupOmni'");
        target.tvOmni = Utils.castView(view, R.id.tvOmni, "field 'tvOmni'", TextInputEditText.class);
        view7f090474 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupOmni();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvContact, "field 'tvContact' and method 'showPopupContact'");
        target.tvContact = Utils.castView(view, R.id.tvContact, "field 'tvContact'", TextInputEditText.class);
        view7f090417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupContact();
            }
        });
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", TextInputEditText.class);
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
        // This pairing is reversed: the text field calls showSelectBussinessAreas_, and
        // frBusinessAreasDropdown calls showSelectBussinessAreas. Renaming either method has to
        // keep the pairing.
        view = Utils.findRequiredView(source, R.id.tvBusinessAreas, "field 'tvBusinessAreas' and method 'showSelectBussinessAreas_'");
        target.tvBusinessAreas = Utils.castView(view, R.id.tvBusinessAreas, "field 'tvBusinessAreas'", TextInputEditText.class);
        view7f090409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSelectBussinessAreas_();
            }
        });
        target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
        // Dropdown frames exist only as click targets; the activity holds no field for them, so
        // the binding's view field is the only reference it keeps.
        view = Utils.findRequiredView(source, R.id.frDanhXungDropdown, "method 'showPopupDanhXung2'");
        view7f0901aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupDanhXung2();
            }
        });
        view = Utils.findRequiredView(source, R.id.frSPDVDropdown, "method 'showPopupSPDV_'");
        view7f090204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupSPDV_();
            }
        });
        view = Utils.findRequiredView(source, R.id.frTrialDropdown, "method 'showPopupTrial_'");
        view7f090224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupTrial_();
            }
        });
        view = Utils.findRequiredView(source, R.id.frOmniDropdown, "method 'showPopupOmni_'");
        view7f0901dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupOmni_();
            }
        });
        view = Utils.findRequiredView(source, R.id.frContactDropdown, "method 'showPopupContact_'");
        view7f090195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPopupContact_();
            }
        });
        // The date frame calls showDateTime_, and the tvDateFounding field itself calls
        // showDateTime.
        view = Utils.findRequiredView(source, R.id.frDateFoundingDropdown, "method 'showDateTime_'");
        view7f0901ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDateTime_();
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
        // Last binding; once the constructor returns, all twenty view fields are non-null, and
        // unbind() depends on that.
        view = Utils.findRequiredView(source, R.id.frBusinessAreasDropdown, "method 'showSelectBussinessAreas'");
        view7f090157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSelectBussinessAreas();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local and clears the field before any other work, so a second
        // call fails with IllegalStateException instead of dereferencing the nulled views below.
        PullDeadLeadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all sixteen view fields on the activity, the ones set by both kinds of lookup, so
        // the activity no longer points at views from its released layout.
        target.tvDateFounding = null;
        target.edtCompanyName = null;
        target.tvDanhXung = null;
        target.edtName = null;
        target.edtMobilePhone = null;
        target.edtEmail = null;
        target.tvSPDV = null;
        target.tvTrial = null;
        target.tvOmni = null;
        target.tvContact = null;
        target.edtAddress = null;
        target.tvProvince = null;
        target.tvDistrict = null;
        target.tvSubDistrict = null;
        target.tvBusinessAreas = null;
        target.edtDescription = null;

        // Each listener is removed before its view reference is dropped, because the anonymous
        // listener captures the target. If it stayed on the view, the view would keep the activity
        // reachable. These calls assume the constructor completed, since any view field left null
        // would throw here.
        view7f090432.setOnClickListener(null);
        view7f090432 = null;
        view7f09042f.setOnClickListener(null);
        view7f09042f = null;
        view7f090491.setOnClickListener(null);
        view7f090491 = null;
        view7f0904b0.setOnClickListener(null);
        view7f0904b0 = null;
        view7f090474.setOnClickListener(null);
        view7f090474 = null;
        view7f090417.setOnClickListener(null);
        view7f090417 = null;
        view7f09047f.setOnClickListener(null);
        view7f09047f = null;
        view7f09043f.setOnClickListener(null);
        view7f09043f = null;
        view7f09049d.setOnClickListener(null);
        view7f09049d = null;
        view7f090409.setOnClickListener(null);
        view7f090409 = null;
        view7f0901aa.setOnClickListener(null);
        view7f0901aa = null;
        view7f090204.setOnClickListener(null);
        view7f090204 = null;
        view7f090224.setOnClickListener(null);
        view7f090224 = null;
        view7f0901dd.setOnClickListener(null);
        view7f0901dd = null;
        view7f090195.setOnClickListener(null);
        view7f090195 = null;
        view7f0901ac.setOnClickListener(null);
        view7f0901ac = null;
        view7f0901f1.setOnClickListener(null);
        view7f0901f1 = null;
        view7f0901b7.setOnClickListener(null);
        view7f0901b7 = null;
        view7f090218.setOnClickListener(null);
        view7f090218 = null;
        view7f090157.setOnClickListener(null);
        view7f090157 = null;
    }
}
