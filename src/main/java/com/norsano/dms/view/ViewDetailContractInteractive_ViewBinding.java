/*
 * Looks up the swipe-refresh layout and the task ListView for ViewDetailContractInteractive and
 * sets them on its fields, then clears those fields again on unbind.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewDetailContractInteractive_ViewBinding implements Unbinder {
  private ViewDetailContractInteractive target;

  @UiThread
  public ViewDetailContractInteractive_ViewBinding(ViewDetailContractInteractive target) {
    // Uses the target itself as the root to search for the views.
    this(target, target);
  }

  @UiThread
  public ViewDetailContractInteractive_ViewBinding(ViewDetailContractInteractive target, View source) {
    this.target = target;

    // Throws if the id is absent from the source or the view is of another type.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.lstView_Interaction = Utils.findRequiredViewAsType(source, R.id.lstView_Interactive, "field 'lstView_Interaction'", ListView.class);
  }

  @Override
  public void unbind() {
    ViewDetailContractInteractive target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.lstView_Interaction = null;
  }
}
