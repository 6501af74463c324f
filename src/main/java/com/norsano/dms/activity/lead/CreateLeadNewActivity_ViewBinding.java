/*
 * Looks up the views of CreateLeadNewActivity's three-step form by resource id, stores them in the
 * activity's fields, and attaches click listeners that call the activity's handler methods. The
 * constructor does all lookups and wiring in one pass over the given root view. For every
 * clickable view, this class keeps its own reference so that unbind() can detach the listener
 * later. unbind() reverses the work: it clears the activity's fields, removes every listener and
 * drops the references. It may run only once per instance, because a second call throws.
 */
package com.norsano.dms.activity.lead;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class CreateLeadNewActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it is set by the constructor and set to null by unbind(), which uses the null
   * value to detect a repeated unbind.
   */
  private CreateLeadNewActivity target;

  /**
   * Each xxxView field below holds a view that has a click listener attached; this is the only way
   * unbind() can reach that view again to remove the listener.
   */
  private View tvDateFoundingView;

  private View tvDanhXungView;

  private View tvSPDVView;

  private View tvTrialView;

  private View tvOmniView;

  private View tvContactView;

  private View tvClassifyView;

  private View tvProvinceView;

  private View tvDistrictView;

  private View tvSubDistrictView;

  private View tvBusinessAreasView;

  /**
   * Holds the same view as target.fr_remove, which unbind() nulls first; this copy keeps the view
   * reachable until its listener is removed.
   */
  private View fr_removeView;

  /**
   * From this field down, the views are bound only for clicks: the activity has no field for them,
   * so these references are the only handles this class keeps.
   */
  private View btnBack2View;

  private View btnNextView;

  private View btnNext2View;

  private View btnBack3View;

  private View btnStepOne2View;

  private View btnStepOne3View;

  private View btnStepTwo2View;

  private View btnStepTwo3View;

  private View btnStepThreeView;

  private View btnStepThree2View;

  private View btnDoneView;

  private View frDanhXungDropdownView;

  private View frSPDVDropdownView;

  private View frTrialDropdownView;

  private View frOmniDropdownView;

  private View frClassifyDropdownView;

  private View frBusinessAreasDropdownView;

  private View frContactDropdownView;

  private View frDateFoundingDropdownView;

  private View frProvinceDropdownView;

  private View frDistrictDropdownView;

  private View frSubDistrictDropdownView;

  private View frCapturePhotoView;

  private View frAddMobilePhoneView;

  private View frRemoveMobilePhoneHomeView;

  private View frRemoveMobilePhoneWorkView;

  private View frRemoveMobilePhoneOtherView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window; the
   * activity's content must already be set, or the required ids are not found and the lookup
   * throws.
   */
  public CreateLeadNewActivity_ViewBinding(CreateLeadNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source, or a view of the wrong class, makes Utils throw an
   * IllegalStateException whose message includes the quoted description, so the screen fails on
   * the first missing view instead of running with a null field.
   */
  public CreateLeadNewActivity_ViewBinding(final CreateLeadNewActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed field and a listener, so the view is found once
    // and then cast, stored and wired from the same reference.
    View view;
    // The three step containers are only stored; switching between them is done by the activity's
    // showStep methods wired further down.
    target.fr_step_1 = Utils.findRequiredViewAsType(source, R.id.fr_step_1, "field 'fr_step_1'", FrameLayout.class);
    target.fr_step_2 = Utils.findRequiredViewAsType(source, R.id.fr_step_2, "field 'fr_step_2'", FrameLayout.class);
    target.fr_step_3 = Utils.findRequiredViewAsType(source, R.id.fr_step_3, "field 'fr_step_3'", FrameLayout.class);
    // The description names both the field and the handler, so a lookup failure reports everything
    // that depends on this id; the raw view is then cast to TextInputEditText, and a failed cast
    // is reported with the field-only description.
    view = Utils.findRequiredView(source, R.id.tvDateFounding, "field 'tvDateFounding' and method 'showDateTime'");
    target.tvDateFounding = Utils.castView(view, R.id.tvDateFounding, "field 'tvDateFounding'", TextInputEditText.class);
    tvDateFoundingView = view;
    // The listener calls through the final constructor parameter, not through this.target, so
    // nulling the field in unbind() does not stop it; only removing the listener in unbind() does.
    // ButterKnife's DebouncingOnClickListener also drops a click that arrives while an earlier
    // debounced click is still being handled, so a double tap runs showDateTime() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateTime();
      }
    });
    // Plain input fields such as this one are bound without a listener, so unbind() only has to
    // null them on the activity.
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edtCompanyName, "field 'edtCompanyName'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvDanhXung, "field 'tvDanhXung' and method 'showPopupDanhXung'");
    target.tvDanhXung = Utils.castView(view, R.id.tvDanhXung, "field 'tvDanhXung'", TextInputEditText.class);
    tvDanhXungView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupDanhXung();
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", TextInputEditText.class);
    // The main phone field plus the three extra phone fields; the extra ones sit inside the frames
    // bound further down, which the add and remove handlers work with.
    target.edtMobilePhone = Utils.findRequiredViewAsType(source, R.id.edtMobilePhone, "field 'edtMobilePhone'", TextInputEditText.class);
    target.edtMobilePhoneHome = Utils.findRequiredViewAsType(source, R.id.edtMobilePhoneHome, "field 'edtMobilePhoneHome'", TextInputEditText.class);
    target.edtMobilePhoneWork = Utils.findRequiredViewAsType(source, R.id.edtMobilePhoneWork, "field 'edtMobilePhoneWork'", TextInputEditText.class);
    target.edtMobilePhoneOther = Utils.findRequiredViewAsType(source, R.id.edtMobilePhoneOther, "field 'edtMobilePhoneOther'", TextInputEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", TextInputEditText.class);
    // Same find, cast, store and wire steps as tvDateFounding, here calling showPopupSPDV(); the
    // matching dropdown frame calls a different method, showPopupSPDV_().
    view = Utils.findRequiredView(source, R.id.tvSPDV, "field 'tvSPDV' and method 'showPopupSPDV'");
    target.tvSPDV = Utils.castView(view, R.id.tvSPDV, "field 'tvSPDV'", TextInputEditText.class);
    tvSPDVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSPDV();
      }
    });
    // The text field calls showPopupTrial(), and frTrialDropdown calls showPopupTrial_(); the two
    // are separate handlers on the activity.
    view = Utils.findRequiredView(source, R.id.tvTrial, "field 'tvTrial' and method 'showPopupTrial'");
    target.tvTrial = Utils.castView(view, R.id.tvTrial, "field 'tvTrial'", TextInputEditText.class);
    tvTrialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupTrial();
      }
    });
    // The text field calls showPopupOmni(); its dropdown frame calls showPopupOmni_().
    view = Utils.findRequiredView(source, R.id.tvOmni, "field 'tvOmni' and method 'showPopupOmni'");
    target.tvOmni = Utils.castView(view, R.id.tvOmni, "field 'tvOmni'", TextInputEditText.class);
    tvOmniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupOmni();
      }
    });
    // The text field calls showPopupContact(); its dropdown frame calls showPopupContact_().
    view = Utils.findRequiredView(source, R.id.tvContact, "field 'tvContact' and method 'showPopupContact'");
    target.tvContact = Utils.castView(view, R.id.tvContact, "field 'tvContact'", TextInputEditText.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupContact();
      }
    });
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", TextInputEditText.class);
    // The text field calls showPopupClassify(); its dropdown frame calls showPopupClassify_().
    view = Utils.findRequiredView(source, R.id.tvClassify, "field 'tvClassify' and method 'showPopupClassify'");
    target.tvClassify = Utils.castView(view, R.id.tvClassify, "field 'tvClassify'", TextInputEditText.class);
    tvClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupClassify();
      }
    });
    // Province, district and sub-district each get a text field wired here and a dropdown frame
    // wired later, each calling its own method, for example showPopupProvince() here and
    // showPopupProvince_() later.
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
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
    // Here the text field calls showSelectBussinessAreas_(), with an underscore, while
    // frBusinessAreasDropdown calls showSelectBussinessAreas() without one; a change to one path
    // does not affect the other.
    view = Utils.findRequiredView(source, R.id.tvBusinessAreas, "field 'tvBusinessAreas' and method 'showSelectBussinessAreas_'");
    target.tvBusinessAreas = Utils.castView(view, R.id.tvBusinessAreas, "field 'tvBusinessAreas'", TextInputEditText.class);
    tvBusinessAreasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectBussinessAreas_();
      }
    });
    // The photo container and image are only stored; taps on the capture area go through
    // frCapturePhoto, and taps on the remove button go through fr_remove.
    target.lnCapturePhoto = Utils.findRequiredViewAsType(source, R.id.lnCapturePhoto, "field 'lnCapturePhoto'", LinearLayout.class);
    target.imgCapturePhoto = Utils.findRequiredViewAsType(source, R.id.imgCapturePhoto, "field 'imgCapturePhoto'", ImageView.class);
    // fr_remove is both an activity field and a click target, so it is cast to FrameLayout and
    // also kept in fr_removeView for unbind().
    view = Utils.findRequiredView(source, R.id.fr_remove, "field 'fr_remove' and method 'removeImage'");
    target.fr_remove = Utils.castView(view, R.id.fr_remove, "field 'fr_remove'", FrameLayout.class);
    fr_removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeImage();
      }
    });
    // Frames for the three extra phone rows, stored without listeners; frAddMobilePhone and the
    // three frRemoveMobilePhone frames wired near the end call the handlers that work with them.
    target.frMobilePhoneHome = Utils.findRequiredViewAsType(source, R.id.frMobilePhoneHome, "field 'frMobilePhoneHome'", FrameLayout.class);
    target.frMobilePhoneWork = Utils.findRequiredViewAsType(source, R.id.frMobilePhoneWork, "field 'frMobilePhoneWork'", FrameLayout.class);
    target.frMobilePhoneOther = Utils.findRequiredViewAsType(source, R.id.frMobilePhoneOther, "field 'frMobilePhoneOther'", FrameLayout.class);
    // Click-only binding: the description names just the method because no activity field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.btnBack2, "method 'showStep1'");
    btnBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep1();
      }
    });
    // Forward navigation goes from btnNext to showStep2(), then from btnNext2 to showStep3().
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
    // Backward navigation goes from btnBack2 to showStep1() and from btnBack3 to showStep2_(), a
    // different method from the one btnNext calls.
    view = Utils.findRequiredView(source, R.id.btnBack3, "method 'showStep2_'");
    btnBack3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep2_();
      }
    });
    // Each step button calls its own method, for example showStep1_() here and showStep1_2() for
    // btnStepOne3, so each entry point can be changed on its own.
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
    // Looked up under R.id.btnStepTwo but stored in btnStepTwo2View, which is the name unbind()
    // clears.
    view = Utils.findRequiredView(source, R.id.btnStepTwo, "method 'showStep2_2'");
    btnStepTwo2View = view;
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
    view = Utils.findRequiredView(source, R.id.btnStepThree, "method 'showStep3_'");
    btnStepThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep3_();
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
    // btnDone calls btnDoneClicked(); because of debouncing, a rapid double tap calls it once.
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'btnDoneClicked'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDoneClicked();
      }
    });
    // The dropdown frames give the selector fields a second click target, each bound to a separate
    // method (showPopupDanhXung2() here, against showPopupDanhXung() on tvDanhXung).
    view = Utils.findRequiredView(source, R.id.frDanhXungDropdown, "method 'showPopupDanhXung2'");
    frDanhXungDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupDanhXung2();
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
    view = Utils.findRequiredView(source, R.id.frTrialDropdown, "method 'showPopupTrial_'");
    frTrialDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupTrial_();
      }
    });
    view = Utils.findRequiredView(source, R.id.frOmniDropdown, "method 'showPopupOmni_'");
    frOmniDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupOmni_();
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
    // This frame calls showSelectBussinessAreas(), without the trailing underscore used by
    // tvBusinessAreas.
    view = Utils.findRequiredView(source, R.id.frBusinessAreasDropdown, "method 'showSelectBussinessAreas'");
    frBusinessAreasDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectBussinessAreas();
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
    // The date frame calls showDateTime_(), while the tvDateFounding field calls showDateTime().
    view = Utils.findRequiredView(source, R.id.frDateFoundingDropdown, "method 'showDateTime_'");
    frDateFoundingDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateTime_();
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
    // Opens the upload dialog through showDialogUploadImage(); lnCapturePhoto and imgCapturePhoto,
    // bound earlier, have no listener of their own.
    view = Utils.findRequiredView(source, R.id.frCapturePhoto, "method 'showDialogUploadImage'");
    frCapturePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogUploadImage();
      }
    });
    // Calls addMobilePhone(), the only click binding that relates to all three extra phone frames
    // rather than to one of them.
    view = Utils.findRequiredView(source, R.id.frAddMobilePhone, "method 'addMobilePhone'");
    frAddMobilePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMobilePhone();
      }
    });
    // Each extra phone row has its own remove frame and handler, for Home, Work and Other.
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

  /**
   * Has to be called once, after the constructor and when the views are no longer needed; a second
   * call throws.
   */
  @Override
  public void unbind() {
    // The field is copied to a local before it is nulled, so the activity's fields can still be
    // cleared through the local after this.target becomes null.
    CreateLeadNewActivity target = this.target;
    // A null field means unbind() already ran, so a second call throws IllegalStateException
    // instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the rest of the clean-up, so even if a later step throws, another unbind()
    // call fails fast at the check above.
    this.target = null;

    // Clears every view field this class set on the activity; activity code that reads one of
    // these fields after unbind() sees null.
    target.fr_step_1 = null;
    target.fr_step_2 = null;
    target.fr_step_3 = null;
    target.tvDateFounding = null;
    target.edtCompanyName = null;
    target.tvDanhXung = null;
    target.edtName = null;
    target.edtMobilePhone = null;
    target.edtMobilePhoneHome = null;
    target.edtMobilePhoneWork = null;
    target.edtMobilePhoneOther = null;
    target.edtEmail = null;
    target.tvSPDV = null;
    target.tvTrial = null;
    target.tvOmni = null;
    target.tvContact = null;
    target.edtAddress = null;
    target.tvClassify = null;
    target.tvProvince = null;
    target.tvDistrict = null;
    target.tvSubDistrict = null;
    target.edtDescription = null;
    target.tvBusinessAreas = null;
    target.lnCapturePhoto = null;
    target.imgCapturePhoto = null;
    target.fr_remove = null;
    target.frMobilePhoneHome = null;
    target.frMobilePhoneWork = null;
    target.frMobilePhoneOther = null;

    // Each listener captured the activity when it was created, so it is removed from its view
    // before the reference is dropped; otherwise a view that outlived the binding would still call
    // the activity's handler.
    tvDateFoundingView.setOnClickListener(null);
    tvDateFoundingView = null;
    tvDanhXungView.setOnClickListener(null);
    tvDanhXungView = null;
    tvSPDVView.setOnClickListener(null);
    tvSPDVView = null;
    tvTrialView.setOnClickListener(null);
    tvTrialView = null;
    tvOmniView.setOnClickListener(null);
    tvOmniView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvClassifyView.setOnClickListener(null);
    tvClassifyView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvDistrictView.setOnClickListener(null);
    tvDistrictView = null;
    tvSubDistrictView.setOnClickListener(null);
    tvSubDistrictView = null;
    tvBusinessAreasView.setOnClickListener(null);
    tvBusinessAreasView = null;
    fr_removeView.setOnClickListener(null);
    fr_removeView = null;
    btnBack2View.setOnClickListener(null);
    btnBack2View = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnNext2View.setOnClickListener(null);
    btnNext2View = null;
    btnBack3View.setOnClickListener(null);
    btnBack3View = null;
    btnStepOne2View.setOnClickListener(null);
    btnStepOne2View = null;
    btnStepOne3View.setOnClickListener(null);
    btnStepOne3View = null;
    btnStepTwo2View.setOnClickListener(null);
    btnStepTwo2View = null;
    btnStepTwo3View.setOnClickListener(null);
    btnStepTwo3View = null;
    btnStepThreeView.setOnClickListener(null);
    btnStepThreeView = null;
    btnStepThree2View.setOnClickListener(null);
    btnStepThree2View = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    // The dropdown frames and the photo and phone frames below follow the same pattern of
    // detaching the listener and then nulling the field.
    frDanhXungDropdownView.setOnClickListener(null);
    frDanhXungDropdownView = null;
    frSPDVDropdownView.setOnClickListener(null);
    frSPDVDropdownView = null;
    frTrialDropdownView.setOnClickListener(null);
    frTrialDropdownView = null;
    frOmniDropdownView.setOnClickListener(null);
    frOmniDropdownView = null;
    frClassifyDropdownView.setOnClickListener(null);
    frClassifyDropdownView = null;
    frBusinessAreasDropdownView.setOnClickListener(null);
    frBusinessAreasDropdownView = null;
    frContactDropdownView.setOnClickListener(null);
    frContactDropdownView = null;
    frDateFoundingDropdownView.setOnClickListener(null);
    frDateFoundingDropdownView = null;
    frProvinceDropdownView.setOnClickListener(null);
    frProvinceDropdownView = null;
    frDistrictDropdownView.setOnClickListener(null);
    frDistrictDropdownView = null;
    frSubDistrictDropdownView.setOnClickListener(null);
    frSubDistrictDropdownView = null;
    frCapturePhotoView.setOnClickListener(null);
    frCapturePhotoView = null;
    frAddMobilePhoneView.setOnClickListener(null);
    frAddMobilePhoneView = null;
    frRemoveMobilePhoneHomeView.setOnClickListener(null);
    frRemoveMobilePhoneHomeView = null;
    frRemoveMobilePhoneWorkView.setOnClickListener(null);
    frRemoveMobilePhoneWorkView = null;
    // The last pair; after this every click view this class wired has no listener and no reference
    // kept here.
    frRemoveMobilePhoneOtherView.setOnClickListener(null);
    frRemoveMobilePhoneOtherView = null;
  }
}
