/*
 * Fills a StepInfoItemView's title, value and note fields from the source view and sends debounced
 * taps on frView to target.onClick(). unbind() clears those fields and the listener, and it throws
 * if called a second time.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class StepInfoItemView_ViewBinding implements Unbinder {
  private StepInfoItemView target;

  private View frView;

  @UiThread
  public StepInfoItemView_ViewBinding(StepInfoItemView target) {
    this(target, target);
  }

  /**
   * ButterKnife.bind(this, rootView) in StepInfoItemView reaches this constructor with rootView as
   * the source; each lookup throws if its id is absent from that tree.
   */
  @UiThread
  public StepInfoItemView_ViewBinding(final StepInfoItemView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.frView, "method 'onClick'");
    frView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    StepInfoItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail at once.
    this.target = null;

    target.tvTitle = null;
    target.tvValue = null;
    target.tvNote = null;

    frView.setOnClickListener(null);
    frView = null;
  }
}
