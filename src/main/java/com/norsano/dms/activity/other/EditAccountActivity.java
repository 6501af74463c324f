package com.norsano.dms.activity.other;

import android.os.Bundle;
import android.view.View;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

// SHELL: generated from the ViewBinding so that the tree compiles; to be written for real.
public class EditAccountActivity extends BaseActivity {
    TextInputEditText tvDanhXung;
    TextInputEditText edtName;
    TextInputEditText edtMobilePhone;
    TextInputEditText edtEmail;
    TextInputEditText tvContact;
    TextInputEditText tvProvince;
    TextInputEditText tvDistrict;
    TextInputEditText tvSubDistrict;
    TextInputEditText edtAddress;
    TextInputEditText tvBusinessAreas;
    TextInputEditText edtDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_account);
        ButterKnife.bind(this);
        setupNavigationView();
    }

    void showPopupDanhXung() {
    }

    void showPopupContact_() {
    }

    void showPopupProvince_() {
    }

    void showPopupDistrict_() {
    }

    void showPopupSubDistrict_() {
    }

    void showSelectBussinessAreas_() {
    }

    void showPopupDanhXung_() {
    }

    void showPopupContact() {
    }

    void showSelectBussinessAreas() {
    }

    void showPopupProvince() {
    }

    void showPopupDistrict() {
    }

    void showPopupSubDistrict() {
    }

}
