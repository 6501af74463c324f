/*
 * Wires the edit-account screen's views into EditAccountActivity and routes their taps to the
 * activity, then undoes that wiring on request. The constructor looks up each id under the given
 * root view and casts it into the matching field on the target. For each clickable view it keeps a
 * private reference and attaches a listener that calls an activity method. Each of the six pickers
 * has a text field and a dropdown frame, and the two call differently named methods. unbind()
 * clears the fields and listeners and may run only once.
 */
package com.norsano.dms.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class EditAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), and it doubles as the flag that detects a second
   * unbind() call.
   */
  private EditAccountActivity target;

  /**
   * Clickable views are held here only so unbind() can remove their listeners, because the
   * listeners capture the target activity.
   */
  private View tvDanhXung;

  private View tvContact;

  private View tvProvince;

  private View tvDistrict;

  private View tvSubDistrict;

  private View tvBusinessAreas;

  /**
   * Dropdown frames get no field on the activity, so these private references are the only handles
   * kept to them.
   */
  private View frDanhXungDropdown;

  private View frContactDropdown;

  private View frBusinessAreasDropdown;

  private View frProvinceDropdown;

  private View frDistrictDropdown;

  private View frSubDistrictDropdown;

  public EditAccountActivity_ViewBinding(EditAccountActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public EditAccountActivity_ViewBinding(final EditAccountActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source, and the description text is used in that
    // error; the view is reused below for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tvDanhXung, "field 'tvDanhXung' and method 'showPopupDanhXung'");
    // Throws if the view found is not a TextInputEditText, so a layout change to another widget
    // type fails here at bind time.
    target.tvDanhXung = Utils.castView(view, R.id.tvDanhXung, "field 'tvDanhXung'", TextInputEditText.class);
    tvDanhXung = view;
    // The debouncing listener drops repeat taps that arrive before the previous tap has been
    // handled, so a double tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupDanhXung();
      }
    });
    // Plain input fields get no listener, so only the activity field is set and no private
    // reference is needed for unbind().
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", TextInputEditText.class);
    target.edtMobilePhone = Utils.findRequiredViewAsType(source, R.id.edtMobilePhone, "field 'edtMobilePhone'", TextInputEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvContact, "field 'tvContact' and method 'showPopupContact_'");
    target.tvContact = Utils.castView(view, R.id.tvContact, "field 'tvContact'", TextInputEditText.class);
    tvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupContact_();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'showPopupProvince_'");
    target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", TextInputEditText.class);
    tvProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupProvince_();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDistrict, "field 'tvDistrict' and method 'showPopupDistrict_'");
    target.tvDistrict = Utils.castView(view, R.id.tvDistrict, "field 'tvDistrict'", TextInputEditText.class);
    tvDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupDistrict_();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubDistrict, "field 'tvSubDistrict' and method 'showPopupSubDistrict_'");
    target.tvSubDistrict = Utils.castView(view, R.id.tvSubDistrict, "field 'tvSubDistrict'", TextInputEditText.class);
    tvSubDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSubDistrict_();
      }
    });
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvBusinessAreas, "field 'tvBusinessAreas' and method 'showSelectBussinessAreas_'");
    target.tvBusinessAreas = Utils.castView(view, R.id.tvBusinessAreas, "field 'tvBusinessAreas'", TextInputEditText.class);
    tvBusinessAreas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectBussinessAreas_();
      }
    });
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
    // The frame is only looked up to attach its click handler and is never cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.frDanhXungDropdown, "method 'showPopupDanhXung_'");
    frDanhXungDropdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupDanhXung_();
      }
    });
    view = Utils.findRequiredView(source, R.id.frContactDropdown, "method 'showPopupContact'");
    frContactDropdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.frBusinessAreasDropdown, "method 'showSelectBussinessAreas'");
    frBusinessAreasDropdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectBussinessAreas();
      }
    });
    view = Utils.findRequiredView(source, R.id.frProvinceDropdown, "method 'showPopupProvince'");
    frProvinceDropdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.frDistrictDropdown, "method 'showPopupDistrict'");
    frDistrictDropdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupDistrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.frSubDistrictDropdown, "method 'showPopupSubDistrict'");
    frSubDistrictDropdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSubDistrict();
      }
    });
  }

  @Override
  public void unbind() {
    EditAccountActivity target = this.target;
    // A second unbind() lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the teardown means any later call fails fast instead of
    // nulling fields twice.
    this.target = null;

    target.tvDanhXung = null;
    target.edtName = null;
    target.edtMobilePhone = null;
    target.edtEmail = null;
    target.tvContact = null;
    target.tvProvince = null;
    target.tvDistrict = null;
    target.tvSubDistrict = null;
    target.edtAddress = null;
    target.tvBusinessAreas = null;
    target.edtDescription = null;

    // Removing each listener drops the anonymous class's captured reference to the activity before
    // the view reference itself is cleared.
    tvDanhXung.setOnClickListener(null);
    tvDanhXung = null;
    tvContact.setOnClickListener(null);
    tvContact = null;
    tvProvince.setOnClickListener(null);
    tvProvince = null;
    tvDistrict.setOnClickListener(null);
    tvDistrict = null;
    tvSubDistrict.setOnClickListener(null);
    tvSubDistrict = null;
    tvBusinessAreas.setOnClickListener(null);
    tvBusinessAreas = null;
    frDanhXungDropdown.setOnClickListener(null);
    frDanhXungDropdown = null;
    frContactDropdown.setOnClickListener(null);
    frContactDropdown = null;
    frBusinessAreasDropdown.setOnClickListener(null);
    frBusinessAreasDropdown = null;
    frProvinceDropdown.setOnClickListener(null);
    frProvinceDropdown = null;
    frDistrictDropdown.setOnClickListener(null);
    frDistrictDropdown = null;
    frSubDistrictDropdown.setOnClickListener(null);
    frSubDistrictDropdown = null;
  }
}
