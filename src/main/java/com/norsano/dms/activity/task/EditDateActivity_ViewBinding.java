/*
 * Connects EditDateActivity's form fields to the layout views with the matching ids, and routes
 * taps on the frDateTime container to showDateTime. The one-argument constructor searches the
 * window's decor view, and every lookup is required. unbind nulls the fields, removes the
 * listener, and throws if it is called twice.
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

public class EditDateActivity_ViewBinding implements Unbinder {
  private EditDateActivity target;

  /**
   * The date-time container has no field in the activity; it is held here only so that unbind can
   * remove its click listener.
   */
  private View frDateTimeView;

  @UiThread
  public EditDateActivity_ViewBinding(EditDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDateActivity_ViewBinding(final EditDateActivity target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.edtSubject = Utils.findRequiredViewAsType(source, R.id.edtSubject, "field 'edtSubject'", TextInputEditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextInputEditText.class);
    target.edtLocation = Utils.findRequiredViewAsType(source, R.id.edtLocation, "field 'edtLocation'", TextInputEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.frDateTime, "method 'showDateTime'");
    frDateTimeView = view;
    // Rapid repeated taps are dropped, so one tap opens only one picker.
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
    EditDateActivity target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.edtSubject = null;
    target.edtDescription = null;
    target.tvDateTime = null;
    target.edtLocation = null;

    frDateTimeView.setOnClickListener(null);
    frDateTimeView = null;
  }
}
