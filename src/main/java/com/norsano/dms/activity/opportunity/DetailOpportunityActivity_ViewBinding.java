/*
 * Connects a DetailOpportunityActivity to its layout. The constructor looks up four views into the
 * activity's fields and puts click listeners on five action rows, each forwarding to one action
 * method of the activity. Each clicked view is kept in its own field so unbind can detach its
 * listener. unbind clears the activity's fields and those listeners, and a second call throws
 * IllegalStateException.
 */
package com.norsano.dms.activity.opportunity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norsano.dms.R;

public class DetailOpportunityActivity_ViewBinding implements Unbinder {
  private DetailOpportunityActivity target;

  private View view7f0901b1;

  private View view7f09018c;

  private View view7f090193;

  private View view7f090198;

  private View view7f09018f;

  public DetailOpportunityActivity_ViewBinding(DetailOpportunityActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public DetailOpportunityActivity_ViewBinding(final DetailOpportunityActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing from the
    // layout or holds a view of another type.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.fr_view_slide = Utils.findRequiredViewAsType(source, R.id.fr_view_slide, "field 'fr_view_slide'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.lnActionCall, "method 'actionCall'");
    // Keeping the view lets unbind remove exactly this listener later.
    view7f0901b1 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap does not start actionCall
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnActionChat, "method 'actionChat'");
    view7f09018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnActionDate, "method 'actionDate'");
    view7f090193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnActionMission, "method 'actionMission'");
    view7f090198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionMission();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnActionCheckIn, "method 'actionCheckIn'");
    view7f09018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionCheckIn();
      }
    });
  }

  @Override
  public void unbind() {
    DetailOpportunityActivity target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails here instead
    // of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.fr_view_slide = null;

    // Removing listeners drops the anonymous classes that capture target, so the views no longer
    // reach the activity.
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
    view7f09018c.setOnClickListener(null);
    view7f09018c = null;
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f09018f.setOnClickListener(null);
    view7f09018f = null;
  }
}
