/*
 * Binds ForgotPasswordActivity's email field and connects the send button and back icon to
 * sendForgotPassword() and iconBackClick() through debounced click listeners. unbind() clears the
 * field and both listeners and throws if called a second time.
 */
package com.norsano.dms.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Kept only so unbind() can detach its listener, because the activity has no field for this
   * button.
   */
  private View btnForgotPassword;

  private View icBack;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The email field is only assigned, since it has no click handler to bind or later remove.
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btnForgotPassword, "method 'sendForgotPassword'");
    btnForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.icBack, "method 'iconBackClick'");
    icBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iconBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind() is reported here instead of
    // failing on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;

    btnForgotPassword.setOnClickListener(null);
    btnForgotPassword = null;
    icBack.setOnClickListener(null);
    icBack = null;
  }
}
