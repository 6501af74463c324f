/*
 * Sets ViewDetailCustomerHistory's swipe-refresh layout and load-more list from its layout, and
 * nulls both again on unbind.
 */
package com.norsano.dms.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewDetailCustomerHistory_ViewBinding implements Unbinder {
  private ViewDetailCustomerHistory target;

  @UiThread
  public ViewDetailCustomerHistory_ViewBinding(ViewDetailCustomerHistory target) {
    this(target, target);
  }

  @UiThread
  public ViewDetailCustomerHistory_ViewBinding(ViewDetailCustomerHistory target, View source) {
    this.target = target;

    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    // The view must be a LoadMoreListView; a plain ListView at this id throws.
    target.lstView = Utils.findRequiredViewAsType(source, R.id.lstView, "field 'lstView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    ViewDetailCustomerHistory target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.lstView = null;
  }
}
