package com.norsano.dms.activity.lead;

import android.os.Bundle;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;

import com.norsano.dms.R;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

/**
 * The short lead form of a visit: the shop, whom to talk to, phones, service, business area, how
 * sales are managed now, classification and province, at the place that the check-in map
 * hands on. Done posts the lead and opens it. The other fields and pickers are those of
 * LeadFields.Form.
 */
public class CreateLeadCheckInActivity extends LeadFields.Form {
    TextInputEditText tvManageForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setForm(R.layout.activity_create_lead_check_in);
        newLead();
        try {
            // The place that the check-in map found where the device is.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                crm_lead.put("address", bundle.getString("address", ""));
                crm_lead.put("latitude", bundle.getString("latitude", ""));
                crm_lead.put("longitude", bundle.getString("longitude", ""));
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    void btnDoneClicked() {
        if (!checkPhone() || !checkService()) return;
        // The shop's name is the lead's name; the person met is its contact.
        LeadFields.text(crm_lead, new String[]{"name", "contact_name", "phone_mobile", "phone_home", "phone_work", "phone_other", "description"},
                edtCompanyName, edtName, edtMobilePhone, edtMobilePhoneHome, edtMobilePhoneWork, edtMobilePhoneOther, edtDescription);
        LeadFields.save(this, Common.Lead_Add, crm_lead, "Tạo đầu mối thành công");
    }

    void showSelectManageForm() {
        LeadFields.select(this, Utils.DataKey.BUSINESS_FORM_NOW, tvManageForm, crm_lead, "business_form_now");
    }

    void showSelectManageForm_() {
        showSelectManageForm();
    }
}
