/*
 * Connects ViewDetailLeadDetail's view fields and tap handlers to the views of its layout. The
 * constructor looks up every id in source. Display-only views are assigned to the target, section
 * labels get only a click listener, and views that are both are found once, cast, assigned and
 * given a listener. Each view that receives a listener is also kept in a private field here so
 * that unbind can later remove it. unbind clears the target reference, nulls every assigned field
 * and detaches every listener, and it may run only once per binding.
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

public class ViewDetailLeadDetail_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind call is detected.
   */
  private ViewDetailLeadDetail target;

  /**
   * These private fields hold only the views that received a listener. Display-only views such as
   * tvAddress are not kept here, because unbind only nulls them on the target.
   */
  private View tvMobilePhoneView;

  private View tvMobilePhoneHomeView;

  private View tvMobilePhoneWorkView;

  private View tvMobilePhoneOtherView;

  private View tvEmailView;

  private View tvWebsitePrimeView;

  private View frCapturePhoto1View;

  private View frCapturePhoto2View;

  private View frCapturePhoto3View;

  private View tvLocationInfoView;

  private View frSummaryLabelView;

  private View frSaleInfoLabelView;

  private View frWebsiteInfoView;

  private View frWebsiteListView;

  private View frMediaListView;

  private View frLocationInfoView;

  private View frNotesLabelView;

  /**
   * Passes the target as its own source, so every id is searched for within ViewDetailLeadDetail's
   * own view hierarchy.
   */
  public ViewDetailLeadDetail_ViewBinding(ViewDetailLeadDetail target) {
    this(target, target);
  }

  /**
   * Any id missing from source makes the lookup throw, and the quoted field or method name appears
   * in the message. The layout must therefore contain every id listed here.
   */
  public ViewDetailLeadDetail_ViewBinding(final ViewDetailLeadDetail target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the tvMobilePhone field and its showCall listener. castView then
    // throws if the view found is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvMobilePhone, "field 'tvMobilePhone' and method 'showCall'");
    target.tvMobilePhone = Utils.castView(view, R.id.tvMobilePhone, "field 'tvMobilePhone'", TextView.class);
    tvMobilePhoneView = view;
    // The debouncing listener drops any further tap that arrives before the main thread runs its
    // queued re-enable, so a quick double tap runs showCall only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCall();
      }
    });
    // The home, work and other numbers follow the same pattern, each wired to its own handler:
    // showCallHome, showCallWork and showCallOther.
    view = Utils.findRequiredView(source, R.id.tvMobilePhoneHome, "field 'tvMobilePhoneHome' and method 'showCallHome'");
    target.tvMobilePhoneHome = Utils.castView(view, R.id.tvMobilePhoneHome, "field 'tvMobilePhoneHome'", TextView.class);
    tvMobilePhoneHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCallHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMobilePhoneWork, "field 'tvMobilePhoneWork' and method 'showCallWork'");
    target.tvMobilePhoneWork = Utils.castView(view, R.id.tvMobilePhoneWork, "field 'tvMobilePhoneWork'", TextView.class);
    tvMobilePhoneWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCallWork();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMobilePhoneOther, "field 'tvMobilePhoneOther' and method 'showCallOther'");
    target.tvMobilePhoneOther = Utils.castView(view, R.id.tvMobilePhoneOther, "field 'tvMobilePhoneOther'", TextView.class);
    tvMobilePhoneOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCallOther();
      }
    });
    // Tapping the email text calls showMail on the target.
    view = Utils.findRequiredView(source, R.id.tvEmail, "field 'tvEmail' and method 'showMail'");
    target.tvEmail = Utils.castView(view, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    tvEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMail();
      }
    });
    // From here down to lnSaleInfo the views are display-only. They are assigned to the target
    // with no listener and no saved reference.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvLeadType = Utils.findRequiredViewAsType(source, R.id.tvLeadType, "field 'tvLeadType'", TextView.class);
    target.tvSPDV = Utils.findRequiredViewAsType(source, R.id.tvSPDV, "field 'tvSPDV'", TextView.class);
    target.tvTrialPackage = Utils.findRequiredViewAsType(source, R.id.tvTrialPackage, "field 'tvTrialPackage'", TextView.class);
    target.tvBusinessAreas = Utils.findRequiredViewAsType(source, R.id.tvBusinessAreas, "field 'tvBusinessAreas'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tvClassify, "field 'tvClassify'", TextView.class);
    target.tvBirthdateLabel = Utils.findRequiredViewAsType(source, R.id.tvBirthdateLabel, "field 'tvBirthdateLabel'", TextView.class);
    target.tvBirthdate = Utils.findRequiredViewAsType(source, R.id.tvBirthdate, "field 'tvBirthdate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tvDistrict, "field 'tvDistrict'", TextView.class);
    target.tvSubDistrict = Utils.findRequiredViewAsType(source, R.id.tvSubDistrict, "field 'tvSubDistrict'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.lnSaleInfo = Utils.findRequiredViewAsType(source, R.id.lnSaleInfo, "field 'lnSaleInfo'", LinearLayout.class);
    // The primary website text is both a field and the trigger for openWebview.
    view = Utils.findRequiredView(source, R.id.tvWebsitePrime, "field 'tvWebsitePrime' and method 'openWebview'");
    target.tvWebsitePrime = Utils.castView(view, R.id.tvWebsitePrime, "field 'tvWebsitePrime'", TextView.class);
    tvWebsitePrimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWebview();
      }
    });
    // These four containers are assigned without listeners.
    target.lnWebsiteInfo = Utils.findRequiredViewAsType(source, R.id.lnWebsiteInfo, "field 'lnWebsiteInfo'", LinearLayout.class);
    target.lnStepInfo = Utils.findRequiredViewAsType(source, R.id.lnStepInfo, "field 'lnStepInfo'", LinearLayout.class);
    target.lnWebsiteList = Utils.findRequiredViewAsType(source, R.id.lnWebsiteList, "field 'lnWebsiteList'", LinearLayout.class);
    target.lnMediaList = Utils.findRequiredViewAsType(source, R.id.lnMediaList, "field 'lnMediaList'", LinearLayout.class);
    // Each capture photo is bound in two parts. The frame takes the tap and calls showPhoto1,
    // while imgCapturePhoto1 is bound separately and has no listener.
    view = Utils.findRequiredView(source, R.id.frCapturePhoto1, "field 'frCapturePhoto1' and method 'showPhoto1'");
    target.frCapturePhoto1 = Utils.castView(view, R.id.frCapturePhoto1, "field 'frCapturePhoto1'", FrameLayout.class);
    frCapturePhoto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoto1();
      }
    });
    target.imgCapturePhoto1 = Utils.findRequiredViewAsType(source, R.id.imgCapturePhoto1, "field 'imgCapturePhoto1'", ImageView.class);
    // The second and third photo slots repeat this pattern with showPhoto2 and showPhoto3.
    view = Utils.findRequiredView(source, R.id.frCapturePhoto2, "field 'frCapturePhoto2' and method 'showPhoto2'");
    target.frCapturePhoto2 = Utils.castView(view, R.id.frCapturePhoto2, "field 'frCapturePhoto2'", FrameLayout.class);
    frCapturePhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoto2();
      }
    });
    target.imgCapturePhoto2 = Utils.findRequiredViewAsType(source, R.id.imgCapturePhoto2, "field 'imgCapturePhoto2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frCapturePhoto3, "field 'frCapturePhoto3' and method 'showPhoto3'");
    target.frCapturePhoto3 = Utils.castView(view, R.id.frCapturePhoto3, "field 'frCapturePhoto3'", FrameLayout.class);
    frCapturePhoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPhoto3();
      }
    });
    target.imgCapturePhoto3 = Utils.findRequiredViewAsType(source, R.id.imgCapturePhoto3, "field 'imgCapturePhoto3'", ImageView.class);
    // lnLocationInfo is only assigned, while tvLocationInfo is both a field and the trigger for
    // showLocationInfo.
    target.lnLocationInfo = Utils.findRequiredViewAsType(source, R.id.lnLocationInfo, "field 'lnLocationInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLocationInfo, "field 'tvLocationInfo' and method 'showLocationInfo'");
    target.tvLocationInfo = Utils.castView(view, R.id.tvLocationInfo, "field 'tvLocationInfo'", TextView.class);
    tvLocationInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLocationInfo();
      }
    });
    // The location note and the notes container are assigned without listeners.
    target.tvLocationNote = Utils.findRequiredViewAsType(source, R.id.tvLocationNote, "field 'tvLocationNote'", TextView.class);
    target.lnNotesInfo = Utils.findRequiredViewAsType(source, R.id.lnNotesInfo, "field 'lnNotesInfo'", LinearLayout.class);
    // Section labels from here on are handler-only. No target field is set, and the view is saved
    // only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.frSummaryLabel, "method 'showHideSummary'");
    frSummaryLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideSummary();
      }
    });
    // Each label calls its own toggle: frSaleInfoLabel calls showHideSaleInfo, frWebsiteInfo calls
    // showHideWebsiteInfo, frWebsiteList calls showHideWebsiteList, frMediaList calls
    // showHideMediaList, frLocationInfo calls showHideLocationInfo and frNotesLabel calls
    // showHideNotes.
    view = Utils.findRequiredView(source, R.id.frSaleInfoLabel, "method 'showHideSaleInfo'");
    frSaleInfoLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideSaleInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.frWebsiteInfo, "method 'showHideWebsiteInfo'");
    frWebsiteInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideWebsiteInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.frWebsiteList, "method 'showHideWebsiteList'");
    frWebsiteListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideWebsiteList();
      }
    });
    view = Utils.findRequiredView(source, R.id.frMediaList, "method 'showHideMediaList'");
    frMediaListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideMediaList();
      }
    });
    view = Utils.findRequiredView(source, R.id.frLocationInfo, "method 'showHideLocationInfo'");
    frLocationInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideLocationInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.frNotesLabel, "method 'showHideNotes'");
    frNotesLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHideNotes();
      }
    });
  }

  /**
   * Reverses the constructor in two passes: first the target's fields, then the listeners on the
   * saved views.
   */
  @Override
  public void unbind() {
    ViewDetailLeadDetail target = this.target;
    // A second call throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used, so any later call fails at the check
    // above.
    this.target = null;

    // Every field the constructor assigned is nulled, including clickable ones such as
    // tvMobilePhone. Any later use of these fields on the target therefore meets null.
    target.tvMobilePhone = null;
    target.tvMobilePhoneHome = null;
    target.tvMobilePhoneWork = null;
    target.tvMobilePhoneOther = null;
    target.tvEmail = null;
    target.tvAddress = null;
    target.tvLeadType = null;
    target.tvSPDV = null;
    target.tvTrialPackage = null;
    target.tvBusinessAreas = null;
    target.tvClassify = null;
    target.tvBirthdateLabel = null;
    target.tvBirthdate = null;
    target.tvStatus = null;
    target.tvProvince = null;
    target.tvDistrict = null;
    target.tvSubDistrict = null;
    target.tvLabel = null;
    target.tvRate = null;
    target.tvContact = null;
    target.tvDescription = null;
    target.lnSaleInfo = null;
    target.tvWebsitePrime = null;
    target.lnWebsiteInfo = null;
    target.lnStepInfo = null;
    target.lnWebsiteList = null;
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

    // Each anonymous listener captured the final target, so removing it from its view stops the
    // view from keeping the target reachable. The saved reference is then dropped as well.
    tvMobilePhoneView.setOnClickListener(null);
    tvMobilePhoneView = null;
    tvMobilePhoneHomeView.setOnClickListener(null);
    tvMobilePhoneHomeView = null;
    tvMobilePhoneWorkView.setOnClickListener(null);
    tvMobilePhoneWorkView = null;
    tvMobilePhoneOtherView.setOnClickListener(null);
    tvMobilePhoneOtherView = null;
    tvEmailView.setOnClickListener(null);
    tvEmailView = null;
    tvWebsitePrimeView.setOnClickListener(null);
    tvWebsitePrimeView = null;
    frCapturePhoto1View.setOnClickListener(null);
    frCapturePhoto1View = null;
    frCapturePhoto2View.setOnClickListener(null);
    frCapturePhoto2View = null;
    frCapturePhoto3View.setOnClickListener(null);
    frCapturePhoto3View = null;
    tvLocationInfoView.setOnClickListener(null);
    tvLocationInfoView = null;
    frSummaryLabelView.setOnClickListener(null);
    frSummaryLabelView = null;
    frSaleInfoLabelView.setOnClickListener(null);
    frSaleInfoLabelView = null;
    frWebsiteInfoView.setOnClickListener(null);
    frWebsiteInfoView = null;
    frWebsiteListView.setOnClickListener(null);
    frWebsiteListView = null;
    frMediaListView.setOnClickListener(null);
    frMediaListView = null;
    frLocationInfoView.setOnClickListener(null);
    frLocationInfoView = null;
    // This is the last of the seventeen saved views. Any view that the constructor gives a
    // listener needs a matching pair of lines here, or its listener would stay attached.
    frNotesLabelView.setOnClickListener(null);
    frNotesLabelView = null;
  }
}
