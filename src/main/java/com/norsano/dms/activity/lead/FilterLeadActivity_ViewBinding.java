/*
 * Connects a lead-filter screen's views to its activity and wires each click to an activity
 * method. The constructor looks up every view by id, stores the text fields on the target, and
 * attaches debounced click listeners. Each field opens a picker or popup, each clear frame calls a
 * matching clear method, and the filter button runs two methods in a fixed order. The clickable
 * views are also kept here so that unbind() can strip their listeners and drop every reference.
 * unbind() may run only once per instance.
 */
package com.norsano.dms.activity.lead;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class FilterLeadActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() sets it to null, and that null is how a second unbind() call is
   * detected.
   */
  private FilterLeadActivity target;

  /**
   * Each clickable view is kept so unbind() can remove its listener. The filter button and the
   * clear frames get no field on the target, so these references are the only handle on them.
   */
  private View tvDepartmentRef;
  private View tvSaleRef;
  private View tvSPDVRef;
  private View tvTrialRef;
  private View tvStatusRef;
  private View tvClassifyRef;
  private View tvCreateDateRef;
  private View tvCreateDate2Ref;
  private View tvProvinceRef;
  private View tvDistrictRef;
  private View tvSubDistrictRef;
  private View tvTagRef;
  private View tvRateRef;
  private View btnFilterRef;
  private View frClearQueryRef;
  private View frClearSaleRef;
  private View frClearSPDVRef;
  private View frClearTrialRef;
  private View frClearStatusRef;
  private View frClearCreateDateRef;
  private View frClearCreateDate2Ref;
  private View frClearProvinceRef;
  private View frClearDistrictRef;
  private View frClearSubDistrictRef;
  private View frClearTagRef;
  private View frClearRateRef;
  private View frClearClassifyRef;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity. Otherwise the first required lookup throws IllegalStateException.
   */
  public FilterLeadActivity_ViewBinding(FilterLeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom and stop at the first missing or wrongly typed view. The exception
   * message carries the quoted description, such as "field 'tvSale' and method 'showPopupSale'",
   * so the failing id can be identified.
   */
  public FilterLeadActivity_ViewBinding(final FilterLeadActivity target, View source) {
    this.target = target;

    View view;
    // The query field is only assigned and gets no click listener, so it needs no reference field
    // and unbind() only nulls it.
    target.edtQuery = Utils.findRequiredViewAsType(source, R.id.edtQuery, "field 'edtQuery'", TextInputEditText.class);
    // Looks the view up once and uses the same instance for both the field cast and the click
    // listener. If the view is not a TextInputEditText, castView throws with the field
    // description.
    view = Utils.findRequiredView(source, R.id.tvDepartment, "field 'tvDepartment' and method 'showPopupDepartment'");
    target.tvDepartment = Utils.castView(view, R.id.tvDepartment, "field 'tvDepartment'", TextInputEditText.class);
    tvDepartmentRef = view;
    // Each handler derives from DebouncingOnClickListener, whose debounce flag is shared by all
    // instances. After one click is handled, other clicks are ignored until the next frame, even
    // on a different field, so two quick taps run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupDepartment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSale, "field 'tvSale' and method 'showPopupSale'");
    target.tvSale = Utils.castView(view, R.id.tvSale, "field 'tvSale'", TextInputEditText.class);
    tvSaleRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSale();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSPDV, "field 'tvSPDV' and method 'showPopupSPDV'");
    target.tvSPDV = Utils.castView(view, R.id.tvSPDV, "field 'tvSPDV'", TextInputEditText.class);
    tvSPDVRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSPDV();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTrial, "field 'tvTrial' and method 'showPopupTrial'");
    target.tvTrial = Utils.castView(view, R.id.tvTrial, "field 'tvTrial'", TextInputEditText.class);
    tvTrialRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupTrial();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'showPopupStatus'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextInputEditText.class);
    tvStatusRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClassify, "field 'tvClassify' and method 'showPopupClassify'");
    target.tvClassify = Utils.castView(view, R.id.tvClassify, "field 'tvClassify'", TextInputEditText.class);
    tvClassifyRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupClassify();
      }
    });
    // The two create-date fields each open their own chooser method and have separate clear frames
    // further down. This file does not link the two values to each other.
    view = Utils.findRequiredView(source, R.id.tvCreateDate, "field 'tvCreateDate' and method 'showChooseCreateDate'");
    target.tvCreateDate = Utils.castView(view, R.id.tvCreateDate, "field 'tvCreateDate'", TextInputEditText.class);
    tvCreateDateRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChooseCreateDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreateDate2, "field 'tvCreateDate2' and method 'showChooseCreateDate2'");
    target.tvCreateDate2 = Utils.castView(view, R.id.tvCreateDate2, "field 'tvCreateDate2'", TextInputEditText.class);
    tvCreateDate2Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChooseCreateDate2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'showPopupProvince'");
    target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", TextInputEditText.class);
    tvProvinceRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDistrict, "field 'tvDistrict' and method 'showPopupDistrict'");
    target.tvDistrict = Utils.castView(view, R.id.tvDistrict, "field 'tvDistrict'", TextInputEditText.class);
    tvDistrictRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupDistrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubDistrict, "field 'tvSubDistrict' and method 'showPopupSubDistrict'");
    target.tvSubDistrict = Utils.castView(view, R.id.tvSubDistrict, "field 'tvSubDistrict'", TextInputEditText.class);
    tvSubDistrictRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSubDistrict();
      }
    });
    // The tag field's click opens showPopupLabel, while its clear frame calls clearTag. Keep these
    // two pairings if either method is renamed.
    view = Utils.findRequiredView(source, R.id.tvTag, "field 'tvTag' and method 'showPopupLabel'");
    target.tvTag = Utils.castView(view, R.id.tvTag, "field 'tvTag'", TextInputEditText.class);
    tvTagRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRate, "field 'tvRate' and method 'showPopupRate'");
    target.tvRate = Utils.castView(view, R.id.tvRate, "field 'tvRate'", TextInputEditText.class);
    tvRateRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupRate();
      }
    });
    // The filter button has no field on the target and calls two methods in sequence. If
    // actionDone() throws, btnFilterClicked() does not run for that click, so their order matters.
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'actionDone' and method 'btnFilterClicked'");
    btnFilterRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionDone();
        target.btnFilterClicked();
      }
    });
    // The clear frames are bound by method only. Each listener calls one clear method on the
    // target, and the view itself is reachable only through its reference field.
    view = Utils.findRequiredView(source, R.id.frClearQuery, "method 'clearQuery'");
    frClearQueryRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearSale, "method 'clearSale'");
    frClearSaleRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSale();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearSPDV, "method 'clearSPDV'");
    frClearSPDVRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSPDV();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearTrial, "method 'clearTrial'");
    frClearTrialRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearTrial();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearStatus, "method 'clearStatus'");
    frClearStatusRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearCreateDate, "method 'clearCreateDate'");
    frClearCreateDateRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCreateDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearCreateDate2, "method 'clearCreateDate2'");
    frClearCreateDate2Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCreateDate2();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearProvince, "method 'clearProvince'");
    frClearProvinceRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearDistrict, "method 'clearDistrict'");
    frClearDistrictRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearDistrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearSubDistrict, "method 'clearSubDistrict'");
    frClearSubDistrictRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSubDistrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearTag, "method 'clearTag'");
    frClearTagRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearTag();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearRate, "method 'clearRate'");
    frClearRateRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearRate();
      }
    });
    // The last binding. A missing frClearClassify id therefore fails only after all earlier
    // listeners are attached, leaving those views with listeners that point to the target.
    view = Utils.findRequiredView(source, R.id.frClearClassify, "method 'clearClassify'");
    frClearClassifyRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClassify();
      }
    });
  }

  /**
   * Releases everything acquired in the constructor. A second call throws because target is
   * already null.
   */
  @Override
  public void unbind() {
    FilterLeadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the bound marker before touching any view, so a repeat call fails at the null check
    // instead of nulling fields twice.
    this.target = null;

    // Nulls the target's view fields so the activity no longer holds the views. Code in the
    // activity that uses these fields after unbind() will hit null.
    target.edtQuery = null;
    target.tvDepartment = null;
    target.tvSale = null;
    target.tvSPDV = null;
    target.tvTrial = null;
    target.tvStatus = null;
    target.tvClassify = null;
    target.tvCreateDate = null;
    target.tvCreateDate2 = null;
    target.tvProvince = null;
    target.tvDistrict = null;
    target.tvSubDistrict = null;
    target.tvTag = null;
    target.tvRate = null;

    // Each anonymous listener captures the target, so removing listeners stops the views from
    // holding the activity. Each reference is then dropped. After this step, clicks on these views
    // do nothing.
    tvDepartmentRef.setOnClickListener(null);
    tvDepartmentRef = null;
    tvSaleRef.setOnClickListener(null);
    tvSaleRef = null;
    tvSPDVRef.setOnClickListener(null);
    tvSPDVRef = null;
    tvTrialRef.setOnClickListener(null);
    tvTrialRef = null;
    tvStatusRef.setOnClickListener(null);
    tvStatusRef = null;
    tvClassifyRef.setOnClickListener(null);
    tvClassifyRef = null;
    tvCreateDateRef.setOnClickListener(null);
    tvCreateDateRef = null;
    tvCreateDate2Ref.setOnClickListener(null);
    tvCreateDate2Ref = null;
    tvProvinceRef.setOnClickListener(null);
    tvProvinceRef = null;
    tvDistrictRef.setOnClickListener(null);
    tvDistrictRef = null;
    tvSubDistrictRef.setOnClickListener(null);
    tvSubDistrictRef = null;
    tvTagRef.setOnClickListener(null);
    tvTagRef = null;
    tvRateRef.setOnClickListener(null);
    tvRateRef = null;
    // The filter button and the clear frames were never assigned to target fields, so only their
    // listener and reference are cleared here.
    btnFilterRef.setOnClickListener(null);
    btnFilterRef = null;
    frClearQueryRef.setOnClickListener(null);
    frClearQueryRef = null;
    frClearSaleRef.setOnClickListener(null);
    frClearSaleRef = null;
    frClearSPDVRef.setOnClickListener(null);
    frClearSPDVRef = null;
    frClearTrialRef.setOnClickListener(null);
    frClearTrialRef = null;
    frClearStatusRef.setOnClickListener(null);
    frClearStatusRef = null;
    frClearCreateDateRef.setOnClickListener(null);
    frClearCreateDateRef = null;
    frClearCreateDate2Ref.setOnClickListener(null);
    frClearCreateDate2Ref = null;
    frClearProvinceRef.setOnClickListener(null);
    frClearProvinceRef = null;
    frClearDistrictRef.setOnClickListener(null);
    frClearDistrictRef = null;
    frClearSubDistrictRef.setOnClickListener(null);
    frClearSubDistrictRef = null;
    frClearTagRef.setOnClickListener(null);
    frClearTagRef = null;
    frClearRateRef.setOnClickListener(null);
    frClearRateRef = null;
    frClearClassifyRef.setOnClickListener(null);
    frClearClassifyRef = null;
  }
}
