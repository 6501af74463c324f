/*
 * Wires FilterTransferReceiptActivity to its layout. It looks up the five input views by id and
 * assigns them to the activity's fields. It also attaches click listeners that forward taps on the
 * date, type and status fields, the filter button and the clear frames to the matching activity
 * methods. Each clicked view is kept in a field so that unbind can detach its listener and drop
 * the references. unbind can run only once.
 */
package com.norsano.dms.activity.transferreceipt;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class FilterTransferReceiptActivity_ViewBinding implements Unbinder {
  private FilterTransferReceiptActivity target;

  /**
   * Views that carry listeners, kept only so that unbind can remove them; the clear frames and
   * btnFilter have no field on the activity itself.
   */
  private View view7f090423;

  private View view7f090424;

  private View view7f0904b2;

  private View view7f09049b;

  private View view7f0900af;

  private View view7f090182;

  private View view7f09018e;

  private View view7f090187;

  private View view7f090170;

  private View view7f090171;

  public FilterTransferReceiptActivity_ViewBinding(FilterTransferReceiptActivity target) {
    // With only the activity given, lookups start from its window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FilterTransferReceiptActivity_ViewBinding(final FilterTransferReceiptActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field or method and appears in the error raised when the id
    // is missing from the layout.
    target.edtQuery = Utils.findRequiredViewAsType(source, R.id.edtQuery, "field 'edtQuery'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvCreateDate, "field 'tvCreateDate' and method 'showChooseCreateDate'");
    target.tvCreateDate = Utils.castView(view, R.id.tvCreateDate, "field 'tvCreateDate'", TextInputEditText.class);
    view7f090423 = view;
    // Taps on an already-focused field do not trigger the activity's focus listener, so this click
    // listener is what reopens the date picker. The debouncing listener ignores a click that
    // follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChooseCreateDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreateDate2, "field 'tvCreateDate2' and method 'showChooseCreateDate2'");
    target.tvCreateDate2 = Utils.castView(view, R.id.tvCreateDate2, "field 'tvCreateDate2'", TextInputEditText.class);
    view7f090424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChooseCreateDate2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvType, "field 'tvType' and method 'showPopupType'");
    target.tvType = Utils.castView(view, R.id.tvType, "field 'tvType'", TextInputEditText.class);
    view7f0904b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'showPopupStatus'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextInputEditText.class);
    view7f09049b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupStatus();
      }
    });
    // btnFilter is not assigned to any activity field; only its listener reference is kept.
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'actionDone' and method 'btnFilterClicked'");
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionDone();
        target.btnFilterClicked();
      }
    });
    // The clear frames wrap the clear icons. Their handlers either clear the value or open the
    // picker, depending on which icon is showing.
    view = Utils.findRequiredView(source, R.id.frClearQuery, "method 'clearQuery'");
    view7f090182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearType, "method 'clearType'");
    view7f09018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearType();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearStatus, "method 'clearStatus'");
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearCreateDate, "method 'clearCreateDate'");
    view7f090170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCreateDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearCreateDate2, "method 'clearCreateDate2'");
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCreateDate2();
      }
    });
  }

  @Override
  public void unbind() {
    FilterTransferReceiptActivity target = this.target;
    // target is nulled before the cleanup, so a second unbind throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtQuery = null;
    target.tvCreateDate = null;
    target.tvCreateDate2 = null;
    target.tvType = null;
    target.tvStatus = null;

    // Listeners are removed so that the views no longer hold references back to the activity.
    view7f090423.setOnClickListener(null);
    view7f090423 = null;
    view7f090424.setOnClickListener(null);
    view7f090424 = null;
    view7f0904b2.setOnClickListener(null);
    view7f0904b2 = null;
    view7f09049b.setOnClickListener(null);
    view7f09049b = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f090182.setOnClickListener(null);
    view7f090182 = null;
    view7f09018e.setOnClickListener(null);
    view7f09018e = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
  }
}
