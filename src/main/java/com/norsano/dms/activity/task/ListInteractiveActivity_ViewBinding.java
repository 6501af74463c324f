/*
 * Connects ListInteractiveActivity's three annotated fields to views found by id under the given
 * root. The single-argument constructor uses the activity window's decor view as that root. Any
 * missing or mistyped view throws at bind time. unbind clears the fields and can run only once.
 */
package com.norsano.dms.activity.task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;
import com.norsano.dms.view.LoadMoreListView;

public class ListInteractiveActivity_ViewBinding implements Unbinder {
  private ListInteractiveActivity target;

  @UiThread
  public ListInteractiveActivity_ViewBinding(ListInteractiveActivity target) {
    // Searching from the decor view covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListInteractiveActivity_ViewBinding(ListInteractiveActivity target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.lstView = Utils.findRequiredViewAsType(source, R.id.lstView, "field 'lstView'", LoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListInteractiveActivity target = this.target;
    // A second unbind call throws instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.swipe_refresh_layout = null;
    target.lstView = null;
  }
}
