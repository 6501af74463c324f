package com.norsano.dms.activity.lead;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.textfield.TextInputEditText;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import org.json.JSONObject;

/**
 * Takes back a dead lead that a new lead duplicated (from CreateLeadActivity, extras lead_id and
 * lead_name): the form shows the dead lead, may be changed, and Done makes it the user's lead.
 */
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

    Context context;
    String lead_id = "";
    JSONObject crm_lead = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pull_dead_lead);
        context = this;
        ButterKnife.bind(this);
        setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("lead_id") != null) {
            lead_id = bundle.getString("lead_id");
            getData();
        }
    }

    void getData() {
        CustomNetworkService.get(Common.Lead_Getbyid(lead_id), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject json, String err) {
                JSONObject lead = Utils.getJSONObjectFromJSONObject(json, "crm_lead");
                if (lead == null) return;
                crm_lead = lead;
                boolean company = Utils.getStringFromJSONObject(lead, "company").equals("true");
                tvContact.setText(company ? "Tổ chức" : "Cá nhân");
                (company ? edtCompanyName : edtName).setText(Utils.getStringFromJSONObject(lead, "name"));
                Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(lead, "birthdate"), tvDateFounding, null, null, null);
                edtMobilePhone.setText(Utils.getStringFromJSONObject(lead, "phone_mobile"));
                edtEmail.setText(Utils.getStringFromJSONObject(lead, "email"));
                edtAddress.setText(Utils.getStringFromJSONObject(lead, "address"));
                edtDescription.setText(Utils.getStringFromJSONObject(lead, "description"));
                Utils.checkData(Utils.DataKey.SERVICE, Utils.getStringFromJSONObject(lead, "service_id"), tvSPDV, null, null, null);
                Utils.checkData(Utils.DataKey.TRIAL, Utils.getStringFromJSONObject(lead, "package_code"), tvTrial, null, null, null);
                Utils.checkData(Utils.DataKey.TRADE_TYPE, Utils.getStringFromJSONObject(lead, "category_id"), tvBusinessAreas, null, null, null);
                String region_id = Utils.getStringFromJSONObject(lead, "region_id");
                String district_id = Utils.getStringFromJSONObject(lead, "district_id");
                Utils.checkData2(context, Utils.DataKey2.PROVINCE, region_id, "", tvProvince, null, null, null);
                Utils.checkData2(context, Utils.DataKey2.DISTRICT, district_id, region_id, tvDistrict, null, null, null);
                Utils.checkData2(context, Utils.DataKey2.SUB_DISTRICT, Utils.getStringFromJSONObject(lead, "ward_id"), district_id, tvSubDistrict, null, null, null);
            }

            @Override
            public void responseCode(int code) {
                if (code == 401) logout();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_list_done:
                actionDone();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void actionDone() {
        if (edtMobilePhone.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Số điện thoại chưa được nhập.");
            return;
        }
        LeadFields.name(crm_lead, tvContact, edtName, edtCompanyName, tvDateFounding);
        LeadFields.text(crm_lead, new String[]{"phone_mobile", "email", "address", "description"}, edtMobilePhone, edtEmail, edtAddress, edtDescription);
        LeadFields.save(this, Common.Lead_Pull(lead_id), crm_lead, "Nhận đầu mối thành công!");
    }

    void showDateTime() {
        Utils.showDatePicker(context, tvDateFounding, false);
    }

    void showDateTime_() {
        showDateTime();
    }

    void showPopupContact() {
        LeadFields.contact(this, tvContact, crm_lead);
    }

    void showPopupContact_() {
        showPopupContact();
    }

    void showPopupDanhXung() {
        Common.getListDanhXung(items -> LeadFields.list(this, items, tvDanhXung, crm_lead, "title"));
    }

    void showPopupDanhXung2() {
        showPopupDanhXung();
    }

    void showPopupSPDV() {
        LeadFields.select(this, Utils.DataKey.SERVICE, tvSPDV, crm_lead, "service_id");
    }

    void showPopupSPDV_() {
        showPopupSPDV();
    }

    void showPopupTrial() {
        LeadFields.select(this, Utils.DataKey.TRIAL, tvTrial, crm_lead, "package_code");
    }

    void showPopupTrial_() {
        showPopupTrial();
    }

    void showPopupOmni() {
        Common.getListPrefrerredService(items -> LeadFields.list(this, items, tvOmni, crm_lead, "preferred_service_code"));
    }

    void showPopupOmni_() {
        showPopupOmni();
    }

    void showSelectBussinessAreas() {
        LeadFields.select(this, Utils.DataKey.TRADE_TYPE, tvBusinessAreas, crm_lead, "category_id");
    }

    void showSelectBussinessAreas_() {
        showSelectBussinessAreas();
    }

    void showPopupProvince() {
        LeadFields.province(this, tvProvince, tvDistrict, tvSubDistrict, crm_lead);
    }

    void showPopupProvince_() {
        showPopupProvince();
    }

    void showPopupDistrict() {
        LeadFields.district(this, tvDistrict, tvSubDistrict, crm_lead);
    }

    void showPopupDistrict_() {
        showPopupDistrict();
    }

    void showPopupSubDistrict() {
        LeadFields.ward(this, tvSubDistrict, crm_lead);
    }

    void showPopupSubDistrict_() {
        showPopupSubDistrict();
    }
}
