/*
 * Assigns CustomerProfileSelectMulti's four annotated view fields from its inflated layout and
 * clears them again on unbind. Every id is required, so binding fails if the layout lacks any of
 * them. No listeners are set here; the checkboxes get their listener from the view itself.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class CustomerProfileSelectMulti_ViewBinding implements Unbinder {
  private CustomerProfileSelectMulti target;

  @UiThread
  public CustomerProfileSelectMulti_ViewBinding(CustomerProfileSelectMulti target) {
    // The target doubles as the view tree searched for the ids.
    this(target, target);
  }

  @UiThread
  public CustomerProfileSelectMulti_ViewBinding(CustomerProfileSelectMulti target, View source) {
    this.target = target;

    target.lnView = Utils.findRequiredViewAsType(source, R.id.lnView, "field 'lnView'", LinearLayout.class);
    target.lnCheckBoxView = Utils.findRequiredViewAsType(source, R.id.lnCheckBoxView, "field 'lnCheckBoxView'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
    target.textInputEditTextOther = Utils.findRequiredViewAsType(source, R.id.textInputEditTextOther, "field 'textInputEditTextOther'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerProfileSelectMulti target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnView = null;
    target.lnCheckBoxView = null;
    target.title = null;
    target.textInputEditTextOther = null;
  }
}
