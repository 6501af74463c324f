package com.norsano.dms.activity.contract;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class CreateRequestEditActivity_ViewBinding implements Unbinder {
  private CreateRequestEditActivity target;

  private View tvEditTypeView;

  private View frClearEditTypeView;

  public CreateRequestEditActivity_ViewBinding(CreateRequestEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateRequestEditActivity_ViewBinding(final CreateRequestEditActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing tvEditType id fails with a
    // message that mentions both.
    view = Utils.findRequiredView(source, R.id.tvEditType, "field 'tvEditType' and method 'showPopupEditType'");
    // castView throws IllegalStateException if the view is not a TextInputEditText.
    target.tvEditType = Utils.castView(view, R.id.tvEditType, "field 'tvEditType'", TextInputEditText.class);
    tvEditTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupEditType();
      }
    });
    // The clear control is bound to showPopupEditType_, which opens the same picker.
    view = Utils.findRequiredView(source, R.id.frClearEditType, "method 'showPopupEditType_'");
    frClearEditTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupEditType_();
      }
    });
  }

  @Override
  public void unbind() {
    CreateRequestEditActivity target = this.target;
    // Single use: target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEditType = null;

    tvEditTypeView.setOnClickListener(null);
    tvEditTypeView = null;
    frClearEditTypeView.setOnClickListener(null);
    frClearEditTypeView = null;
  }
}
