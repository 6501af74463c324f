package com.norsano.dms.activity.lead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The views and handlers (Form), the pickers and the saving that the lead forms
 * CreateLeadNewActivity, CreateLeadCheckInActivity and PullDeadLeadActivity share. A picker writes
 * the chosen title into its field and the chosen id into the lead under its key, as
 * CreateLeadActivity does. The lead screens that save from the action bar (PullDeadLeadActivity,
 * EditLeadActivity, AddWebsiteActivity) share its Done menu, the first two its loading of a lead
 * and the last two its update.
 */
public class LeadFields {

    /**
     * The views and the bound handlers of the lead forms. Each form's _ViewBinding fills in the
     * views of its layout and routes their clicks to these handlers. A form whose layout lacks a
     * view (PullDeadLeadActivity has no classification and no extra phones, CreateLeadCheckInActivity
     * no date, title, trial, service wish, email, address, district nor ward) leaves its field
     * null and never has its handlers called.
     */
    abstract static class Form extends BaseActivity {
        TextInputEditText tvDateFounding;
        TextInputEditText edtCompanyName;
        TextInputEditText tvDanhXung;
        TextInputEditText edtName;
        TextInputEditText edtMobilePhone;
        TextInputEditText edtMobilePhoneHome;
        TextInputEditText edtMobilePhoneWork;
        TextInputEditText edtMobilePhoneOther;
        TextInputEditText edtEmail;
        TextInputEditText tvSPDV;
        TextInputEditText tvTrial;
        TextInputEditText tvOmni;
        TextInputEditText tvContact;
        TextInputEditText edtAddress;
        TextInputEditText tvClassify;
        TextInputEditText tvProvince;
        TextInputEditText tvDistrict;
        TextInputEditText tvSubDistrict;
        TextInputEditText edtDescription;
        TextInputEditText tvBusinessAreas;
        FrameLayout frMobilePhoneHome;
        FrameLayout frMobilePhoneWork;
        FrameLayout frMobilePhoneOther;

        Context context;
        JSONObject crm_lead = new JSONObject();

        /**
         * Shows the form's layout, binds its views and puts the back arrow on the toolbar.
         */
        void setForm(int layout) {
            setContentView(layout);
            context = this;
            ButterKnife.bind(this);
            setupNavigationView();
            if (actionbar != null) {
                actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
            }
        }

        /**
         * A new lead is a person's until the contact picker says otherwise.
         */
        void newLead() {
            try {
                crm_lead.put("company", "false");
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        boolean checkPhone() {
            return hasPhone(context, edtMobilePhone);
        }

        boolean checkService() {
            if (tvSPDV.getText().toString().trim().isEmpty()) {
                Utils.showToast(context, "Sản phẩm/Dịch vụ chưa được chọn.");
                return false;
            }
            return true;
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

        void showPopupClassify() {
            LeadFields.select(this, Utils.DataKey.LEAD_CLASSIFY, tvClassify, crm_lead, "classify_id");
        }

        void showPopupClassify_() {
            showPopupClassify();
        }

        void showSelectBussinessAreas() {
            LeadFields.select(this, Utils.DataKey.TRADE_TYPE, tvBusinessAreas, crm_lead, "category_id");
        }

        void showSelectBussinessAreas_() {
            showSelectBussinessAreas();
        }

        /**
         * On a form without district and ward, tvDistrict and tvSubDistrict are null.
         */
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

        /**
         * Shows the next hidden extra phone row.
         */
        void addMobilePhone() {
            for (FrameLayout row : new FrameLayout[]{frMobilePhoneHome, frMobilePhoneWork, frMobilePhoneOther}) {
                if (row.getVisibility() != View.VISIBLE) {
                    row.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }

        void removeMobilePhoneHome() {
            frMobilePhoneHome.setVisibility(View.GONE);
            edtMobilePhoneHome.setText("");
        }

        void removeMobilePhoneWork() {
            frMobilePhoneWork.setVisibility(View.GONE);
            edtMobilePhoneWork.setText("");
        }

        void removeMobilePhoneOther() {
            frMobilePhoneOther.setVisibility(View.GONE);
            edtMobilePhoneOther.setText("");
        }
    }

    interface OnLead {
        void loaded(JSONObject lead);
    }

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
     * A lead is not saved without its mobile phone.
     */
    static boolean hasPhone(Context context, TextInputEditText edtMobilePhone) {
        if (edtMobilePhone.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Số điện thoại chưa được nhập.");
            return false;
        }
        return true;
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
     * Each field shows the lead's value under its key; a null field is left out.
     */
    static void show(JSONObject lead, String[] keys, TextInputEditText... fields) {
        for (int i = 0; i < keys.length; i++) {
            if (fields[i] != null) fields[i].setText(Utils.getStringFromJSONObject(lead, keys[i]));
        }
    }

    /**
     * The titles of the lead's province, district and ward.
     */
    static void showPlace(Context context, JSONObject lead, TextInputEditText tvProvince, TextInputEditText tvDistrict, TextInputEditText tvSubDistrict) {
        String region_id = Utils.getStringFromJSONObject(lead, "region_id");
        String district_id = Utils.getStringFromJSONObject(lead, "district_id");
        Utils.checkData2(context, Utils.DataKey2.PROVINCE, region_id, "", tvProvince, null, null, null);
        Utils.checkData2(context, Utils.DataKey2.DISTRICT, district_id, region_id, tvDistrict, null, null, null);
        Utils.checkData2(context, Utils.DataKey2.SUB_DISTRICT, Utils.getStringFromJSONObject(lead, "ward_id"), district_id, tvSubDistrict, null, null, null);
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

    /**
     * Loads the lead by its id and hands it to onLoaded when the answer holds one. A 401 signs
     * the user out.
     */
    static void load(final BaseActivity activity, String lead_id, final OnLead onLoaded) {
        CustomNetworkService.get(Common.Lead_Getbyid(lead_id), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject json, String err) {
                JSONObject lead = Utils.getJSONObjectFromJSONObject(json, "crm_lead");
                if (lead == null) return;
                onLoaded.loaded(lead);
            }

            @Override
            public void responseCode(int code) {
                if (code == 401) activity.logout();
            }
        });
    }

    /**
     * Posts a change whose answer is told by its code: 200 shows success and runs done,
     * failCode shows failure. An error in the body is shown as it comes.
     */
    public static void update(final BaseActivity activity, String url, JSONObject param, final String success, final Runnable done, final int failCode, final String failure) {
        DialogUtils.showProgressDialog(activity, "Đang tải dữ liệu..");
        CustomNetworkService.post(url, param, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject json, String err) {
                Utils.checkError(activity, json, err);
            }

            @Override
            public void responseCode(final int code) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissCurrentDialog();
                        if (code == 200) {
                            Utils.showToast(activity, success);
                            done.run();
                        } else if (code == failCode) {
                            Utils.showToast(activity, failure);
                        }
                    }
                });
            }
        });
    }

    /**
     * The Done menu of a screen that saves from the action bar: menu_create without its
     * settings item.
     */
    public static boolean doneMenu(Activity activity, Menu menu) {
        activity.getMenuInflater().inflate(R.menu.menu_create, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    /**
     * Home goes back and Done runs done. Any other item gives false, for the screen to hand on
     * to its super.
     */
    public static boolean doneSelected(Activity activity, MenuItem item, Runnable done) {
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                return true;
            case R.id.action_list_done:
                done.run();
                return true;
        }
        return false;
    }
}
