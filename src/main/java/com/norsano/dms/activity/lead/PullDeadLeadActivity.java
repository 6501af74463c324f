package com.norsano.dms.activity.lead;

import android.os.Bundle;
import android.view.View;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

// SHELL: generated from the ViewBinding so that the tree compiles; to be written for real.
public class PullDeadLeadActivity extends BaseActivity {
    TextInputEditText tvDateFounding;
    TextInputEditText edtCompanyName;
    TextInputEditText tvDanhXung;
    TextInputEditText edtName;
    TextInputEditText edtMobilePhone;
    TextInputEditText edtEmail;
    TextInputEditText tvSPDV;
    TextInputEditText tvTrial;
    TextInputEditText tvOmni;
    TextInputEditText tvContact;
    TextInputEditText edtAddress;
    TextInputEditText tvProvince;
    TextInputEditText tvDistrict;
    TextInputEditText tvSubDistrict;
    TextInputEditText tvBusinessAreas;
    TextInputEditText edtDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pull_dead_lead);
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

    void showPopupProvince() {
    }

    void showPopupDistrict() {
    }

    void showPopupSubDistrict() {
    }

    void showSelectBussinessAreas_() {
    }

    void showPopupDanhXung2() {
    }

    void showPopupSPDV_() {
    }

    void showPopupTrial_() {
    }

    void showPopupOmni_() {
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

    void showSelectBussinessAreas() {
    }

}
