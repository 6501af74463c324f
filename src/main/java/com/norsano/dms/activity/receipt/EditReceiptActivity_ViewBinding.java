/*
 * Looks up the edit-receipt screen's views by resource id, stores them in fields of
 * EditReceiptActivity, and wires eight of them to call a matching show method on the activity when
 * tapped. The two-argument constructor does every lookup and listener assignment in one pass
 * against a root view, and the one-argument form uses the activity's whole window as that root.
 * unbind reverses the work: it releases the activity, clears its view fields and detaches each
 * click listener, and it may run only once per instance.
 */
package com.norsano.dms.activity.receipt;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class EditReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets it to null, and that null is also how a second
   * unbind call is detected.
   */
  private EditReceiptActivity target;

  /**
   * Each xxxView field keeps a clickable view apart from the activity's typed field. unbind nulls
   * the activity fields first and still needs these references afterwards to remove the listeners.
   */
  private View tvRevenueView;

  private View tvServiceView;

  private View tvInvoiceView;

  private View tvPaymentTypeView;

  private View tvInstallmentDurationsView;

  private View tvCashTypeView;

  private View tvBankView;

  private View tvCardView;

  public EditReceiptActivity_ViewBinding(EditReceiptActivity target) {
    // Binds against the decor view, so each id is searched across the whole window. The content
    // view must already be set, or a required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public EditReceiptActivity_ViewBinding(final EditReceiptActivity target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the field if the id is not found under
    // source. The typed form also fails if the view is not a TextInputEditText, so a layout
    // mismatch shows up here rather than as a later null.
    target.tvReceiptCode = Utils.findRequiredViewAsType(source, R.id.tvReceiptCode, "field 'tvReceiptCode'", TextInputEditText.class);
    target.edtReason = Utils.findRequiredViewAsType(source, R.id.edtReason, "field 'edtReason'", TextInputEditText.class);
    View view;
    // A clickable view is found once as a plain View and then cast for the activity field, so one
    // object serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tvRevenue, "field 'tvRevenue' and method 'showPopupListBillType'");
    target.tvRevenue = Utils.castView(view, R.id.tvRevenue, "field 'tvRevenue'", TextInputEditText.class);
    tvRevenueView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the one
    // it accepted, so a double tap runs the handler once. The anonymous listener captures target,
    // which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupListBillType();
      }
    });
    target.tvContractCode = Utils.findRequiredViewAsType(source, R.id.tvContractCode, "field 'tvContractCode'", TextInputEditText.class);
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tvWebsite, "field 'tvWebsite'", TextInputEditText.class);
    target.tvSPDVPackage = Utils.findRequiredViewAsType(source, R.id.tvSPDVPackage, "field 'tvSPDVPackage'", TextInputEditText.class);
    target.tvAmountInfo = Utils.findRequiredViewAsType(source, R.id.tvAmountInfo, "field 'tvAmountInfo'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvService, "field 'tvService' and method 'showListService'");
    target.tvService = Utils.castView(view, R.id.tvService, "field 'tvService'", TextInputEditText.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showListService();
      }
    });
    // expListView is the only field here bound as a FrameLayout rather than a TextInputEditText.
    target.expListView = Utils.findRequiredViewAsType(source, R.id.expListView, "field 'expListView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvInvoice, "field 'tvInvoice' and method 'showPopupListFinancebills'");
    target.tvInvoice = Utils.castView(view, R.id.tvInvoice, "field 'tvInvoice'", TextInputEditText.class);
    tvInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupListFinancebills();
      }
    });
    target.tvFund = Utils.findRequiredViewAsType(source, R.id.tvFund, "field 'tvFund'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvPaymentType, "field 'tvPaymentType' and method 'showPopupListTypemoneys'");
    target.tvPaymentType = Utils.castView(view, R.id.tvPaymentType, "field 'tvPaymentType'", TextInputEditText.class);
    tvPaymentTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupListTypemoneys();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInstallmentDurations, "field 'tvInstallmentDurations' and method 'showPopupListinstallmentdurations'");
    target.tvInstallmentDurations = Utils.castView(view, R.id.tvInstallmentDurations, "field 'tvInstallmentDurations'", TextInputEditText.class);
    tvInstallmentDurationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupListinstallmentdurations();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCashType, "field 'tvCashType' and method 'showPopupListfacemoneytypes'");
    target.tvCashType = Utils.castView(view, R.id.tvCashType, "field 'tvCashType'", TextInputEditText.class);
    tvCashTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupListfacemoneytypes();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBank, "field 'tvBank' and method 'showPopupListbanks'");
    target.tvBank = Utils.castView(view, R.id.tvBank, "field 'tvBank'", TextInputEditText.class);
    tvBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupListbanks();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCard, "field 'tvCard' and method 'showPopupListbankcards'");
    target.tvCard = Utils.castView(view, R.id.tvCard, "field 'tvCard'", TextInputEditText.class);
    tvCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupListbankcards();
      }
    });
    target.tvTransactionFee = Utils.findRequiredViewAsType(source, R.id.tvTransactionFee, "field 'tvTransactionFee'", TextInputEditText.class);
    target.tvInstallmentFee = Utils.findRequiredViewAsType(source, R.id.tvInstallmentFee, "field 'tvInstallmentFee'", TextInputEditText.class);
    target.edtTransferNote = Utils.findRequiredViewAsType(source, R.id.edtTransferNote, "field 'edtTransferNote'", TextInputEditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    EditReceiptActivity target = this.target;
    // Reading and clearing target before anything else makes a repeated unbind throw here. It
    // never reaches the view fields below, which would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields gets null, so no handler may touch
    // them once unbind has run.
    target.tvReceiptCode = null;
    target.edtReason = null;
    target.tvRevenue = null;
    target.tvContractCode = null;
    target.tvWebsite = null;
    target.tvSPDVPackage = null;
    target.tvAmountInfo = null;
    target.tvService = null;
    target.expListView = null;
    target.tvInvoice = null;
    target.tvFund = null;
    target.tvPaymentType = null;
    target.tvInstallmentDurations = null;
    target.tvCashType = null;
    target.tvBank = null;
    target.tvCard = null;
    target.tvTransactionFee = null;
    target.tvInstallmentFee = null;
    target.edtTransferNote = null;
    target.edtDescription = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the activity.
    tvRevenueView.setOnClickListener(null);
    tvRevenueView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvInvoiceView.setOnClickListener(null);
    tvInvoiceView = null;
    tvPaymentTypeView.setOnClickListener(null);
    tvPaymentTypeView = null;
    tvInstallmentDurationsView.setOnClickListener(null);
    tvInstallmentDurationsView = null;
    tvCashTypeView.setOnClickListener(null);
    tvCashTypeView = null;
    tvBankView.setOnClickListener(null);
    tvBankView = null;
    tvCardView.setOnClickListener(null);
    tvCardView = null;
  }
}
