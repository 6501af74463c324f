/*
 * Connects the refresh layout and the task list of `ViewDetailLeadInteractive` to its fields, and
 * clears them on unbind. The list field is filled from the `lstView_Interactive` id, even though
 * the field name differs.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewDetailLeadInteractive_ViewBinding implements Unbinder {
  private ViewDetailLeadInteractive target;

  public ViewDetailLeadInteractive_ViewBinding(ViewDetailLeadInteractive target) {
    // The target view itself is the root for the lookups.
    this(target, target);
  }

  public ViewDetailLeadInteractive_ViewBinding(ViewDetailLeadInteractive target, View source) {
    this.target = target;

    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    // The id `lstView_Interactive` fills the field `lstView_Interaction`. Renaming either one
    // means changing this line.
    target.lstView_Interaction = Utils.findRequiredViewAsType(source, R.id.lstView_Interactive, "field 'lstView_Interaction'", ListView.class);
  }

  @Override
  public void unbind() {
    ViewDetailLeadInteractive target = this.target;
    // Unbinding twice throws, because `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the child views be released along with the binding.
    target.swipe_refresh_layout = null;
    target.lstView_Interaction = null;
  }
}
