/*
 * Fills the three edit-text fields of PaymentCountView from a view tree and clears them again on
 * unbind.
 */
package com.norsano.dms.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class PaymentCountView_ViewBinding implements Unbinder {
  private PaymentCountView target;

  @UiThread
  public PaymentCountView_ViewBinding(PaymentCountView target) {
    // The one-argument form searches the target view itself for the ids.
    this(target, target);
  }

  @UiThread
  public PaymentCountView_ViewBinding(PaymentCountView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextInputEditText, so the layout
    // must keep all three.
    target.tvPaymentCount = Utils.findRequiredViewAsType(source, R.id.tvPaymentCount, "field 'tvPaymentCount'", TextInputEditText.class);
    target.edtPaymentAmount = Utils.findRequiredViewAsType(source, R.id.edtPaymentAmount, "field 'edtPaymentAmount'", TextInputEditText.class);
    target.edtPaymentPercent = Utils.findRequiredViewAsType(source, R.id.edtPaymentPercent, "field 'edtPaymentPercent'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentCountView target = this.target;
    // target is nulled first, so a second unbind fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaymentCount = null;
    target.edtPaymentAmount = null;
    target.edtPaymentPercent = null;
  }
}
