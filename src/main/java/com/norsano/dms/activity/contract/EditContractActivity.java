package com.norsano.dms.activity.contract;

import org.json.JSONObject;
import org.json.JSONArray;
import android.widget.TextView;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;

// SHELL: generated from the ViewBinding so that the tree compiles; to be written for real.
public class EditContractActivity extends BaseActivity {
    TextInputEditText edtContractGroup;
    TextInputEditText edtContractCode;
    TextInputEditText tvCustomer;
    TextInputEditText tvDanhXung;
    TextInputEditText edtName;
    TextInputEditText edtCMT;
    TextInputEditText edtTax;
    TextInputEditText edtMobilePhone;
    TextInputEditText edtEmail;
    TextInputEditText edtAddress;
    TextInputEditText tvProvince;
    TextInputEditText tvDistrict;
    TextInputEditText tvSubDistrict;
    TextInputEditText tvOpportunityName;
    TextInputEditText tvBusinessAreas;
    TextInputEditText edtNameContact;
    TextInputEditText edtChucVuContact;
    TextInputEditText edtWebsite;
    TextView tvCompany;
    TextView tvSPDV;
    TextInputEditText tvDateSignature;
    TextInputEditText tvDateStart;
    TextInputEditText tvSPDVPackage;
    FrameLayout expListPackageView;
    TextInputEditText tvVAT;
    FrameLayout expListPackageView2;
    TextInputEditText tvPaymentType;
    TextInputEditText tvPaymentTime;
    LinearLayout lnPaymentCount;
    TextInputEditText tvInstallmentDurations;
    TextInputEditText edtDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_contract);
        ButterKnife.bind(this);
        setupNavigationView();
    }

    void showPopupDanhXung() {
    }

    void showPopupProvince() {
    }

    void showPopupDistrict() {
    }

    void showPopupSubDistrict() {
    }

    void showPopupOpportunityList() {
    }

    void showDateSignature() {
    }

    void showDateStart() {
    }

    void showPopupSPDVPackage() {
    }

    void showPopupVAT() {
    }

    void showPopupPaymentType() {
    }

    void showPopupPaymentTime() {
    }

    void showPopupInstallmentDurations() {
    }

    void addPaymentCount() {
    }

    void refreshCustomer() {
    }

    void showPopupProvince_() {
    }

    void showPopupDistrict_() {
    }

    void showPopupSubDistrict_() {
    }

    void showSelectBussinessAreas() {
    }

    void showDateSignature_() {
    }

    void showDateStart_() {
    }

    void btnSaveClicked() {
    }

    public String totalPrice = "";
}
