/*
 * Edits one lead fetched from the server. onCreate wires the text fields and pickers, then, if the
 * intent carries a lead id, getData loads the lead into crm_lead and fills the form from it. Every
 * picker writes through pick into crm_lead, and province, district and ward form a chain where
 * each level needs the one above and is emptied when that one changes. actionDone copies the text
 * fields into the same object and posts it through LeadFields.update. On success it goes back,
 * which opens the lead's detail again.
 */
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
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

/**
 * Edits a lead: loads it by the "lead_id" extra, lets the text fields and pickers change it and
 * posts the whole record back. Back reopens the lead detail with the same extras.
 */
public class EditLeadActivity extends BaseActivity {
    TextInputEditText edtName, edtMobilePhone, edtEmail, edtAddress, edtDescription;
    TextInputEditText tvSPDV, tvBusinessAreas, tvProvince, tvDistrict, tvSubDistrict;
    Context context;
    /**
     * Stays empty when the intent has no lead id; then nothing is loaded, crm_lead stays null and
     * Done does nothing.
     */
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

        // The chosen item's id is stored under the key the lead record uses, for example
        // service_id for the product or service.
        tvSPDV.setOnClickListener(v -> Utils.showSelect(context, Utils.DataKey.SERVICE, tvSPDV, null, null, (key, item) -> pick("service_id", item)));
        tvBusinessAreas.setOnClickListener(v -> Utils.showSelect(context, Utils.DataKey.TRADE_TYPE, tvBusinessAreas, null, null, (key, item) -> pick("category_id", item)));
        tvProvince.setOnClickListener(v -> Utils.showSelect2(context, Utils.DataKey2.PROVINCE, "", tvProvince, null, null, (key, item) -> {
            // A new province drops the district and ward of the old one.
            pick("region_id", item);
            // The keys are set to empty strings rather than removed, so they still go out, empty,
            // in the posted record.
            pick("district_id", null);
            pick("ward_id", null);
            tvDistrict.setText("");
            tvSubDistrict.setText("");
        }));
        tvDistrict.setOnClickListener(v -> {
            // The check reads crm_lead, so a region that came with the loaded lead counts as
            // chosen as well as a freshly picked one.
            if (id("region_id").isEmpty()) {
                Utils.showToast(context, "Tỉnh thành chưa được chọn.");
                return;
            }
            // The region id is passed so the district list belongs to the chosen province.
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
        // Only a non-null lead_id extra starts the load.
        if (bundle != null && bundle.getString("lead_id") != null) {
            lead_id = bundle.getString("lead_id");
            getData();
        }
    }

    void getData() {
        // The load is asynchronous; the fields stay empty until the answer holds a lead.
        LeadFields.load(this, lead_id, lead -> {
            crm_lead = lead;
            LeadFields.show(lead, new String[]{"name", "phone_mobile", "email", "address", "description"}, edtName, edtMobilePhone, edtEmail, edtAddress, edtDescription);
            // The service and trade type fields are filled from the ids stored in the lead;
            // showPlace does the same for the three place fields.
            Utils.checkData(Utils.DataKey.SERVICE, id("service_id"), tvSPDV, null, null, null);
            Utils.checkData(Utils.DataKey.TRADE_TYPE, id("category_id"), tvBusinessAreas, null, null, null);
            LeadFields.showPlace(context, lead, tvProvince, tvDistrict, tvSubDistrict);
        });
    }

    /**
     * Reads a value of the loaded lead, so picks and the place checks see the current state of
     * crm_lead.
     */
    String id(String key) {
        return Utils.getStringFromJSONObject(crm_lead, key);
    }

    /**
     * Stores a picked item's id under key; a null item clears the key.
     */
    void pick(String key, Object item) {
        // Before the lead has arrived nothing is stored, so picks made that early are lost.
        if (crm_lead == null) return;
        try {
            crm_lead.put(key, item == null ? "" : Utils.getStringFromJSONObject((JSONObject) item, "id"));
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return LeadFields.doneMenu(this, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and Done are handled by LeadFields; any other item falls through to the superclass.
        return LeadFields.doneSelected(this, item, this::actionDone) || super.onOptionsItemSelected(item);
    }

    void actionDone() {
        if (crm_lead == null) return;
        // The mobile phone must be filled before anything is written into the lead.
        if (!LeadFields.hasPhone(context, edtMobilePhone)) return;
        LeadFields.text(crm_lead, new String[]{"name", "phone_mobile", "email", "address", "description"}, edtName, edtMobilePhone, edtEmail, edtAddress, edtDescription);
        // A 200 answer shows the success text and runs onBackPressed; a 500 shows the failure
        // text; any other code only closes the progress dialog.
        LeadFields.update(this, Common.Lead_Update(lead_id), crm_lead, "Sửa đầu mối thành công!", this::onBackPressed, 500, "Có lỗi xảy ra! Vui lòng thử lại.");
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the previous screen: it opens a fresh detail screen with the same
        // extras, so the detail is loaded again with the saved data, and this screen is finished.
        Intent intent = new Intent(context, DetailLeadActivity.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
