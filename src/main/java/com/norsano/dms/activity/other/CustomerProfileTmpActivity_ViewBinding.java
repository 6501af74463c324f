/*
 * Binds the form container lnViewRoot of CustomerProfileTmpActivity from a source view and clears
 * it on unbind.
 */
package com.norsano.dms.activity.other;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class CustomerProfileTmpActivity_ViewBinding implements Unbinder {
  private CustomerProfileTmpActivity target;

  public CustomerProfileTmpActivity_ViewBinding(CustomerProfileTmpActivity target) {
    // The window decor view is used as the source when none is given.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerProfileTmpActivity_ViewBinding(CustomerProfileTmpActivity target, View source) {
    this.target = target;

    // The view is required, so a layout without lnViewRoot makes this lookup throw.
    target.lnViewRoot = Utils.findRequiredViewAsType(source, R.id.lnViewRoot, "field 'lnViewRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerProfileTmpActivity target = this.target;
    // Unbinding is allowed only once; after that, target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnViewRoot = null;
  }
}
