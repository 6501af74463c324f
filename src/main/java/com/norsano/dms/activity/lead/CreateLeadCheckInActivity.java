package com.norsano.dms.activity.lead;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

// SHELL: generated from the ViewBinding so that the tree compiles; to be written for real.
public class CreateLeadCheckInActivity extends BaseActivity {
    TextInputEditText edtCompanyName;
    TextInputEditText edtName;
    TextInputEditText edtMobilePhone;
    TextInputEditText edtMobilePhoneHome;
    TextInputEditText edtMobilePhoneWork;
    TextInputEditText edtMobilePhoneOther;
    TextInputEditText tvSPDV;
    TextInputEditText tvContact;
    TextInputEditText tvClassify;
    TextInputEditText tvProvince;
    TextInputEditText edtDescription;
    TextInputEditText tvBusinessAreas;
    TextInputEditText tvManageForm;
    FrameLayout frMobilePhoneHome;
    FrameLayout frMobilePhoneWork;
    FrameLayout frMobilePhoneOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_lead_check_in);
        ButterKnife.bind(this);
        setupNavigationView();
    }

    void showPopupSPDV() {
    }

    void showPopupContact() {
    }

    void showPopupClassify() {
    }

    void showPopupProvince() {
    }

    void showSelectBussinessAreas_() {
    }

    void showSelectManageForm_() {
    }

    void btnDoneClicked() {
    }

    void showPopupSPDV_() {
    }

    void showPopupClassify_() {
    }

    void showSelectBussinessAreas() {
    }

    void showSelectManageForm() {
    }

    void showPopupContact_() {
    }

    void showPopupProvince_() {
    }

    void addMobilePhone() {
    }

    void removeMobilePhoneHome() {
    }

    void removeMobilePhoneWork() {
    }

    void removeMobilePhoneOther() {
    }

}
