/*
 * Connects PDFViewActivity's title text and PDF view fields to the views of its layout, and clears
 * both on unbind.
 */
package com.norsano.dms.activity.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.norsano.dms.R;

public class PDFViewActivity_ViewBinding implements Unbinder {
  private PDFViewActivity target;

  public PDFViewActivity_ViewBinding(PDFViewActivity target) {
    // Looks views up in the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PDFViewActivity_ViewBinding(PDFViewActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    PDFViewActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.pdfView = null;
  }
}
