/*
 * Connects SearchObjectiveListActivity's annotated fields to views of its layout and routes clicks
 * on the search icon to search(); unbind() clears these links again.
 */
package com.norsano.dms.activity.other;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class SearchObjectiveListActivity_ViewBinding implements Unbinder {
  private SearchObjectiveListActivity target;

  private View frIconSearch;

  @UiThread
  public SearchObjectiveListActivity_ViewBinding(SearchObjectiveListActivity target) {
    // Uses the window's decor view as the root for all the lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchObjectiveListActivity_ViewBinding(final SearchObjectiveListActivity target,
                                                 View source) {
    this.target = target;

    View view;
    // Each lookup throws an error naming the field when the id is missing or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", TextInputEditText.class);
    target.lstView = Utils.findRequiredViewAsType(source, R.id.lstView, "field 'lstView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.frIconSearch, "method 'search'");
    frIconSearch = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchObjectiveListActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.edtSearch = null;
    target.lstView = null;

    // The icon view is kept in a field so its listener can be removed here.
    frIconSearch.setOnClickListener(null);
    frIconSearch = null;
  }
}
