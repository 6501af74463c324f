package com.norsano.dms.activity.contract;

import android.os.Bundle;
import android.view.View;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

// SHELL: generated from the ViewBinding so that the tree compiles; to be written for real.
public class FilterContractActivity extends BaseActivity {
    TextInputEditText edtQuery;
    TextInputEditText tvDepartment;
    TextInputEditText tvSale;
    TextInputEditText edtWebsite;
    TextInputEditText tvSPDV;
    TextInputEditText tvStatusHD;
    TextInputEditText tvHieuLucHD;
    TextInputEditText tvLoaiHD;
    TextInputEditText tvProvince;
    TextInputEditText tvDistrict;
    TextInputEditText tvSubDistrict;
    TextInputEditText tvCreateDate;
    TextInputEditText tvCreateDate2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_contract);
        ButterKnife.bind(this);
        setupNavigationView();
    }

    void showPopupDepartment() {
    }

    void showPopupSale() {
    }

    void showPopupSPDV() {
    }

    void showPopupContractStatus() {
    }

    void showPopupContactHL() {
    }

    void showPopupContactType() {
    }

    void showPopupProvince() {
    }

    void showPopupDistrict() {
    }

    void showPopupSubDistrict() {
    }

    void showChooseCreateDate() {
    }

    void showChooseCreateDate2() {
    }

    void actionDone() {
    }

    void btnFilterClicked() {
    }

    void clearQuery() {
    }

    void clearSale() {
    }

    void clearWebsite() {
    }

    void clearSPDV() {
    }

    void clearStatusHD() {
    }

    void clearHieuLucHD() {
    }

    void clearLoaiHD() {
    }

    void clearProvince() {
    }

    void clearDistrict() {
    }

    void clearSubDistrict() {
    }

    void clearCreateDate() {
    }

    void clearCreateDate2() {
    }

}
