/*
 * Binds the check-in lead form's views to CreateLeadCheckInActivity with ButterKnife. It makes
 * required lookups by id, casts views into the activity's fields, and attaches debouncing click
 * listeners that call activity methods. Besides text fields, it binds three phone input frames as
 * plain FrameLayout fields. A done button, an add-phone frame and three remove-phone frames are
 * bound as click-only views. Every view given a listener is kept in a private field so unbind can
 * detach it after nulling the activity's sixteen fields.
 */
package com.norsano.dms.activity.lead;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class CreateLeadCheckInActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound fields. Unbind sets this to null and uses that to reject a second
   * call.
   */
  private CreateLeadCheckInActivity target;

  private View tvSPDVView;

  private View tvContactView;

  private View tvClassifyView;

  private View tvProvinceView;

  private View tvBusinessAreasView;

  private View tvManageFormView;

  /**
   * The done button has no field on the activity. This is the only reference unbind has for
   * detaching its listener, as with the frame fields below.
   */
  private View btnDoneView;

  private View frSPDVDropdownView;

  private View frClassifyDropdownView;

  private View frBusinessAreasDropdownView;

  private View frManageFormDropdownView;

  private View frContactDropdownView;

  private View frProvinceDropdownView;

  /**
   * The add frame and the three remove frames are click-only; the phone inputs and their enclosing
   * frames are bound separately as activity fields.
   */
  private View frAddMobilePhoneView;

  private View frRemoveMobilePhoneHomeView;

  private View frRemoveMobilePhoneWorkView;

  private View frRemoveMobilePhoneOtherView;

  public CreateLeadCheckInActivity_ViewBinding(CreateLeadCheckInActivity target) {
    // Uses the window's decor view as the root, so the layout must be set on the activity first or
    // the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, quoting its description string, if the id
   * is absent or the view is not the expected class. Because the constructor then never returns,
   * anything bound before the failure stays bound.
   */
  public CreateLeadCheckInActivity_ViewBinding(final CreateLeadCheckInActivity target, View source) {
    this.target = target;

    View view;
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edtCompanyName, "field 'edtCompanyName'", TextInputEditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", TextInputEditText.class);
    target.edtMobilePhone = Utils.findRequiredViewAsType(source, R.id.edtMobilePhone, "field 'edtMobilePhone'", TextInputEditText.class);
    // The home, work and other phone inputs are required lookups, so the layout must contain all
    // three.
    target.edtMobilePhoneHome = Utils.findRequiredViewAsType(source, R.id.edtMobilePhoneHome, "field 'edtMobilePhoneHome'", TextInputEditText.class);
    target.edtMobilePhoneWork = Utils.findRequiredViewAsType(source, R.id.edtMobilePhoneWork, "field 'edtMobilePhoneWork'", TextInputEditText.class);
    target.edtMobilePhoneOther = Utils.findRequiredViewAsType(source, R.id.edtMobilePhoneOther, "field 'edtMobilePhoneOther'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSPDV, "field 'tvSPDV' and method 'showPopupSPDV'");
    target.tvSPDV = Utils.castView(view, R.id.tvSPDV, "field 'tvSPDV'", TextInputEditText.class);
    tvSPDVView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks
    // after an earlier click on any debounced view, since all instances share one enabled flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSPDV();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContact, "field 'tvContact' and method 'showPopupContact'");
    target.tvContact = Utils.castView(view, R.id.tvContact, "field 'tvContact'", TextInputEditText.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClassify, "field 'tvClassify' and method 'showPopupClassify'");
    target.tvClassify = Utils.castView(view, R.id.tvClassify, "field 'tvClassify'", TextInputEditText.class);
    tvClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupClassify();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'showPopupProvince'");
    target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", TextInputEditText.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupProvince();
      }
    });
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvBusinessAreas, "field 'tvBusinessAreas' and method 'showSelectBussinessAreas_'");
    target.tvBusinessAreas = Utils.castView(view, R.id.tvBusinessAreas, "field 'tvBusinessAreas'", TextInputEditText.class);
    tvBusinessAreasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectBussinessAreas_();
      }
    });
    // As with tvBusinessAreas above, the text field calls the underscore-suffixed method and its
    // frame below calls the unsuffixed one. This is the reverse of the SPDV, classify, contact and
    // province pairs.
    view = Utils.findRequiredView(source, R.id.tvManageForm, "field 'tvManageForm' and method 'showSelectManageForm_'");
    target.tvManageForm = Utils.castView(view, R.id.tvManageForm, "field 'tvManageForm'", TextInputEditText.class);
    tvManageFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectManageForm_();
      }
    });
    // The phone frames are bound as FrameLayout, so a different view class at these ids fails the
    // cast in the constructor.
    target.frMobilePhoneHome = Utils.findRequiredViewAsType(source, R.id.frMobilePhoneHome, "field 'frMobilePhoneHome'", FrameLayout.class);
    target.frMobilePhoneWork = Utils.findRequiredViewAsType(source, R.id.frMobilePhoneWork, "field 'frMobilePhoneWork'", FrameLayout.class);
    target.frMobilePhoneOther = Utils.findRequiredViewAsType(source, R.id.frMobilePhoneOther, "field 'frMobilePhoneOther'", FrameLayout.class);
    // The done button is looked up as a plain View with no cast, so any view class at this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'btnDoneClicked'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.frSPDVDropdown, "method 'showPopupSPDV_'");
    frSPDVDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSPDV_();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClassifyDropdown, "method 'showPopupClassify_'");
    frClassifyDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupClassify_();
      }
    });
    view = Utils.findRequiredView(source, R.id.frBusinessAreasDropdown, "method 'showSelectBussinessAreas'");
    frBusinessAreasDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectBussinessAreas();
      }
    });
    view = Utils.findRequiredView(source, R.id.frManageFormDropdown, "method 'showSelectManageForm'");
    frManageFormDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectManageForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.frContactDropdown, "method 'showPopupContact_'");
    frContactDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupContact_();
      }
    });
    view = Utils.findRequiredView(source, R.id.frProvinceDropdown, "method 'showPopupProvince_'");
    frProvinceDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupProvince_();
      }
    });
    // The add-phone frame and each remove frame call separate activity methods, one per phone
    // slot.
    view = Utils.findRequiredView(source, R.id.frAddMobilePhone, "method 'addMobilePhone'");
    frAddMobilePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMobilePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.frRemoveMobilePhoneHome, "method 'removeMobilePhoneHome'");
    frRemoveMobilePhoneHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeMobilePhoneHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.frRemoveMobilePhoneWork, "method 'removeMobilePhoneWork'");
    frRemoveMobilePhoneWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeMobilePhoneWork();
      }
    });
    view = Utils.findRequiredView(source, R.id.frRemoveMobilePhoneOther, "method 'removeMobilePhoneOther'");
    frRemoveMobilePhoneOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeMobilePhoneOther();
      }
    });
  }

  @Override
  public void unbind() {
    CreateLeadCheckInActivity target = this.target;
    // Throws on a repeated call, which also prevents dereferencing the View fields below after
    // they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later line threw, a retry would report that the bindings were
    // already cleared.
    this.target = null;

    // Nulls all sixteen activity fields so none keeps a view from the torn-down layout.
    target.edtCompanyName = null;
    target.edtName = null;
    target.edtMobilePhone = null;
    target.edtMobilePhoneHome = null;
    target.edtMobilePhoneWork = null;
    target.edtMobilePhoneOther = null;
    target.tvSPDV = null;
    target.tvContact = null;
    target.tvClassify = null;
    target.tvProvince = null;
    target.edtDescription = null;
    target.tvBusinessAreas = null;
    target.tvManageForm = null;
    target.frMobilePhoneHome = null;
    target.frMobilePhoneWork = null;
    target.frMobilePhoneOther = null;

    // Removing each listener drops the anonymous class that captured the activity, so the views no
    // longer reach it; the View field is then cleared too.
    tvSPDVView.setOnClickListener(null);
    tvSPDVView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvClassifyView.setOnClickListener(null);
    tvClassifyView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvBusinessAreasView.setOnClickListener(null);
    tvBusinessAreasView = null;
    tvManageFormView.setOnClickListener(null);
    tvManageFormView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    frSPDVDropdownView.setOnClickListener(null);
    frSPDVDropdownView = null;
    frClassifyDropdownView.setOnClickListener(null);
    frClassifyDropdownView = null;
    frBusinessAreasDropdownView.setOnClickListener(null);
    frBusinessAreasDropdownView = null;
    frManageFormDropdownView.setOnClickListener(null);
    frManageFormDropdownView = null;
    frContactDropdownView.setOnClickListener(null);
    frContactDropdownView = null;
    frProvinceDropdownView.setOnClickListener(null);
    frProvinceDropdownView = null;
    frAddMobilePhoneView.setOnClickListener(null);
    frAddMobilePhoneView = null;
    frRemoveMobilePhoneHomeView.setOnClickListener(null);
    frRemoveMobilePhoneHomeView = null;
    frRemoveMobilePhoneWorkView.setOnClickListener(null);
    frRemoveMobilePhoneWorkView = null;
    frRemoveMobilePhoneOtherView.setOnClickListener(null);
    frRemoveMobilePhoneOtherView = null;
  }
}
