/*
 * Wires the two @BindView fields of ViewDetailReceiptHistory, the swipe layout and the list, to
 * the matching views in its inflated layout, and clears them again on unbind. Each lookup throws
 * if the id is missing or the view has another type, and the message names the quoted field.
 */
package com.norsano.dms.view;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewDetailReceiptHistory_ViewBinding implements Unbinder {
  private ViewDetailReceiptHistory target;

  @UiThread
  public ViewDetailReceiptHistory_ViewBinding(ViewDetailReceiptHistory target) {
    this(target, target);
  }

  @UiThread
  public ViewDetailReceiptHistory_ViewBinding(ViewDetailReceiptHistory target, View source) {
    this.target = target;

    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.lstView = Utils.findRequiredViewAsType(source, R.id.lstView, "field 'lstView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    ViewDetailReceiptHistory target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.lstView = null;
  }
}
