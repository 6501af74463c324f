/*
 * Connects the fields of ViewDetailCustomerDetail to the views in its layout and wires seven
 * clickable views. The mobile phone text calls showDialogCall, and six section labels each call a
 * show/hide method on the target. Every lookup is required, so a missing id or a wrong view type
 * throws while the binding is being built. unbind reverses all of this: it nulls each field,
 * removes each click listener and drops its own references, and it may run only once.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewDetailCustomerDetail_ViewBinding implements Unbinder {
  private ViewDetailCustomerDetail target;

  /**
   * These views are held only so unbind can remove their listeners; none of them is a field on the
   * target except tvMobilePhone.
   */
  private View tvMobilePhoneView;
  private View frSummaryLabelView;
  private View frSaleInfoLabelView;
  private View frContactListLabelView;
  private View frLeadListLabelView;
  private View frContractListLabelView;
  private View frCSKHHistoryLabelView;

  @UiThread
  public ViewDetailCustomerDetail_ViewBinding(ViewDetailCustomerDetail target) {
    this(target, target);
  }

  @UiThread
  public ViewDetailCustomerDetail_ViewBinding(final ViewDetailCustomerDetail target, View source) {
    this.target = target;

    View view;
    // tvMobilePhone is both a bound field and a click target, so it is looked up once and then
    // reused for both roles.
    view = Utils.findRequiredView(source, R.id.tvMobilePhone, "field 'tvMobilePhone' and method 'showDialogCall'");
    // castView throws if the view found is not a TextView.
    target.tvMobilePhone = Utils.castView(view, R.id.tvMobilePhone, "field 'tvMobilePhone'", TextView.class);
    tvMobilePhoneView = view;
    // Debounced, so a rapid double tap opens the call dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogCall();
      }
    });
    // Plain display fields with no listeners; each one is required to exist with its expected
    // type.
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCMTHCLabel = Utils.findRequiredViewAsType(source, R.id.tvCMTHCLabel, "field 'tvCMTHCLabel'", TextView.class);
    target.tvCMTHC = Utils.findRequiredViewAsType(source, R.id.tvCMTHC, "field 'tvCMTHC'", TextView.class);
    target.tvNoiCapLabel = Utils.findRequiredViewAsType(source, R.id.tvNoiCapLabel, "field 'tvNoiCapLabel'", TextView.class);
    target.tvNoiCap = Utils.findRequiredViewAsType(source, R.id.tvNoiCap, "field 'tvNoiCap'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tvDistrict, "field 'tvDistrict'", TextView.class);
    target.tvSubDistrict = Utils.findRequiredViewAsType(source, R.id.tvSubDistrict, "field 'tvSubDistrict'", TextView.class);
    target.tvBusinessAreas = Utils.findRequiredViewAsType(source, R.id.tvBusinessAreas, "field 'tvBusinessAreas'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.lnSaleInfo = Utils.findRequiredViewAsType(source, R.id.lnSaleInfo, "field 'lnSaleInfo'", LinearLayout.class);
    target.lnContactList = Utils.findRequiredViewAsType(source, R.id.lnContactList, "field 'lnContactList'", LinearLayout.class);
    target.lnLeadList = Utils.findRequiredViewAsType(source, R.id.lnLeadList, "field 'lnLeadList'", LinearLayout.class);
    target.lnContractList = Utils.findRequiredViewAsType(source, R.id.lnContractList, "field 'lnContractList'", LinearLayout.class);
    target.lnCSKHHistory = Utils.findRequiredViewAsType(source, R.id.lnCSKHHistory, "field 'lnCSKHHistory'", LinearLayout.class);
    // Label views are kept only in this binding, never on the target.
    view = Utils.findRequiredView(source, R.id.frSummaryLabel, "method 'showHideSummary'");
    frSummaryLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideSummary();
      }
    });
    view = Utils.findRequiredView(source, R.id.frSaleInfoLabel, "method 'showHideSaleInfo'");
    frSaleInfoLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideSaleInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.frContactListLabel, "method 'showHideContactList'");
    frContactListLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideContactList();
      }
    });
    // The lead-list label calls showHideOpportunityInfo; the method name differs from the label's
    // id.
    view = Utils.findRequiredView(source, R.id.frLeadListLabel, "method 'showHideOpportunityInfo'");
    frLeadListLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideOpportunityInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.frContractListLabel, "method 'showHideContractList'");
    frContractListLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideContractList();
      }
    });
    view = Utils.findRequiredView(source, R.id.frCSKHHistoryLabel, "method 'showHideCSKHHistory'");
    frCSKHHistoryLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideCSKHHistory();
      }
    });
  }

  @Override
  public void unbind() {
    ViewDetailCustomerDetail target = this.target;
    // Guards against a second unbind, which would otherwise find all stored views already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobilePhone = null;
    target.tvEmail = null;
    target.tvAddress = null;
    target.tvCMTHCLabel = null;
    target.tvCMTHC = null;
    target.tvNoiCapLabel = null;
    target.tvNoiCap = null;
    target.tvProvince = null;
    target.tvDistrict = null;
    target.tvSubDistrict = null;
    target.tvBusinessAreas = null;
    target.tvContact = null;
    target.lnSaleInfo = null;
    target.lnContactList = null;
    target.lnLeadList = null;
    target.lnContractList = null;
    target.lnCSKHHistory = null;

    // Removing the listeners stops these views from holding the target through the anonymous
    // listeners that captured it.
    tvMobilePhoneView.setOnClickListener(null);
    tvMobilePhoneView = null;
    frSummaryLabelView.setOnClickListener(null);
    frSummaryLabelView = null;
    frSaleInfoLabelView.setOnClickListener(null);
    frSaleInfoLabelView = null;
    frContactListLabelView.setOnClickListener(null);
    frContactListLabelView = null;
    frLeadListLabelView.setOnClickListener(null);
    frLeadListLabelView = null;
    frContractListLabelView.setOnClickListener(null);
    frContractListLabelView = null;
    frCSKHHistoryLabelView.setOnClickListener(null);
    frCSKHHistoryLabelView = null;
  }
}
