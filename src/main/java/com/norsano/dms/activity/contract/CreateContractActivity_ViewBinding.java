/*
 * Binds a CreateContractActivity's layout to the activity's view fields and click handlers, then
 * tears that binding down again. The two-argument constructor looks up each view by resource id in
 * a source view tree and casts it into the matching activity field. For clickable views it also
 * installs a DebouncingOnClickListener that forwards to a no-argument method on the activity.
 * Those clickable views are kept in private fields here so unbind can detach their listeners
 * later. unbind works once: it nulls the activity fields, clears every stored listener and drops
 * the stored views, and a second call throws IllegalStateException.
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

/**
 * Implements Butterknife's Unbinder, so the object returned from binding is the handle the
 * activity keeps for teardown. The anonymous listeners capture the constructor's final target
 * parameter, not the target field, so nulling the field alone would not release the activity;
 * unbind also has to clear the listeners.
 */
public class CreateContractActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled at the start of unbind. A null here doubles as the
   * marker that bindings were already cleared.
   */
  private CreateContractActivity target;

  /**
   * Each View field from here down holds a view that received a click listener, so unbind can
   * reach it and remove the listener. Views bound only into an activity field are not kept here,
   * because nulling the activity field is all unbind does for them.
   */
  private View tvCustomerView;

  private View tvOpportunityNameView;

  private View tvDanhXungView;

  private View tvProvinceView;

  private View tvDistrictView;

  private View tvSubDistrictView;

  private View tvDateSignatureView;

  private View tvDateStartView;

  private View tvSPDVPackageView;

  private View tvVATView;

  private View tvPaymentTypeView;

  private View tvPaymentTimeView;

  private View tvInstallmentDurationsView;

  /**
   * Holds a view that has a listener but no activity field. This private reference is the only way
   * unbind can reach it.
   */
  private View iconAddPaymentCountView;

  private View frRefreshCustomerView;

  private View frProvinceDropdownView;

  private View frDistrictDropdownView;

  private View frSubDistrictDropdownView;

  private View frBusinessAreasDropdownView;

  private View frDateSignatureDropdownView;

  private View frDateStartDropdownView;

  private View btnBack2View;

  private View btnNextView;

  private View btnNext2View;

  private View btnBack3View;

  private View btnNext3View;

  private View btnBack4View;

  private View btnStepOne2View;

  private View btnStepOne3View;

  private View btnStepOne4View;

  private View btnStepTwoView;

  private View btnStepTwo3View;

  private View btnStepTwo4View;

  private View btnStepThreeView;

  private View btnStepThree2View;

  private View btnStepThree4View;

  private View btnStepFourView;

  private View btnStepFour2View;

  private View btnStepFour3View;

  private View btnSaveView;

  private View btnSaveMoreView;

  /**
   * Binds against the activity's window decor view, so every view in the activity's content is
   * reachable from the search root. It should run only after the content layout is set; otherwise
   * the required-view lookups throw for the first id they cannot find.
   */
  public CreateContractActivity_ViewBinding(CreateContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works through the layout in a fixed order. Each lookup throws IllegalStateException when the
   * id is missing or the view has the wrong class, naming the field and method from the
   * description string. If that happens midway, fields bound earlier stay assigned and no Unbinder
   * is returned. target is final because every anonymous listener below captures it.
   */
  public CreateContractActivity_ViewBinding(final CreateContractActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup result can be cast into the activity field,
    // stored for unbind, and given its listener.
    View view;
    // The four FrameLayouts for steps one to four are bound first. These are plain field bindings
    // with no listener, so unbind only nulls them on the activity.
    target.fr_step_1 = Utils.findRequiredViewAsType(source, R.id.fr_step_1, "field 'fr_step_1'", FrameLayout.class);
    target.fr_step_2 = Utils.findRequiredViewAsType(source, R.id.fr_step_2, "field 'fr_step_2'", FrameLayout.class);
    target.fr_step_3 = Utils.findRequiredViewAsType(source, R.id.fr_step_3, "field 'fr_step_3'", FrameLayout.class);
    target.fr_step_4 = Utils.findRequiredViewAsType(source, R.id.fr_step_4, "field 'fr_step_4'", FrameLayout.class);
    // Two-phase pattern for views that are both a field and a click target: findRequiredView
    // fetches the raw View, then castView checks it against TextInputEditText. The description
    // names both the field and showListCustomer, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.tvCustomer, "field 'tvCustomer' and method 'showListCustomer'");
    target.tvCustomer = Utils.castView(view, R.id.tvCustomer, "field 'tvCustomer'", TextInputEditText.class);
    tvCustomerView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
    // clicking after a handled click. A quick double tap therefore calls showListCustomer once.
    // The p0 argument is not passed on; the handler takes no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showListCustomer();
      }
    });
    // Title views are display-only bindings and get no listener.
    target.title_view_1 = Utils.findRequiredViewAsType(source, R.id.title_view_1, "field 'title_view_1'", TextView.class);
    target.title_view_4 = Utils.findRequiredViewAsType(source, R.id.title_view_4, "field 'title_view_4'", TextView.class);
    // Same two-phase pattern. Tapping tvOpportunityName calls showPopupOpportunityList and tapping
    // tvDanhXung calls showPopupDanhXung.
    view = Utils.findRequiredView(source, R.id.tvOpportunityName, "field 'tvOpportunityName' and method 'showPopupOpportunityList'");
    target.tvOpportunityName = Utils.castView(view, R.id.tvOpportunityName, "field 'tvOpportunityName'", TextInputEditText.class);
    tvOpportunityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupOpportunityList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDanhXung, "field 'tvDanhXung' and method 'showPopupDanhXung'");
    target.tvDanhXung = Utils.castView(view, R.id.tvDanhXung, "field 'tvDanhXung'", TextInputEditText.class);
    tvDanhXungView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupDanhXung();
      }
    });
    // The text input fields from here to edtAddress are plain bindings. The user types into them,
    // so no click handler is attached and no copy is kept for unbind.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", TextInputEditText.class);
    target.edtCMT = Utils.findRequiredViewAsType(source, R.id.edtCMT, "field 'edtCMT'", TextInputEditText.class);
    target.edtTax = Utils.findRequiredViewAsType(source, R.id.edtTax, "field 'edtTax'", TextInputEditText.class);
    target.edtMobilePhone = Utils.findRequiredViewAsType(source, R.id.edtMobilePhone, "field 'edtMobilePhone'", TextInputEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", TextInputEditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", TextInputEditText.class);
    // Tapping the province, district and sub-district inputs calls showPopupProvince,
    // showPopupDistrict and showPopupSubDistrict. The frame dropdowns bound further down call
    // separate methods with a trailing underscore.
    view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'showPopupProvince'");
    target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", TextInputEditText.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDistrict, "field 'tvDistrict' and method 'showPopupDistrict'");
    target.tvDistrict = Utils.castView(view, R.id.tvDistrict, "field 'tvDistrict'", TextInputEditText.class);
    tvDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupDistrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubDistrict, "field 'tvSubDistrict' and method 'showPopupSubDistrict'");
    target.tvSubDistrict = Utils.castView(view, R.id.tvSubDistrict, "field 'tvSubDistrict'", TextInputEditText.class);
    tvSubDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSubDistrict();
      }
    });
    // tvBusinessAreas gets no listener of its own. The only business-areas click handler is on
    // frBusinessAreasDropdown, which calls showSelectBussinessAreas.
    target.tvBusinessAreas = Utils.findRequiredViewAsType(source, R.id.tvBusinessAreas, "field 'tvBusinessAreas'", TextInputEditText.class);
    target.edtNameContact = Utils.findRequiredViewAsType(source, R.id.edtNameContact, "field 'edtNameContact'", TextInputEditText.class);
    target.edtChucVuContact = Utils.findRequiredViewAsType(source, R.id.edtChucVuContact, "field 'edtChucVuContact'", TextInputEditText.class);
    // tvContactGroup, tvCompany and tvSPDV are bound as plain TextView rather than
    // TextInputEditText, so the cast accepts any TextView subclass.
    target.tvContactGroup = Utils.findRequiredViewAsType(source, R.id.tvContactGroup, "field 'tvContactGroup'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvSPDV = Utils.findRequiredViewAsType(source, R.id.tvSPDV, "field 'tvSPDV'", TextView.class);
    // Tapping either date input calls showDateSignature or showDateStart. Their dropdown frames
    // call showDateSignature_ and showDateStart_ instead.
    view = Utils.findRequiredView(source, R.id.tvDateSignature, "field 'tvDateSignature' and method 'showDateSignature'");
    target.tvDateSignature = Utils.castView(view, R.id.tvDateSignature, "field 'tvDateSignature'", TextInputEditText.class);
    tvDateSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateSignature();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDateStart, "field 'tvDateStart' and method 'showDateStart'");
    target.tvDateStart = Utils.castView(view, R.id.tvDateStart, "field 'tvDateStart'", TextInputEditText.class);
    tvDateStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateStart();
      }
    });
    target.edtWebsite = Utils.findRequiredViewAsType(source, R.id.edtWebsite, "field 'edtWebsite'", TextInputEditText.class);
    // Tapping tvSPDVPackage calls showPopupSPDVPackage. The two expListPackageView frames around
    // it and the tvVAT input follow the same patterns as above.
    view = Utils.findRequiredView(source, R.id.tvSPDVPackage, "field 'tvSPDVPackage' and method 'showPopupSPDVPackage'");
    target.tvSPDVPackage = Utils.castView(view, R.id.tvSPDVPackage, "field 'tvSPDVPackage'", TextInputEditText.class);
    tvSPDVPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSPDVPackage();
      }
    });
    target.expListPackageView = Utils.findRequiredViewAsType(source, R.id.expListPackageView, "field 'expListPackageView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvVAT, "field 'tvVAT' and method 'showPopupVAT'");
    target.tvVAT = Utils.castView(view, R.id.tvVAT, "field 'tvVAT'", TextInputEditText.class);
    tvVATView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupVAT();
      }
    });
    target.expListPackageView2 = Utils.findRequiredViewAsType(source, R.id.expListPackageView2, "field 'expListPackageView2'", FrameLayout.class);
    // Tapping the payment type, payment time and installment duration inputs opens their popups.
    // lnPaymentCount sits between them as a plain LinearLayout binding.
    view = Utils.findRequiredView(source, R.id.tvPaymentType, "field 'tvPaymentType' and method 'showPopupPaymentType'");
    target.tvPaymentType = Utils.castView(view, R.id.tvPaymentType, "field 'tvPaymentType'", TextInputEditText.class);
    tvPaymentTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupPaymentType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPaymentTime, "field 'tvPaymentTime' and method 'showPopupPaymentTime'");
    target.tvPaymentTime = Utils.castView(view, R.id.tvPaymentTime, "field 'tvPaymentTime'", TextInputEditText.class);
    tvPaymentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupPaymentTime();
      }
    });
    target.lnPaymentCount = Utils.findRequiredViewAsType(source, R.id.lnPaymentCount, "field 'lnPaymentCount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvInstallmentDurations, "field 'tvInstallmentDurations' and method 'showPopupInstallmentDurations'");
    target.tvInstallmentDurations = Utils.castView(view, R.id.tvInstallmentDurations, "field 'tvInstallmentDurations'", TextInputEditText.class);
    tvInstallmentDurationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupInstallmentDurations();
      }
    });
    // The description input and the two total-price TextViews are the last field-only bindings.
    // After these, every binding is a click target only.
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalPrice2 = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice2, "field 'tvTotalPrice2'", TextView.class);
    // A listener-only binding: the description names just the method, there is no castView, and no
    // activity field is set. iconAddPaymentCount calls addPaymentCount.
    view = Utils.findRequiredView(source, R.id.iconAddPaymentCount, "method 'addPaymentCount'");
    iconAddPaymentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPaymentCount();
      }
    });
    // frRefreshCustomer calls refreshCustomer, which is separate from the showListCustomer handler
    // on tvCustomer.
    view = Utils.findRequiredView(source, R.id.frRefreshCustomer, "method 'refreshCustomer'");
    frRefreshCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshCustomer();
      }
    });
    // The dropdown frames for province, district, sub-district, business areas and the two dates
    // are listener-only views. Each calls its own method, and all except business areas call the
    // underscore variant of the matching input's handler.
    view = Utils.findRequiredView(source, R.id.frProvinceDropdown, "method 'showPopupProvince_'");
    frProvinceDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupProvince_();
      }
    });
    view = Utils.findRequiredView(source, R.id.frDistrictDropdown, "method 'showPopupDistrict_'");
    frDistrictDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupDistrict_();
      }
    });
    view = Utils.findRequiredView(source, R.id.frSubDistrictDropdown, "method 'showPopupSubDistrict_'");
    frSubDistrictDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSubDistrict_();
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
    view = Utils.findRequiredView(source, R.id.frDateSignatureDropdown, "method 'showDateSignature_'");
    frDateSignatureDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateSignature_();
      }
    });
    view = Utils.findRequiredView(source, R.id.frDateStartDropdown, "method 'showDateStart_'");
    frDateStartDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateStart_();
      }
    });
    // Back and Next buttons between steps. btnNext calls showStep2, btnNext2 calls showStep3 and
    // btnNext3 calls showStep4. btnBack2 calls showStep1, btnBack3 calls showStep2_ and btnBack4
    // calls showStep3_. Forward and backward moves to the same step therefore reach different
    // methods.
    view = Utils.findRequiredView(source, R.id.btnBack2, "method 'showStep1'");
    btnBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'showStep2'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext2, "method 'showStep3'");
    btnNext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack3, "method 'showStep2_'");
    btnBack3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep2_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext3, "method 'showStep4'");
    btnNext3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep4();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack4, "method 'showStep3_'");
    btnBack4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep3_();
      }
    });
    // The step buttons call a distinct method per button, even for the same step number. For step
    // one, btnStepOne2, btnStepOne3 and btnStepOne4 call showStep1_, showStep1_2 and showStep1_3.
    // Renaming any of these methods on the activity must be matched here.
    view = Utils.findRequiredView(source, R.id.btnStepOne2, "method 'showStep1_'");
    btnStepOne2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep1_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepOne3, "method 'showStep1_2'");
    btnStepOne3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep1_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepOne4, "method 'showStep1_3'");
    btnStepOne4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep1_3();
      }
    });
    // Same scheme for step two: btnStepTwo, btnStepTwo3 and btnStepTwo4 call showStep2_2,
    // showStep2_3 and showStep2_4.
    view = Utils.findRequiredView(source, R.id.btnStepTwo, "method 'showStep2_2'");
    btnStepTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep2_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepTwo3, "method 'showStep2_3'");
    btnStepTwo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep2_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepTwo4, "method 'showStep2_4'");
    btnStepTwo4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep2_4();
      }
    });
    // Same scheme for step three: btnStepThree, btnStepThree2 and btnStepThree4 call showStep3_1,
    // showStep3_2 and showStep3_3.
    view = Utils.findRequiredView(source, R.id.btnStepThree, "method 'showStep3_1'");
    btnStepThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep3_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepThree2, "method 'showStep3_2'");
    btnStepThree2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep3_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepThree4, "method 'showStep3_3'");
    btnStepThree4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep3_3();
      }
    });
    // Same scheme for step four: btnStepFour, btnStepFour2 and btnStepFour3 call showStep4_,
    // showStep4_2 and showStep4_3.
    view = Utils.findRequiredView(source, R.id.btnStepFour, "method 'showStep4_'");
    btnStepFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep4_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepFour2, "method 'showStep4_2'");
    btnStepFour2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep4_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepFour3, "method 'showStep4_3'");
    btnStepFour3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep4_3();
      }
    });
    // btnSave and btnSaveMore call separate handlers, btnSaveClicked and btnSaveMoreClicked. Each
    // goes through the shared debounce like every other listener here, which limits repeat saves
    // from rapid taps.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'btnSaveClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSaveMore, "method 'btnSaveMoreClicked'");
    btnSaveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveMoreClicked();
      }
    });
  }

  /**
   * Call this once, when the activity's views are going away. After it runs, the activity's bound
   * fields are null, so handlers that touch them must not run afterwards.
   */
  @Override
  public void unbind() {
    // target is copied to a local and the field is nulled before any other work. A second unbind
    // call then sees null and throws, even if this call failed partway through.
    CreateContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the activity fields the constructor assigned. A field added to the constructor
    // has to be added here too, or the activity keeps a reference to a view from the torn-down
    // layout.
    target.fr_step_1 = null;
    target.fr_step_2 = null;
    target.fr_step_3 = null;
    target.fr_step_4 = null;
    target.tvCustomer = null;
    target.title_view_1 = null;
    target.title_view_4 = null;
    target.tvOpportunityName = null;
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
    target.tvBusinessAreas = null;
    target.edtNameContact = null;
    target.edtChucVuContact = null;
    target.tvContactGroup = null;
    target.tvCompany = null;
    target.tvSPDV = null;
    target.tvDateSignature = null;
    target.tvDateStart = null;
    target.edtWebsite = null;
    target.tvSPDVPackage = null;
    target.expListPackageView = null;
    target.tvVAT = null;
    target.expListPackageView2 = null;
    target.tvPaymentType = null;
    target.tvPaymentTime = null;
    target.lnPaymentCount = null;
    target.tvInstallmentDurations = null;
    target.edtDescription = null;
    target.tvTotalPrice = null;
    target.tvTotalPrice2 = null;

    // Each stored view has its listener removed before the reference is dropped. The listener
    // holds the captured activity, so a view that outlives unbind would otherwise keep the
    // activity reachable. These fields are non-null here because the constructor throws before
    // returning if any lookup fails.
    tvCustomerView.setOnClickListener(null);
    tvCustomerView = null;
    tvOpportunityNameView.setOnClickListener(null);
    tvOpportunityNameView = null;
    tvDanhXungView.setOnClickListener(null);
    tvDanhXungView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvDistrictView.setOnClickListener(null);
    tvDistrictView = null;
    tvSubDistrictView.setOnClickListener(null);
    tvSubDistrictView = null;
    tvDateSignatureView.setOnClickListener(null);
    tvDateSignatureView = null;
    tvDateStartView.setOnClickListener(null);
    tvDateStartView = null;
    tvSPDVPackageView.setOnClickListener(null);
    tvSPDVPackageView = null;
    tvVATView.setOnClickListener(null);
    tvVATView = null;
    tvPaymentTypeView.setOnClickListener(null);
    tvPaymentTypeView = null;
    tvPaymentTimeView.setOnClickListener(null);
    tvPaymentTimeView = null;
    tvInstallmentDurationsView.setOnClickListener(null);
    tvInstallmentDurationsView = null;
    // Listener-only views are cleared the same way. Their activity-side counterparts do not exist,
    // so this is the only cleanup they get.
    iconAddPaymentCountView.setOnClickListener(null);
    iconAddPaymentCountView = null;
    frRefreshCustomerView.setOnClickListener(null);
    frRefreshCustomerView = null;
    frProvinceDropdownView.setOnClickListener(null);
    frProvinceDropdownView = null;
    frDistrictDropdownView.setOnClickListener(null);
    frDistrictDropdownView = null;
    frSubDistrictDropdownView.setOnClickListener(null);
    frSubDistrictDropdownView = null;
    frBusinessAreasDropdownView.setOnClickListener(null);
    frBusinessAreasDropdownView = null;
    frDateSignatureDropdownView.setOnClickListener(null);
    frDateSignatureDropdownView = null;
    frDateStartDropdownView.setOnClickListener(null);
    frDateStartDropdownView = null;
    // The step navigation buttons are cleared in the same order they were bound. The order has no
    // effect, because each view's clear is independent.
    btnBack2View.setOnClickListener(null);
    btnBack2View = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnNext2View.setOnClickListener(null);
    btnNext2View = null;
    btnBack3View.setOnClickListener(null);
    btnBack3View = null;
    btnNext3View.setOnClickListener(null);
    btnNext3View = null;
    btnBack4View.setOnClickListener(null);
    btnBack4View = null;
    btnStepOne2View.setOnClickListener(null);
    btnStepOne2View = null;
    btnStepOne3View.setOnClickListener(null);
    btnStepOne3View = null;
    btnStepOne4View.setOnClickListener(null);
    btnStepOne4View = null;
    btnStepTwoView.setOnClickListener(null);
    btnStepTwoView = null;
    btnStepTwo3View.setOnClickListener(null);
    btnStepTwo3View = null;
    btnStepTwo4View.setOnClickListener(null);
    btnStepTwo4View = null;
    btnStepThreeView.setOnClickListener(null);
    btnStepThreeView = null;
    btnStepThree2View.setOnClickListener(null);
    btnStepThree2View = null;
    btnStepThree4View.setOnClickListener(null);
    btnStepThree4View = null;
    btnStepFourView.setOnClickListener(null);
    btnStepFourView = null;
    btnStepFour2View.setOnClickListener(null);
    btnStepFour2View = null;
    btnStepFour3View.setOnClickListener(null);
    btnStepFour3View = null;
    // The save buttons are cleared last. After this line, this object holds no view or activity
    // references, and only its null target remains to reject a repeat call.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnSaveMoreView.setOnClickListener(null);
    btnSaveMoreView = null;
  }
}
