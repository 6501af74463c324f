/*
 * Runs when CustomerProfileTextView.initView calls ButterKnife.bind(this, rootView), after the
 * layout is added and before the hint, text and text listener are set, so all three fields are
 * filled before anything reads them.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norsano.dms.R;

/**
 * Looks up the three required views of CustomerProfileTextView. There are no click bindings, so
 * unbind only nulls the fields.
 */
public class CustomerProfileTextView_ViewBinding implements Unbinder {
  private CustomerProfileTextView target;

  @UiThread
  public CustomerProfileTextView_ViewBinding(CustomerProfileTextView target) {
    // With no separate source, the view itself is searched for the ids.
    this(target, target);
  }

  @UiThread
  public CustomerProfileTextView_ViewBinding(CustomerProfileTextView target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description when the id is absent or has another
    // type, so initView cannot go on with a null field.
    target.frView = Utils.findRequiredViewAsType(source, R.id.frView, "field 'frView'", FrameLayout.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditText, "field 'textInputEditText'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerProfileTextView target = this.target;
    // A second unbind is refused rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frView = null;
    target.textInputLayout = null;
    target.textInputEditText = null;
  }
}
