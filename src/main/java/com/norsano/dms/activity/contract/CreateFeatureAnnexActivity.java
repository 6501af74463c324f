package com.norsano.dms.activity.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

// SHELL: generated from the ViewBinding so that the tree compiles; to be written for real.
public class CreateFeatureAnnexActivity extends BaseActivity {
    FrameLayout fr_step_1;
    FrameLayout fr_step_2;
    FrameLayout fr_step_3;
    TextInputEditText tvContractCode;
    FrameLayout expListPackageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_feature_annex);
        ButterKnife.bind(this);
        setupNavigationView();
    }

    void showStep1() {
    }

    void showStep2() {
    }

    void showStep3() {
    }

    void showStep2_() {
    }

    void showStep1_() {
    }

    void showStep1_2() {
    }

    void showStep2_2() {
    }

    void showStep2_3() {
    }

    void showStep3_1() {
    }

    void showStep3_2() {
    }

    void btnSaveClicked() {
    }

    void btnSaveMoreClicked() {
    }

}
