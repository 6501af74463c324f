package com.norsano.dms.activity.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

// SHELL: generated from the ViewBinding so that the tree compiles; to be written for real.
public class CreateCustomerActivity extends BaseActivity {
    FrameLayout fr_step_1;
    FrameLayout fr_step_2;
    FrameLayout fr_step_3;
    FrameLayout fr_step_4;
    TextInputEditText edtOpportunityName;
    TextInputEditText tvDateFounding;
    TextInputEditText edtCompanyName;
    TextInputEditText tvDanhXung;
    TextInputEditText edtName;
    TextInputEditText edtMobilePhone;
    TextInputEditText edtEmail;
    TextInputEditText tvContact;
    TextInputLayout lblCMT;
    TextInputEditText edtCMT;
    TextInputEditText tvNoiCap;
    TextInputEditText tvDanhXungContact;
    TextInputEditText edtNameContact;
    TextInputEditText edtChucVuContact;
    TextInputEditText edtCMTContact;
    TextInputEditText edtEmailContact;
    TextInputEditText edtPhoneContact;
    TextInputEditText edtAddress;
    TextInputEditText tvProvince;
    TextInputEditText tvDistrict;
    TextInputEditText tvSubDistrict;
    TextInputEditText edtDescription;
    TextInputEditText tvBusinessAreas;
    LinearLayout lnCapturePhoto;
    ImageView imgCapturePhoto;
    FrameLayout fr_remove;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_customer);
        ButterKnife.bind(this);
        setupNavigationView();
    }

    void showDateTime() {
    }

    void showPopupDanhXung() {
    }

    void showPopupContact() {
    }

    void showPopupNoiCap() {
    }

    void showPopupDanhXungContact() {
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

    void showStep1_2() {
    }

    void showStep2_1() {
    }

    void showStep3_2() {
    }

    void showStep2_3() {
    }

    void showStep4_3() {
    }

    void showStep3_4() {
    }

    void showStep1_2_() {
    }

    void showStep1_3() {
    }

    void showStep1_4() {
    }

    void showStep2_1_() {
    }

    void showStep2_3_() {
    }

    void showStep2_4() {
    }

    void showStep3_1() {
    }

    void showStep3_2_() {
    }

    void showStep3_4_() {
    }

    void showStep4_1() {
    }

    void showStep4_2() {
    }

    void showStep4_3_() {
    }

    void btnDoneClicked() {
    }

    void showPopupDanhXung2() {
    }

    void showPopupDanhXungContact2() {
    }

    void showSelectBussinessAreas() {
    }

    void showPopupContact_() {
    }

    void showDateTime_() {
    }

    void showPopupNoiCap_() {
    }

    void showPopupProvince_() {
    }

    void showPopupDistrict_() {
    }

    void showPopupSubDistrict_() {
    }

    void showDialogUploadImage() {
    }

}
