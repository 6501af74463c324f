/*
 * Connects NotificationListActivity's toolbar, title, swipe-refresh layout and load-more list
 * fields to the views of its layout, and clears them again on unbind.
 */
package com.norsano.dms.activity.other;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;
import com.norsano.dms.view.LoadMoreListView;

public class NotificationListActivity_ViewBinding implements Unbinder {
  private NotificationListActivity target;

  public NotificationListActivity_ViewBinding(NotificationListActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationListActivity_ViewBinding(NotificationListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.lstView = Utils.findRequiredViewAsType(source, R.id.lstView, "field 'lstView'", LoadMoreListView.class);
  }

  @Override
  public void unbind() {
    NotificationListActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.swipe_refresh_layout = null;
    target.lstView = null;
  }
}
