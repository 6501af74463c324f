/*
 * Connects a FilterContractActivity to its layout and routes the layout's clicks to it. The
 * binding constructor looks up every required view under a root view, stores the input fields on
 * the activity, and attaches click listeners that call the activity's popup, date-chooser, clear
 * and filter methods. The one-argument constructor uses the window's decor view as that root, so
 * it only works after the activity's content view has been set. Each view that gets a listener is
 * also kept in a private field here, so that unbind can remove the listeners and drop the
 * activity's view fields, which it allows exactly once.
 */
package com.norsano.dms.activity.contract;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

/**
 * Binding object owned by the activity. It keeps its own references to the clickable views because
 * unbind needs them after the activity's fields have been set to null.
 */
public class FilterContractActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a second call and
   * reject it.
   */
  private FilterContractActivity target;

  /**
   * These hold the same View objects that are also stored on the activity as text fields. They are
   * kept as plain View so their listeners can be removed later without going through the activity.
   */
  private View tvDepartmentView;
  private View tvSaleView;
  private View tvSPDVView;
  private View tvStatusHDView;
  private View tvHieuLucHDView;
  private View tvLoaiHDView;
  private View tvProvinceView;
  private View tvDistrictView;
  private View tvSubDistrictView;
  private View tvCreateDateView;
  private View tvCreateDate2View;
  /**
   * The filter button and the clear frames exist only here and are never stored on the activity.
   * These fields are the only handle unbind has to detach their listeners.
   */
  private View btnFilterView;
  private View frClearQueryView;
  private View frClearSaleView;
  private View frClearWebsiteView;
  private View frClearSPDVView;
  private View frClearStatusHDView;
  private View frClearHieuLucHDView;
  private View frClearLoaiHDView;
  private View frClearProvinceView;
  private View frClearDistrictView;
  private View frClearSubDistrictView;
  private View frClearCreateDateView;
  private View frClearCreateDate2View;

  /**
   * Uses the decor view as the search root, so every bound id must be somewhere in the activity's
   * window hierarchy.
   */
  public FilterContractActivity_ViewBinding(FilterContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below searches under source. A missing id, or a view of the wrong type, throws
   * immediately, so every id listed must exist in the layout that is in use.
   */
  public FilterContractActivity_ViewBinding(final FilterContractActivity target, View source) {
    this.target = target;

    View view;
    // The query field is bound as a field only. Its clearing is handled by the separate
    // frClearQuery view.
    target.edtQuery = Utils.findRequiredViewAsType(source, R.id.edtQuery, "field 'edtQuery'", TextInputEditText.class);
    // The description string is used only in the exception message if the view is missing. It
    // names both the field and the handler that depend on this id.
    view = Utils.findRequiredView(source, R.id.tvDepartment, "field 'tvDepartment' and method 'showPopupDepartment'");
    // castView checks that the view found is a TextInputEditText before it is assigned. The same
    // view is then kept in tvDepartmentView for unbind.
    target.tvDepartment = Utils.castView(view, R.id.tvDepartment, "field 'tvDepartment'", TextInputEditText.class);
    tvDepartmentView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled. This stops a fast double tap from opening the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupDepartment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSale, "field 'tvSale' and method 'showPopupSale'");
    target.tvSale = Utils.castView(view, R.id.tvSale, "field 'tvSale'", TextInputEditText.class);
    tvSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSale();
      }
    });
    // The website field has no click handler here. Only frClearWebsite, further down, acts on it.
    target.edtWebsite = Utils.findRequiredViewAsType(source, R.id.edtWebsite, "field 'edtWebsite'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSPDV, "field 'tvSPDV' and method 'showPopupSPDV'");
    target.tvSPDV = Utils.castView(view, R.id.tvSPDV, "field 'tvSPDV'", TextInputEditText.class);
    tvSPDVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSPDV();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStatusHD, "field 'tvStatusHD' and method 'showPopupContractStatus'");
    target.tvStatusHD = Utils.castView(view, R.id.tvStatusHD, "field 'tvStatusHD'", TextInputEditText.class);
    tvStatusHDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupContractStatus();
      }
    });
    // Same pattern as the fields above: clicking the field opens a picker on the activity instead
    // of editing text directly.
    view = Utils.findRequiredView(source, R.id.tvHieuLucHD, "field 'tvHieuLucHD' and method 'showPopupContactHL'");
    target.tvHieuLucHD = Utils.castView(view, R.id.tvHieuLucHD, "field 'tvHieuLucHD'", TextInputEditText.class);
    tvHieuLucHDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupContactHL();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoaiHD, "field 'tvLoaiHD' and method 'showPopupContactType'");
    target.tvLoaiHD = Utils.castView(view, R.id.tvLoaiHD, "field 'tvLoaiHD'", TextInputEditText.class);
    tvLoaiHDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupContactType();
      }
    });
    // Province, district and sub-district each get their own popup handler. Any dependency between
    // them lives in the activity's handlers, not in this binding.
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
    // Two separate date fields, each with its own chooser and, further down, its own clear frame.
    // Each date can therefore be set or cleared on its own.
    view = Utils.findRequiredView(source, R.id.tvCreateDate, "field 'tvCreateDate' and method 'showChooseCreateDate'");
    target.tvCreateDate = Utils.castView(view, R.id.tvCreateDate, "field 'tvCreateDate'", TextInputEditText.class);
    tvCreateDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChooseCreateDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreateDate2, "field 'tvCreateDate2' and method 'showChooseCreateDate2'");
    target.tvCreateDate2 = Utils.castView(view, R.id.tvCreateDate2, "field 'tvCreateDate2'", TextInputEditText.class);
    tvCreateDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChooseCreateDate2();
      }
    });
    // One click runs two activity methods: actionDone first, then btnFilterClicked. Anything
    // btnFilterClicked relies on from actionDone depends on keeping this order.
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'actionDone' and method 'btnFilterClicked'");
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both calls share one debounced click, so a double tap still runs the pair only once.
        target.actionDone();
        target.btnFilterClicked();
      }
    });
    // Clear frames are bound for their click only. From here on, each frClear id maps to exactly
    // one clear method on the activity.
    view = Utils.findRequiredView(source, R.id.frClearQuery, "method 'clearQuery'");
    frClearQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearSale, "method 'clearSale'");
    frClearSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSale();
      }
    });
    // This clears the website field, which has no popup of its own.
    view = Utils.findRequiredView(source, R.id.frClearWebsite, "method 'clearWebsite'");
    frClearWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearWebsite();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearSPDV, "method 'clearSPDV'");
    frClearSPDVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSPDV();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearStatusHD, "method 'clearStatusHD'");
    frClearStatusHDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearStatusHD();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearHieuLucHD, "method 'clearHieuLucHD'");
    frClearHieuLucHDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHieuLucHD();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearLoaiHD, "method 'clearLoaiHD'");
    frClearLoaiHDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearLoaiHD();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearProvince, "method 'clearProvince'");
    frClearProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearDistrict, "method 'clearDistrict'");
    frClearDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearDistrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearSubDistrict, "method 'clearSubDistrict'");
    frClearSubDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSubDistrict();
      }
    });
    // Clear frames exist for both date fields, matching the two choosers above.
    view = Utils.findRequiredView(source, R.id.frClearCreateDate, "method 'clearCreateDate'");
    frClearCreateDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCreateDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearCreateDate2, "method 'clearCreateDate2'");
    frClearCreateDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCreateDate2();
      }
    });
  }

  /**
   * Releases the activity's view references and detaches every listener set in the constructor. A
   * second call throws, because target is already null by then.
   */
  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled. The rest of the method still uses
    // the local, while any later call sees null and fails the check.
    FilterContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every activity field assigned in the constructor back to null, so the activity no
    // longer points at views from this layout.
    target.edtQuery = null;
    target.tvDepartment = null;
    target.tvSale = null;
    target.edtWebsite = null;
    target.tvSPDV = null;
    target.tvStatusHD = null;
    target.tvHieuLucHD = null;
    target.tvLoaiHD = null;
    target.tvProvince = null;
    target.tvDistrict = null;
    target.tvSubDistrict = null;
    target.tvCreateDate = null;
    target.tvCreateDate2 = null;

    // Each anonymous listener holds the activity. Removing it from its view keeps the view from
    // holding the activity after unbind, and the View fields are then nulled as well.
    tvDepartmentView.setOnClickListener(null);
    tvDepartmentView = null;
    tvSaleView.setOnClickListener(null);
    tvSaleView = null;
    tvSPDVView.setOnClickListener(null);
    tvSPDVView = null;
    tvStatusHDView.setOnClickListener(null);
    tvStatusHDView = null;
    tvHieuLucHDView.setOnClickListener(null);
    tvHieuLucHDView = null;
    tvLoaiHDView.setOnClickListener(null);
    tvLoaiHDView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvDistrictView.setOnClickListener(null);
    tvDistrictView = null;
    tvSubDistrictView.setOnClickListener(null);
    tvSubDistrictView = null;
    tvCreateDateView.setOnClickListener(null);
    tvCreateDateView = null;
    tvCreateDate2View.setOnClickListener(null);
    tvCreateDate2View = null;
    // The filter button and the clear frames have no activity field to null. Here, detaching the
    // listener and clearing the local View reference is all the cleanup they need.
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    frClearQueryView.setOnClickListener(null);
    frClearQueryView = null;
    frClearSaleView.setOnClickListener(null);
    frClearSaleView = null;
    frClearWebsiteView.setOnClickListener(null);
    frClearWebsiteView = null;
    frClearSPDVView.setOnClickListener(null);
    frClearSPDVView = null;
    frClearStatusHDView.setOnClickListener(null);
    frClearStatusHDView = null;
    frClearHieuLucHDView.setOnClickListener(null);
    frClearHieuLucHDView = null;
    frClearLoaiHDView.setOnClickListener(null);
    frClearLoaiHDView = null;
    frClearProvinceView.setOnClickListener(null);
    frClearProvinceView = null;
    frClearDistrictView.setOnClickListener(null);
    frClearDistrictView = null;
    frClearSubDistrictView.setOnClickListener(null);
    frClearSubDistrictView = null;
    frClearCreateDateView.setOnClickListener(null);
    frClearCreateDateView = null;
    frClearCreateDate2View.setOnClickListener(null);
    frClearCreateDate2View = null;
  }
}
