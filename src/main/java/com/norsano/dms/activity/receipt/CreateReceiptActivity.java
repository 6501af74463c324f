package com.norsano.dms.activity.receipt;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

// SHELL: generated from the ViewBinding so that the tree compiles; to be written for real.
public class CreateReceiptActivity extends BaseActivity {
    ScrollView scrollView;
    FrameLayout fr_step_1;
    FrameLayout fr_step_2;
    FrameLayout fr_step_3;
    TextInputEditText edtReason;
    TextInputEditText tvRevenue;
    TextInputEditText tvContractCode;
    TextInputEditText tvWebsite;
    TextInputEditText tvSPDVPackage;
    TextInputEditText tvAmountInfo;
    TextInputEditText tvService;
    FrameLayout expListView;
    TextInputEditText tvInvoice;
    TextInputEditText tvFund;
    TextInputEditText tvPaymentType;
    TextInputEditText tvInstallmentDurations;
    TextInputEditText tvCashType;
    TextInputEditText tvBank;
    TextInputEditText tvCard;
    TextInputEditText tvTransactionFee;
    TextInputEditText tvInstallmentFee;
    TextInputEditText edtTransferNote;
    TextInputEditText edtDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_receipt);
        ButterKnife.bind(this);
        setupNavigationView();
    }

    void showPopupListBillType() {
    }

    void showListService() {
    }

    void showPopupListFinancebills() {
    }

    void showPopupListTypemoneys() {
    }

    void showPopupListinstallmentdurations() {
    }

    void showPopupListfacemoneytypes() {
    }

    void showPopupListbanks() {
    }

    void showPopupListbankcards() {
    }

    void showStep1() {
    }

    void showStep2() {
    }

    void showStep3() {
    }

    void showStep1_() {
    }

    void showStep1_2() {
    }

    void showStep2_2() {
    }

    void showStep2_3() {
    }

    void showStep3_1() {
    }

    void showStep3_2() {
    }

    void btnSaveClicked() {
    }

}
