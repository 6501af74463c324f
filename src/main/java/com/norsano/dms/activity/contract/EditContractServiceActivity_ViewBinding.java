/*
 * Connects EditContractServiceActivity to its layout by looking up each annotated view id and
 * assigning it to the matching field. Missing or wrongly typed views fail at once with a message
 * naming the field or method. Four views also get debounced click listeners that forward to the
 * activity's date picker, discount picker, save and clear handlers. unbind reverses this by
 * clearing the fields and detaching the listeners.
 */
package com.norsano.dms.activity.contract;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norsano.dms.R;

public class EditContractServiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind so that a second unbind call can be detected.
   */
  private EditContractServiceActivity target;

  /**
   * The four click-target views are kept so unbind can remove their listeners.
   */
  private View viewDateStart;

  private View viewDiscount;

  private View viewUpdate;

  private View viewClearDiscount;

  /**
   * Binds against the window's decor view, so it covers the whole content layout set in onCreate.
   */
  public EditContractServiceActivity_ViewBinding(EditContractServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditContractServiceActivity_ViewBinding(final EditContractServiceActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextInputEditText.class);
    // tvDateStart is both a field and a click target, so it is looked up once and then cast, and
    // the same view is reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvDateStart, "field 'tvDateStart' and method 'showChooseCreateStart'");
    target.tvDateStart = Utils.castView(view, R.id.tvDateStart, "field 'tvDateStart'", TextInputEditText.class);
    viewDateStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChooseCreateStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDiscount, "field 'tvDiscount' and method 'showDiscount'");
    target.tvDiscount = Utils.castView(view, R.id.tvDiscount, "field 'tvDiscount'", TextInputEditText.class);
    viewDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDiscount();
      }
    });
    target.layoutBonus = Utils.findRequiredViewAsType(source, R.id.layoutBonus, "field 'layoutBonus'", TextInputLayout.class);
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tvBonus, "field 'tvBonus'", TextInputEditText.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layoutTime, "field 'layoutTime'", TextInputLayout.class);
    target.edtTime = Utils.findRequiredViewAsType(source, R.id.edtTime, "field 'edtTime'", TextInputEditText.class);
    target.layoutCount = Utils.findRequiredViewAsType(source, R.id.layoutCount, "field 'layoutCount'", TextInputLayout.class);
    target.edtCount = Utils.findRequiredViewAsType(source, R.id.edtCount, "field 'edtCount'", TextInputEditText.class);
    target.edtTax = Utils.findRequiredViewAsType(source, R.id.edtTax, "field 'edtTax'", TextInputEditText.class);
    // btnUpdate and frClearDiscount are only click targets and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'actionDone'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearDiscount, "method 'clearDiscount'");
    viewClearDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearDiscount();
      }
    });
  }

  @Override
  public void unbind() {
    EditContractServiceActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.tvPrice = null;
    target.tvDateStart = null;
    target.tvDiscount = null;
    target.layoutBonus = null;
    target.tvBonus = null;
    target.layoutTime = null;
    target.edtTime = null;
    target.layoutCount = null;
    target.edtCount = null;
    target.edtTax = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the activity.
    viewDateStart.setOnClickListener(null);
    viewDateStart = null;
    viewDiscount.setOnClickListener(null);
    viewDiscount = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewClearDiscount.setOnClickListener(null);
    viewClearDiscount = null;
  }
}
