/*
 * Connects the two child views of `ViewDetailLeadHistory` to its fields, and clears them again on
 * unbind. Construct it once, after the layout has been added, and call `unbind` at most once.
 */
package com.norsano.dms.view;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewDetailLeadHistory_ViewBinding implements Unbinder {
  private ViewDetailLeadHistory target;

  /**
   * Uses the view itself as the root to search for the children.
   */
  public ViewDetailLeadHistory_ViewBinding(ViewDetailLeadHistory target) {
    this(target, target);
  }

  public ViewDetailLeadHistory_ViewBinding(ViewDetailLeadHistory target, View source) {
    this.target = target;

    // If the id is missing or the view has a different type, ButterKnife throws right away. It
    // does not leave the field null.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.lstView = Utils.findRequiredViewAsType(source, R.id.lstView, "field 'lstView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    ViewDetailLeadHistory target = this.target;
    // A second `unbind` throws, because `target` is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the target no longer holds its child views.
    target.swipe_refresh_layout = null;
    target.lstView = null;
  }
}
