/*
 * Binds the create-customer screen for its activity using ButterKnife: the constructor finds each
 * required view by resource id, stores thirty of them into the activity's fields, and attaches a
 * click listener to thirty-nine views, each forwarding to one activity method. The four step
 * frames, the form inputs, the photo area and the navigation buttons all come from the same source
 * view, so the layout must contain every id or construction fails. The binding object owns the
 * listener views until unbind is called. unbind clears the activity's fields and detaches every
 * listener, and it may run only once per binding.
 */
package com.norsano.dms.activity.customer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norsano.dms.R;

/**
 * The instance is the Unbinder for one activity; the activity keeps it and calls unbind when its
 * views are torn down.
 */
public class CreateCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private CreateCustomerActivity target;

  /**
   * Each of these private View fields keeps the exact view a listener was set on, so unbind can
   * remove that listener. For the text fields and the remove frame, this is the same object also
   * stored in the activity's field.
   */
  private View tvDateFoundingView;

  private View tvDanhXungView;

  private View tvContactView;

  private View tvNoiCapView;

  private View tvDanhXungContactView;

  private View tvProvinceView;

  private View tvDistrictView;

  private View tvSubDistrictView;

  private View tvBusinessAreasView;

  /**
   * The remove-photo frame is both an activity field and a click target, so it follows the same
   * two-step binding as the tappable text fields.
   */
  private View frRemoveView;

  /**
   * Buttons from here through btnDoneView have no field in the activity. The reference held here
   * is the only handle unbind has for clearing their listeners.
   */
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

  private View btnDoneView;

  /**
   * Dropdown frames, one per tappable text field plus the photo frame. Each frame gets its own
   * listener, separate from the one on the matching text field.
   */
  private View frDanhXungDropdownView;

  private View frDanhXungContactDropdownView;

  private View frBusinessAreasDropdownView;

  private View frContactDropdownView;

  private View frDateFoundingDropdownView;

  private View frNoiCapDropdownView;

  private View frProvinceDropdownView;

  private View frDistrictDropdownView;

  private View frSubDistrictDropdownView;

  private View frCapturePhotoView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs, or the required lookups fail.
   */
  public CreateCustomerActivity_ViewBinding(CreateCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from source or the view has the wrong class. The
   * quoted description names the field or method, and only appears in that error message. Binding
   * stops at the first failure, which can leave earlier fields already set on the target.
   */
  public CreateCustomerActivity_ViewBinding(final CreateCustomerActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field assignment and a listener, or a listener
    // alone. Each use overwrites the previous value after it has been saved into its own field.
    View view;
    // The four step containers are bound first. The step-navigation methods wired below switch
    // between these containers.
    target.fr_step_1 = Utils.findRequiredViewAsType(source, R.id.fr_step_1, "field 'fr_step_1'", FrameLayout.class);
    target.fr_step_2 = Utils.findRequiredViewAsType(source, R.id.fr_step_2, "field 'fr_step_2'", FrameLayout.class);
    target.fr_step_3 = Utils.findRequiredViewAsType(source, R.id.fr_step_3, "field 'fr_step_3'", FrameLayout.class);
    target.fr_step_4 = Utils.findRequiredViewAsType(source, R.id.fr_step_4, "field 'fr_step_4'", FrameLayout.class);
    target.edtOpportunityName = Utils.findRequiredViewAsType(source, R.id.edtOpportunityName, "field 'edtOpportunityName'", TextInputEditText.class);
    // Views that carry both a field and a listener are found untyped first, because the same
    // reference is needed for the listener and for unbind. The view is then cast separately, so a
    // missing view and a wrong type produce distinct errors.
    view = Utils.findRequiredView(source, R.id.tvDateFounding, "field 'tvDateFounding' and method 'showDateTime'");
    target.tvDateFounding = Utils.castView(view, R.id.tvDateFounding, "field 'tvDateFounding'", TextInputEditText.class);
    // Saved before the listener is attached, so that unbind later detaches the listener from this
    // exact object.
    tvDateFoundingView = view;
    // The ButterKnife debouncing listener shares one enabled flag across all its instances. After
    // a click it ignores further clicks on any debounced view until a re-enable posted to the view
    // runs. A quick double tap therefore calls showDateTime once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDateTime();
      }
    });
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edtCompanyName, "field 'edtCompanyName'", TextInputEditText.class);
    // The salutation text field calls showPopupDanhXung, while its dropdown frame, bound further
    // down, calls the separate method showPopupDanhXung2. Changing one handler does not change the
    // other.
    view = Utils.findRequiredView(source, R.id.tvDanhXung, "field 'tvDanhXung' and method 'showPopupDanhXung'");
    target.tvDanhXung = Utils.castView(view, R.id.tvDanhXung, "field 'tvDanhXung'", TextInputEditText.class);
    tvDanhXungView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopupDanhXung();
      }
    });
    // Plain inputs are only looked up and cast; they get no listener, so nothing is stored for
    // them in this class.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", TextInputEditText.class);
    target.edtMobilePhone = Utils.findRequiredViewAsType(source, R.id.edtMobilePhone, "field 'edtMobilePhone'", TextInputEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvContact, "field 'tvContact' and method 'showPopupContact'");
    target.tvContact = Utils.castView(view, R.id.tvContact, "field 'tvContact'", TextInputEditText.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopupContact();
      }
    });
    // lblCMT is the only TextInputLayout bound here; every other text view is bound as the
    // TextInputEditText inside such a layout.
    target.lblCMT = Utils.findRequiredViewAsType(source, R.id.lblCMT, "field 'lblCMT'", TextInputLayout.class);
    target.edtCMT = Utils.findRequiredViewAsType(source, R.id.edtCMT, "field 'edtCMT'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvNoiCap, "field 'tvNoiCap' and method 'showPopupNoiCap'");
    target.tvNoiCap = Utils.castView(view, R.id.tvNoiCap, "field 'tvNoiCap'", TextInputEditText.class);
    tvNoiCapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopupNoiCap();
      }
    });
    // The contact's salutation follows the same pattern as tvDanhXung: the text field calls
    // showPopupDanhXungContact, and frDanhXungContactDropdown calls showPopupDanhXungContact2.
    view = Utils.findRequiredView(source, R.id.tvDanhXungContact, "field 'tvDanhXungContact' and method 'showPopupDanhXungContact'");
    target.tvDanhXungContact = Utils.castView(view, R.id.tvDanhXungContact, "field 'tvDanhXungContact'", TextInputEditText.class);
    tvDanhXungContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopupDanhXungContact();
      }
    });
    target.edtNameContact = Utils.findRequiredViewAsType(source, R.id.edtNameContact, "field 'edtNameContact'", TextInputEditText.class);
    target.edtChucVuContact = Utils.findRequiredViewAsType(source, R.id.edtChucVuContact, "field 'edtChucVuContact'", TextInputEditText.class);
    target.edtCMTContact = Utils.findRequiredViewAsType(source, R.id.edtCMTContact, "field 'edtCMTContact'", TextInputEditText.class);
    target.edtEmailContact = Utils.findRequiredViewAsType(source, R.id.edtEmailContact, "field 'edtEmailContact'", TextInputEditText.class);
    target.edtPhoneContact = Utils.findRequiredViewAsType(source, R.id.edtPhoneContact, "field 'edtPhoneContact'", TextInputEditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", TextInputEditText.class);
    // Province, district and sub-district are three independent bindings in this class. Any
    // ordering between their popups is up to the activity methods they call.
    view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'showPopupProvince'");
    target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", TextInputEditText.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopupProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDistrict, "field 'tvDistrict' and method 'showPopupDistrict'");
    target.tvDistrict = Utils.castView(view, R.id.tvDistrict, "field 'tvDistrict'", TextInputEditText.class);
    tvDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopupDistrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubDistrict, "field 'tvSubDistrict' and method 'showPopupSubDistrict'");
    target.tvSubDistrict = Utils.castView(view, R.id.tvSubDistrict, "field 'tvSubDistrict'", TextInputEditText.class);
    tvSubDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopupSubDistrict();
      }
    });
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
    // The text field calls showSelectBussinessAreas_ (with a trailing underscore), while
    // frBusinessAreasDropdown calls showSelectBussinessAreas. These are two distinct activity
    // methods, and the names must match them exactly as written.
    view = Utils.findRequiredView(source, R.id.tvBusinessAreas, "field 'tvBusinessAreas' and method 'showSelectBussinessAreas_'");
    target.tvBusinessAreas = Utils.castView(view, R.id.tvBusinessAreas, "field 'tvBusinessAreas'", TextInputEditText.class);
    tvBusinessAreasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSelectBussinessAreas_();
      }
    });
    // The photo container and image are fields only. Taps on the photo area are handled by
    // frCapturePhoto, bound at the end of the constructor.
    target.lnCapturePhoto = Utils.findRequiredViewAsType(source, R.id.lnCapturePhoto, "field 'lnCapturePhoto'", LinearLayout.class);
    target.imgCapturePhoto = Utils.findRequiredViewAsType(source, R.id.imgCapturePhoto, "field 'imgCapturePhoto'", ImageView.class);
    // fr_remove calls removeImage and is also kept as an activity field.
    view = Utils.findRequiredView(source, R.id.fr_remove, "field 'fr_remove' and method 'removeImage'");
    target.fr_remove = Utils.castView(view, R.id.fr_remove, "field 'fr_remove'", FrameLayout.class);
    frRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeImage();
      }
    });
    // The navigation buttons are looked up untyped, with no cast, since only their click listener
    // is needed. The description therefore names only the method.
    view = Utils.findRequiredView(source, R.id.btnBack2, "method 'showStep1_2'");
    btnBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep1_2();
      }
    });
    // Each back or next button calls its own showStepX_Y method. The binding does no validation
    // and no step bookkeeping itself; those methods on the target decide which of fr_step_1
    // through fr_step_4 is shown.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'showStep2_1'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep2_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext2, "method 'showStep3_2'");
    btnNext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep3_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack3, "method 'showStep2_3'");
    btnBack3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep2_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext3, "method 'showStep4_3'");
    btnNext3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep4_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack4, "method 'showStep3_4'");
    btnBack4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep3_4();
      }
    });
    // This is the first of twelve step-jump buttons, btnStepOne2 through btnStepFour3. Several
    // call methods whose names differ only by a trailing underscore from the back and next
    // handlers, such as showStep1_2_ versus showStep1_2. Each button must stay wired to the exact
    // name shown.
    view = Utils.findRequiredView(source, R.id.btnStepOne2, "method 'showStep1_2_'");
    btnStepOne2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep1_2_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepOne3, "method 'showStep1_3'");
    btnStepOne3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep1_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepOne4, "method 'showStep1_4'");
    btnStepOne4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep1_4();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepTwo, "method 'showStep2_1_'");
    btnStepTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep2_1_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepTwo3, "method 'showStep2_3_'");
    btnStepTwo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep2_3_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepTwo4, "method 'showStep2_4'");
    btnStepTwo4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep2_4();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepThree, "method 'showStep3_1'");
    btnStepThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep3_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepThree2, "method 'showStep3_2_'");
    btnStepThree2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep3_2_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepThree4, "method 'showStep3_4_'");
    btnStepThree4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep3_4_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepFour, "method 'showStep4_1'");
    btnStepFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep4_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepFour2, "method 'showStep4_2'");
    btnStepFour2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep4_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepFour3, "method 'showStep4_3_'");
    btnStepFour3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showStep4_3_();
      }
    });
    // btnDone forwards to btnDoneClicked. The debounce above keeps a fast double tap from calling
    // it twice within the same frame.
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'btnDoneClicked'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnDoneClicked();
      }
    });
    // The nine dropdown frames mirror the tappable text fields but call their own handlers, mostly
    // the underscore or "2" variants. Tapping the arrow area and tapping the text can therefore
    // run different code.
    view = Utils.findRequiredView(source, R.id.frDanhXungDropdown, "method 'showPopupDanhXung2'");
    frDanhXungDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopupDanhXung2();
      }
    });
    view = Utils.findRequiredView(source, R.id.frDanhXungContactDropdown, "method 'showPopupDanhXungContact2'");
    frDanhXungContactDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopupDanhXungContact2();
      }
    });
    view = Utils.findRequiredView(source, R.id.frBusinessAreasDropdown, "method 'showSelectBussinessAreas'");
    frBusinessAreasDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSelectBussinessAreas();
      }
    });
    view = Utils.findRequiredView(source, R.id.frContactDropdown, "method 'showPopupContact_'");
    frContactDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopupContact_();
      }
    });
    // The date dropdown calls showDateTime_, while the date text field above calls showDateTime.
    view = Utils.findRequiredView(source, R.id.frDateFoundingDropdown, "method 'showDateTime_'");
    frDateFoundingDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDateTime_();
      }
    });
    view = Utils.findRequiredView(source, R.id.frNoiCapDropdown, "method 'showPopupNoiCap_'");
    frNoiCapDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopupNoiCap_();
      }
    });
    view = Utils.findRequiredView(source, R.id.frProvinceDropdown, "method 'showPopupProvince_'");
    frProvinceDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopupProvince_();
      }
    });
    view = Utils.findRequiredView(source, R.id.frDistrictDropdown, "method 'showPopupDistrict_'");
    frDistrictDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopupDistrict_();
      }
    });
    view = Utils.findRequiredView(source, R.id.frSubDistrictDropdown, "method 'showPopupSubDistrict_'");
    frSubDistrictDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPopupSubDistrict_();
      }
    });
    // The last binding. If frCapturePhoto is missing, every earlier listener has already been
    // attached before the lookup throws.
    view = Utils.findRequiredView(source, R.id.frCapturePhoto, "method 'showDialogUploadImage'");
    frCapturePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialogUploadImage();
      }
    });
  }

  /**
   * Must be called at most once and only after a successful construction. Clearing fields first
   * and listeners second releases every reference this binding made to views and to the activity.
   */
  @Override
  public void unbind() {
    CreateCustomerActivity target = this.target;
    // A second call finds target already null and throws, instead of failing later with a
    // NullPointerException on an already-cleared listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so that even if a later step throws, a retry still hits the
    // guard above.
    this.target = null;

    // Nulling the activity's fields lets its views be released while the activity object itself
    // lives on. Code in the activity that reads these fields after unbind will see null.
    target.fr_step_1 = null;
    target.fr_step_2 = null;
    target.fr_step_3 = null;
    target.fr_step_4 = null;
    target.edtOpportunityName = null;
    target.tvDateFounding = null;
    target.edtCompanyName = null;
    target.tvDanhXung = null;
    target.edtName = null;
    target.edtMobilePhone = null;
    target.edtEmail = null;
    target.tvContact = null;
    target.lblCMT = null;
    target.edtCMT = null;
    target.tvNoiCap = null;
    target.tvDanhXungContact = null;
    target.edtNameContact = null;
    target.edtChucVuContact = null;
    target.edtCMTContact = null;
    target.edtEmailContact = null;
    target.edtPhoneContact = null;
    target.edtAddress = null;
    target.tvProvince = null;
    target.tvDistrict = null;
    target.tvSubDistrict = null;
    target.edtDescription = null;
    target.tvBusinessAreas = null;
    target.lnCapturePhoto = null;
    target.imgCapturePhoto = null;
    target.fr_remove = null;

    // The anonymous listeners capture the final target parameter. Detaching them removes each
    // view's reference back to the activity, which nulling this class's fields alone would not do.
    // Every stored view is non-null here because construction either set all of them or threw.
    tvDateFoundingView.setOnClickListener(null);
    tvDateFoundingView = null;
    tvDanhXungView.setOnClickListener(null);
    tvDanhXungView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvNoiCapView.setOnClickListener(null);
    tvNoiCapView = null;
    tvDanhXungContactView.setOnClickListener(null);
    tvDanhXungContactView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvDistrictView.setOnClickListener(null);
    tvDistrictView = null;
    tvSubDistrictView.setOnClickListener(null);
    tvSubDistrictView = null;
    tvBusinessAreasView.setOnClickListener(null);
    tvBusinessAreasView = null;
    frRemoveView.setOnClickListener(null);
    frRemoveView = null;
    // The button-only views are unbound the same way as the others, in the same order they were
    // bound, even though the activity never held references to them.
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
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    // The dropdown frames and the photo frame are released last. After this, the binding holds no
    // views and no target.
    frDanhXungDropdownView.setOnClickListener(null);
    frDanhXungDropdownView = null;
    frDanhXungContactDropdownView.setOnClickListener(null);
    frDanhXungContactDropdownView = null;
    frBusinessAreasDropdownView.setOnClickListener(null);
    frBusinessAreasDropdownView = null;
    frContactDropdownView.setOnClickListener(null);
    frContactDropdownView = null;
    frDateFoundingDropdownView.setOnClickListener(null);
    frDateFoundingDropdownView = null;
    frNoiCapDropdownView.setOnClickListener(null);
    frNoiCapDropdownView = null;
    frProvinceDropdownView.setOnClickListener(null);
    frProvinceDropdownView = null;
    frDistrictDropdownView.setOnClickListener(null);
    frDistrictDropdownView = null;
    frSubDistrictDropdownView.setOnClickListener(null);
    frSubDistrictDropdownView = null;
    frCapturePhotoView.setOnClickListener(null);
    frCapturePhotoView = null;
  }
}
