/*
 * Connects EditCustomerActivity's form fields to layout views and sends clicks on some of them to
 * the activity's popup and picker methods. There are two kinds of click target. Nine text fields
 * are both stored in an activity field and clickable. Nine dropdown frames are only clickable, and
 * each calls a different activity method from the one its text field calls. All 18 clickable views
 * are also kept in private fields so unbind can remove their listeners. unbind clears the 23
 * activity fields and then those listeners, and a second call throws.
 */
package com.norsano.dms.activity.customer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norsano.dms.R;

public class EditCustomerActivity_ViewBinding implements Unbinder {
  private EditCustomerActivity target;

  /**
   * Each of these 18 fields holds a view whose click listener was set in the constructor. They
   * exist only so unbind can reach those views, because the frame views are not stored anywhere in
   * the activity.
   */
  private View tvContactClickView;

  private View tvDateFoundingClickView;

  private View tvDanhXungClickView;

  private View tvNoiCapClickView;

  private View tvDanhXungContactClickView;

  private View tvProvinceClickView;

  private View tvDistrictClickView;

  private View tvSubDistrictClickView;

  private View tvBusinessAreasClickView;

  private View frDanhXungDropdownView;

  private View frDanhXungContactDropdownView;

  private View frContactDropdownView;

  private View frDateFoundingDropdownView;

  private View frProvinceDropdownView;

  private View frNoiCapDropdownView;

  private View frDistrictDropdownView;

  private View frSubDistrictDropdownView;

  private View frBusinessAreasDropdownView;

  @UiThread
  public EditCustomerActivity_ViewBinding(EditCustomerActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCustomerActivity_ViewBinding(final EditCustomerActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup; each found view is stored in its private field before the
    // variable is reassigned.
    View view;
    // Throws an exception whose message includes the description string if the id is absent or the
    // view is not a TextInputEditText.
    target.edtCustomerCode = Utils.findRequiredViewAsType(source, R.id.edtCustomerCode, "field 'edtCustomerCode'", TextInputEditText.class);
    // For clickable fields, lookup and cast are separate steps so the same View both fills the
    // activity field and receives the listener. The description names both the field and the
    // method, so a missing-view error mentions both.
    view = Utils.findRequiredView(source, R.id.tvContact, "field 'tvContact' and method 'showPopupContact'");
    target.tvContact = Utils.castView(view, R.id.tvContact, "field 'tvContact'", TextInputEditText.class);
    tvContactClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // finished, so a quick double tap runs showPopupContact once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures target, so the view keeps the activity reachable until unbind
        // removes the listener.
        target.showPopupContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDateFounding, "field 'tvDateFounding' and method 'showDateTime'");
    target.tvDateFounding = Utils.castView(view, R.id.tvDateFounding, "field 'tvDateFounding'", TextInputEditText.class);
    tvDateFoundingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateTime();
      }
    });
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edtCompanyName, "field 'edtCompanyName'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvDanhXung, "field 'tvDanhXung' and method 'showPopupDanhXung'");
    target.tvDanhXung = Utils.castView(view, R.id.tvDanhXung, "field 'tvDanhXung'", TextInputEditText.class);
    tvDanhXungClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupDanhXung();
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", TextInputEditText.class);
    // lblCMT is the only bound field that is a TextInputLayout rather than a TextInputEditText; it
    // is bound separately from edtCMT.
    target.lblCMT = Utils.findRequiredViewAsType(source, R.id.lblCMT, "field 'lblCMT'", TextInputLayout.class);
    target.edtCMT = Utils.findRequiredViewAsType(source, R.id.edtCMT, "field 'edtCMT'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvNoiCap, "field 'tvNoiCap' and method 'showPopupProvinceNoiCap'");
    target.tvNoiCap = Utils.castView(view, R.id.tvNoiCap, "field 'tvNoiCap'", TextInputEditText.class);
    tvNoiCapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupProvinceNoiCap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDanhXungContact, "field 'tvDanhXungContact' and method 'showPopupDanhXungContact'");
    target.tvDanhXungContact = Utils.castView(view, R.id.tvDanhXungContact, "field 'tvDanhXungContact'", TextInputEditText.class);
    tvDanhXungContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupDanhXungContact();
      }
    });
    target.edtNameContact = Utils.findRequiredViewAsType(source, R.id.edtNameContact, "field 'edtNameContact'", TextInputEditText.class);
    target.edtChucVuContact = Utils.findRequiredViewAsType(source, R.id.edtChucVuContact, "field 'edtChucVuContact'", TextInputEditText.class);
    target.edtCMTContact = Utils.findRequiredViewAsType(source, R.id.edtCMTContact, "field 'edtCMTContact'", TextInputEditText.class);
    target.edtEmailContact = Utils.findRequiredViewAsType(source, R.id.edtEmailContact, "field 'edtEmailContact'", TextInputEditText.class);
    target.edtPhoneContact = Utils.findRequiredViewAsType(source, R.id.edtPhoneContact, "field 'edtPhoneContact'", TextInputEditText.class);
    target.edtMobilePhone = Utils.findRequiredViewAsType(source, R.id.edtMobilePhone, "field 'edtMobilePhone'", TextInputEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", TextInputEditText.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'showPopupProvince'");
    target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", TextInputEditText.class);
    tvProvinceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDistrict, "field 'tvDistrict' and method 'showPopupDistrict'");
    target.tvDistrict = Utils.castView(view, R.id.tvDistrict, "field 'tvDistrict'", TextInputEditText.class);
    tvDistrictClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupDistrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubDistrict, "field 'tvSubDistrict' and method 'showPopupSubDistrict'");
    target.tvSubDistrict = Utils.castView(view, R.id.tvSubDistrict, "field 'tvSubDistrict'", TextInputEditText.class);
    tvSubDistrictClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSubDistrict();
      }
    });
    // The text field calls showSelectBussinessAreas_ and its frame calls showSelectBussinessAreas,
    // the reverse of the contact and date pairs, where the text field calls the plain name.
    view = Utils.findRequiredView(source, R.id.tvBusinessAreas, "field 'tvBusinessAreas' and method 'showSelectBussinessAreas_'");
    target.tvBusinessAreas = Utils.castView(view, R.id.tvBusinessAreas, "field 'tvBusinessAreas'", TextInputEditText.class);
    tvBusinessAreasClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectBussinessAreas_();
      }
    });
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
    // From here on, each frame view is looked up only for its click; the description names just
    // the method because no activity field receives it.
    view = Utils.findRequiredView(source, R.id.frDanhXungDropdown, "method 'showPopupDanhXung2'");
    frDanhXungDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupDanhXung2();
      }
    });
    view = Utils.findRequiredView(source, R.id.frDanhXungContactDropdown, "method 'showPopupDanhXungContact2'");
    frDanhXungContactDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupDanhXungContact2();
      }
    });
    // The contact frame calls showPopupContact_, not the showPopupContact that tvContact calls.
    view = Utils.findRequiredView(source, R.id.frContactDropdown, "method 'showPopupContact_'");
    frContactDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupContact_();
      }
    });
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
    // The NoiCap frame calls showPopupProvinceNoiCap_, the underscored form of the method tvNoiCap
    // calls.
    view = Utils.findRequiredView(source, R.id.frNoiCapDropdown, "method 'showPopupProvinceNoiCap_'");
    frNoiCapDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupProvinceNoiCap_();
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
    // This frame calls the plain showSelectBussinessAreas; see the note on tvBusinessAreas for the
    // reversed pairing.
    view = Utils.findRequiredView(source, R.id.frBusinessAreasDropdown, "method 'showSelectBussinessAreas'");
    frBusinessAreasDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectBussinessAreas();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local variable so the field can be nulled at once; a repeated call then
    // sees null and throws.
    EditCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity holding none of these views after unbind.
    target.edtCustomerCode = null;
    target.tvContact = null;
    target.tvDateFounding = null;
    target.edtCompanyName = null;
    target.tvDanhXung = null;
    target.edtName = null;
    target.lblCMT = null;
    target.edtCMT = null;
    target.tvNoiCap = null;
    target.tvDanhXungContact = null;
    target.edtNameContact = null;
    target.edtChucVuContact = null;
    target.edtCMTContact = null;
    target.edtEmailContact = null;
    target.edtPhoneContact = null;
    target.edtMobilePhone = null;
    target.edtEmail = null;
    target.edtAddress = null;
    target.tvProvince = null;
    target.tvDistrict = null;
    target.tvSubDistrict = null;
    target.tvBusinessAreas = null;
    target.edtDescription = null;

    // Each listener holds the activity, so clearing it breaks the view-to-activity reference;
    // every private view field was set in the constructor, so none is null here on the first call.
    tvContactClickView.setOnClickListener(null);
    tvContactClickView = null;
    tvDateFoundingClickView.setOnClickListener(null);
    tvDateFoundingClickView = null;
    tvDanhXungClickView.setOnClickListener(null);
    tvDanhXungClickView = null;
    tvNoiCapClickView.setOnClickListener(null);
    tvNoiCapClickView = null;
    tvDanhXungContactClickView.setOnClickListener(null);
    tvDanhXungContactClickView = null;
    tvProvinceClickView.setOnClickListener(null);
    tvProvinceClickView = null;
    tvDistrictClickView.setOnClickListener(null);
    tvDistrictClickView = null;
    tvSubDistrictClickView.setOnClickListener(null);
    tvSubDistrictClickView = null;
    tvBusinessAreasClickView.setOnClickListener(null);
    tvBusinessAreasClickView = null;
    // The frame listeners are cleared the same way; after this the binding holds no view and no
    // activity.
    frDanhXungDropdownView.setOnClickListener(null);
    frDanhXungDropdownView = null;
    frDanhXungContactDropdownView.setOnClickListener(null);
    frDanhXungContactDropdownView = null;
    frContactDropdownView.setOnClickListener(null);
    frContactDropdownView = null;
    frDateFoundingDropdownView.setOnClickListener(null);
    frDateFoundingDropdownView = null;
    frProvinceDropdownView.setOnClickListener(null);
    frProvinceDropdownView = null;
    frNoiCapDropdownView.setOnClickListener(null);
    frNoiCapDropdownView = null;
    frDistrictDropdownView.setOnClickListener(null);
    frDistrictDropdownView = null;
    frSubDistrictDropdownView.setOnClickListener(null);
    frSubDistrictDropdownView = null;
    frBusinessAreasDropdownView.setOnClickListener(null);
    frBusinessAreasDropdownView = null;
  }
}
