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
public class CreateContractActivity extends BaseActivity {
    FrameLayout fr_step_1;
    FrameLayout fr_step_2;
    FrameLayout fr_step_3;
    FrameLayout fr_step_4;
    TextInputEditText tvCustomer;
    TextView title_view_1;
    TextView title_view_4;
    TextInputEditText tvOpportunityName;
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
    TextInputEditText tvBusinessAreas;
    TextInputEditText edtNameContact;
    TextInputEditText edtChucVuContact;
    TextView tvContactGroup;
    TextView tvCompany;
    TextView tvSPDV;
    TextInputEditText tvDateSignature;
    TextInputEditText tvDateStart;
    TextInputEditText edtWebsite;
    TextInputEditText tvSPDVPackage;
    FrameLayout expListPackageView;
    TextInputEditText tvVAT;
    FrameLayout expListPackageView2;
    TextInputEditText tvPaymentType;
    TextInputEditText tvPaymentTime;
    LinearLayout lnPaymentCount;
    TextInputEditText tvInstallmentDurations;
    TextInputEditText edtDescription;
    TextView tvTotalPrice;
    TextView tvTotalPrice2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_contract);
        ButterKnife.bind(this);
        setupNavigationView();
    }

    void showListCustomer() {
    }

    void showPopupOpportunityList() {
    }

    void showPopupDanhXung() {
    }

    void showPopupProvince() {
    }

    void showPopupDistrict() {
    }

    void showPopupSubDistrict() {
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

    void showStep1() {
    }

    void showStep2() {
    }

    void showStep3() {
    }

    void showStep2_() {
    }

    void showStep4() {
    }

    void showStep3_() {
    }

    void showStep1_() {
    }

    void showStep1_2() {
    }

    void showStep1_3() {
    }

    void showStep2_2() {
    }

    void showStep2_3() {
    }

    void showStep2_4() {
    }

    void showStep3_1() {
    }

    void showStep3_2() {
    }

    void showStep3_3() {
    }

    void showStep4_() {
    }

    void showStep4_2() {
    }

    void showStep4_3() {
    }

    void btnSaveClicked() {
    }

    void btnSaveMoreClicked() {
    }

    public String totalPrice = "";
}
