/*
 * Connects EditMissionActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view by id, assigns it to the activity's field and keeps the
 * two clickable frames. Those frames get debounced listeners that call showPopupPriority and
 * showDateTime. unbind reverses all of this, and it can run only once per binding.
 */
package com.norsano.dms.activity.task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class EditMissionActivity_ViewBinding implements Unbinder {
  private EditMissionActivity target;

  /**
   * Kept so unbind can detach the listener from the frPriority view.
   */
  private View view7f09005b;

  /**
   * Kept so unbind can detach the listener from the frDateTime view.
   */
  private View view7f0900c0;

  @UiThread
  public EditMissionActivity_ViewBinding(EditMissionActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMissionActivity_ViewBinding(final EditMissionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The quoted
    // name is used only in that error message.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.edtSubject = Utils.findRequiredViewAsType(source, R.id.edtSubject, "field 'edtSubject'", TextInputEditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tvPriority, "field 'tvPriority'", TextInputEditText.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.frPriority, "method 'showPopupPriority'");
    view7f09005b = view;
    // DebouncingOnClickListener ignores further clicks arriving right after one is handled, so a
    // quick double tap opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupPriority();
      }
    });
    view = Utils.findRequiredView(source, R.id.frDateTime, "method 'showDateTime'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMissionActivity target = this.target;
    // A second unbind call throws instead of failing silently on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.edtSubject = null;
    target.edtDescription = null;
    target.tvPriority = null;
    target.tvDateTime = null;

    view7f09005b.setOnClickListener(null);
    view7f09005b = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
