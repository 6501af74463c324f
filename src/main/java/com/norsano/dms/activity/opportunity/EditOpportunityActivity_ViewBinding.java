/*
 * Connects an EditOpportunityActivity to its layout using ButterKnife. The constructor looks up
 * eight input views and stores them on the activity's fields, then attaches debounced click
 * listeners to ten views that forward taps to the activity's popup and selection methods. Each
 * listened view is also kept in a private field here so that unbind can detach its listener later.
 * Binding needs the activity's views to exist, and unbind may run once; after it, the activity's
 * view fields and the references held here are null.
 */
package com.norsano.dms.activity.opportunity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class EditOpportunityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats a null value as proof of an earlier
   * call.
   */
  private EditOpportunityActivity target;

  /**
   * Each View field from here down holds a view that got a click listener, kept only so unbind can
   * remove that listener.
   */
  private View tvSPDVView;

  private View tvAccountNameView;

  private View tvTrialView;

  private View tvOmniView;

  private View tvBusinessAreasView;

  private View frAccountNameDropdownView;

  private View frSPDVDropdownView;

  private View frTrialDropdownView;

  private View frOmniDropdownView;

  private View frBusinessAreasDropdownView;

  public EditOpportunityActivity_ViewBinding(EditOpportunityActivity target) {
    // Searches the window's decor view, so the content view must already be set; otherwise the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public EditOpportunityActivity_ViewBinding(final EditOpportunityActivity target, View source) {
    // Views are looked up in a fixed order, and the first missing id or wrong type throws, leaving
    // earlier fields assigned and their listeners attached.
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", TextInputEditText.class);
    // Fetched as a plain View first, so one lookup serves both the typed field and the listener
    // reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvSPDV, "field 'tvSPDV' and method 'showPopupSPDV_'");
    target.tvSPDV = Utils.castView(view, R.id.tvSPDV, "field 'tvSPDV'", TextInputEditText.class);
    tvSPDVView = view;
    // The debouncing listener ignores taps on any debounced view until the main thread runs a
    // re-enable task posted by the first tap, so a quick double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSPDV_();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccountName, "field 'tvAccountName' and method 'showSelectAccount_'");
    target.tvAccountName = Utils.castView(view, R.id.tvAccountName, "field 'tvAccountName'", TextInputEditText.class);
    tvAccountNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectAccount_();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTrial, "field 'tvTrial' and method 'showPopupTrial_'");
    target.tvTrial = Utils.castView(view, R.id.tvTrial, "field 'tvTrial'", TextInputEditText.class);
    tvTrialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupTrial_();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOmni, "field 'tvOmni' and method 'showPopupOmni_'");
    target.tvOmni = Utils.castView(view, R.id.tvOmni, "field 'tvOmni'", TextInputEditText.class);
    tvOmniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupOmni_();
      }
    });
    // Like edtName and edtDescription, the website box is only stored and gets no listener, so
    // unbind needs no View field for it.
    target.edtWebsite = Utils.findRequiredViewAsType(source, R.id.edtWebsite, "field 'edtWebsite'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tvBusinessAreas, "field 'tvBusinessAreas' and method 'showSelectBussinessAreas_'");
    target.tvBusinessAreas = Utils.castView(view, R.id.tvBusinessAreas, "field 'tvBusinessAreas'", TextInputEditText.class);
    tvBusinessAreasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectBussinessAreas_();
      }
    });
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", TextInputEditText.class);
    // The dropdown containers get no activity field, and their listeners call the methods without
    // the trailing underscore, while the text fields above call the underscored ones.
    view = Utils.findRequiredView(source, R.id.frAccountNameDropdown, "method 'showSelectAccount'");
    frAccountNameDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.frSPDVDropdown, "method 'showPopupSPDV'");
    frSPDVDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSPDV();
      }
    });
    view = Utils.findRequiredView(source, R.id.frTrialDropdown, "method 'showPopupTrial'");
    frTrialDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupTrial();
      }
    });
    view = Utils.findRequiredView(source, R.id.frOmniDropdown, "method 'showPopupOmni'");
    frOmniDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupOmni();
      }
    });
    view = Utils.findRequiredView(source, R.id.frBusinessAreasDropdown, "method 'showSelectBussinessAreas'");
    frBusinessAreasDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectBussinessAreas();
      }
    });
  }

  @Override
  public void unbind() {
    EditOpportunityActivity target = this.target;
    // A repeat call fails here instead of reaching the already nulled View fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.tvSPDV = null;
    target.tvAccountName = null;
    target.tvTrial = null;
    target.tvOmni = null;
    target.edtWebsite = null;
    target.tvBusinessAreas = null;
    target.edtDescription = null;

    // Removing each listener drops the anonymous listener, which holds the activity, before the
    // reference here is released.
    tvSPDVView.setOnClickListener(null);
    tvSPDVView = null;
    tvAccountNameView.setOnClickListener(null);
    tvAccountNameView = null;
    tvTrialView.setOnClickListener(null);
    tvTrialView = null;
    tvOmniView.setOnClickListener(null);
    tvOmniView = null;
    tvBusinessAreasView.setOnClickListener(null);
    tvBusinessAreasView = null;
    frAccountNameDropdownView.setOnClickListener(null);
    frAccountNameDropdownView = null;
    frSPDVDropdownView.setOnClickListener(null);
    frSPDVDropdownView = null;
    frTrialDropdownView.setOnClickListener(null);
    frTrialDropdownView = null;
    frOmniDropdownView.setOnClickListener(null);
    frOmniDropdownView = null;
    frBusinessAreasDropdownView.setOnClickListener(null);
    frBusinessAreasDropdownView = null;
  }
}
