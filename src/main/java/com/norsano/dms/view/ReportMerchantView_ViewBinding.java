/*
 * Connects ReportMerchantView's two row containers and their value and title texts to a view tree,
 * and releases them again.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

/**
 * Binds the six views of ReportMerchantView. All are required, so the layout must contain every id
 * or binding throws. The fields are package-private, so this class must stay in com.norsano.dms.view.
 */
public class ReportMerchantView_ViewBinding implements Unbinder {
  private ReportMerchantView target;

  @UiThread
  public ReportMerchantView_ViewBinding(ReportMerchantView target) {
    // Uses the target itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public ReportMerchantView_ViewBinding(ReportMerchantView target, View source) {
    this.target = target;

    // Slot 1 fields are bound first, then slot 2; each call throws if its id is absent or the view
    // has the wrong type.
    target.lnNewView1 = Utils.findRequiredViewAsType(source, R.id.lnNewView1, "field 'lnNewView1'", LinearLayout.class);
    target.tv_new_value_1 = Utils.findRequiredViewAsType(source, R.id.tv_new_value_1, "field 'tv_new_value_1'", TextView.class);
    target.tv_new_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_new_title_1, "field 'tv_new_title_1'", TextView.class);
    target.lnNewView2 = Utils.findRequiredViewAsType(source, R.id.lnNewView2, "field 'lnNewView2'", LinearLayout.class);
    target.tv_new_value_2 = Utils.findRequiredViewAsType(source, R.id.tv_new_value_2, "field 'tv_new_value_2'", TextView.class);
    target.tv_new_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_new_title_2, "field 'tv_new_title_2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // May run only once; after it, all six fields of the target are null.
    ReportMerchantView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.lnNewView1 = null;
    target.tv_new_value_1 = null;
    target.tv_new_title_1 = null;
    target.lnNewView2 = null;
    target.tv_new_value_2 = null;
    target.tv_new_title_2 = null;
  }
}
