/*
 * Finds CreateChatActivity's views by id, stores them in its fields and wires click handlers, as
 * invoked through ButterKnife.bind. The channel, result and date fields call the underscore
 * delegates, while their surrounding frames call the plain methods, so tapping a field or its
 * frame opens the same picker. unbind clears the activity fields and detaches every listener. It
 * may run once, and a second call throws IllegalStateException.
 */
package com.norsano.dms.activity.task;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class CreateChatActivity_ViewBinding implements Unbinder {
  private CreateChatActivity target;

  /**
   * Clicked views are kept only so unbind can remove their listeners.
   */
  private View tvChannelView;
  private View tvResultView;
  private View tvDateTimeView;
  private View frChannelView;
  private View frResultView;
  private View lnCreateTaskCheckView;
  private View frDateTimeView;

  @UiThread
  public CreateChatActivity_ViewBinding(CreateChatActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateChatActivity_ViewBinding(final CreateChatActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with the quoted field or method description if an id is missing or
    // has the wrong type. The layout must therefore contain every id listed here.
    target.edtSubject = Utils.findRequiredViewAsType(source, R.id.edtSubject, "field 'edtSubject'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvChannel, "field 'tvChannel' and method 'showPopChannel_'");
    target.tvChannel = Utils.castView(view, R.id.tvChannel, "field 'tvChannel'", TextInputEditText.class);
    tvChannelView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopChannel_();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResult, "field 'tvResult' and method 'showPopResult_'");
    target.tvResult = Utils.castView(view, R.id.tvResult, "field 'tvResult'", TextInputEditText.class);
    tvResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopResult_();
      }
    });
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
    target.icBox = Utils.findRequiredViewAsType(source, R.id.icBox, "field 'icBox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvDateTime, "field 'tvDateTime' and method 'showDateTime_'");
    target.tvDateTime = Utils.castView(view, R.id.tvDateTime, "field 'tvDateTime'", TextInputEditText.class);
    tvDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDateTime_();
      }
    });
    view = Utils.findRequiredView(source, R.id.frChannel, "method 'showPopChannel'");
    frChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopChannel();
      }
    });
    view = Utils.findRequiredView(source, R.id.frResult, "method 'showPopResult'");
    frResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopResult();
      }
    });
    // The whole check row toggles the follow-up box. icBox itself gets no listener.
    view = Utils.findRequiredView(source, R.id.lnCreateTaskCheck, "method 'createTaskCheck'");
    lnCreateTaskCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createTaskCheck();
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
  @CallSuper
  public void unbind() {
    CreateChatActivity target = this.target;
    // Guards against a second unbind, since the view references below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSubject = null;
    target.tvChannel = null;
    target.tvResult = null;
    target.edtDescription = null;
    target.icBox = null;
    target.tvDateTime = null;

    tvChannelView.setOnClickListener(null);
    tvChannelView = null;
    tvResultView.setOnClickListener(null);
    tvResultView = null;
    tvDateTimeView.setOnClickListener(null);
    tvDateTimeView = null;
    frChannelView.setOnClickListener(null);
    frChannelView = null;
    frResultView.setOnClickListener(null);
    frResultView = null;
    lnCreateTaskCheckView.setOnClickListener(null);
    lnCreateTaskCheckView = null;
    frDateTimeView.setOnClickListener(null);
    frDateTimeView = null;
  }
}
