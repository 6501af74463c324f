/*
 * Connects CustomerProfileSelectDate's annotated fields to views in its inflated layout, and
 * routes clicks on the text field to its onClick method. It must be constructed after the layout
 * is in place, because every lookup is required and fails if the id is absent. unbind reverses
 * each assignment and may run only once.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norsano.dms.R;

public class CustomerProfileSelectDate_ViewBinding implements Unbinder {
  private CustomerProfileSelectDate target;

  private View textInputEditTextView;

  @UiThread
  public CustomerProfileSelectDate_ViewBinding(CustomerProfileSelectDate target) {
    // The target itself serves as the view tree that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public CustomerProfileSelectDate_ViewBinding(final CustomerProfileSelectDate target,
      View source) {
    this.target = target;

    View view;
    target.frView = Utils.findRequiredViewAsType(source, R.id.frView, "field 'frView'", FrameLayout.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.textInputEditText, "field 'textInputEditText' and method 'onClick'");
    target.textInputEditText = Utils.castView(view, R.id.textInputEditText, "field 'textInputEditText'", TextInputEditText.class);
    textInputEditTextView = view;
    // The debouncing listener collapses rapid repeated clicks into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerProfileSelectDate target = this.target;
    // A second unbind throws IllegalStateException, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frView = null;
    target.textInputLayout = null;
    target.textInputEditText = null;

    // Removing the listener stops the view from calling into the unbound target.
    textInputEditTextView.setOnClickListener(null);
    textInputEditTextView = null;
  }
}
