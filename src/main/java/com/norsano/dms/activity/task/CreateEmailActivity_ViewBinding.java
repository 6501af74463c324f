/*
 * Connects CreateEmailActivity's six text fields to views found by id under a root view. It routes
 * clicks on the template field and on its frame to the activity's template popup. The field's
 * listener calls showPopupEmailTemplates_ and the frame's calls showPopupEmailTemplates directly;
 * both listeners are debounced. unbind reverses this once: it drops the activity reference, nulls
 * each bound field and removes both listeners, and a second call throws.
 */
package com.norsano.dms.activity.task;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class CreateEmailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state marks the binding as cleared.
   */
  private CreateEmailActivity target;

  /**
   * View references kept only so unbind can detach their click listeners.
   */
  private View tvTemplateMailView;
  private View frTemplateMailView;

  public CreateEmailActivity_ViewBinding(CreateEmailActivity target) {
    // Searches from the window's decor view, so setContentView must run first, as it does in
    // onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public CreateEmailActivity_ViewBinding(final CreateEmailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description when the id is missing or when a
    // typed lookup finds a view of another type.
    target.edtSentTo = Utils.findRequiredViewAsType(source, R.id.edtSentTo, "field 'edtSentTo'", TextInputEditText.class);
    target.edtCC = Utils.findRequiredViewAsType(source, R.id.edtCC, "field 'edtCC'", TextInputEditText.class);
    target.edtBcc = Utils.findRequiredViewAsType(source, R.id.edtBcc, "field 'edtBcc'", TextInputEditText.class);
    target.edtSubject = Utils.findRequiredViewAsType(source, R.id.edtSubject, "field 'edtSubject'", TextInputEditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvTemplateMail, "field 'tvTemplateMail' and method 'showPopupEmailTemplates_'");
    target.tvTemplateMail = Utils.castView(view, R.id.tvTemplateMail, "field 'tvTemplateMail'", TextInputEditText.class);
    tvTemplateMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupEmailTemplates_();
      }
    });
    // The frame is not stored on the activity; only this binding holds it.
    view = Utils.findRequiredView(source, R.id.frTemplateMail, "method 'showPopupEmailTemplates'");
    frTemplateMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupEmailTemplates();
      }
    });
  }

  @Override
  public void unbind() {
    CreateEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so calling unbind again hits the check above.
    this.target = null;

    target.edtSentTo = null;
    target.edtCC = null;
    target.edtBcc = null;
    target.edtSubject = null;
    target.edtContent = null;
    target.tvTemplateMail = null;

    // Removing the listeners stops the views from referencing the activity through them.
    tvTemplateMailView.setOnClickListener(null);
    tvTemplateMailView = null;
    frTemplateMailView.setOnClickListener(null);
    frTemplateMailView = null;
  }
}
