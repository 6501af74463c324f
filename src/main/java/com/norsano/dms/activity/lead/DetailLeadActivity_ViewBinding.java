package com.norsano.dms.activity.lead;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norsano.dms.R;

/**
 * Binds the pager, its tab strip, the toolbar title and the photo slide frame of the activity.
 * All four views must exist in the layout or binding fails. unbind clears them and may run only
 * once.
 */
public class DetailLeadActivity_ViewBinding implements Unbinder {
  private DetailLeadActivity target;

  public DetailLeadActivity_ViewBinding(DetailLeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailLeadActivity_ViewBinding(DetailLeadActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.fr_view_slide = Utils.findRequiredViewAsType(source, R.id.fr_view_slide, "field 'fr_view_slide'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DetailLeadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.toolbar_title = null;
    target.fr_view_slide = null;
  }
}
