/*
 * Connects the contract detail view's widgets and click handlers to the inflated layout, then
 * takes them apart again. The constructor looks up each widget by resource id and stores it in a
 * field of the target. For clickable ids it also keeps the view in a private field and attaches a
 * debouncing listener that calls one method on the target. unbind() must be called at most once,
 * after construction: it clears the target's widget fields and then detaches every listener it
 * attached. Binding and unbinding run in a fixed order, but nothing depends on that order beyond
 * the single-use rule.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

/**
 * Implements Unbinder so the caller can release all bindings made by the constructor with one
 * unbind() call.
 */
public class ViewDetailContractDetail_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null and uses that null to reject
   * a second call.
   */
  private ViewDetailContractDetail target;

  /**
   * Views kept only so unbind() can remove their click listeners; the target keeps no field for
   * the cancel-invoice view or the fr* label views, so these references are the only handle on
   * them.
   */
  private View tvWebsiteView;
  private View tvCustomerView;
  private View tvMobilePhoneView;
  private View tvEmailView;
  private View tvOpportunityNameView;
  private View tvLocationInfoView;
  private View tvCancelInvoiceView;
  private View frSummaryLabelView;
  private View frSaleInfoLabelView;
  private View frWebsiteLabelView;
  private View frSPDVListLabelView;
  private View frPaymentListLabelView;
  private View frCustomerInfoLabelView;
  private View frContactListLabelView;
  private View frContactInvoiceLabelView;
  private View frLocationInfoView;

  /**
   * The target serves as its own source, so every id must be found among the target view's own
   * descendants.
   */
  public ViewDetailContractDetail_ViewBinding(ViewDetailContractDetail target) {
    this(target, target);
  }

  /**
   * Any id missing from source makes the find call throw at once, and the error names the field or
   * method that needed it; fields assigned before that point stay set on the target.
   */
  public ViewDetailContractDetail_ViewBinding(final ViewDetailContractDetail target, View source) {
    this.target = target;

    View view;
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    target.tvStartDay = Utils.findRequiredViewAsType(source, R.id.tvStartDay, "field 'tvStartDay'", TextView.class);
    target.tvEndDay = Utils.findRequiredViewAsType(source, R.id.tvEndDay, "field 'tvEndDay'", TextView.class);
    target.tvHieuLuc = Utils.findRequiredViewAsType(source, R.id.tvHieuLuc, "field 'tvHieuLuc'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    target.tvWorkflow = Utils.findRequiredViewAsType(source, R.id.tvWorkflow, "field 'tvWorkflow'", TextView.class);
    target.tvDeploy = Utils.findRequiredViewAsType(source, R.id.tvDeploy, "field 'tvDeploy'", TextView.class);
    target.tvTotalContractPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalContractPrice, "field 'tvTotalContractPrice'", TextView.class);
    target.tvTotalContractPriceCollected = Utils.findRequiredViewAsType(source, R.id.tvTotalContractPriceCollected, "field 'tvTotalContractPriceCollected'", TextView.class);
    target.lnSaleInfo = Utils.findRequiredViewAsType(source, R.id.lnSaleInfo, "field 'lnSaleInfo'", LinearLayout.class);
    target.tvSaleName = Utils.findRequiredViewAsType(source, R.id.tvSaleName, "field 'tvSaleName'", TextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tvDepartmentName, "field 'tvDepartmentName'", TextView.class);
    target.lnWebsite = Utils.findRequiredViewAsType(source, R.id.lnWebsite, "field 'lnWebsite'", LinearLayout.class);
    // Clickable widgets are looked up once with a message naming both the field and the handler,
    // cast to TextView for the field, and remembered for unbind().
    view = Utils.findRequiredView(source, R.id.tvWebsite, "field 'tvWebsite' and method 'openWebview'");
    target.tvWebsite = Utils.castView(view, R.id.tvWebsite, "field 'tvWebsite'", TextView.class);
    tvWebsiteView = view;
    // The debouncing listener drops a repeat click arriving before the first one is handled, so a
    // quick double tap opens the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the final target parameter captured by the listener, not this.target, so the call
        // does not go through the field that unbind() clears; unbind() stops these calls by
        // removing the listener instead.
        target.openWebview();
      }
    });
    target.lnSPDVList = Utils.findRequiredViewAsType(source, R.id.lnSPDVList, "field 'lnSPDVList'", LinearLayout.class);
    target.lnPaymentList = Utils.findRequiredViewAsType(source, R.id.lnPaymentList, "field 'lnPaymentList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCustomer, "field 'tvCustomer' and method 'showCustomer'");
    target.tvCustomer = Utils.castView(view, R.id.tvCustomer, "field 'tvCustomer'", TextView.class);
    tvCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCustomer();
      }
    });
    target.tvMaSoThueLabel = Utils.findRequiredViewAsType(source, R.id.tvMaSoThueLabel, "field 'tvMaSoThueLabel'", TextView.class);
    target.tvMaSoThue = Utils.findRequiredViewAsType(source, R.id.tvMaSoThue, "field 'tvMaSoThue'", TextView.class);
    target.tvBusinessAreas = Utils.findRequiredViewAsType(source, R.id.tvBusinessAreas, "field 'tvBusinessAreas'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tvDistrict, "field 'tvDistrict'", TextView.class);
    target.tvSubDistrict = Utils.findRequiredViewAsType(source, R.id.tvSubDistrict, "field 'tvSubDistrict'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMobilePhone, "field 'tvMobilePhone' and method 'showCall'");
    target.tvMobilePhone = Utils.castView(view, R.id.tvMobilePhone, "field 'tvMobilePhone'", TextView.class);
    tvMobilePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEmail, "field 'tvEmail' and method 'showMail'");
    target.tvEmail = Utils.castView(view, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    tvEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOpportunityName, "field 'tvOpportunityName' and method 'showOpportunity'");
    target.tvOpportunityName = Utils.castView(view, R.id.tvOpportunityName, "field 'tvOpportunityName'", TextView.class);
    tvOpportunityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOpportunity();
      }
    });
    // Plain lookups resume here: contact list, invoice details, signature image and location
    // section, each required and typed.
    target.lnContactList = Utils.findRequiredViewAsType(source, R.id.lnContactList, "field 'lnContactList'", LinearLayout.class);
    target.tvInvoiceCustomer = Utils.findRequiredViewAsType(source, R.id.tvInvoiceCustomer, "field 'tvInvoiceCustomer'", TextView.class);
    target.tvInvoiceAddress = Utils.findRequiredViewAsType(source, R.id.tvInvoiceAddress, "field 'tvInvoiceAddress'", TextView.class);
    target.tvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tvInvoiceAmount, "field 'tvInvoiceAmount'", TextView.class);
    target.tvInvoiceReason = Utils.findRequiredViewAsType(source, R.id.tvInvoiceReason, "field 'tvInvoiceReason'", TextView.class);
    target.imgUserSignature = Utils.findRequiredViewAsType(source, R.id.imgUserSignature, "field 'imgUserSignature'", ImageView.class);
    target.lnLocationInfo = Utils.findRequiredViewAsType(source, R.id.lnLocationInfo, "field 'lnLocationInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLocationInfo, "field 'tvLocationInfo' and method 'showLocationInfo'");
    target.tvLocationInfo = Utils.castView(view, R.id.tvLocationInfo, "field 'tvLocationInfo'", TextView.class);
    tvLocationInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLocationInfo();
      }
    });
    target.tvLocationNote = Utils.findRequiredViewAsType(source, R.id.tvLocationNote, "field 'tvLocationNote'", TextView.class);
    // Only the click handler is bound here; tvCancelInvoice is not assigned to any target field,
    // so tvCancelInvoiceView holds the only reference.
    view = Utils.findRequiredView(source, R.id.tvCancelInvoice, "method 'cancelInvoice'");
    tvCancelInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelInvoice();
      }
    });
    // Each fr* view is a section header whose click calls the matching showHide method on the
    // target; like the cancel-invoice view, none is stored on the target.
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
    view = Utils.findRequiredView(source, R.id.frWebsiteLabel, "method 'showHideWebsite'");
    frWebsiteLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideWebsite();
      }
    });
    view = Utils.findRequiredView(source, R.id.frSPDVListLabel, "method 'showHideSPDVList'");
    frSPDVListLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideSPDVList();
      }
    });
    view = Utils.findRequiredView(source, R.id.frPaymentListLabel, "method 'showHidePaymentList'");
    frPaymentListLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHidePaymentList();
      }
    });
    view = Utils.findRequiredView(source, R.id.frCustomerInfoLabel, "method 'showHideCustomerInfo'");
    frCustomerInfoLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideCustomerInfo();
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
    view = Utils.findRequiredView(source, R.id.frContactInvoiceLabel, "method 'showHideContactInvoice'");
    frContactInvoiceLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideContactInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.frLocationInfo, "method 'showHideLocationInfo'");
    frLocationInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideLocationInfo();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because this.target is already null by then.
   */
  @Override
  public void unbind() {
    ViewDetailContractDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a call that fails partway through is still reported
    // as already cleared if repeated.
    this.target = null;

    // Every widget field the constructor assigned is set back to null, so the target no longer
    // holds the views after unbinding.
    target.tvGroup = null;
    target.tvStartDay = null;
    target.tvEndDay = null;
    target.tvHieuLuc = null;
    target.tvStatus = null;
    target.tvState = null;
    target.tvPaymentType = null;
    target.tvWorkflow = null;
    target.tvDeploy = null;
    target.tvTotalContractPrice = null;
    target.tvTotalContractPriceCollected = null;
    target.lnSaleInfo = null;
    target.tvSaleName = null;
    target.tvDepartmentName = null;
    target.lnWebsite = null;
    target.tvWebsite = null;
    target.lnSPDVList = null;
    target.lnPaymentList = null;
    target.tvCustomer = null;
    target.tvMaSoThueLabel = null;
    target.tvMaSoThue = null;
    target.tvBusinessAreas = null;
    target.tvAddress = null;
    target.tvProvince = null;
    target.tvDistrict = null;
    target.tvSubDistrict = null;
    target.tvMobilePhone = null;
    target.tvEmail = null;
    target.tvOpportunityName = null;
    target.lnContactList = null;
    target.tvInvoiceCustomer = null;
    target.tvInvoiceAddress = null;
    target.tvInvoiceAmount = null;
    target.tvInvoiceReason = null;
    target.imgUserSignature = null;
    target.lnLocationInfo = null;
    target.tvLocationInfo = null;
    target.tvLocationNote = null;

    // The anonymous listeners hold the target, so each one is removed from its view before the
    // view reference is dropped; otherwise the views would keep the target reachable.
    tvWebsiteView.setOnClickListener(null);
    tvWebsiteView = null;
    tvCustomerView.setOnClickListener(null);
    tvCustomerView = null;
    tvMobilePhoneView.setOnClickListener(null);
    tvMobilePhoneView = null;
    tvEmailView.setOnClickListener(null);
    tvEmailView = null;
    tvOpportunityNameView.setOnClickListener(null);
    tvOpportunityNameView = null;
    tvLocationInfoView.setOnClickListener(null);
    tvLocationInfoView = null;
    tvCancelInvoiceView.setOnClickListener(null);
    tvCancelInvoiceView = null;
    frSummaryLabelView.setOnClickListener(null);
    frSummaryLabelView = null;
    frSaleInfoLabelView.setOnClickListener(null);
    frSaleInfoLabelView = null;
    frWebsiteLabelView.setOnClickListener(null);
    frWebsiteLabelView = null;
    frSPDVListLabelView.setOnClickListener(null);
    frSPDVListLabelView = null;
    frPaymentListLabelView.setOnClickListener(null);
    frPaymentListLabelView = null;
    frCustomerInfoLabelView.setOnClickListener(null);
    frCustomerInfoLabelView = null;
    frContactListLabelView.setOnClickListener(null);
    frContactListLabelView = null;
    frContactInvoiceLabelView.setOnClickListener(null);
    frContactInvoiceLabelView = null;
    frLocationInfoView.setOnClickListener(null);
    frLocationInfoView = null;
  }
}
