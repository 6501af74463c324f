/*
 * Runs when LeadInfoItemView.initView calls ButterKnife.bind(this, rootView), so the row's setters
 * and its tap callback work on the bound views.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

/**
 * Copies tvTitle and tvValue into LeadInfoItemView and sends frView clicks to its onClick().
 * unbind() undoes both.
 */
public class LeadInfoItemView_ViewBinding implements Unbinder {
  private LeadInfoItemView target;

  /**
   * Held only so unbind can remove the listener; the target has no field for it.
   */
  private View frView;

  @UiThread
  public LeadInfoItemView_ViewBinding(LeadInfoItemView target) {
    this(target, target);
  }

  @UiThread
  public LeadInfoItemView_ViewBinding(final LeadInfoItemView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    View view;
    // The description names the method that needs this view, so a missing frView fails with that
    // text.
    view = Utils.findRequiredView(source, R.id.frView, "method 'onClick'");
    frView = view;
    // Further taps are dropped until the main looper has run, so one tap reports the row once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    LeadInfoItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvValue = null;

    frView.setOnClickListener(null);
    frView = null;
  }
}
