/*
 * Binds the two views of CustomerProfileActivity, the form container and the message banner, from
 * a source view and clears them on unbind.
 */
package com.norsano.dms.activity.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class CustomerProfileActivity_ViewBinding implements Unbinder {
  private CustomerProfileActivity target;

  public CustomerProfileActivity_ViewBinding(CustomerProfileActivity target) {
    // Without a source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerProfileActivity_ViewBinding(CustomerProfileActivity target, View source) {
    this.target = target;

    // The views are required, so if either id is absent from source, the lookup throws instead of
    // leaving the field null.
    target.lnViewRoot = Utils.findRequiredViewAsType(source, R.id.lnViewRoot, "field 'lnViewRoot'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerProfileActivity target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnViewRoot = null;
    target.tvMessage = null;
  }
}
