package com.norsano.dms.activity.lead;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import org.json.JSONObject;

/**
 * Edits a lead: loads it by the "lead_id" extra, lets the text fields and pickers change it and
 * posts the whole record back. Back reopens the lead detail with the same extras.
 */
public class EditLeadActivity extends BaseActivity {
    TextInputEditText edtName, edtMobilePhone, edtEmail, edtAddress, edtDescription;
    TextInputEditText tvSPDV, tvBusinessAreas, tvProvince, tvDistrict, tvSubDistrict;
    Context context;
    String lead_id = "";
    /**
     * The lead as loaded; picked ids are written into it at once, the text fields on Done.
     */
    JSONObject crm_lead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_lead);
        context = this;
        setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
        edtName = findViewById(R.id.edtName);
        edtMobilePhone = findViewById(R.id.edtMobilePhone);
        edtEmail = findViewById(R.id.edtEmail);
        edtAddress = findViewById(R.id.edtAddress);
        edtDescription = findViewById(R.id.edtDescription);
        tvSPDV = findViewById(R.id.tvSPDV);
        tvBusinessAreas = findViewById(R.id.tvBusinessAreas);
        tvProvince = findViewById(R.id.tvProvince);
        tvDistrict = findViewById(R.id.tvDistrict);
        tvSubDistrict = findViewById(R.id.tvSubDistrict);

        tvSPDV.setOnClickListener(v -> Utils.showSelect(context, Utils.DataKey.SERVICE, tvSPDV, null, null, (key, item) -> pick("service_id", item)));
        tvBusinessAreas.setOnClickListener(v -> Utils.showSelect(context, Utils.DataKey.TRADE_TYPE, tvBusinessAreas, null, null, (key, item) -> pick("category_id", item)));
        tvProvince.setOnClickListener(v -> Utils.showSelect2(context, Utils.DataKey2.PROVINCE, "", tvProvince, null, null, (key, item) -> {
            // A new province drops the district and ward of the old one.
            pick("region_id", item);
            pick("district_id", null);
            pick("ward_id", null);
            tvDistrict.setText("");
            tvSubDistrict.setText("");
        }));
        tvDistrict.setOnClickListener(v -> {
            if (id("region_id").isEmpty()) {
                Utils.showToast(context, "Tỉnh thành chưa được chọn.");
                return;
            }
            Utils.showSelect2(context, Utils.DataKey2.DISTRICT, id("region_id"), tvDistrict, null, null, (key, item) -> {
                pick("district_id", item);
                pick("ward_id", null);
                tvSubDistrict.setText("");
            });
        });
        tvSubDistrict.setOnClickListener(v -> {
            if (id("district_id").isEmpty()) {
                Utils.showToast(context, "Quận huyện chưa được chọn.");
                return;
            }
            Utils.showSelect2(context, Utils.DataKey2.SUB_DISTRICT, id("district_id"), tvSubDistrict, null, null, (key, item) -> pick("ward_id", item));
        });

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
                crm_lead = Utils.getJSONObjectFromJSONObject(json, "crm_lead");
                if (crm_lead == null) return;
                edtName.setText(id("name"));
                edtMobilePhone.setText(id("phone_mobile"));
                edtEmail.setText(id("email"));
                edtAddress.setText(id("address"));
                edtDescription.setText(id("description"));
                Utils.checkData(Utils.DataKey.SERVICE, id("service_id"), tvSPDV, null, null, null);
                Utils.checkData(Utils.DataKey.TRADE_TYPE, id("category_id"), tvBusinessAreas, null, null, null);
                Utils.checkData2(context, Utils.DataKey2.PROVINCE, id("region_id"), "", tvProvince, null, null, null);
                Utils.checkData2(context, Utils.DataKey2.DISTRICT, id("district_id"), id("region_id"), tvDistrict, null, null, null);
                Utils.checkData2(context, Utils.DataKey2.SUB_DISTRICT, id("ward_id"), id("district_id"), tvSubDistrict, null, null, null);
            }

            @Override
            public void responseCode(int code) {
                if (code == 401) {
                    logout();
                }
            }
        });
    }

    String id(String key) {
        return Utils.getStringFromJSONObject(crm_lead, key);
    }

    /**
     * Stores a picked item's id under key; a null item clears the key.
     */
    void pick(String key, Object item) {
        if (crm_lead == null) return;
        try {
            crm_lead.put(key, item == null ? "" : Utils.getStringFromJSONObject((JSONObject) item, "id"));
        } catch (Exception e) {
            DebugLog.loge(e);
        }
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
        if (crm_lead == null) return;
        if (edtMobilePhone.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Số điện thoại chưa được nhập.");
            return;
        }
        try {
            crm_lead.put("name", edtName.getText().toString().trim());
            crm_lead.put("phone_mobile", edtMobilePhone.getText().toString().trim());
            crm_lead.put("email", edtEmail.getText().toString().trim());
            crm_lead.put("address", edtAddress.getText().toString().trim());
            crm_lead.put("description", edtDescription.getText().toString().trim());
            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
            CustomNetworkService.post(Common.Lead_Update(lead_id), crm_lead, new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject json, String err) {
                    Utils.checkError(context, json, err);
                }

                @Override
                public void responseCode(final int code) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissCurrentDialog();
                            if (code == 200) {
                                Utils.showToast(context, "Sửa đầu mối thành công!");
                                onBackPressed();
                            } else if (code == 500) {
                                Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    @Override
    public void onBackPressed() {
        // Back reopens the detail screen with the same extras and finishes this one.
        Intent intent = new Intent(context, DetailLeadActivity.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
