/*
 * Wires ViewDetailReceiptDetail to its layout. The two-argument constructor looks up each required
 * view under source and stores it in the target's field. For clickable views it also installs a
 * debounced listener that forwards to a target method; label views that are used only for clicks
 * get no target field and are kept in this binding instead. unbind reverses this: it nulls the
 * target fields, detaches each listener it installed and drops its own references. It may run only
 * once, after the constructor has completed.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewDetailReceiptDetail_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ViewDetailReceiptDetail target;

  /**
   * The fourteen views that received a click listener are kept here so unbind can remove exactly
   * those listeners, including label views the target has no field for.
   */
  private View tvContractCodeView;
  private View tvContractCustomerView;
  private View tvContractWebsiteView;
  private View frCapturePhoto1View;
  private View frCapturePhoto2View;
  private View frCapturePhoto3View;
  private View frCreatedInfoLabelView;
  private View frSummaryLabelView;
  private View frContractLabelView;
  private View frServiceLabelView;
  private View frDetailsLabelView;
  private View frReceiptLabelView;
  private View frApprovedInfoLabelView;
  private View frMediaListView;

  /**
   * Uses the target itself as the root to search, for when the target holds its own layout;
   * binding against a separate root goes through the two-argument constructor instead.
   */
  public ViewDetailReceiptDetail_ViewBinding(ViewDetailReceiptDetail target) {
    this(target, target);
  }

  /**
   * Each required lookup fails at once if the id is absent under source or the view has the wrong
   * type. The quoted string names the field or method in that error, so a layout change shows up
   * here rather than later as a null field.
   */
  public ViewDetailReceiptDetail_ViewBinding(final ViewDetailReceiptDetail target, View source) {
    this.target = target;

    // Reused as a scratch holder for each view that needs both a field and a click listener.
    View view;
    target.tvCreatedName = Utils.findRequiredViewAsType(source, R.id.tvCreatedName, "field 'tvCreatedName'", TextView.class);
    target.tvCreatedDepartment = Utils.findRequiredViewAsType(source, R.id.tvCreatedDepartment, "field 'tvCreatedDepartment'", TextView.class);
    target.tvCreatedPosition = Utils.findRequiredViewAsType(source, R.id.tvCreatedPosition, "field 'tvCreatedPosition'", TextView.class);
    target.tvCreatedJob = Utils.findRequiredViewAsType(source, R.id.tvCreatedJob, "field 'tvCreatedJob'", TextView.class);
    target.tvReceiptCode = Utils.findRequiredViewAsType(source, R.id.tvReceiptCode, "field 'tvReceiptCode'", TextView.class);
    target.tvReceiptType = Utils.findRequiredViewAsType(source, R.id.tvReceiptType, "field 'tvReceiptType'", TextView.class);
    target.tvReceiptFund = Utils.findRequiredViewAsType(source, R.id.tvReceiptFund, "field 'tvReceiptFund'", TextView.class);
    target.tvReceiptBill = Utils.findRequiredViewAsType(source, R.id.tvReceiptBill, "field 'tvReceiptBill'", TextView.class);
    target.tvReceiptReason = Utils.findRequiredViewAsType(source, R.id.tvReceiptReason, "field 'tvReceiptReason'", TextView.class);
    target.tvAccountDate = Utils.findRequiredViewAsType(source, R.id.tvAccountDate, "field 'tvAccountDate'", TextView.class);
    target.tvIncomeDate = Utils.findRequiredViewAsType(source, R.id.tvIncomeDate, "field 'tvIncomeDate'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    target.tvBankLabel = Utils.findRequiredViewAsType(source, R.id.tvBankLabel, "field 'tvBankLabel'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvReceiptOther = Utils.findRequiredViewAsType(source, R.id.tvReceiptOther, "field 'tvReceiptOther'", TextView.class);
    // A view with both a field and a handler is found once as a plain View and then cast to the
    // field type, so the same instance gets the listener and lands in the field.
    view = Utils.findRequiredView(source, R.id.tvContractCode, "field 'tvContractCode' and method 'showContractDetails'");
    target.tvContractCode = Utils.castView(view, R.id.tvContractCode, "field 'tvContractCode'", TextView.class);
    // Kept for unbind, which must reach this view to clear its listener.
    tvContractCodeView = view;
    // The debouncing listener drops a click that follows another debounced click too closely, so a
    // double tap opens the contract details once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter rather than this.target, so the call still reaches
        // the view after unbind nulls this.target; unbind therefore removes the listener
        // explicitly.
        target.showContractDetails();
      }
    });
    // Tapping the customer text calls showCustomer on the target, with the same debounce.
    view = Utils.findRequiredView(source, R.id.tvContractCustomer, "field 'tvContractCustomer' and method 'showCustomer'");
    target.tvContractCustomer = Utils.castView(view, R.id.tvContractCustomer, "field 'tvContractCustomer'", TextView.class);
    tvContractCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCustomer();
      }
    });
    // The website text forwards taps to openWebview.
    view = Utils.findRequiredView(source, R.id.tvContractWebsite, "field 'tvContractWebsite' and method 'openWebview'");
    target.tvContractWebsite = Utils.castView(view, R.id.tvContractWebsite, "field 'tvContractWebsite'", TextView.class);
    tvContractWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWebview();
      }
    });
    // Display-only views follow: each is found and cast in one step with no listener, so unbind
    // only has to null its field.
    target.tvContractDateSign = Utils.findRequiredViewAsType(source, R.id.tvContractDateSign, "field 'tvContractDateSign'", TextView.class);
    target.tvContractService = Utils.findRequiredViewAsType(source, R.id.tvContractService, "field 'tvContractService'", TextView.class);
    target.tvContractMoney = Utils.findRequiredViewAsType(source, R.id.tvContractMoney, "field 'tvContractMoney'", TextView.class);
    target.tvContractStatus = Utils.findRequiredViewAsType(source, R.id.tvContractStatus, "field 'tvContractStatus'", TextView.class);
    target.tvContractApprovedDate = Utils.findRequiredViewAsType(source, R.id.tvContractApprovedDate, "field 'tvContractApprovedDate'", TextView.class);
    target.tvDetailTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvDetailTotalMoney, "field 'tvDetailTotalMoney'", TextView.class);
    target.tvDetailTotalIncome = Utils.findRequiredViewAsType(source, R.id.tvDetailTotalIncome, "field 'tvDetailTotalIncome'", TextView.class);
    target.tvReceiptCustomer = Utils.findRequiredViewAsType(source, R.id.tvReceiptCustomer, "field 'tvReceiptCustomer'", TextView.class);
    target.tvReceiptAddress = Utils.findRequiredViewAsType(source, R.id.tvReceiptAddress, "field 'tvReceiptAddress'", TextView.class);
    target.tvReceiptAmount = Utils.findRequiredViewAsType(source, R.id.tvReceiptAmount, "field 'tvReceiptAmount'", TextView.class);
    target.tvReceiptDescption = Utils.findRequiredViewAsType(source, R.id.tvReceiptDescption, "field 'tvReceiptDescption'", TextView.class);
    // The signature is bound as an ImageView; any other view type under this id fails the cast
    // here.
    target.imgReceiptSignature = Utils.findRequiredViewAsType(source, R.id.imgReceiptSignature, "field 'imgReceiptSignature'", ImageView.class);
    target.tvApprovedName = Utils.findRequiredViewAsType(source, R.id.tvApprovedName, "field 'tvApprovedName'", TextView.class);
    target.tvApprovedStatus = Utils.findRequiredViewAsType(source, R.id.tvApprovedStatus, "field 'tvApprovedStatus'", TextView.class);
    target.tvApprovedDate = Utils.findRequiredViewAsType(source, R.id.tvApprovedDate, "field 'tvApprovedDate'", TextView.class);
    target.tvApprovedDescption = Utils.findRequiredViewAsType(source, R.id.tvApprovedDescption, "field 'tvApprovedDescption'", TextView.class);
    target.lnService = Utils.findRequiredViewAsType(source, R.id.lnService, "field 'lnService'", LinearLayout.class);
    target.lnDetails = Utils.findRequiredViewAsType(source, R.id.lnDetails, "field 'lnDetails'", LinearLayout.class);
    // expListView is bound as a FrameLayout, so the layout must hold a FrameLayout or a subclass
    // under this id.
    target.expListView = Utils.findRequiredViewAsType(source, R.id.expListView, "field 'expListView'", FrameLayout.class);
    target.lnMediaList = Utils.findRequiredViewAsType(source, R.id.lnMediaList, "field 'lnMediaList'", LinearLayout.class);
    // Each of the three photo frames gets a field and a listener that calls showPhoto1, showPhoto2
    // or showPhoto3; the image inside each frame is bound separately as a plain field.
    view = Utils.findRequiredView(source, R.id.frCapturePhoto1, "field 'frCapturePhoto1' and method 'showPhoto1'");
    target.frCapturePhoto1 = Utils.castView(view, R.id.frCapturePhoto1, "field 'frCapturePhoto1'", FrameLayout.class);
    frCapturePhoto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoto1();
      }
    });
    target.imgCapturePhoto1 = Utils.findRequiredViewAsType(source, R.id.imgCapturePhoto1, "field 'imgCapturePhoto1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frCapturePhoto2, "field 'frCapturePhoto2' and method 'showPhoto2'");
    target.frCapturePhoto2 = Utils.castView(view, R.id.frCapturePhoto2, "field 'frCapturePhoto2'", FrameLayout.class);
    frCapturePhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoto2();
      }
    });
    target.imgCapturePhoto2 = Utils.findRequiredViewAsType(source, R.id.imgCapturePhoto2, "field 'imgCapturePhoto2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frCapturePhoto3, "field 'frCapturePhoto3' and method 'showPhoto3'");
    target.frCapturePhoto3 = Utils.castView(view, R.id.frCapturePhoto3, "field 'frCapturePhoto3'", FrameLayout.class);
    frCapturePhoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoto3();
      }
    });
    target.imgCapturePhoto3 = Utils.findRequiredViewAsType(source, R.id.imgCapturePhoto3, "field 'imgCapturePhoto3'", ImageView.class);
    // Section labels from here on have only a handler and no target field, so the view reference
    // lives only in this binding and the error text names just the method.
    view = Utils.findRequiredView(source, R.id.frCreatedInfoLabel, "method 'showHideCreatedInfo'");
    frCreatedInfoLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's handler methods must stay reachable from this package, since each listener
        // calls them directly.
        target.showHideCreatedInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.frSummaryLabel, "method 'showHideSummary'");
    frSummaryLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideSummary();
      }
    });
    view = Utils.findRequiredView(source, R.id.frContractLabel, "method 'showHideContract'");
    frContractLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideContract();
      }
    });
    // The service label forwards to showHideSPDVList; the handler name does not follow the label's
    // id, so renaming either one must keep this pairing.
    view = Utils.findRequiredView(source, R.id.frServiceLabel, "method 'showHideSPDVList'");
    frServiceLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideSPDVList();
      }
    });
    view = Utils.findRequiredView(source, R.id.frDetailsLabel, "method 'showHideDetails'");
    frDetailsLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.frReceiptLabel, "method 'showHideReceipt'");
    frReceiptLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideReceipt();
      }
    });
    view = Utils.findRequiredView(source, R.id.frApprovedInfoLabel, "method 'showHideApprovedInfo'");
    frApprovedInfoLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideApprovedInfo();
      }
    });
    // frMediaList toggles through showHideMediaList, while the list content is bound separately as
    // lnMediaList.
    view = Utils.findRequiredView(source, R.id.frMediaList, "method 'showHideMediaList'");
    frMediaListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideMediaList();
      }
    });
  }

  @Override
  public void unbind() {
    ViewDetailReceiptDetail target = this.target;
    // Reading target into a local before nulling the field lets the rest of the method clear the
    // view's fields after the binding is already marked released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the target's view fields are null, so any target code that runs after
    // unbind has to check them before use.
    target.tvCreatedName = null;
    target.tvCreatedDepartment = null;
    target.tvCreatedPosition = null;
    target.tvCreatedJob = null;
    target.tvReceiptCode = null;
    target.tvReceiptType = null;
    target.tvReceiptFund = null;
    target.tvReceiptBill = null;
    target.tvReceiptReason = null;
    target.tvAccountDate = null;
    target.tvIncomeDate = null;
    target.tvPaymentType = null;
    target.tvBankLabel = null;
    target.tvBankName = null;
    target.tvReceiptOther = null;
    target.tvContractCode = null;
    target.tvContractCustomer = null;
    target.tvContractWebsite = null;
    target.tvContractDateSign = null;
    target.tvContractService = null;
    target.tvContractMoney = null;
    target.tvContractStatus = null;
    target.tvContractApprovedDate = null;
    target.tvDetailTotalMoney = null;
    target.tvDetailTotalIncome = null;
    target.tvReceiptCustomer = null;
    target.tvReceiptAddress = null;
    target.tvReceiptAmount = null;
    target.tvReceiptDescption = null;
    target.imgReceiptSignature = null;
    target.tvApprovedName = null;
    target.tvApprovedStatus = null;
    target.tvApprovedDate = null;
    target.tvApprovedDescption = null;
    target.lnService = null;
    target.lnDetails = null;
    target.expListView = null;
    target.lnMediaList = null;
    target.frCapturePhoto1 = null;
    target.imgCapturePhoto1 = null;
    target.frCapturePhoto2 = null;
    target.imgCapturePhoto2 = null;
    target.frCapturePhoto3 = null;
    target.imgCapturePhoto3 = null;

    // Listeners are removed through the references kept here, which also covers the label views
    // that never had a target field; each reference is nulled right after.
    tvContractCodeView.setOnClickListener(null);
    tvContractCodeView = null;
    tvContractCustomerView.setOnClickListener(null);
    tvContractCustomerView = null;
    tvContractWebsiteView.setOnClickListener(null);
    tvContractWebsiteView = null;
    frCapturePhoto1View.setOnClickListener(null);
    frCapturePhoto1View = null;
    frCapturePhoto2View.setOnClickListener(null);
    frCapturePhoto2View = null;
    frCapturePhoto3View.setOnClickListener(null);
    frCapturePhoto3View = null;
    frCreatedInfoLabelView.setOnClickListener(null);
    frCreatedInfoLabelView = null;
    frSummaryLabelView.setOnClickListener(null);
    frSummaryLabelView = null;
    frContractLabelView.setOnClickListener(null);
    frContractLabelView = null;
    frServiceLabelView.setOnClickListener(null);
    frServiceLabelView = null;
    frDetailsLabelView.setOnClickListener(null);
    frDetailsLabelView = null;
    frReceiptLabelView.setOnClickListener(null);
    frReceiptLabelView = null;
    frApprovedInfoLabelView.setOnClickListener(null);
    frApprovedInfoLabelView = null;
    // Last of the fourteen retained views; adding a clickable view to the constructor needs a
    // matching pair of lines here.
    frMediaListView.setOnClickListener(null);
    frMediaListView = null;
  }
}
