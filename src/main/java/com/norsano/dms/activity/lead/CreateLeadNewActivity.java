package com.norsano.dms.activity.lead;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

// SHELL: generated from the ViewBinding so that the tree compiles; to be written for real.
public class CreateLeadNewActivity extends BaseActivity {
    FrameLayout fr_step_1;
    FrameLayout fr_step_2;
    FrameLayout fr_step_3;
    TextInputEditText tvDateFounding;
    TextInputEditText edtCompanyName;
    TextInputEditText tvDanhXung;
    TextInputEditText edtName;
    TextInputEditText edtMobilePhone;
    TextInputEditText edtMobilePhoneHome;
    TextInputEditText edtMobilePhoneWork;
    TextInputEditText edtMobilePhoneOther;
    TextInputEditText edtEmail;
    TextInputEditText tvSPDV;
    TextInputEditText tvTrial;
    TextInputEditText tvOmni;
    TextInputEditText tvContact;
    TextInputEditText edtAddress;
    TextInputEditText tvClassify;
    TextInputEditText tvProvince;
    TextInputEditText tvDistrict;
    TextInputEditText tvSubDistrict;
    TextInputEditText edtDescription;
    TextInputEditText tvBusinessAreas;
    LinearLayout lnCapturePhoto;
    ImageView imgCapturePhoto;
    FrameLayout fr_remove;
    FrameLayout frMobilePhoneHome;
    FrameLayout frMobilePhoneWork;
    FrameLayout frMobilePhoneOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_lead_new);
        ButterKnife.bind(this);
        setupNavigationView();
    }

    void showDateTime() {
    }

    void showPopupDanhXung() {
    }

    void showPopupSPDV() {
    }

    void showPopupTrial() {
    }

    void showPopupOmni() {
    }

    void showPopupContact() {
    }

    void showPopupClassify() {
    }

    void showPopupProvince() {
    }

    void showPopupDistrict() {
    }

    void showPopupSubDistrict() {
    }

    void showSelectBussinessAreas_() {
    }

    void removeImage() {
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

    void showStep3_() {
    }

    void showStep3_2() {
    }

    void btnDoneClicked() {
    }

    void showPopupDanhXung2() {
    }

    void showPopupSPDV_() {
    }

    void showPopupTrial_() {
    }

    void showPopupOmni_() {
    }

    void showPopupClassify_() {
    }

    void showSelectBussinessAreas() {
    }

    void showPopupContact_() {
    }

    void showDateTime_() {
    }

    void showPopupProvince_() {
    }

    void showPopupDistrict_() {
    }

    void showPopupSubDistrict_() {
    }

    void showDialogUploadImage() {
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
