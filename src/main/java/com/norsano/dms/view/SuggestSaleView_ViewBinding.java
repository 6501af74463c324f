/*
 * Binds a SuggestSaleView to its layout: tvSale and edtPercent are looked up into the target's
 * fields, and tvSale, frSaleDropdown and frRemoveSale each get a debounced listener calling
 * showListSale(), showListSale_() and removeSaleView() in turn. The three clickable views are kept
 * here so unbind() can remove their listeners after clearing the fields; unbind() works once and
 * throws afterwards.
 */
package com.norsano.dms.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class SuggestSaleView_ViewBinding implements Unbinder {
  private SuggestSaleView target;

  private View tvSaleView;

  private View frSaleDropdownView;

  private View frRemoveSaleView;

  /**
   * Uses the target as its own source, so ids are looked up inside the row.
   */
  @UiThread
  public SuggestSaleView_ViewBinding(SuggestSaleView target) {
    this(target, target);
  }

  @UiThread
  public SuggestSaleView_ViewBinding(final SuggestSaleView target, View source) {
    this.target = target;

    View view;
    // tvSale is both a field and a click target, so it is found once as a plain View and then
    // cast, which throws if that view is not a TextInputEditText.
    view = Utils.findRequiredView(source, R.id.tvSale, "field 'tvSale' and method 'showListSale'");
    target.tvSale = Utils.castView(view, R.id.tvSale, "field 'tvSale'", TextInputEditText.class);
    tvSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showListSale();
      }
    });
    target.edtPercent = Utils.findRequiredViewAsType(source, R.id.edtPercent, "field 'edtPercent'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.frSaleDropdown, "method 'showListSale_'");
    frSaleDropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showListSale_();
      }
    });
    view = Utils.findRequiredView(source, R.id.frRemoveSale, "method 'removeSaleView'");
    frRemoveSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeSaleView();
      }
    });
  }

  @Override
  public void unbind() {
    SuggestSaleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSale = null;
    target.edtPercent = null;

    tvSaleView.setOnClickListener(null);
    tvSaleView = null;
    frSaleDropdownView.setOnClickListener(null);
    frSaleDropdownView = null;
    frRemoveSaleView.setOnClickListener(null);
    frRemoveSaleView = null;
  }
}
