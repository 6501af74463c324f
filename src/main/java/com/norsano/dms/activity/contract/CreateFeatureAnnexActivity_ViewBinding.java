package com.norsano.dms.activity.contract;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.norsano.dms.R;

/**
 * Binds the three step frames and the step, navigation and save buttons of
 * CreateFeatureAnnexActivity. Each button view is kept in a field only so unbind can detach its
 * listener.
 */
public class CreateFeatureAnnexActivity_ViewBinding implements Unbinder {
  private CreateFeatureAnnexActivity target;

  private View btnBack2View;

  private View btnNextView;

  private View btnNext2View;

  private View btnBack3View;

  private View btnStepOne2View;

  private View btnStepOne3View;

  private View btnStepTwoView;

  private View btnStepTwo3View;

  private View btnStepThreeView;

  private View btnStepThree2View;

  private View btnSaveView;

  private View btnSaveMoreView;

  public CreateFeatureAnnexActivity_ViewBinding(CreateFeatureAnnexActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CreateFeatureAnnexActivity_ViewBinding(final CreateFeatureAnnexActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field or method if the id is missing
    // from the layout or the view has another type, so layout ids and fields must change together.
    target.fr_step_1 = Utils.findRequiredViewAsType(source, R.id.fr_step_1, "field 'fr_step_1'", FrameLayout.class);
    target.fr_step_2 = Utils.findRequiredViewAsType(source, R.id.fr_step_2, "field 'fr_step_2'", FrameLayout.class);
    target.fr_step_3 = Utils.findRequiredViewAsType(source, R.id.fr_step_3, "field 'fr_step_3'", FrameLayout.class);
    target.tvContractCode = Utils.findRequiredViewAsType(source, R.id.tvContractCode, "field 'tvContractCode'", TextInputEditText.class);
    target.expListPackageView = Utils.findRequiredViewAsType(source, R.id.expListPackageView, "field 'expListPackageView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack2, "method 'showStep1'");
    btnBack2View = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'showStep2'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext2, "method 'showStep3'");
    btnNext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep3();
      }
    });
    // Going back from step 3 calls showStep2_, not showStep2, which btnNext uses.
    view = Utils.findRequiredView(source, R.id.btnBack3, "method 'showStep2_'");
    btnBack3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep2_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepOne2, "method 'showStep1_'");
    btnStepOne2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep1_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepOne3, "method 'showStep1_2'");
    btnStepOne3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep1_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepTwo, "method 'showStep2_2'");
    btnStepTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep2_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepTwo3, "method 'showStep2_3'");
    btnStepTwo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep2_3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepThree, "method 'showStep3_1'");
    btnStepThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep3_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStepThree2, "method 'showStep3_2'");
    btnStepThree2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStep3_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'btnSaveClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSaveMore, "method 'btnSaveMoreClicked'");
    btnSaveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSaveMoreClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreateFeatureAnnexActivity target = this.target;
    // Runs once only. Target is nulled first, so a second call throws here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fr_step_1 = null;
    target.fr_step_2 = null;
    target.fr_step_3 = null;
    target.tvContractCode = null;
    target.expListPackageView = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a view that
    // outlives it does not keep it alive.
    btnBack2View.setOnClickListener(null);
    btnBack2View = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnNext2View.setOnClickListener(null);
    btnNext2View = null;
    btnBack3View.setOnClickListener(null);
    btnBack3View = null;
    btnStepOne2View.setOnClickListener(null);
    btnStepOne2View = null;
    btnStepOne3View.setOnClickListener(null);
    btnStepOne3View = null;
    btnStepTwoView.setOnClickListener(null);
    btnStepTwoView = null;
    btnStepTwo3View.setOnClickListener(null);
    btnStepTwo3View = null;
    btnStepThreeView.setOnClickListener(null);
    btnStepThreeView = null;
    btnStepThree2View.setOnClickListener(null);
    btnStepThree2View = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnSaveMoreView.setOnClickListener(null);
    btnSaveMoreView = null;
  }
}
