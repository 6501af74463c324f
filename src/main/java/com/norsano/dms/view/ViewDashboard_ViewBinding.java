/*
 * Connects ViewDashboard's annotated fields and tap handlers to views in a layout. The constructor
 * looks up the swipe layout, eight counter texts and the target progress bar by id and stores each
 * in the matching target field. It then gives six row views debounced listeners, each calling one
 * of the dashboard's show methods. Those row views are kept only in this object's fields, so
 * unbind can remove their listeners later. unbind clears every field and listener and may run only
 * once, because a second call throws IllegalStateException. Any id missing from source makes the
 * constructor throw, so the layout must contain all of them.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewDashboard_ViewBinding implements Unbinder {
  private ViewDashboard target;

  private View view7f090306;

  private View view7f090313;

  private View view7f090303;

  private View view7f090312;

  private View view7f090304;

  private View view7f090305;

  public ViewDashboard_ViewBinding(ViewDashboard target) {
    // Uses the dashboard view itself as the root to search for ids.
    this(target, target);
  }

  public ViewDashboard_ViewBinding(final ViewDashboard target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or when the view is not of the given
    // class.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.tv_due_activity_leads = Utils.findRequiredViewAsType(source, R.id.tv_due_activity_leads, "field 'tv_due_activity_leads'", TextView.class);
    target.tv_due_activity_opportunities = Utils.findRequiredViewAsType(source, R.id.tv_due_activity_opportunities, "field 'tv_due_activity_opportunities'", TextView.class);
    target.tv_dead_warning_leads = Utils.findRequiredViewAsType(source, R.id.tv_dead_warning_leads, "field 'tv_dead_warning_leads'", TextView.class);
    target.tv_dead_warning_opportunities = Utils.findRequiredViewAsType(source, R.id.tv_dead_warning_opportunities, "field 'tv_dead_warning_opportunities'", TextView.class);
    target.tv_total_leads = Utils.findRequiredViewAsType(source, R.id.tv_total_leads, "field 'tv_total_leads'", TextView.class);
    target.tv_new_leads = Utils.findRequiredViewAsType(source, R.id.tv_new_leads, "field 'tv_new_leads'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.pb_target = Utils.findRequiredViewAsType(source, R.id.pb_target, "field 'pb_target'", ProgressBar.class);
    target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
    // These rows get only a click listener, with no field on the dashboard; the message text names
    // the method for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.lnLeadViewToday, "method 'showLeadToday'");
    view7f090306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLeadToday();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnOpportunityViewToday, "method 'showOpportunityToday'");
    view7f090313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOpportunityToday();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnLeadView, "method 'showLeadList'");
    view7f090303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLeadList();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnOpportunityView, "method 'showOpportunityList'");
    view7f090312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOpportunityList();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnLeadViewAll, "method 'showLeadAll'");
    view7f090304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLeadAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnLeadViewNew, "method 'showLeadNew'");
    view7f090305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLeadNew();
      }
    });
  }

  @Override
  public void unbind() {
    ViewDashboard target = this.target;
    // this.target is set to null next, so this check makes any second unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.tv_due_activity_leads = null;
    target.tv_due_activity_opportunities = null;
    target.tv_dead_warning_leads = null;
    target.tv_dead_warning_opportunities = null;
    target.tv_total_leads = null;
    target.tv_new_leads = null;
    target.tv_income = null;
    target.pb_target = null;
    target.tv_target = null;

    // Removing the listeners lets the row views drop their references to the dashboard through the
    // anonymous listener classes.
    view7f090306.setOnClickListener(null);
    view7f090306 = null;
    view7f090313.setOnClickListener(null);
    view7f090313 = null;
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
    view7f090312.setOnClickListener(null);
    view7f090312 = null;
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
    view7f090305.setOnClickListener(null);
    view7f090305 = null;
  }
}
