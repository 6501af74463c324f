/*
 * Connects ConvertToOpportunityActivity's fields to views found by id in a source view, and wires
 * click listeners that call its picker methods. The four clickable views are kept in fields so
 * that unbind can detach their listeners, clear the activity's view references, and drop the
 * target.
 */
package com.norsano.dms.activity.opportunity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norsano.dms.R;

public class ConvertToOpportunityActivity_ViewBinding implements Unbinder {
  private ConvertToOpportunityActivity target;

  private View tvSPDVView;

  private View tvBusinessAreasView;

  private View frBusinessAreasView;

  private View frSPDVView;

  @UiThread
  public ConvertToOpportunityActivity_ViewBinding(ConvertToOpportunityActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConvertToOpportunityActivity_ViewBinding(final ConvertToOpportunityActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.layoutAccount = Utils.findRequiredViewAsType(source, R.id.layoutAccount, "field 'layoutAccount'", TextInputLayout.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edtAccount, "field 'edtAccount'", TextInputEditText.class);
    target.lnAccount = Utils.findRequiredViewAsType(source, R.id.lnAccount, "field 'lnAccount'", LinearLayout.class);
    // tvSPDV is both a bound field and a click source, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tvSPDV, "field 'tvSPDV' and method 'showSelectSPDV_'");
    target.tvSPDV = Utils.castView(view, R.id.tvSPDV, "field 'tvSPDV'", TextInputEditText.class);
    tvSPDVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectSPDV_();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBusinessAreas, "field 'tvBusinessAreas' and method 'showSelectBussinessAreas_'");
    target.tvBusinessAreas = Utils.castView(view, R.id.tvBusinessAreas, "field 'tvBusinessAreas'", TextInputEditText.class);
    tvBusinessAreasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectBussinessAreas_();
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", TextInputEditText.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    // frBusinessAreas and frSPDV are looked up only for their clicks and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.frBusinessAreas, "method 'showSelectBussinessAreas'");
    frBusinessAreasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectBussinessAreas();
      }
    });
    view = Utils.findRequiredView(source, R.id.frSPDV, "method 'showSelectSPDV'");
    frSPDVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectSPDV();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvertToOpportunityActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.layoutAccount = null;
    target.edtAccount = null;
    target.lnAccount = null;
    target.tvSPDV = null;
    target.tvBusinessAreas = null;
    target.edtName = null;
    target.tvMessage = null;

    tvSPDVView.setOnClickListener(null);
    tvSPDVView = null;
    tvBusinessAreasView.setOnClickListener(null);
    tvBusinessAreasView = null;
    frBusinessAreasView.setOnClickListener(null);
    frBusinessAreasView = null;
    frSPDVView.setOnClickListener(null);
    frSPDVView = null;
  }
}
