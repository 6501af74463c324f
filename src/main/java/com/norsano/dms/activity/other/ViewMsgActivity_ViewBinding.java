/*
 * Looks up the required tvContent TextView in the window, or in a given root view, and assigns it
 * to ViewMsgActivity. unbind clears that field and the target, and throws if called a second time.
 */
package com.norsano.dms.activity.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class ViewMsgActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the guard in unbind checks.
   */
  private ViewMsgActivity target;

  public ViewMsgActivity_ViewBinding(ViewMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewMsgActivity_ViewBinding(ViewMsgActivity target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
