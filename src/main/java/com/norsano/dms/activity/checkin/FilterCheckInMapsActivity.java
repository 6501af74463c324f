package com.norsano.dms.activity.checkin;

import android.os.Bundle;
import android.view.View;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

// SHELL: generated from the ViewBinding so that the tree compiles; to be written for real.
public class FilterCheckInMapsActivity extends BaseActivity {
    TextInputLayout tilQuery;
    TextInputEditText edtQuery;
    TextInputEditText tvTypeSearch;
    TextInputEditText tvProvince;
    TextInputEditText tvDistrict;
    TextInputEditText tvSubDistrict;
    TextInputEditText tvDepartment;
    TextInputEditText tvSale;
    TextInputEditText tvSPDV;
    TextInputEditText tvTrial;
    TextInputEditText tvLoaiSPDV;
    TextInputEditText tvCreateDate;
    TextInputEditText tvCreateDate2;
    TextInputEditText tvBusinessAreas;
    TextInputEditText tvBusinessFormNow;
    TextInputEditText tvTimeSale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_check_in_maps);
        ButterKnife.bind(this);
        setupNavigationView();
    }

    void showSelectTypeSearch() {
    }

    void showPopupProvince() {
    }

    void showPopupDistrict() {
    }

    void showPopupSubDistrict() {
    }

    void showPopupDepartment() {
    }

    void showPopupSale() {
    }

    void showPopupSPDV() {
    }

    void showPopupTrial() {
    }

    void showPopupLoaiSPDV() {
    }

    void showChooseCreateDate() {
    }

    void showChooseCreateDate2() {
    }

    void showSelectBussinessAreas() {
    }

    void showSelectBussinessFormNow() {
    }

    void showSelectTimeSale() {
    }

    void actionDone() {
    }

    void btnFilterClicked() {
    }

    void clearQuery() {
    }

    void clearDepartment() {
    }

    void clearSale() {
    }

    void clearSPDV() {
    }

    void clearTrial() {
    }

    void clearLoaiSPDV() {
    }

    void clearCreateDate() {
    }

    void clearCreateDate2() {
    }

    void clearProvince() {
    }

    void clearDistrict() {
    }

    void clearSubDistrict() {
    }

    void clearTypeSearch() {
    }

    void clearBusinessAreas() {
    }

    void clearBusinessFormNow() {
    }

    void clearTimeSale() {
    }

}
