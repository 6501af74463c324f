/*
 * Connects CheckInTimeLineItemView to its inflated layout. The constructor finds every bound child
 * under the source view and stores it in the target's fields, then attaches debounced click
 * listeners that call the target's marker, content and date/time handlers. The three clickable
 * views are kept in fields so that unbind can detach their listeners. unbind also nulls the
 * target's view fields and may run only once.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

public class CheckInTimeLineItemView_ViewBinding implements Unbinder {
  private CheckInTimeLineItemView target;

  private View view7f0901bf;

  private View view7f0902f7;

  private View view7f0901b1;

  /**
   * The single-argument form uses the target itself as the view tree to search.
   */
  public CheckInTimeLineItemView_ViewBinding(CheckInTimeLineItemView target) {
    this(target, target);
  }

  public CheckInTimeLineItemView_ViewBinding(final CheckInTimeLineItemView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has the wrong type, so a layout missing any of these views cannot be bound.
    target.icMarker = Utils.findRequiredViewAsType(source, R.id.icMarker, "field 'icMarker'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.tvNote2 = Utils.findRequiredViewAsType(source, R.id.tvNote2, "field 'tvNote2'", TextView.class);
    target.tvNote3 = Utils.findRequiredViewAsType(source, R.id.tvNote3, "field 'tvNote3'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
    target.frLine = Utils.findRequiredViewAsType(source, R.id.frLine, "field 'frLine'", FrameLayout.class);
    target.line_top = Utils.findRequiredView(source, R.id.line_top, "field 'line_top'");
    target.line_bottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'line_bottom'");
    target.view_circle = Utils.findRequiredView(source, R.id.view_circle, "field 'view_circle'");
    // The same local variable is reused for each clickable view; the copy stored in the field is
    // the one unbind later uses.
    view = Utils.findRequiredView(source, R.id.frIconMarker, "method 'onClickMarker'");
    view7f0901bf = view;
    // The debounced listener drops repeat taps that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMarker();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnContent, "method 'onClickContent'");
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.frDateTime, "method 'onClickDateTime'");
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateTime();
      }
    });
  }

  @Override
  public void unbind() {
    CheckInTimeLineItemView target = this.target;
    // A second call throws, because the first call clears the target reference before anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icMarker = null;
    target.tvTitle = null;
    target.tvNote = null;
    target.tvNote2 = null;
    target.tvNote3 = null;
    target.tvDateTime = null;
    target.frLine = null;
    target.line_top = null;
    target.line_bottom = null;
    target.view_circle = null;

    // Removing the listeners means the views no longer hold callbacks into the target.
    view7f0901bf.setOnClickListener(null);
    view7f0901bf = null;
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
  }
}
