package com.norsano.dms.activity.contract;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norsano.dms.R;

/**
 * Binds the toolbar title, tabs, pager and slide frame of DetailContractActivity, plus five action
 * rows wired to its action methods.
 */
public class DetailContractActivity_ViewBinding implements Unbinder {
  private DetailContractActivity target;

  private View lnActionCallView;

  private View lnActionChatView;

  private View lnActionCheckInView;

  private View lnActionDateView;

  private View lnActionMissionView;

  public DetailContractActivity_ViewBinding(DetailContractActivity target) {
    // Uses the decor view, so setContentView must run before this binding.
    this(target, target.getWindow().getDecorView());
  }

  public DetailContractActivity_ViewBinding(final DetailContractActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // tabLayout and viewPager are bound as separate views; nothing here links the tabs to the
    // pager.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.fr_view_slide = Utils.findRequiredViewAsType(source, R.id.fr_view_slide, "field 'fr_view_slide'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.lnActionCall, "method 'actionCall'");
    lnActionCallView = view;
    // The debounced listener ignores a repeat tap that comes before the first is handled, so a
    // quick double tap starts one call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnActionChat, "method 'actionChat'");
    lnActionChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnActionCheckIn, "method 'actionCheckIn'");
    lnActionCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionCheckIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnActionDate, "method 'actionDate'");
    lnActionDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnActionMission, "method 'actionMission'");
    lnActionMissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionMission();
      }
    });
  }

  @Override
  public void unbind() {
    DetailContractActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.fr_view_slide = null;

    // Detaching each listener releases the activity captured by that anonymous listener.
    lnActionCallView.setOnClickListener(null);
    lnActionCallView = null;
    lnActionChatView.setOnClickListener(null);
    lnActionChatView = null;
    lnActionCheckInView.setOnClickListener(null);
    lnActionCheckInView = null;
    lnActionDateView.setOnClickListener(null);
    lnActionDateView = null;
    lnActionMissionView.setOnClickListener(null);
    lnActionMissionView = null;
  }
}
