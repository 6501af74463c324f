/*
 * Connects the receipt filter screen to its layout. Twelve input fields are looked up by id and
 * stored on FilterReceiptActivity, and ten of them also call a matching show method when tapped.
 * Twelve clear buttons each call a matching clear method, and the filter button runs two activity
 * methods in turn. The constructor does every lookup and listener assignment in one pass against a
 * root view. unbind undoes it exactly once: it releases the activity, nulls its view fields and
 * detaches all twenty-three click listeners.
 */
package com.norsano.dms.activity.receipt;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

public class FilterReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any later unbind call fail fast.
   */
  private FilterReceiptActivity target;

  /**
   * Holds every clickable view, including the filter and clear buttons that have no field on the
   * activity. These are kept so unbind can detach their listeners after the activity fields are
   * cleared.
   */
  private View tvCreateDateView;

  private View tvCreateDate2View;

  private View tvModifiedDateView;

  private View tvModifiedDate2View;

  private View edtCreatorView;

  private View edtApproverView;

  private View edtLabelView;

  private View edtMoneySourceView;

  private View edtMoneyTypeView;

  private View edtBankView;

  private View btnFilterView;

  /**
   * The twelve frClear views exist here only for their click handlers; the activity never receives
   * them as fields.
   */
  private View frClearQueryView;

  private View frClearContractCodeView;

  private View frClearCreateDateView;

  private View frClearCreateDate2View;

  private View frClearModifiedDateView;

  private View frClearModifiedDate2View;

  private View frClearCreatorView;

  private View frClearApproverView;

  private View frClearLabelView;

  private View frClearMoneySourceView;

  private View frClearMoneyTypeView;

  private View frClearBankView;

  public FilterReceiptActivity_ViewBinding(FilterReceiptActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public FilterReceiptActivity_ViewBinding(final FilterReceiptActivity target, View source) {
    this.target = target;

    // edtQuery and edtContractCode get no click handler of their own. Their clearing is wired to
    // frClearQuery and frClearContractCode further down.
    target.edtQuery = Utils.findRequiredViewAsType(source, R.id.edtQuery, "field 'edtQuery'", TextInputEditText.class);
    View view;
    // The description string names both the field and the handler, so a missing id reports exactly
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.tvCreateDate, "field 'tvCreateDate' and method 'showChooseCreateDate'");
    target.tvCreateDate = Utils.castView(view, R.id.tvCreateDate, "field 'tvCreateDate'", TextInputEditText.class);
    tvCreateDateView = view;
    // The debouncing listener accepts one click and ignores others until the main thread has
    // processed it, so a double tap calls showChooseCreateDate once. Because it captures target,
    // the listener keeps the activity reachable from the view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChooseCreateDate();
      }
    });
    // Create and modified dates each have two inputs (tvCreateDate and tvCreateDate2, and likewise
    // for modified). Each has its own show handler and its own clear button, so editing one pair
    // means touching four bindings and four unbind steps.
    view = Utils.findRequiredView(source, R.id.tvCreateDate2, "field 'tvCreateDate2' and method 'showChooseCreateDate2'");
    target.tvCreateDate2 = Utils.castView(view, R.id.tvCreateDate2, "field 'tvCreateDate2'", TextInputEditText.class);
    tvCreateDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChooseCreateDate2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvModifiedDate, "field 'tvModifiedDate' and method 'showChooseModifiedDate'");
    target.tvModifiedDate = Utils.castView(view, R.id.tvModifiedDate, "field 'tvModifiedDate'", TextInputEditText.class);
    tvModifiedDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChooseModifiedDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvModifiedDate2, "field 'tvModifiedDate2' and method 'showChooseModifiedDate2'");
    target.tvModifiedDate2 = Utils.castView(view, R.id.tvModifiedDate2, "field 'tvModifiedDate2'", TextInputEditText.class);
    tvModifiedDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChooseModifiedDate2();
      }
    });
    // Creator and approver are told apart only by showPopupSale1 versus showPopupSale2; swapping
    // these two calls would swap which field each popup serves.
    view = Utils.findRequiredView(source, R.id.edtCreator, "field 'edtCreator' and method 'showPopupSale1'");
    target.edtCreator = Utils.castView(view, R.id.edtCreator, "field 'edtCreator'", TextInputEditText.class);
    edtCreatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSale1();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtApprover, "field 'edtApprover' and method 'showPopupSale2'");
    target.edtApprover = Utils.castView(view, R.id.edtApprover, "field 'edtApprover'", TextInputEditText.class);
    edtApproverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupSale2();
      }
    });
    // Bound as a field only; its clear button is wired separately below.
    target.edtContractCode = Utils.findRequiredViewAsType(source, R.id.edtContractCode, "field 'edtContractCode'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.edtLabel, "field 'edtLabel' and method 'showPopupListLabel'");
    target.edtLabel = Utils.castView(view, R.id.edtLabel, "field 'edtLabel'", TextInputEditText.class);
    edtLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupListLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtMoneySource, "field 'edtMoneySource' and method 'showPopupMoneySource'");
    target.edtMoneySource = Utils.castView(view, R.id.edtMoneySource, "field 'edtMoneySource'", TextInputEditText.class);
    edtMoneySourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupMoneySource();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtMoneyType, "field 'edtMoneyType' and method 'showPopupMoneyType'");
    target.edtMoneyType = Utils.castView(view, R.id.edtMoneyType, "field 'edtMoneyType'", TextInputEditText.class);
    edtMoneyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupMoneyType();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtBank, "field 'edtBank' and method 'showPopupListBank'");
    target.edtBank = Utils.castView(view, R.id.edtBank, "field 'edtBank'", TextInputEditText.class);
    edtBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopupListBank();
      }
    });
    // The filter button has no activity field, and its description lists two methods because one
    // accepted click runs both.
    view = Utils.findRequiredView(source, R.id.btnFilter, "method 'actionDone' and method 'btnFilterClicked'");
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // actionDone runs first and btnFilterClicked second on every accepted click. If actionDone
        // throws, btnFilterClicked does not run.
        target.actionDone();
        target.btnFilterClicked();
      }
    });
    // Each clear button is looked up without a cast, since only its click matters; a missing id
    // still throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.frClearQuery, "method 'clearQuery'");
    frClearQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearContractCode, "method 'clearContractCode'");
    frClearContractCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearContractCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearCreateDate, "method 'clearCreateDate'");
    frClearCreateDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCreateDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearCreateDate2, "method 'clearCreateDate2'");
    frClearCreateDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCreateDate2();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearModifiedDate, "method 'clearModifiedDate'");
    frClearModifiedDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearModifiedDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearModifiedDate2, "method 'clearModifiedDate2'");
    frClearModifiedDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearModifiedDate2();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearCreator, "method 'clearCreator'");
    frClearCreatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCreator();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearApprover, "method 'clearApprover'");
    frClearApproverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearApprover();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearLabel, "method 'clearLabel'");
    frClearLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearMoneySource, "method 'clearMoneySource'");
    frClearMoneySourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearMoneySource();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearMoneyType, "method 'clearMoneyType'");
    frClearMoneyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearMoneyType();
      }
    });
    view = Utils.findRequiredView(source, R.id.frClearBank, "method 'clearBank'");
    frClearBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearBank();
      }
    });
  }

  @Override
  public void unbind() {
    FilterReceiptActivity target = this.target;
    // Taking target into a local and nulling the field comes first, so a second call throws here
    // before any already-null view field below is dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the twelve fields the constructor assigned on the activity are cleared. Activity code
    // that reads them after unbind sees null.
    target.edtQuery = null;
    target.tvCreateDate = null;
    target.tvCreateDate2 = null;
    target.tvModifiedDate = null;
    target.tvModifiedDate2 = null;
    target.edtCreator = null;
    target.edtApprover = null;
    target.edtContractCode = null;
    target.edtLabel = null;
    target.edtMoneySource = null;
    target.edtMoneyType = null;
    target.edtBank = null;

    // Detaching each listener breaks the chain from view to anonymous listener to activity. The
    // holder field is then nulled so this object keeps no view alive either.
    tvCreateDateView.setOnClickListener(null);
    tvCreateDateView = null;
    tvCreateDate2View.setOnClickListener(null);
    tvCreateDate2View = null;
    tvModifiedDateView.setOnClickListener(null);
    tvModifiedDateView = null;
    tvModifiedDate2View.setOnClickListener(null);
    tvModifiedDate2View = null;
    edtCreatorView.setOnClickListener(null);
    edtCreatorView = null;
    edtApproverView.setOnClickListener(null);
    edtApproverView = null;
    edtLabelView.setOnClickListener(null);
    edtLabelView = null;
    edtMoneySourceView.setOnClickListener(null);
    edtMoneySourceView = null;
    edtMoneyTypeView.setOnClickListener(null);
    edtMoneyTypeView = null;
    edtBankView.setOnClickListener(null);
    edtBankView = null;
    // The filter and clear buttons are detached the same way, even though the activity never held
    // references to them.
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    frClearQueryView.setOnClickListener(null);
    frClearQueryView = null;
    frClearContractCodeView.setOnClickListener(null);
    frClearContractCodeView = null;
    frClearCreateDateView.setOnClickListener(null);
    frClearCreateDateView = null;
    frClearCreateDate2View.setOnClickListener(null);
    frClearCreateDate2View = null;
    frClearModifiedDateView.setOnClickListener(null);
    frClearModifiedDateView = null;
    frClearModifiedDate2View.setOnClickListener(null);
    frClearModifiedDate2View = null;
    frClearCreatorView.setOnClickListener(null);
    frClearCreatorView = null;
    frClearApproverView.setOnClickListener(null);
    frClearApproverView = null;
    frClearLabelView.setOnClickListener(null);
    frClearLabelView = null;
    frClearMoneySourceView.setOnClickListener(null);
    frClearMoneySourceView = null;
    frClearMoneyTypeView.setOnClickListener(null);
    frClearMoneyTypeView = null;
    frClearBankView.setOnClickListener(null);
    frClearBankView = null;
  }
}
