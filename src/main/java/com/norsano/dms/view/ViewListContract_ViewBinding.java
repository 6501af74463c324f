/*
 * Fills ViewListContract's swipe_refresh_layout and lstView fields by looking up their ids under a
 * source view, and sets them back to null on unbind. The one-argument constructor uses the target
 * itself as the source. findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.norsano.dms.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewListContract_ViewBinding implements Unbinder {
  private ViewListContract target;

  @UiThread
  public ViewListContract_ViewBinding(ViewListContract target) {
    this(target, target);
  }

  @UiThread
  public ViewListContract_ViewBinding(ViewListContract target, View source) {
    this.target = target;

    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.lstView = Utils.findRequiredViewAsType(source, R.id.lstView, "field 'lstView'", LoadMoreListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewListContract target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.lstView = null;
  }
}
