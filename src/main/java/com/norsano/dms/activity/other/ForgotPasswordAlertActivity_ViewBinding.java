/*
 * Binds ForgotPasswordAlertActivity's content text view as both a field and a tap target that
 * calls openEMail(), and binds the back icon to iconBackClick(). unbind() clears the field and
 * both listeners, once only.
 */
package com.norsano.dms.activity.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ForgotPasswordAlertActivity_ViewBinding implements Unbinder {
  private ForgotPasswordAlertActivity target;

  /**
   * Held separately from target.tvContent because unbind() nulls the activity field first and
   * still needs this view to remove its listener.
   */
  private View tvContent;

  private View icBack;

  public ForgotPasswordAlertActivity_ViewBinding(ForgotPasswordAlertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordAlertActivity_ViewBinding(final ForgotPasswordAlertActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvContent, "field 'tvContent' and method 'openEMail'");
    // Throws at bind time if the view with this id is not a TextView.
    target.tvContent = Utils.castView(view, R.id.tvContent, "field 'tvContent'", TextView.class);
    tvContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEMail();
      }
    });
    view = Utils.findRequiredView(source, R.id.icBack, "method 'iconBackClick'");
    icBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iconBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordAlertActivity target = this.target;
    // Repeated unbind() calls fail here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    tvContent.setOnClickListener(null);
    tvContent = null;
    icBack.setOnClickListener(null);
    icBack = null;
  }
}
