package com.norsano.dms.activity.customer;

import android.os.Bundle;
import android.view.View;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

// SHELL: generated from the ViewBinding so that the tree compiles; to be written for real.
public class EditCustomerActivity extends BaseActivity {
    TextInputEditText edtCustomerCode;
    TextInputEditText tvContact;
    TextInputEditText tvDateFounding;
    TextInputEditText edtCompanyName;
    TextInputEditText tvDanhXung;
    TextInputEditText edtName;
    TextInputLayout lblCMT;
    TextInputEditText edtCMT;
    TextInputEditText tvNoiCap;
    TextInputEditText tvDanhXungContact;
    TextInputEditText edtNameContact;
    TextInputEditText edtChucVuContact;
    TextInputEditText edtCMTContact;
    TextInputEditText edtEmailContact;
    TextInputEditText edtPhoneContact;
    TextInputEditText edtMobilePhone;
    TextInputEditText edtEmail;
    TextInputEditText edtAddress;
    TextInputEditText tvProvince;
    TextInputEditText tvDistrict;
    TextInputEditText tvSubDistrict;
    TextInputEditText tvBusinessAreas;
    TextInputEditText edtDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_customer);
        ButterKnife.bind(this);
        setupNavigationView();
    }

    void showPopupContact() {
    }

    void showDateTime() {
    }

    void showPopupDanhXung() {
    }

    void showPopupProvinceNoiCap() {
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

    void showPopupDanhXung2() {
    }

    void showPopupDanhXungContact2() {
    }

    void showPopupContact_() {
    }

    void showDateTime_() {
    }

    void showPopupProvince_() {
    }

    void showPopupProvinceNoiCap_() {
    }

    void showPopupDistrict_() {
    }

    void showPopupSubDistrict_() {
    }

    void showSelectBussinessAreas() {
    }

}
