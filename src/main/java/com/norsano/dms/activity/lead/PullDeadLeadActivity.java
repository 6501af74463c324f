package com.norsano.dms.activity.lead;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.norsano.dms.R;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

/**
 * Takes back a dead lead that a new lead duplicated (from CreateLeadActivity, extras lead_id and
 * lead_name): the form shows the dead lead, may be changed, and Done makes it the user's lead.
 * The fields and pickers are those of LeadFields.Form.
 */
public class PullDeadLeadActivity extends LeadFields.Form {
    String lead_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setForm(R.layout.activity_pull_dead_lead);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getString("lead_id") != null) {
            lead_id = bundle.getString("lead_id");
            getData();
        }
    }

    void getData() {
        LeadFields.load(this, lead_id, lead -> {
            crm_lead = lead;
            boolean company = Utils.getStringFromJSONObject(lead, "company").equals("true");
            tvContact.setText(company ? "Tổ chức" : "Cá nhân");
            (company ? edtCompanyName : edtName).setText(Utils.getStringFromJSONObject(lead, "name"));
            Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(lead, "birthdate"), tvDateFounding, null, null, null);
            LeadFields.show(lead, new String[]{"phone_mobile", "email", "address", "description"}, edtMobilePhone, edtEmail, edtAddress, edtDescription);
            Utils.checkData(Utils.DataKey.SERVICE, Utils.getStringFromJSONObject(lead, "service_id"), tvSPDV, null, null, null);
            Utils.checkData(Utils.DataKey.TRIAL, Utils.getStringFromJSONObject(lead, "package_code"), tvTrial, null, null, null);
            Utils.checkData(Utils.DataKey.TRADE_TYPE, Utils.getStringFromJSONObject(lead, "category_id"), tvBusinessAreas, null, null, null);
            LeadFields.showPlace(context, lead, tvProvince, tvDistrict, tvSubDistrict);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return LeadFields.doneMenu(this, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return LeadFields.doneSelected(this, item, this::actionDone) || super.onOptionsItemSelected(item);
    }

    void actionDone() {
        if (!checkPhone()) return;
        LeadFields.name(crm_lead, tvContact, edtName, edtCompanyName, tvDateFounding);
        LeadFields.text(crm_lead, new String[]{"phone_mobile", "email", "address", "description"}, edtMobilePhone, edtEmail, edtAddress, edtDescription);
        LeadFields.save(this, Common.Lead_Pull(lead_id), crm_lead, "Nhận đầu mối thành công!");
    }
}
