package com.norsano.dms.activity.lead;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The pickers and the saving that the lead forms CreateLeadNewActivity, CreateLeadCheckInActivity
 * and PullDeadLeadActivity share. A picker writes the chosen title into its field and the chosen
 * id into the lead under its key, as CreateLeadActivity does.
 */
class LeadFields {

    /**
     * How the customer manages sales today is kept by its title, as the check-in colours read it.
     */
    static void select(BaseActivity activity, Utils.DataKey dataKey, TextInputEditText field, JSONObject lead, String key) {
        Utils.showSelect(activity, dataKey, field, null, null, (k, item) -> put(lead, key, item, dataKey == Utils.DataKey.BUSINESS_FORM_NOW ? "title" : "id"));
    }

    static void list(BaseActivity activity, ArrayList<JSONObject> items, TextInputEditText field, JSONObject lead, String key) {
        DialogUtils.showDialogList(activity, items, Utils.checkPosition(items, field.getText().toString().trim()), (isChosen, item) -> {
            if (isChosen && item != null) {
                field.setText(Utils.getStringFromJSONObject((JSONObject) item, "title"));
                field.setTextColor(Color.parseColor("#5A6487"));
                put(lead, key, item, "id");
            }
        });
    }

    /**
     * Person or organisation; the flag is kept as the strings "true"/"false" like CreateLeadActivity.
     */
    static void contact(BaseActivity activity, TextInputEditText field, JSONObject lead) {
        list(activity, Common.listContact(), field, lead, "contact");
    }

    /**
     * A new province drops the district and the ward, a new district drops the ward. tvDistrict
     * and tvSubDistrict may be null for a form without them.
     */
    static void province(BaseActivity activity, TextInputEditText tvProvince, TextInputEditText tvDistrict, TextInputEditText tvSubDistrict, JSONObject lead) {
        Utils.showSelect2(activity, Utils.DataKey2.PROVINCE, "", tvProvince, null, null, (k, item) -> {
            put(lead, "region_id", item, "id");
            lead.remove("district_id");
            lead.remove("ward_id");
            if (tvDistrict != null) tvDistrict.setText("");
            if (tvSubDistrict != null) tvSubDistrict.setText("");
        });
    }

    static void district(BaseActivity activity, TextInputEditText tvDistrict, TextInputEditText tvSubDistrict, JSONObject lead) {
        if (Utils.getStringFromJSONObject(lead, "region_id").isEmpty()) {
            Utils.showToast(activity, "Tỉnh thành chưa được chọn.");
            return;
        }
        Utils.showSelect2(activity, Utils.DataKey2.DISTRICT, Utils.getStringFromJSONObject(lead, "region_id"), tvDistrict, null, null, (k, item) -> {
            put(lead, "district_id", item, "id");
            lead.remove("ward_id");
            tvSubDistrict.setText("");
        });
    }

    static void ward(BaseActivity activity, TextInputEditText tvSubDistrict, JSONObject lead) {
        if (Utils.getStringFromJSONObject(lead, "district_id").isEmpty()) {
            Utils.showToast(activity, "Quận huyện chưa được chọn.");
            return;
        }
        Utils.showSelect2(activity, Utils.DataKey2.SUB_DISTRICT, Utils.getStringFromJSONObject(lead, "district_id"), tvSubDistrict, null, null, (k, item) -> put(lead, "ward_id", item, "id"));
    }

    static void put(JSONObject lead, String key, Object item, String field) {
        try {
            String value = Utils.getStringFromJSONObject((JSONObject) item, field);
            if (key.equals("contact")) {
                lead.put("company", value.equals("1") ? "true" : "false");
            } else {
                lead.put(key, value);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * The trimmed text of each field under its key; a null field is left out.
     */
    static void text(JSONObject lead, String[] keys, TextInputEditText... fields) {
        try {
            for (int i = 0; i < keys.length; i++) {
                if (fields[i] != null) lead.put(keys[i], fields[i].getText().toString().trim());
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * The name as CreateLeadActivity takes it: a person's name, or an organisation's name with
     * its founding date.
     */
    static void name(JSONObject lead, TextInputEditText tvContact, TextInputEditText edtName, TextInputEditText edtCompanyName, TextInputEditText tvDateFounding) {
        try {
            if (tvContact.getText().toString().equals("Cá nhân")) {
                lead.put("name", edtName.getText().toString().trim());
            } else {
                lead.put("name", edtCompanyName.getText().toString().trim());
                if (tvDateFounding != null) lead.put("birthdate", Utils.parseDate2(tvDateFounding.getText().toString()));
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Posts the lead and, when the answer holds it, opens its detail in place of the form. A 409
     * means the phone or email is already on a lead or an opportunity.
     */
    static void save(final BaseActivity activity, String url, JSONObject lead, final String success) {
        DialogUtils.showProgressDialog(activity, "Đang tải dữ liệu..");
        CustomNetworkService.post(url, lead, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject json, String err) {
                DialogUtils.dismissCurrentDialog();
                Utils.checkError(activity, json, err);
                JSONObject crm_lead = Utils.getJSONObjectFromJSONObject(json, "crm_lead");
                if (crm_lead == null) return;
                String id = Utils.getStringFromJSONObject(crm_lead, "id");
                String name = Utils.getStringFromJSONObject(crm_lead, "name");
                if (name.trim().isEmpty()) name = "#" + id;
                Utils.showToast(activity, success);
                Intent intent = new Intent(activity, DetailLeadActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("lead_id", id);
                bundle.putString("lead_name", name);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void responseCode(final int code) {
                if (code == 409) {
                    activity.runOnUiThread(() -> Utils.showToast(activity, "Thông tin trùng với đầu mối/cơ hội đã có."));
                }
            }
        });
    }
}
