/*
 * Binds CreateNoteActivity's subject and description fields. The constructor looks each view up by
 * id under the given root, failing if the view is absent or of the wrong type, and unbind clears
 * both fields again.
 */
package com.norsano.dms.activity.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class CreateNoteActivity_ViewBinding implements Unbinder {
  private CreateNoteActivity target;

  @UiThread
  public CreateNoteActivity_ViewBinding(CreateNoteActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the layout must
    // already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNoteActivity_ViewBinding(CreateNoteActivity target, View source) {
    this.target = target;

    target.edtSubject = Utils.findRequiredViewAsType(source, R.id.edtSubject, "field 'edtSubject'", TextInputEditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateNoteActivity target = this.target;
    // unbind works only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSubject = null;
    target.edtDescription = null;
  }
}
