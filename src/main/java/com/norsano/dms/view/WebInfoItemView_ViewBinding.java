/*
 * Reached from WebInfoItemView.initView through ButterKnife.bind with the inflated layout as
 * source; it must run before initView(JSONObject) or initView2, which write to tvWebsite.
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
 * Copies tvWebsite into WebInfoItemView and sends frView clicks to its onClick(). unbind() undoes
 * both.
 */
public class WebInfoItemView_ViewBinding implements Unbinder {
  private WebInfoItemView target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View frView;

  @UiThread
  public WebInfoItemView_ViewBinding(WebInfoItemView target) {
    this(target, target);
  }

  @UiThread
  public WebInfoItemView_ViewBinding(final WebInfoItemView target, View source) {
    this.target = target;

    // Throws with the quoted field description if tvWebsite is absent or not a TextView.
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tvWebsite, "field 'tvWebsite'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.frView, "method 'onClick'");
    frView = view;
    // Repeated taps are dropped until the main looper runs, so one tap opens the address once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    WebInfoItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWebsite = null;

    frView.setOnClickListener(null);
    frView = null;
  }
}
