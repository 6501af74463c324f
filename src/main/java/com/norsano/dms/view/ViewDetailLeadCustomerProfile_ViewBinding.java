/*
 * Assigns ViewDetailLeadCustomerProfile's lnSummary field and makes taps on the summary label call
 * its showHideSummary toggle; unbind undoes both of these.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewDetailLeadCustomerProfile_ViewBinding implements Unbinder {
  private ViewDetailLeadCustomerProfile target;

  private View frSummaryLabelView;

  /**
   * Uses the profile view as its own source, so both ids must be found inside its inflated layout.
   */
  public ViewDetailLeadCustomerProfile_ViewBinding(ViewDetailLeadCustomerProfile target) {
    this(target, target);
  }

  public ViewDetailLeadCustomerProfile_ViewBinding(final ViewDetailLeadCustomerProfile target,
      View source) {
    this.target = target;

    View view;
    target.lnSummary = Utils.findRequiredViewAsType(source, R.id.lnSummary, "field 'lnSummary'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.frSummaryLabel, "method 'showHideSummary'");
    frSummaryLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideSummary();
      }
    });
  }

  @Override
  public void unbind() {
    ViewDetailLeadCustomerProfile target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnSummary = null;

    // Removing the listener drops the reference to the profile view that the anonymous listener
    // captured.
    frSummaryLabelView.setOnClickListener(null);
    frSummaryLabelView = null;
  }
}
