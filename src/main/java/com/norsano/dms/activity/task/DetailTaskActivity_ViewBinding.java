/*
 * Connects DetailTaskActivity's view fields to the layout views with the matching ids, and routes
 * taps on the lead-name view to showView. The one-argument constructor searches the window's decor
 * view. Each lookup is required, so binding fails when a view is absent or has another type.
 * unbind nulls every bound field and removes the click listener.
 */
package com.norsano.dms.activity.task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class DetailTaskActivity_ViewBinding implements Unbinder {
  private DetailTaskActivity target;

  /**
   * The lead-name view is held here so that unbind can remove its click listener.
   */
  private View leadNameView;

  @UiThread
  public DetailTaskActivity_ViewBinding(DetailTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailTaskActivity_ViewBinding(final DetailTaskActivity target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tvExpireDate, "field 'tvExpireDate'", TextView.class);
    target.tvLeadNameLabel = Utils.findRequiredViewAsType(source, R.id.tvLeadNameLabel, "field 'tvLeadNameLabel'", TextView.class);
    View view;
    // This one view backs both a field and the click handler, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tvLeadName, "field 'tvLeadName' and method 'showView'");
    target.tvLeadName = Utils.castView(view, R.id.tvLeadName, "field 'tvLeadName'", TextView.class);
    leadNameView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap starts
    // only one detail screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showView();
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvActionType = Utils.findRequiredViewAsType(source, R.id.tvActionType, "field 'tvActionType'", TextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tvPriority, "field 'tvPriority'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailTaskActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.tvSubject = null;
    target.tvExpireDate = null;
    target.tvLeadNameLabel = null;
    target.tvLeadName = null;
    target.tvDescription = null;
    target.tvActionType = null;
    target.tvPriority = null;
    target.tvResult = null;
    target.tvStatus = null;

    leadNameView.setOnClickListener(null);
    leadNameView = null;
  }
}
