package com.norsano.dms.activity.report;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

// SHELL: generated from the ViewBinding so that the tree compiles; to be written for real.
public class FilterReportActivity extends BaseActivity {
    TextView toolbar_title;
    TextInputEditText tvSale;
    TextInputEditText tvSPDV;
    TextInputEditText tvSPDVType;
    TextInputEditText tvDepartment;
    TextInputEditText tvCreateDate;
    TextInputEditText tvCreateDate2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_report);
        ButterKnife.bind(this);
        setupNavigationView();
    }

    void showPopupSale() {
    }

    void showPopupSPDV() {
    }

    void showPopupSPDVType() {
    }

    void showPopupDepartment() {
    }

    void showChooseCreateDate() {
    }

    void showChooseCreateDate2() {
    }

    void actionDone() {
    }

    void btnFilterClicked() {
    }

    void clearSale() {
    }

    void clearSPDV() {
    }

    void clearSPDVType() {
    }

    void clearDepartment() {
    }

    void clearCreateDate() {
    }

    void clearCreateDate2() {
    }

}
