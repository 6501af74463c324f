package com.norsano.dms.activity.receipt;

import android.os.Bundle;
import android.view.View;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

// SHELL: generated from the ViewBinding so that the tree compiles; to be written for real.
public class FilterReceiptActivity extends BaseActivity {
    TextInputEditText edtQuery;
    TextInputEditText tvCreateDate;
    TextInputEditText tvCreateDate2;
    TextInputEditText tvModifiedDate;
    TextInputEditText tvModifiedDate2;
    TextInputEditText edtCreator;
    TextInputEditText edtApprover;
    TextInputEditText edtContractCode;
    TextInputEditText edtLabel;
    TextInputEditText edtMoneySource;
    TextInputEditText edtMoneyType;
    TextInputEditText edtBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_receipt);
        ButterKnife.bind(this);
        setupNavigationView();
    }

    void showChooseCreateDate() {
    }

    void showChooseCreateDate2() {
    }

    void showChooseModifiedDate() {
    }

    void showChooseModifiedDate2() {
    }

    void showPopupSale1() {
    }

    void showPopupSale2() {
    }

    void showPopupListLabel() {
    }

    void showPopupMoneySource() {
    }

    void showPopupMoneyType() {
    }

    void showPopupListBank() {
    }

    void actionDone() {
    }

    void btnFilterClicked() {
    }

    void clearQuery() {
    }

    void clearContractCode() {
    }

    void clearCreateDate() {
    }

    void clearCreateDate2() {
    }

    void clearModifiedDate() {
    }

    void clearModifiedDate2() {
    }

    void clearCreator() {
    }

    void clearApprover() {
    }

    void clearLabel() {
    }

    void clearMoneySource() {
    }

    void clearMoneyType() {
    }

    void clearBank() {
    }

}
