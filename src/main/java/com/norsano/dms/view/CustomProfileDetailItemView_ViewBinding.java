/*
 * Attaches CustomProfileDetailItemView's tvTitle and tvContent fields to the TextViews with
 * matching ids under a source view, and clears them on unbind. ButterKnife.bind(view, rootView)
 * reaches the two-argument constructor, while the one-argument form uses the target as its own
 * source.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class CustomProfileDetailItemView_ViewBinding implements Unbinder {
  private CustomProfileDetailItemView target;

  @UiThread
  public CustomProfileDetailItemView_ViewBinding(CustomProfileDetailItemView target) {
    this(target, target);
  }

  @UiThread
  public CustomProfileDetailItemView_ViewBinding(CustomProfileDetailItemView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomProfileDetailItemView target = this.target;
    // Unbinding works once: target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
  }
}
