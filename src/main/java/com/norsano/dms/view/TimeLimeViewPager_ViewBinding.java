/*
 * Connects TimeLimeViewPager's annotated fields and click handlers to views in a layout. The
 * constructor looks up each required view by id, stores it in the target's field, and gives both
 * arrow buttons debounced listeners that call the target's click methods. Both views are kept in
 * fields so unbind can remove their listeners. unbind clears every field and listener, and throws
 * if it is called a second time.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class TimeLimeViewPager_ViewBinding implements Unbinder {
  private TimeLimeViewPager target;

  private View view7f0900cf;

  private View view7f0900d0;

  public TimeLimeViewPager_ViewBinding(TimeLimeViewPager target) {
    // Uses the target view itself as the root to search for ids.
    this(target, target);
  }

  public TimeLimeViewPager_ViewBinding(final TimeLimeViewPager target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, naming the field and method given
    // in the message.
    view = Utils.findRequiredView(source, R.id.btnSwipeLeft, "field 'btnSwipeLeft' and method 'btnSwipeLeftClick'");
    target.btnSwipeLeft = Utils.castView(view, R.id.btnSwipeLeft, "field 'btnSwipeLeft'", ImageView.class);
    view7f0900cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSwipeLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSwipeRight, "field 'btnSwipeRight' and method 'btnSwipeRightClick'");
    target.btnSwipeRight = Utils.castView(view, R.id.btnSwipeRight, "field 'btnSwipeRight'", ImageView.class);
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSwipeRightClick();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.lnList = Utils.findRequiredViewAsType(source, R.id.lnList, "field 'lnList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TimeLimeViewPager target = this.target;
    // this.target is set to null before the fields are cleared, so a second unbind call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSwipeLeft = null;
    target.btnSwipeRight = null;
    target.tvStatus = null;
    target.lnList = null;

    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
  }
}
