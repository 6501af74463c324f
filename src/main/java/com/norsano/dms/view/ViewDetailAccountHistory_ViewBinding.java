/*
 * Finds the swipe-refresh layout and the load-more list by id under the source view and assigns
 * them to ViewDetailAccountHistory's fields; unbind sets both to null and throws if called a
 * second time.
 */
package com.norsano.dms.view;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewDetailAccountHistory_ViewBinding implements Unbinder {
  private ViewDetailAccountHistory target;

  public ViewDetailAccountHistory_ViewBinding(ViewDetailAccountHistory target) {
    this(target, target);
  }

  public ViewDetailAccountHistory_ViewBinding(ViewDetailAccountHistory target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.lstView = Utils.findRequiredViewAsType(source, R.id.lstView, "field 'lstView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    ViewDetailAccountHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.lstView = null;
  }
}
