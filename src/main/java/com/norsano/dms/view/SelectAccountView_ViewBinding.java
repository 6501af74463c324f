/*
 * Binds SelectAccountView's icon, name text and divider, and forwards frView clicks to its
 * onClick.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class SelectAccountView_ViewBinding implements Unbinder {
  private SelectAccountView target;

  private View frViewView;

  @UiThread
  public SelectAccountView_ViewBinding(SelectAccountView target) {
    this(target, target);
  }

  @UiThread
  public SelectAccountView_ViewBinding(final SelectAccountView target, View source) {
    this.target = target;

    View view;
    target.icIcon = Utils.findRequiredViewAsType(source, R.id.icIcon, "field 'icIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // vLine is fetched untyped because the field is a plain View.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    // frView gets only a debounced click listener and is kept in frViewView for unbind.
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
    // Throws if already unbound; otherwise it nulls the three fields and detaches the click
    // listener.
    SelectAccountView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icIcon = null;
    target.tvContent = null;
    target.vLine = null;

    frViewView.setOnClickListener(null);
    frViewView = null;
  }
}
