package com.norsano.dms.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * ViewMore carries no bound fields or click methods; its menu is looked up by id.
 */
public class ViewMore_ViewBinding implements Unbinder {
  private ViewMore target;

  @UiThread
  public ViewMore_ViewBinding(ViewMore target) {
    this(target, target);
  }

  @UiThread
  public ViewMore_ViewBinding(ViewMore target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
