/*
 * Connects ViewDetailAccountDetail to its inflated layout. Each required child view is found under
 * the source view and cast to its field's type. Debounced click listeners on the phone number and
 * the two section headers call showDialogCall, showHideSummary and showHideOpportunityInfo. The
 * clickable views are also kept here so unbind can detach their listeners after it clears the
 * target's fields.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewDetailAccountDetail_ViewBinding implements Unbinder {
  private ViewDetailAccountDetail target;

  /**
   * Kept only so unbind can remove the click listeners it set on these views.
   */
  private View tvMobilePhoneView;
  private View frSummaryLabelView;
  private View frOpportunityInfoLabelView;

  /**
   * Uses the target itself as the lookup root; the detail view binds against its inflated rootView
   * through the two-argument constructor instead.
   */
  public ViewDetailAccountDetail_ViewBinding(ViewDetailAccountDetail target) {
    this(target, target);
  }

  public ViewDetailAccountDetail_ViewBinding(final ViewDetailAccountDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tvMobilePhone, "field 'tvMobilePhone' and method 'showDialogCall'");
    // The phone view is both a bound field and a click source, so it is found once and then cast
    // separately.
    target.tvMobilePhone = Utils.castView(view, R.id.tvMobilePhone, "field 'tvMobilePhone'", TextView.class);
    tvMobilePhoneView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens only one call
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogCall();
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvBirthdateLabel = Utils.findRequiredViewAsType(source, R.id.tvBirthdateLabel, "field 'tvBirthdateLabel'", TextView.class);
    target.tvBirthdate = Utils.findRequiredViewAsType(source, R.id.tvBirthdate, "field 'tvBirthdate'", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tvAccountType, "field 'tvAccountType'", TextView.class);
    target.tvBusinessAreas = Utils.findRequiredViewAsType(source, R.id.tvBusinessAreas, "field 'tvBusinessAreas'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tvDistrict, "field 'tvDistrict'", TextView.class);
    target.tvSubDistrict = Utils.findRequiredViewAsType(source, R.id.tvSubDistrict, "field 'tvSubDistrict'", TextView.class);
    target.lnOpportunityInfo = Utils.findRequiredViewAsType(source, R.id.lnOpportunityInfo, "field 'lnOpportunityInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.frSummaryLabel, "method 'showHideSummary'");
    frSummaryLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideSummary();
      }
    });
    view = Utils.findRequiredView(source, R.id.frOpportunityInfoLabel, "method 'showHideOpportunityInfo'");
    frOpportunityInfoLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideOpportunityInfo();
      }
    });
  }

  @Override
  public void unbind() {
    ViewDetailAccountDetail target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the target's view fields are null, so nothing that touches them, such as a late
    // network callback, may run after unbind.
    target.tvMobilePhone = null;
    target.tvEmail = null;
    target.tvAddress = null;
    target.tvBirthdateLabel = null;
    target.tvBirthdate = null;
    target.tvAccountType = null;
    target.tvBusinessAreas = null;
    target.tvProvince = null;
    target.tvDistrict = null;
    target.tvSubDistrict = null;
    target.lnOpportunityInfo = null;

    tvMobilePhoneView.setOnClickListener(null);
    tvMobilePhoneView = null;
    frSummaryLabelView.setOnClickListener(null);
    frSummaryLabelView = null;
    frOpportunityInfoLabelView.setOnClickListener(null);
    frOpportunityInfoLabelView = null;
  }
}
