/*
 * Connects ContractInfoItemView to its layout. The constructor finds the two text fields under the
 * source view, assigns them to the target, and attaches a debounced listener on the row container
 * that calls the target's onClick. unbind reverses this, and only once.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ContractInfoItemView_ViewBinding implements Unbinder {
  private ContractInfoItemView target;

  private View view7f090229;

  public ContractInfoItemView_ViewBinding(ContractInfoItemView target) {
    this(target, target);
  }

  public ContractInfoItemView_ViewBinding(final ContractInfoItemView target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    // Kept in a field so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.frView, "method 'onClick'");
    view7f090229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ContractInfoItemView target = this.target;
    // Throws if called again after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvValue = null;

    view7f090229.setOnClickListener(null);
    view7f090229 = null;
  }
}
