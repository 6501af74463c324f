/*
 * Looks up the five bound views of ReceiptInternalSelectView and hooks the text field and the
 * frClear area to its onClick and onClickRemove methods. The two clickable views are kept in
 * fields so unbind can detach their listeners as well as null the target's fields.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norsano.dms.R;

public class ReceiptInternalSelectView_ViewBinding implements Unbinder {
  private ReceiptInternalSelectView target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View textInputEditTextView;

  private View frClearView;

  @UiThread
  public ReceiptInternalSelectView_ViewBinding(ReceiptInternalSelectView target) {
    this(target, target);
  }

  @UiThread
  public ReceiptInternalSelectView_ViewBinding(final ReceiptInternalSelectView target, View source) {
    this.target = target;

    View view;
    target.frView = Utils.findRequiredViewAsType(source, R.id.frView, "field 'frView'", FrameLayout.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    // The text field is fetched untyped first because the same view also gets a click listener; it
    // is then cast for the field.
    view = Utils.findRequiredView(source, R.id.textInputEditText, "field 'textInputEditText' and method 'onClick'");
    target.textInputEditText = Utils.castView(view, R.id.textInputEditText, "field 'textInputEditText'", TextInputEditText.class);
    textInputEditTextView = view;
    // Clicks go through ButterKnife's debouncing listener, so rapid repeat taps collapse into one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ic_search = Utils.findRequiredViewAsType(source, R.id.ic_search, "field 'ic_search'", ImageView.class);
    target.ic_clear = Utils.findRequiredViewAsType(source, R.id.ic_clear, "field 'ic_clear'", ImageView.class);
    // frClear is needed only for its click, so no field of the target is set from it.
    view = Utils.findRequiredView(source, R.id.frClear, "method 'onClickRemove'");
    frClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemove();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptInternalSelectView target = this.target;
    // Throws on a second call; clearing target first marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frView = null;
    target.textInputLayout = null;
    target.textInputEditText = null;
    target.ic_search = null;
    target.ic_clear = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the unbound target.
    textInputEditTextView.setOnClickListener(null);
    textInputEditTextView = null;
    frClearView.setOnClickListener(null);
    frClearView = null;
  }
}
