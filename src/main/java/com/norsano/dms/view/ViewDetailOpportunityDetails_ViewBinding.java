/*
 * Connects a ViewDetailOpportunityDetails instance to its layout. The constructor looks up each
 * required child by resource id, stores it in the target's matching field, and attaches click
 * listeners that call the target's show or showHide methods. Every view that gets a listener is
 * also kept in this object's own fields, because unbind nulls the target's fields first and still
 * needs those views to detach their listeners. The layout must already be in the source view when
 * the constructor runs, and unbind may run only once, since a second call throws.
 */
package com.norsano.dms.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsano.dms.R;

/**
 * Implements Unbinder so the owner can release every view reference and listener created here with
 * one unbind call.
 */
public class ViewDetailOpportunityDetails_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that as its marker that the bindings were already cleared.
   */
  private ViewDetailOpportunityDetails target;

  /**
   * Each field from here down holds a view that received a listener, so unbind can clear the
   * listener after the target stops referencing the view. Ten of these views, the fr label and
   * list frames, have no matching field in the target at all.
   */
  private View tvMobilePhoneClick;
  private View tvEmailClick;
  private View tvAccountNameClick;
  private View tvWebsitePrimeClick;
  private View tvCustomerIdClick;
  private View frCapturePhoto1Click;
  private View frCapturePhoto2Click;
  private View frCapturePhoto3Click;
  private View tvLocationInfoClick;
  private View frSummaryLabelClick;
  private View frSaleInfoLabelClick;
  private View frWebsiteInfoLabelClick;
  private View frWebsiteListClick;
  private View frCustomerInfoLabelClick;
  private View frContractListLabelClick;
  private View frRenewalContractListLabelClick;
  private View frMediaListClick;
  private View frLocationInfoClick;
  private View frNotesLabelClick;

  /**
   * Uses the target itself as the root to search, so the target's own children must already
   * include every id looked up below.
   */
  public ViewDetailOpportunityDetails_ViewBinding(ViewDetailOpportunityDetails target) {
    this(target, target);
  }

  /**
   * Source is the view tree that is searched; it can differ from the target, for example when the
   * target inflates a layout and binds against that inflated root.
   */
  public ViewDetailOpportunityDetails_ViewBinding(final ViewDetailOpportunityDetails target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description string in its message if the id is absent under
    // source. A layout missing any of these ids therefore fails at bind time rather than at first
    // use.
    view = Utils.findRequiredView(source, R.id.tvMobilePhone, "field 'tvMobilePhone' and method 'showCall'");
    // castView checks the found view against TextView and fails with the field description if the
    // type does not match.
    target.tvMobilePhone = Utils.castView(view, R.id.tvMobilePhone, "field 'tvMobilePhone'", TextView.class);
    // Saved separately so unbind can remove this listener after target.tvMobilePhone has been
    // nulled.
    tvMobilePhoneClick = view;
    // Debouncing listeners share one enabled flag, so a second tap that arrives before the main
    // thread re-enables it is dropped instead of calling showCall again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEmail, "field 'tvEmail' and method 'showMail'");
    target.tvEmail = Utils.castView(view, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    tvEmailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMail();
      }
    });
    // The account name view follows the same pattern: it is stored on the target, saved here, and
    // a tap calls showAccount.
    view = Utils.findRequiredView(source, R.id.tvAccountName, "field 'tvAccountName' and method 'showAccount'");
    target.tvAccountName = Utils.castView(view, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    tvAccountNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAccount();
      }
    });
    // The field tvLeadType is filled from the view whose id is tvOpportunityType, so renaming
    // either the field or the layout id must keep this pairing.
    target.tvLeadType = Utils.findRequiredViewAsType(source, R.id.tvOpportunityType, "field 'tvLeadType'", TextView.class);
    // findRequiredViewAsType combines the lookup and the type check for views that need no
    // listener, and any failure names the field in its message.
    target.tvSPDV = Utils.findRequiredViewAsType(source, R.id.tvSPDV, "field 'tvSPDV'", TextView.class);
    target.tvTrialPackage = Utils.findRequiredViewAsType(source, R.id.tvTrialPackage, "field 'tvTrialPackage'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tvClassify, "field 'tvClassify'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tvDistrict, "field 'tvDistrict'", TextView.class);
    target.tvSubDistrict = Utils.findRequiredViewAsType(source, R.id.tvSubDistrict, "field 'tvSubDistrict'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvBusinessAreas = Utils.findRequiredViewAsType(source, R.id.tvBusinessAreas, "field 'tvBusinessAreas'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // Containers such as this one are bound as LinearLayout, so the layout must declare them with
    // that class or a subclass.
    target.lnSaleInfo = Utils.findRequiredViewAsType(source, R.id.lnSaleInfo, "field 'lnSaleInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvWebsitePrime, "field 'tvWebsitePrime' and method 'openWebview'");
    target.tvWebsitePrime = Utils.castView(view, R.id.tvWebsitePrime, "field 'tvWebsitePrime'", TextView.class);
    tvWebsitePrimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openWebview();
      }
    });
    // These containers get no listener here; the clickable label frames bound near the end are
    // separate views with their own ids.
    target.lnWebsiteInfo = Utils.findRequiredViewAsType(source, R.id.lnWebsiteInfo, "field 'lnWebsiteInfo'", LinearLayout.class);
    target.lnStepInfo = Utils.findRequiredViewAsType(source, R.id.lnStepInfo, "field 'lnStepInfo'", LinearLayout.class);
    target.lnWebsiteList = Utils.findRequiredViewAsType(source, R.id.lnWebsiteList, "field 'lnWebsiteList'", LinearLayout.class);
    target.lnCustomerInfo = Utils.findRequiredViewAsType(source, R.id.lnCustomerInfo, "field 'lnCustomerInfo'", LinearLayout.class);
    // The customer id view is both stored and clickable (it calls showCustomer), while the
    // customer name view bound next is only stored.
    view = Utils.findRequiredView(source, R.id.tvCustomerId, "field 'tvCustomerId' and method 'showCustomer'");
    target.tvCustomerId = Utils.castView(view, R.id.tvCustomerId, "field 'tvCustomerId'", TextView.class);
    tvCustomerIdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCustomer();
      }
    });
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.lnContractList = Utils.findRequiredViewAsType(source, R.id.lnContractList, "field 'lnContractList'", LinearLayout.class);
    target.lnRenewalContractList = Utils.findRequiredViewAsType(source, R.id.lnRenewalContractList, "field 'lnRenewalContractList'", LinearLayout.class);
    target.lnMediaList = Utils.findRequiredViewAsType(source, R.id.lnMediaList, "field 'lnMediaList'", LinearLayout.class);
    // Each of the three photo frames gets its own listener calling its own numbered method. The
    // matching image view bound after it is only stored, with no listener.
    view = Utils.findRequiredView(source, R.id.frCapturePhoto1, "field 'frCapturePhoto1' and method 'showPhoto1'");
    target.frCapturePhoto1 = Utils.castView(view, R.id.frCapturePhoto1, "field 'frCapturePhoto1'", FrameLayout.class);
    frCapturePhoto1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPhoto1();
      }
    });
    target.imgCapturePhoto1 = Utils.findRequiredViewAsType(source, R.id.imgCapturePhoto1, "field 'imgCapturePhoto1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frCapturePhoto2, "field 'frCapturePhoto2' and method 'showPhoto2'");
    target.frCapturePhoto2 = Utils.castView(view, R.id.frCapturePhoto2, "field 'frCapturePhoto2'", FrameLayout.class);
    frCapturePhoto2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPhoto2();
      }
    });
    target.imgCapturePhoto2 = Utils.findRequiredViewAsType(source, R.id.imgCapturePhoto2, "field 'imgCapturePhoto2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frCapturePhoto3, "field 'frCapturePhoto3' and method 'showPhoto3'");
    target.frCapturePhoto3 = Utils.castView(view, R.id.frCapturePhoto3, "field 'frCapturePhoto3'", FrameLayout.class);
    frCapturePhoto3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPhoto3();
      }
    });
    target.imgCapturePhoto3 = Utils.findRequiredViewAsType(source, R.id.imgCapturePhoto3, "field 'imgCapturePhoto3'", ImageView.class);
    target.lnLocationInfo = Utils.findRequiredViewAsType(source, R.id.lnLocationInfo, "field 'lnLocationInfo'", LinearLayout.class);
    // This text view calls showLocationInfo, while the frLocationInfo frame bound further down
    // calls showHideLocationInfo. They are two different views wired to two different target
    // methods.
    view = Utils.findRequiredView(source, R.id.tvLocationInfo, "field 'tvLocationInfo' and method 'showLocationInfo'");
    target.tvLocationInfo = Utils.castView(view, R.id.tvLocationInfo, "field 'tvLocationInfo'", TextView.class);
    tvLocationInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLocationInfo();
      }
    });
    target.tvLocationNote = Utils.findRequiredViewAsType(source, R.id.tvLocationNote, "field 'tvLocationNote'", TextView.class);
    target.lnNotesInfo = Utils.findRequiredViewAsType(source, R.id.lnNotesInfo, "field 'lnNotesInfo'", LinearLayout.class);
    // From here on the views are bound only for clicks. The description names just the method, the
    // target gets no field, and the view saved in this object is the only reference unbind uses
    // later.
    view = Utils.findRequiredView(source, R.id.frSummaryLabel, "method 'showHideSummary'");
    frSummaryLabelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHideSummary();
      }
    });
    view = Utils.findRequiredView(source, R.id.frSaleInfoLabel, "method 'showHideSaleInfo'");
    frSaleInfoLabelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHideSaleInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.frWebsiteInfoLabel, "method 'showHideWebsiteInfo'");
    frWebsiteInfoLabelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHideWebsiteInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.frWebsiteList, "method 'showHideWebsiteList'");
    frWebsiteListClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHideWebsiteList();
      }
    });
    view = Utils.findRequiredView(source, R.id.frCustomerInfoLabel, "method 'showHideCustomerInfo'");
    frCustomerInfoLabelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHideCustomerInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.frContractListLabel, "method 'showHideContractList'");
    frContractListLabelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHideContractList();
      }
    });
    view = Utils.findRequiredView(source, R.id.frRenewalContractListLabel, "method 'showHideRenewalContractList'");
    frRenewalContractListLabelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHideRenewalContractList();
      }
    });
    view = Utils.findRequiredView(source, R.id.frMediaList, "method 'showHideMediaList'");
    frMediaListClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHideMediaList();
      }
    });
    view = Utils.findRequiredView(source, R.id.frLocationInfo, "method 'showHideLocationInfo'");
    frLocationInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHideLocationInfo();
      }
    });
    // This is the last binding. Any new clickable view added to this constructor also needs a
    // saved field above and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.frNotesLabel, "method 'showHideNotes'");
    frNotesLabelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showHideNotes();
      }
    });
  }

  /**
   * Releases everything in a fixed order: it marks this binding cleared, then nulls each target
   * field, then removes each listener and drops the saved view.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before any views are touched, which makes a
    // second unbind throw even if clearing stops partway.
    ViewDetailOpportunityDetails target = this.target;
    // Calling unbind twice throws IllegalStateException, so owners must track whether they have
    // already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the view tree be released while the target object lives on; any
    // later read of these fields in the target yields null.
    target.tvMobilePhone = null;
    target.tvEmail = null;
    target.tvAccountName = null;
    target.tvLeadType = null;
    target.tvSPDV = null;
    target.tvTrialPackage = null;
    target.tvStatus = null;
    target.tvClassify = null;
    target.tvProvince = null;
    target.tvDistrict = null;
    target.tvSubDistrict = null;
    target.tvAddress = null;
    target.tvLabel = null;
    target.tvBusinessAreas = null;
    target.tvContact = null;
    target.tvDescription = null;
    target.lnSaleInfo = null;
    target.tvWebsitePrime = null;
    target.lnWebsiteInfo = null;
    target.lnStepInfo = null;
    target.lnWebsiteList = null;
    target.lnCustomerInfo = null;
    target.tvCustomerId = null;
    target.tvCustomerName = null;
    target.lnContractList = null;
    target.lnRenewalContractList = null;
    target.lnMediaList = null;
    target.frCapturePhoto1 = null;
    target.imgCapturePhoto1 = null;
    target.frCapturePhoto2 = null;
    target.imgCapturePhoto2 = null;
    target.frCapturePhoto3 = null;
    target.imgCapturePhoto3 = null;
    target.lnLocationInfo = null;
    target.tvLocationInfo = null;
    target.tvLocationNote = null;
    target.lnNotesInfo = null;

    // Each anonymous listener holds the target, so it is detached before its view reference is
    // dropped. Otherwise a view kept alive elsewhere would keep the target reachable and could
    // still call its methods on a tap.
    tvMobilePhoneClick.setOnClickListener(null);
    tvMobilePhoneClick = null;
    tvEmailClick.setOnClickListener(null);
    tvEmailClick = null;
    tvAccountNameClick.setOnClickListener(null);
    tvAccountNameClick = null;
    tvWebsitePrimeClick.setOnClickListener(null);
    tvWebsitePrimeClick = null;
    tvCustomerIdClick.setOnClickListener(null);
    tvCustomerIdClick = null;
    frCapturePhoto1Click.setOnClickListener(null);
    frCapturePhoto1Click = null;
    frCapturePhoto2Click.setOnClickListener(null);
    frCapturePhoto2Click = null;
    frCapturePhoto3Click.setOnClickListener(null);
    frCapturePhoto3Click = null;
    tvLocationInfoClick.setOnClickListener(null);
    tvLocationInfoClick = null;
    frSummaryLabelClick.setOnClickListener(null);
    frSummaryLabelClick = null;
    frSaleInfoLabelClick.setOnClickListener(null);
    frSaleInfoLabelClick = null;
    frWebsiteInfoLabelClick.setOnClickListener(null);
    frWebsiteInfoLabelClick = null;
    frWebsiteListClick.setOnClickListener(null);
    frWebsiteListClick = null;
    frCustomerInfoLabelClick.setOnClickListener(null);
    frCustomerInfoLabelClick = null;
    frContractListLabelClick.setOnClickListener(null);
    frContractListLabelClick = null;
    frRenewalContractListLabelClick.setOnClickListener(null);
    frRenewalContractListLabelClick = null;
    frMediaListClick.setOnClickListener(null);
    frMediaListClick = null;
    frLocationInfoClick.setOnClickListener(null);
    frLocationInfoClick = null;
    frNotesLabelClick.setOnClickListener(null);
    frNotesLabelClick = null;
  }
}
