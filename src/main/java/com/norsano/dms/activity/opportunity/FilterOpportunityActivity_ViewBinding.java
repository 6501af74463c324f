/*
 * Binds a FilterOpportunityActivity to its layout with ButterKnife. The constructor assigns
 * fifteen input views to the activity's fields and attaches debounced click listeners to
 * twenty-nine views, which call the activity's popup, date chooser, clear and filter methods. Most
 * picker fields have a matching clear container, but the department field has none, and the query
 * box has a clear container but no listener of its own. Every listened view is remembered in a
 * private field so that unbind can detach its listener. unbind may be called only once.
 */
package com.norsano.dms.activity.opportunity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class FilterOpportunityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings were already
   * released.
   */
  private FilterOpportunityActivity target;

  /**
   * Fields from here down exist only so unbind can reach each view that got a listener; the
   * activity never sees them.
   */
  private View tvDepartmentView;

  private View tvSaleView;

  private View tvSPDVView;

  private View tvTrialView;

  private View tvStatusView;

  private View tvClassifyView;

  private View tvCreateDateView;

  private View tvCreateDate2View;

  private View tvModifiedDateView;

  private View tvModifiedDate2View;

  private View tvProvinceView;

  private View tvDistrictView;

  private View tvSubDistrictView;

  private View tvTagView;

  /**
   * The filter button and the clear containers are not stored on the activity, so these references
   * are the only way unbind reaches them.
   */
  private View btnFilterView;

  private View frClearQueryView;

  private View frClearSaleView;

  private View frClearSPDVView;

  private View frClearTrialView;

  private View frClearStatusView;

  private View frClearCreateDateView;

  private View frClearCreateDate2View;

  private View frClearModifiedDateView;

  private View frClearModifiedDate2View;

  private View frClearProvinceView;

  private View frClearDistrictView;

  private View frClearSubDistrictView;

  private View frClearTagView;

  private View frClearClassifyView;

  public FilterOpportunityActivity_ViewBinding(FilterOpportunityActivity target) {
    // Uses the window decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The listeners capture the final target parameter directly rather than reading this.target.
   * They keep calling the activity, and keep it referenced, until unbind removes them.
   */
  public FilterOpportunityActivity_ViewBinding(final FilterOpportunityActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one call; a missing id or a view that is not a TextInputEditText throws
    // IllegalStateException, with the description string used only in that message.
    target.edtQuery = Utils.findRequiredViewAsType(source, R.id.edtQuery, "field 'edtQuery'", TextInputEditText.class);
    // Fetched as a plain View first, so one lookup serves both the typed field and the listener
    // reference.
    view = Utils.findRequiredView(source, R.id.tvDepartment, "field 'tvDepartment' and method 'showPopupDepartment'");
    target.tvDepartment = Utils.castView(view, R.id.tvDepartment, "field 'tvDepartment'", TextInputEditText.class);
    tvDepartmentView = view;
    // After a tap, the debouncing listener ignores taps on any debounced view until the main
    // thread runs the re-enable task it posted, so a quick double tap opens one popup.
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
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'showPopupStatus'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextInputEditText.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupStatus();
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
    // Each of the four date fields calls its own chooser method, so tapping one field never runs
    // another field's chooser.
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
    view = Utils.findRequiredView(source, R.id.tvModifiedDate, "field 'tvModifiedDate' and method 'showChooseModifiedDate'");
    target.tvModifiedDate = Utils.castView(view, R.id.tvModifiedDate, "field 'tvModifiedDate'", TextInputEditText.class);
    tvModifiedDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChooseModifiedDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvModifiedDate2, "field 'tvModifiedDate2' and method 'showChooseModifiedDate2'");
    target.tvModifiedDate2 = Utils.castView(view, R.id.tvModifiedDate2, "field 'tvModifiedDate2'", TextInputEditText.class);
    tvModifiedDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChooseModifiedDate2();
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
    // The tag field's listener calls showPopupLabel, while its clear container further down calls
    // clearTag.
    view = Utils.findRequiredView(source, R.id.tvTag, "field 'tvTag' and method 'showPopupLabel'");
    target.tvTag = Utils.castView(view, R.id.tvTag, "field 'tvTag'", TextInputEditText.class);
    tvTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupLabel();
      }
    });
    // The button gets no activity field, and its description string names both methods because one
    // listener drives them both.
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'actionDone' and method 'btnFilterClicked'");
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // actionDone runs before btnFilterClicked on the same tap; if actionDone throws,
        // btnFilterClicked is skipped.
        target.actionDone();
        target.btnFilterClicked();
      }
    });
    // Clear containers start here. None is stored on the activity, and each listener calls a
    // single clear method.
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
    view = Utils.findRequiredView(source, R.id.frClearSPDV, "method 'clearSPDV'");
    frClearSPDVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSPDV();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearTrial, "method 'clearTrial'");
    frClearTrialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearTrial();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearStatus, "method 'clearStatus'");
    frClearStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearStatus();
      }
    });
    // Each date field has its own clear container calling a distinct method, mirroring the
    // separate chooser listeners above.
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
    view = Utils.findRequiredView(source, R.id.frClearModifiedDate, "method 'clearModifiedDate'");
    frClearModifiedDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearModifiedDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearModifiedDate2, "method 'clearModifiedDate2'");
    frClearModifiedDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearModifiedDate2();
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
    view = Utils.findRequiredView(source, R.id.frClearTag, "method 'clearTag'");
    frClearTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearTag();
      }
    });
    // Classify's clear container is bound last, although its picker was bound sixth. The order
    // only decides which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.frClearClassify, "method 'clearClassify'");
    frClearClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClassify();
      }
    });
  }

  @Override
  public void unbind() {
    FilterOpportunityActivity target = this.target;
    // Guards against a repeat call, which would otherwise fail on the already nulled View fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared here, because the filter button and
    // the clear containers were never put on the activity.
    target.edtQuery = null;
    target.tvDepartment = null;
    target.tvSale = null;
    target.tvSPDV = null;
    target.tvTrial = null;
    target.tvStatus = null;
    target.tvClassify = null;
    target.tvCreateDate = null;
    target.tvCreateDate2 = null;
    target.tvModifiedDate = null;
    target.tvModifiedDate2 = null;
    target.tvProvince = null;
    target.tvDistrict = null;
    target.tvSubDistrict = null;
    target.tvTag = null;

    // Each setOnClickListener(null) removes a listener that holds the activity before the
    // reference here is dropped, so the view no longer keeps the activity reachable.
    tvDepartmentView.setOnClickListener(null);
    tvDepartmentView = null;
    tvSaleView.setOnClickListener(null);
    tvSaleView = null;
    tvSPDVView.setOnClickListener(null);
    tvSPDVView = null;
    tvTrialView.setOnClickListener(null);
    tvTrialView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    tvClassifyView.setOnClickListener(null);
    tvClassifyView = null;
    tvCreateDateView.setOnClickListener(null);
    tvCreateDateView = null;
    tvCreateDate2View.setOnClickListener(null);
    tvCreateDate2View = null;
    tvModifiedDateView.setOnClickListener(null);
    tvModifiedDateView = null;
    tvModifiedDate2View.setOnClickListener(null);
    tvModifiedDate2View = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvDistrictView.setOnClickListener(null);
    tvDistrictView = null;
    tvSubDistrictView.setOnClickListener(null);
    tvSubDistrictView = null;
    tvTagView.setOnClickListener(null);
    tvTagView = null;
    // One listener covered both actionDone and btnFilterClicked, so this single removal stops both
    // calls.
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    frClearQueryView.setOnClickListener(null);
    frClearQueryView = null;
    frClearSaleView.setOnClickListener(null);
    frClearSaleView = null;
    frClearSPDVView.setOnClickListener(null);
    frClearSPDVView = null;
    frClearTrialView.setOnClickListener(null);
    frClearTrialView = null;
    frClearStatusView.setOnClickListener(null);
    frClearStatusView = null;
    frClearCreateDateView.setOnClickListener(null);
    frClearCreateDateView = null;
    frClearCreateDate2View.setOnClickListener(null);
    frClearCreateDate2View = null;
    frClearModifiedDateView.setOnClickListener(null);
    frClearModifiedDateView = null;
    frClearModifiedDate2View.setOnClickListener(null);
    frClearModifiedDate2View = null;
    frClearProvinceView.setOnClickListener(null);
    frClearProvinceView = null;
    frClearDistrictView.setOnClickListener(null);
    frClearDistrictView = null;
    frClearSubDistrictView.setOnClickListener(null);
    frClearSubDistrictView = null;
    frClearTagView.setOnClickListener(null);
    frClearTagView = null;
    // Classify is released last, matching the constructor's lookup order; after this every
    // listened view field is null.
    frClearClassifyView.setOnClickListener(null);
    frClearClassifyView = null;
  }
}
