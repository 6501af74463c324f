/*
 * Connects DashBoardActivity to its layout. The constructor looks up ten required views by id and
 * stores them in the activity's fields, then finds six clickable containers and attaches a
 * listener to each that calls the matching show handler on the activity. The six container views
 * are also kept in this object's own fields so unbind can detach their listeners later. unbind
 * reverses this work by clearing the activity fields and the listeners, and it may be called only
 * once.
 */
package com.norsano.dms.activity.other;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class DashBoardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private DashBoardActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the five fields below serve the
   * same purpose for the other containers.
   */
  private View view7f090306;

  private View view7f090313;

  private View view7f090303;

  private View view7f090312;

  private View view7f090304;

  private View view7f090305;

  @UiThread
  public DashBoardActivity_ViewBinding(DashBoardActivity target) {
    // Without an explicit root, views are searched for in the whole window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashBoardActivity_ViewBinding(final DashBoardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or the view has another type, so layout changes surface at bind time rather than as a null
    // later.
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
    view = Utils.findRequiredView(source, R.id.lnLeadViewToday, "method 'showLeadToday'");
    view7f090306 = view;
    // The debouncing listener drops a repeated click that arrives right after the first, so a
    // quick double tap does not open the list twice.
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
  @CallSuper
  public void unbind() {
    DashBoardActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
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

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes captured.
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
