/*
 * Binds CreateMissionActivity's subject, description, priority and date fields to views found by
 * id under a root view. It attaches debounced click listeners to the priority and date fields and
 * to their two frames. Field clicks go to showPopupPriority_ and showDateTime_; frame clicks go
 * straight to showPopupPriority and showDateTime. unbind may run once: it clears the four fields
 * and removes all four listeners.
 */
package com.norsano.dms.activity.task;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class CreateMissionActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null is what makes a second unbind throw.
   */
  private CreateMissionActivity target;

  /**
   * The field views and frames are kept only so unbind can detach their listeners.
   */
  private View tvPriorityView;
  private View tvDateTimeView;
  private View frPriorityView;
  private View frDateTimeView;

  public CreateMissionActivity_ViewBinding(CreateMissionActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreateMissionActivity_ViewBinding(final CreateMissionActivity target, View source) {
    this.target = target;

    View view;
    target.edtSubject = Utils.findRequiredViewAsType(source, R.id.edtSubject, "field 'edtSubject'", TextInputEditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
    // One lookup serves both the stored field and the click target. A missing id fails with this
    // description.
    view = Utils.findRequiredView(source, R.id.tvPriority, "field 'tvPriority' and method 'showPopupPriority_'");
    target.tvPriority = Utils.castView(view, R.id.tvPriority, "field 'tvPriority'", TextInputEditText.class);
    tvPriorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupPriority_();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDateTime, "field 'tvDateTime' and method 'showDateTime_'");
    target.tvDateTime = Utils.castView(view, R.id.tvDateTime, "field 'tvDateTime'", TextInputEditText.class);
    tvDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateTime_();
      }
    });
    // Frames are bound only for their clicks and are never stored in the activity.
    view = Utils.findRequiredView(source, R.id.frPriority, "method 'showPopupPriority'");
    frPriorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupPriority();
      }
    });
    view = Utils.findRequiredView(source, R.id.frDateTime, "method 'showDateTime'");
    frDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateTime();
      }
    });
  }

  @Override
  public void unbind() {
    CreateMissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a repeated call fails at the check above.
    this.target = null;

    target.edtSubject = null;
    target.edtDescription = null;
    target.tvPriority = null;
    target.tvDateTime = null;

    // Detaching the listeners keeps the views from holding the anonymous listeners that reference
    // the activity.
    tvPriorityView.setOnClickListener(null);
    tvPriorityView = null;
    tvDateTimeView.setOnClickListener(null);
    tvDateTimeView = null;
    frPriorityView.setOnClickListener(null);
    frPriorityView = null;
    frDateTimeView.setOnClickListener(null);
    frDateTimeView = null;
  }
}
