/*
 * Sets ViewDetailCustomerCustomerProfile's lnSummary from its layout and makes the summary label
 * call showHideSummary when clicked; unbind clears both again.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewDetailCustomerCustomerProfile_ViewBinding implements Unbinder {
  private ViewDetailCustomerCustomerProfile target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View frSummaryLabelView;

  @UiThread
  public ViewDetailCustomerCustomerProfile_ViewBinding(ViewDetailCustomerCustomerProfile target) {
    this(target, target);
  }

  @UiThread
  public ViewDetailCustomerCustomerProfile_ViewBinding(final ViewDetailCustomerCustomerProfile target, View source) {
    this.target = target;

    target.lnSummary = Utils.findRequiredViewAsType(source, R.id.lnSummary, "field 'lnSummary'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.frSummaryLabel, "method 'showHideSummary'");
    frSummaryLabelView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // toggles the section only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideSummary();
      }
    });
  }

  @Override
  public void unbind() {
    ViewDetailCustomerCustomerProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lnSummary = null;

    // Detaching the listener stops the label from keeping the target alive through the listener it
    // captured.
    frSummaryLabelView.setOnClickListener(null);
    frSummaryLabelView = null;
  }
}
