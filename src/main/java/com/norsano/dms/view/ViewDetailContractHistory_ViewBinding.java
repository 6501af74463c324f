/*
 * Finds the history view's refresh layout and list in its inflated layout and clears them again on
 * unbind(). Both ids are required, so a missing one makes construction throw.
 */
package com.norsano.dms.view;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewDetailContractHistory_ViewBinding implements Unbinder {
  private ViewDetailContractHistory target;

  public ViewDetailContractHistory_ViewBinding(ViewDetailContractHistory target) {
    this(target, target);
  }

  public ViewDetailContractHistory_ViewBinding(ViewDetailContractHistory target, View source) {
    this.target = target;

    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.lstView = Utils.findRequiredViewAsType(source, R.id.lstView, "field 'lstView'", LoadMoreListView.class);
  }

  /**
   * Can be called once only; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    ViewDetailContractHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.lstView = null;
  }
}
