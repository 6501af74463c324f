/*
 * Binds ViewDetailOpportunityHistory to its layout. The constructor finds the swipe refresh layout
 * and the load-more list by id under source and fails if either one is missing or has the wrong
 * type. unbind nulls both fields and may run only once, because a second call finds target null
 * and throws.
 */
package com.norsano.dms.view;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewDetailOpportunityHistory_ViewBinding implements Unbinder {
  private ViewDetailOpportunityHistory target;

  /**
   * This form searches the target's own children; ButterKnife.bind with the inflated root instead
   * goes through the two-argument constructor.
   */
  public ViewDetailOpportunityHistory_ViewBinding(ViewDetailOpportunityHistory target) {
    this(target, target);
  }

  public ViewDetailOpportunityHistory_ViewBinding(ViewDetailOpportunityHistory target,
      View source) {
    this.target = target;

    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.lstView = Utils.findRequiredViewAsType(source, R.id.lstView, "field 'lstView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    ViewDetailOpportunityHistory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.lstView = null;
  }
}
