/*
 * Connects `lnSummary` and the summary header click to `ViewDetailOpportunityCustomerProfile`. It
 * stores the header view so `unbind` can remove the click listener later.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewDetailOpportunityCustomerProfile_ViewBinding implements Unbinder {
  private ViewDetailOpportunityCustomerProfile target;

  /**
   * Kept only so that `unbind` can detach the listener it set.
   */
  private View frSummaryLabel;

  public ViewDetailOpportunityCustomerProfile_ViewBinding(ViewDetailOpportunityCustomerProfile target) {
    this(target, target);
  }

  /**
   * `target` is final because the click listener below captures it.
   */
  public ViewDetailOpportunityCustomerProfile_ViewBinding(final ViewDetailOpportunityCustomerProfile target, View source) {
    this.target = target;

    target.lnSummary = Utils.findRequiredViewAsType(source, R.id.lnSummary, "field 'lnSummary'", LinearLayout.class);
    View view;
    // If the header id is missing, this throws at bind time. The message names the method that the
    // click was meant to call.
    view = Utils.findRequiredView(source, R.id.frSummaryLabel, "method 'showHideSummary'");
    frSummaryLabel = view;
    // ButterKnife's debouncing listener ignores clicks that come right after an accepted one. This
    // stops a quick double tap from toggling the summary twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideSummary();
      }
    });
  }

  @Override
  public void unbind() {
    ViewDetailOpportunityCustomerProfile target = this.target;
    // Unbinding twice throws, because `target` has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnSummary = null;

    // Removing the listener stops the header from calling `showHideSummary` on a view that has
    // been unbound.
    frSummaryLabel.setOnClickListener(null);
    frSummaryLabel = null;
  }
}
