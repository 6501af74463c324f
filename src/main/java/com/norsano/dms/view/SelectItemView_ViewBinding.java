/*
 * Connects a SelectItemView to its inflated layout: the constructor looks up the icon, text and
 * divider views into the target's fields and sends taps on the frView container to
 * target.onClick(). unbind() undoes this by clearing those fields and the listener, and it works
 * only once, because the first call clears the stored target.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class SelectItemView_ViewBinding implements Unbinder {
  private SelectItemView target;

  private View frView;

  /**
   * Uses the target as its own source, so every id is searched inside the view's own tree, and
   * each lookup throws if its id is missing.
   */
  @UiThread
  public SelectItemView_ViewBinding(SelectItemView target) {
    this(target, target);
  }

  @UiThread
  public SelectItemView_ViewBinding(final SelectItemView target, View source) {
    this.target = target;

    target.icIcon = Utils.findRequiredViewAsType(source, R.id.icIcon, "field 'icIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    View view;
    view = Utils.findRequiredView(source, R.id.frView, "method 'onClick'");
    frView = view;
    // The listener is debounced, so a burst of quick taps reaches onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icIcon = null;
    target.tvContent = null;
    target.vLine = null;

    frView.setOnClickListener(null);
    frView = null;
  }
}
