/*
 * Connects DetailCustomerActivity's title, tab layout and pager fields to the views with matching
 * ids, and clears them again. The one-argument constructor searches the activity window's decor
 * view, so the content view must already be set. The constructors throw if any of the three ids is
 * missing or is not of the expected type. unbind nulls the three fields and may run only once.
 */
package com.norsano.dms.activity.customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norsano.dms.R;

public class DetailCustomerActivity_ViewBinding implements Unbinder {
  private DetailCustomerActivity target;

  @UiThread
  public DetailCustomerActivity_ViewBinding(DetailCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailCustomerActivity_ViewBinding(DetailCustomerActivity target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCustomerActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
