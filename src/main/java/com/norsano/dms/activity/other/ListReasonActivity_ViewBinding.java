/*
 * Connects ListReasonActivity's two text fields to the layout and a tap on its drop-down icon to
 * showPopupReason_. The constructor looks up all three views in the given source view, which is
 * the window's decor view by default. Each lookup is required, so a missing view fails binding at
 * once. unbind clears the fields and the listener exactly once.
 */
package com.norsano.dms.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

/**
 * Binds the reason field and the free-text field of the activity, and routes a tap on the
 * drop-down icon to showPopupReason_. unbind clears both and removes the click listener.
 */
public class ListReasonActivity_ViewBinding implements Unbinder {
  private ListReasonActivity target;

  private View viewIcDropdown;

  public ListReasonActivity_ViewBinding(ListReasonActivity target) {
    // Searching from the decor view covers the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ListReasonActivity_ViewBinding(final ListReasonActivity target, View source) {
    this.target = target;

    View view;
    target.textInputEditText = Utils.findRequiredViewAsType(source, R.id.textInputEditText, "field 'textInputEditText'", TextInputEditText.class);
    target.textInputEditTextOther = Utils.findRequiredViewAsType(source, R.id.textInputEditTextOther, "field 'textInputEditTextOther'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.icDropdown, "method 'showPopupReason_'");
    viewIcDropdown = view;
    // The debouncing listener drops repeated taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupReason_();
      }
    });
  }

  @Override
  public void unbind() {
    ListReasonActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputEditText = null;
    target.textInputEditTextOther = null;

    // Removing the listener stops the icon from keeping the activity reachable.
    viewIcDropdown.setOnClickListener(null);
    viewIcDropdown = null;
  }
}
