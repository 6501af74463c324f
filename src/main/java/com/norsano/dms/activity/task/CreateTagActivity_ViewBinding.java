/*
 * Binds CreateTagActivity's toolbar title and list view. The constructor looks each view up by id
 * under the given root, failing if the view is absent or of the wrong type, and unbind clears both
 * fields.
 */
package com.norsano.dms.activity.task;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class CreateTagActivity_ViewBinding implements Unbinder {
  private CreateTagActivity target;

  @UiThread
  public CreateTagActivity_ViewBinding(CreateTagActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTagActivity_ViewBinding(CreateTagActivity target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.lstView = Utils.findRequiredViewAsType(source, R.id.lstView, "field 'lstView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTagActivity target = this.target;
    // unbind works only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.lstView = null;
  }
}
