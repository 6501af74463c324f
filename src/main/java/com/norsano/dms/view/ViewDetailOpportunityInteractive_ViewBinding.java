/*
 * Connects ViewDetailOpportunityInteractive to its layout: the two-argument constructor finds the
 * refresh layout and the list inside source and stores them in the view's fields, and unbind
 * clears them again.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewDetailOpportunityInteractive_ViewBinding implements Unbinder {
  private ViewDetailOpportunityInteractive target;

  public ViewDetailOpportunityInteractive_ViewBinding(ViewDetailOpportunityInteractive target) {
    this(target, target);
  }

  public ViewDetailOpportunityInteractive_ViewBinding(ViewDetailOpportunityInteractive target,
      View source) {
    this.target = target;

    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    // The layout id lstView_Interactive feeds the field lstView_Interaction; a missing or mistyped
    // view fails here, and the quoted field name appears in that error.
    target.lstView_Interaction = Utils.findRequiredViewAsType(source, R.id.lstView_Interactive, "field 'lstView_Interaction'", ListView.class);
  }

  @Override
  public void unbind() {
    ViewDetailOpportunityInteractive target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.lstView_Interaction = null;
  }
}
