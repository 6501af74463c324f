/*
 * Connects CustomSelectDateView's frView, textInputLayout and textInputEditText to their views
 * under a source view, and routes clicks on the edit text to target.onClick(). unbind clears the
 * fields and detaches that click listener, so the view no longer calls into the released target.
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

public class CustomSelectDateView_ViewBinding implements Unbinder {
  private CustomSelectDateView target;

  /**
   * Kept separately so that unbind can remove the click listener after the target's fields are
   * cleared.
   */
  private View textInputEditTextView;

  @UiThread
  public CustomSelectDateView_ViewBinding(CustomSelectDateView target) {
    this(target, target);
  }

  @UiThread
  public CustomSelectDateView_ViewBinding(final CustomSelectDateView target, View source) {
    this.target = target;

    View view;
    target.frView = Utils.findRequiredViewAsType(source, R.id.frView, "field 'frView'", FrameLayout.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.textInputEditText, "field 'textInputEditText' and method 'onClick'");
    target.textInputEditText = Utils.castView(view, R.id.textInputEditText, "field 'textInputEditText'", TextInputEditText.class);
    textInputEditTextView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession before
    // forwarding to onClick.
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
    CustomSelectDateView target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frView = null;
    target.textInputLayout = null;
    target.textInputEditText = null;

    textInputEditTextView.setOnClickListener(null);
    textInputEditTextView = null;
  }
}
