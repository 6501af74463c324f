/*
 * Connects DetailAccountActivity to its layout by finding the toolbar title, tab layout and view
 * pager by id and storing them in the activity's fields; unbind clears those fields and may run
 * only once. It sets no listeners, because the activity wires the tabs and the pager itself.
 */
package com.norsano.dms.activity.other;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norsano.dms.R;

public class DetailAccountActivity_ViewBinding implements Unbinder {
  private DetailAccountActivity target;

  @UiThread
  public DetailAccountActivity_ViewBinding(DetailAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailAccountActivity_ViewBinding(DetailAccountActivity target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // Each lookup throws with the field name if the id is missing or the view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAccountActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
