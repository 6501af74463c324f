/*
 * Binds the activity's three views by looking up their ids in a source view and casting each one
 * to its field's type; findRequiredViewAsType fails if a view is missing or has the wrong type.
 * unbind clears those fields and the stored target.
 */
package com.norsano.dms.activity.other;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class SearchListActivity_ViewBinding implements Unbinder {
  private SearchListActivity target;

  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target) {
    // With no explicit source, the views are looked up in the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target, View source) {
    this.target = target;

    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", TextInputEditText.class);
    target.lstView = Utils.findRequiredViewAsType(source, R.id.lstView, "field 'lstView'", ListView.class);
  }

  @Override
  public void unbind() {
    SearchListActivity target = this.target;
    // A second unbind call throws, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.edtSearch = null;
    target.lstView = null;
  }
}
