/*
 * Wires CreateDateActivity's layout into its fields and click handlers, and undoes that on unbind.
 * The constructor looks up each view by id under the source view and stores the text fields
 * straight into the activity. The date-time field and its frame also get debounced click
 * listeners, which call showDateTime_ and showDateTime. unbind may run once after construction: it
 * clears the activity's view fields and detaches both listeners.
 */
package com.norsano.dms.activity.task;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class CreateDateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private CreateDateActivity target;

  /**
   * Kept only so unbind can remove the listeners attached here.
   */
  private View tvDateTimeView;
  private View frDateTimeView;

  public CreateDateActivity_ViewBinding(CreateDateActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CreateDateActivity_ViewBinding(final CreateDateActivity target, View source) {
    this.target = target;

    View view;
    target.edtSubject = Utils.findRequiredViewAsType(source, R.id.edtSubject, "field 'edtSubject'", TextInputEditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
    // One lookup serves both the stored field and the click target. A missing id fails with this
    // description.
    view = Utils.findRequiredView(source, R.id.tvDateTime, "field 'tvDateTime' and method 'showDateTime_'");
    target.tvDateTime = Utils.castView(view, R.id.tvDateTime, "field 'tvDateTime'", TextInputEditText.class);
    tvDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateTime_();
      }
    });
    target.edtLocation = Utils.findRequiredViewAsType(source, R.id.edtLocation, "field 'edtLocation'", TextInputEditText.class);
    // The frame is bound only for its click and is never stored in the activity.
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
    CreateDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so a repeated call throws at the check above instead of acting on
    // nulls.
    this.target = null;

    target.edtSubject = null;
    target.edtDescription = null;
    target.tvDateTime = null;
    target.edtLocation = null;

    tvDateTimeView.setOnClickListener(null);
    tvDateTimeView = null;
    frDateTimeView.setOnClickListener(null);
    frDateTimeView = null;
  }
}
