/*
 * Binds the lead-creation screen's views to CreateLeadActivity through ButterKnife. Each required
 * view is looked up by id in a source view tree, cast where the activity keeps a field for it, and
 * assigned to that field. Ten text fields and ten dropdown frames also get a debouncing click
 * listener that calls a target method, and every view given a listener is also kept in a private
 * field here. Construct the binding once the layout is in the window, and call unbind once when
 * the activity is torn down. Unbind nulls the activity's fields and detaches every listener
 * recorded at construction.
 */
package com.norsano.dms.activity.lead;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class CreateLeadActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written. Unbind sets this to null, and a null value here is how a
   * second unbind is detected.
   */
  private CreateLeadActivity target;

  /**
   * Kept only so unbind can remove the click listener. The activity's own tvDateFounding field is
   * nulled first, so this is the binding's remaining reference to the view. The other View fields
   * serve the same purpose.
   */
  private View tvDateFoundingView;

  private View tvDanhXungView;

  private View tvSPDVView;

  private View tvTrialView;

  private View tvOmniView;

  private View tvBusinessAreasView;

  private View tvContactView;

  private View tvProvinceView;

  private View tvDistrictView;

  private View tvSubDistrictView;

  /**
   * The dropdown frames have no field on the activity, so these fields are the only way unbind can
   * reach them to detach their listeners.
   */
  private View frDanhXungDropdownView;

  private View frSPDVDropdownView;

  private View frTrialDropdownView;

  private View frOmniDropdownView;

  private View frContactDropdownView;

  private View frDateFoundingDropdownView;

  private View frProvinceDropdownView;

  private View frDistrictDropdownView;

  private View frSubDistrictDropdownView;

  private View frBusinessAreasDropdownView;

  public CreateLeadActivity_ViewBinding(CreateLeadActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set;
    // otherwise the first required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Every lookup is required: a missing id or a view of the
   * wrong class throws an IllegalStateException naming the description string. Fields and
   * listeners set before the failure stay in place, because no binding object is returned to
   * unbind them.
   */
  public CreateLeadActivity_ViewBinding(final CreateLeadActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tvDateFounding, "field 'tvDateFounding' and method 'showDateTime'");
    target.tvDateFounding = Utils.castView(view, R.id.tvDateFounding, "field 'tvDateFounding'", TextInputEditText.class);
    tvDateFoundingView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread message. A second click on any debounced view that arrives before
    // then is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateTime();
      }
    });
    // Plain input fields are only found and cast; they get no listener and no kept View reference.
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
    target.edtMobilePhone = Utils.findRequiredViewAsType(source, R.id.edtMobilePhone, "field 'edtMobilePhone'", TextInputEditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSPDV, "field 'tvSPDV' and method 'showPopupSPDV'");
    target.tvSPDV = Utils.castView(view, R.id.tvSPDV, "field 'tvSPDV'", TextInputEditText.class);
    tvSPDVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSPDV();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTrial, "field 'tvTrial' and method 'showPopupTrial'");
    target.tvTrial = Utils.castView(view, R.id.tvTrial, "field 'tvTrial'", TextInputEditText.class);
    tvTrialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupTrial();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOmni, "field 'tvOmni' and method 'showPopupOmni'");
    target.tvOmni = Utils.castView(view, R.id.tvOmni, "field 'tvOmni'", TextInputEditText.class);
    tvOmniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupOmni();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBusinessAreas, "field 'tvBusinessAreas' and method 'showSelectBussinessAreas_'");
    target.tvBusinessAreas = Utils.castView(view, R.id.tvBusinessAreas, "field 'tvBusinessAreas'", TextInputEditText.class);
    tvBusinessAreasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectBussinessAreas_();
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
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", TextInputEditText.class);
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
    // From here on, the frames around the fields are bound only for clicks. Each calls a method
    // distinct from its text field's handler; for example, tvDanhXung calls showPopupDanhXung
    // while this frame calls showPopupDanhXung2.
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
    view = Utils.findRequiredView(source, R.id.frContactDropdown, "method 'showPopupContact_'");
    frContactDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupContact_();
      }
    });
    // The date frame calls showDateTime_, while the date text field above calls showDateTime.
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
    // Here the suffix pattern is reversed: this frame calls showSelectBussinessAreas, while the
    // tvBusinessAreas field calls showSelectBussinessAreas_.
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
  public void unbind() {
    // Copies the target into a local so the field can be cleared before the activity's fields are
    // touched.
    CreateLeadActivity target = this.target;
    // A repeated unbind fails fast here instead of calling setOnClickListener on View fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields means activity code sees null rather than a view from a
    // torn-down layout.
    target.tvDateFounding = null;
    target.edtCompanyName = null;
    target.tvDanhXung = null;
    target.edtName = null;
    target.edtMobilePhone = null;
    target.edtEmail = null;
    target.tvSPDV = null;
    target.tvTrial = null;
    target.tvOmni = null;
    target.tvBusinessAreas = null;
    target.tvContact = null;
    target.edtAddress = null;
    target.tvProvince = null;
    target.tvDistrict = null;
    target.tvSubDistrict = null;
    target.edtDescription = null;

    // Each listener is an anonymous class holding the target activity. Detaching it before
    // dropping the reference stops the views from keeping the activity reachable.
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
    tvBusinessAreasView.setOnClickListener(null);
    tvBusinessAreasView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvDistrictView.setOnClickListener(null);
    tvDistrictView = null;
    tvSubDistrictView.setOnClickListener(null);
    tvSubDistrictView = null;
    frDanhXungDropdownView.setOnClickListener(null);
    frDanhXungDropdownView = null;
    frSPDVDropdownView.setOnClickListener(null);
    frSPDVDropdownView = null;
    frTrialDropdownView.setOnClickListener(null);
    frTrialDropdownView = null;
    frOmniDropdownView.setOnClickListener(null);
    frOmniDropdownView = null;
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
    frBusinessAreasDropdownView.setOnClickListener(null);
    frBusinessAreasDropdownView = null;
  }
}
