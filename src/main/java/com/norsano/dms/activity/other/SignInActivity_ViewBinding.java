/*
 * Connects the sign-in layout to SignInActivity. It looks up each required view by id and assigns
 * the activity's view fields. It also attaches debounced click listeners that call showPassword,
 * signin, signinGoogle, forgotPassword, showPrivacyPolicy and showPopupSelectServer. The clicked
 * views are kept in fields so unbind can detach their listeners, and unbind may run only once.
 */
package com.norsano.dms.activity.other;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings have been cleared.
   */
  private SignInActivity target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener.
   */
  private View view7f09029d;

  private View view7f0900bb;

  private View view7f0900bc;

  private View view7f090446;

  private View view7f09047e;

  private View view7f09020f;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view is not of the given
    // class; the string names the field for that error message.
    target.frSignInGoogle = Utils.findRequiredViewAsType(source, R.id.frSignInGoogle, "field 'frSignInGoogle'", FrameLayout.class);
    target.iconGoogle = Utils.findRequiredViewAsType(source, R.id.iconGoogle, "field 'iconGoogle'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tvServer, "field 'tvServer'", TextView.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edtAccount, "field 'edtAccount'", TextInputEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", TextInputEditText.class);
    // This view is both a field and a click target, so it is found once as a View, cast for the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ic_visibility_password, "field 'ic_visibility_password' and method 'showPassword'");
    target.ic_visibility_password = Utils.castView(view, R.id.ic_visibility_password, "field 'ic_visibility_password'", ImageView.class);
    view7f09029d = view;
    // The debouncing listener filters out rapid repeat clicks before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPassword();
      }
    });
    // The button views are only click targets, so they are not assigned to activity fields.
    view = Utils.findRequiredView(source, R.id.btnSignIn, "method 'signin'");
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignInGoogle, "method 'signinGoogle'");
    view7f0900bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signinGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "method 'forgotPassword'");
    view7f090446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "method 'showPrivacyPolicy'");
    view7f09047e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.frSelectServer, "method 'showPopupSelectServer'");
    view7f09020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSelectServer();
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they stop pointing at the old layout.
    target.frSignInGoogle = null;
    target.iconGoogle = null;
    target.tvVersion = null;
    target.tvServer = null;
    target.edtAccount = null;
    target.edtPassword = null;
    target.ic_visibility_password = null;

    // Each listener is removed before its view reference is dropped.
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
    view7f090446.setOnClickListener(null);
    view7f090446 = null;
    view7f09047e.setOnClickListener(null);
    view7f09047e = null;
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
  }
}
