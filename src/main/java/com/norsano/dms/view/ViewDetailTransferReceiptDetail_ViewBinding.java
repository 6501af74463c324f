/*
 * Binds the seven @BindView fields of ViewDetailTransferReceiptDetail to views in its inflated
 * layout. It also routes clicks on the summary and payment header frames to the showHideSummary
 * and showHideSPDVList toggles. The two header views are kept in fields so unbind can detach their
 * listeners. Each lookup throws if the id is missing or the view has another type, and the message
 * names the quoted field or method.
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

public class ViewDetailTransferReceiptDetail_ViewBinding implements Unbinder {
  private ViewDetailTransferReceiptDetail target;

  /**
   * Kept only for unbind, which needs these views to remove their click listeners.
   */
  private View frSummaryLabel;
  private View frPaymentInfo;

  @UiThread
  public ViewDetailTransferReceiptDetail_ViewBinding(ViewDetailTransferReceiptDetail target) {
    this(target, target);
  }

  @UiThread
  public ViewDetailTransferReceiptDetail_ViewBinding(final ViewDetailTransferReceiptDetail target, View source) {
    this.target = target;

    View view;
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvTransferType = Utils.findRequiredViewAsType(source, R.id.tvTransferType, "field 'tvTransferType'", TextView.class);
    target.tvTransferCode = Utils.findRequiredViewAsType(source, R.id.tvTransferCode, "field 'tvTransferCode'", TextView.class);
    target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tvCreatedDate, "field 'tvCreatedDate'", TextView.class);
    target.tvCreatorName = Utils.findRequiredViewAsType(source, R.id.tvCreatorName, "field 'tvCreatorName'", TextView.class);
    target.tvTransferStatus = Utils.findRequiredViewAsType(source, R.id.tvTransferStatus, "field 'tvTransferStatus'", TextView.class);
    target.lnPaymentInfo = Utils.findRequiredViewAsType(source, R.id.lnPaymentInfo, "field 'lnPaymentInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.frSummaryLabel, "method 'showHideSummary'");
    frSummaryLabel = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap toggles a section
    // once instead of opening and closing it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideSummary();
      }
    });
    view = Utils.findRequiredView(source, R.id.frPaymentInfo, "method 'showHideSPDVList'");
    frPaymentInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideSPDVList();
      }
    });
  }

  /**
   * Nulls every bound field and detaches both listeners, so the binder keeps no view afterwards. A
   * second call throws because target is already null.
   */
  @Override
  public void unbind() {
    ViewDetailTransferReceiptDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalMoney = null;
    target.tvTransferType = null;
    target.tvTransferCode = null;
    target.tvCreatedDate = null;
    target.tvCreatorName = null;
    target.tvTransferStatus = null;
    target.lnPaymentInfo = null;

    frSummaryLabel.setOnClickListener(null);
    frSummaryLabel = null;
    frPaymentInfo.setOnClickListener(null);
    frPaymentInfo = null;
  }
}
