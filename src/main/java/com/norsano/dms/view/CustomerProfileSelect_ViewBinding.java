/*
 * Assigns CustomerProfileSelect's annotated fields (a framed text input plus a second "other"
 * input group) from the views under source, and routes clicks on the main text field to the
 * target's onClick. Each lookup is required and fails when its id is missing, so the layout must
 * contain all six views. unbind nulls those fields and removes the click listener, and a second
 * unbind throws IllegalStateException.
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

public class CustomerProfileSelect_ViewBinding implements Unbinder {
  private CustomerProfileSelect target;

  private View textInputEditTextView;

  @UiThread
  public CustomerProfileSelect_ViewBinding(CustomerProfileSelect target) {
    // Searches the target's own view tree.
    this(target, target);
  }

  @UiThread
  public CustomerProfileSelect_ViewBinding(final CustomerProfileSelect target, View source) {
    this.target = target;

    View view;
    target.frView = Utils.findRequiredViewAsType(source, R.id.frView, "field 'frView'", FrameLayout.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.textInputEditText, "field 'textInputEditText' and method 'onClick'");
    // The view is also kept in textInputEditTextView, so unbind can detach the listener after the
    // target's field has been cleared.
    target.textInputEditText = Utils.castView(view, R.id.textInputEditText, "field 'textInputEditText'", TextInputEditText.class);
    textInputEditTextView = view;
    // The debouncing listener passes rapid repeated clicks to onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.frViewOther = Utils.findRequiredViewAsType(source, R.id.frViewOther, "field 'frViewOther'", FrameLayout.class);
    target.textInputLayoutOther = Utils.findRequiredViewAsType(source, R.id.textInputLayoutOther, "field 'textInputLayoutOther'", TextInputLayout.class);
    target.textInputEditTextOther = Utils.findRequiredViewAsType(source, R.id.textInputEditTextOther, "field 'textInputEditTextOther'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerProfileSelect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frView = null;
    target.textInputLayout = null;
    target.textInputEditText = null;
    target.frViewOther = null;
    target.textInputLayoutOther = null;
    target.textInputEditTextOther = null;

    textInputEditTextView.setOnClickListener(null);
    textInputEditTextView = null;
  }
}
