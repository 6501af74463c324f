package com.norsano.dms.activity.contract;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

/**
 * Binds only edtCustomerName. With no click listeners, unbind just clears that field.
 */
public class CreateRequestExportReceiptActivity_ViewBinding implements Unbinder {
  private CreateRequestExportReceiptActivity target;

  public CreateRequestExportReceiptActivity_ViewBinding(
      CreateRequestExportReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateRequestExportReceiptActivity_ViewBinding(
      CreateRequestExportReceiptActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks edtCustomerName or it is not a
    // TextInputEditText.
    target.edtCustomerName = Utils.findRequiredViewAsType(source, R.id.edtCustomerName, "field 'edtCustomerName'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    CreateRequestExportReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCustomerName = null;
  }
}
