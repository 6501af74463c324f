/*
 * Binds RepresentInfoItemView's four text views and routes clicks on the frView area to its
 * onClick, undoing both on unbind.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class RepresentInfoItemView_ViewBinding implements Unbinder {
  private RepresentInfoItemView target;

  /**
   * Kept so unbind can detach the click listener; frView itself is not stored on the target.
   */
  private View frViewView;

  @UiThread
  public RepresentInfoItemView_ViewBinding(RepresentInfoItemView target) {
    this(target, target);
  }

  @UiThread
  public RepresentInfoItemView_ViewBinding(final RepresentInfoItemView target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.tvMobilePhone = Utils.findRequiredViewAsType(source, R.id.tvMobilePhone, "field 'tvMobilePhone'", TextView.class);
    target.tvNote2 = Utils.findRequiredViewAsType(source, R.id.tvNote2, "field 'tvNote2'", TextView.class);
    // frView is looked up only to receive the click, through a debouncing listener that collapses
    // rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.frView, "method 'onClick'");
    frViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepresentInfoItemView target = this.target;
    // A second call throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNote = null;
    target.tvMobilePhone = null;
    target.tvNote2 = null;

    // The listener is removed after the fields are cleared, so the view no longer calls the
    // released target.
    frViewView.setOnClickListener(null);
    frViewView = null;
  }
}
