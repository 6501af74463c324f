/*
 * Connects DetailLeadActivity to its layout. The constructor looks up four views into the
 * activity's fields and five clickable views whose clicks go to the activity's action methods, and
 * unbind undoes both. The one-argument constructor searches the whole window, so it can only find
 * the views after the activity's content view is set. Each clickable view is also kept in a field
 * of this binding so that unbind can later detach its listener.
 */
package com.norsano.dms.activity.lead;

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
 * Binds the pager, its tab strip, the toolbar title and the photo slide frame of the activity,
 * and the action bar's call, chat, meeting, task and check-in buttons. All must exist in the
 * layout or binding fails. unbind clears them and may run only once.
 */
public class DetailLeadActivity_ViewBinding implements Unbinder {
  private DetailLeadActivity target;

  private View view7f0901b1;

  private View view7f09018c;

  private View view7f090193;

  private View view7f090198;

  private View view7f09018f;

  public DetailLeadActivity_ViewBinding(DetailLeadActivity target) {
    // The decor view is the root of the activity's window, so every view of its content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public DetailLeadActivity_ViewBinding(final DetailLeadActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.fr_view_slide = Utils.findRequiredViewAsType(source, R.id.fr_view_slide, "field 'fr_view_slide'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.lnActionCall, "method 'actionCall'");
    view7f0901b1 = view;
    // The debouncing listener drops a click that comes in before the previous one has been
    // handled, so a double tap runs actionCall once.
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
    // The field is cleared before anything else, so a second call finds it null and throws instead
    // of clearing views twice.
    DetailLeadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.toolbar_title = null;
    target.fr_view_slide = null;

    // Each listener holds the activity through target, so removing it keeps the views from holding
    // on to a finished activity.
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
