/*
 * Gives a ViewListOpportunity its swipe refresh layout and load-more list view by looking them up
 * by id in a source view, and sets both fields back to null on unbind.
 */
package com.norsano.dms.view;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewListOpportunity_ViewBinding implements Unbinder {
  private ViewListOpportunity target;

  public ViewListOpportunity_ViewBinding(ViewListOpportunity target) {
    // Uses the target as the source, so both ids must be inside the view's own hierarchy, which
    // initView ensures by adding the inflated layout first.
    this(target, target);
  }

  public ViewListOpportunity_ViewBinding(ViewListOpportunity target, View source) {
    this.target = target;

    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.lstView = Utils.findRequiredViewAsType(source, R.id.lstView, "field 'lstView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    ViewListOpportunity target = this.target;
    // A second unbind throws rather than clearing fields on a target this binding no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.lstView = null;
  }
}
