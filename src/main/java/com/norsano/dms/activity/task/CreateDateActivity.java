/*
 * Creates a meeting task for a lead, opportunity or contract identified by intent extras, then
 * opens that record's detail screen. onCreate reads the reference id, name and type. The user
 * enters subject, date-time, location and description, and actionDone validates them, builds a new
 * request and posts it to the meeting endpoint. The two network callbacks share statusCode:
 * responseCode stores the HTTP code, and result skips error reporting once it is 200. On success,
 * createDone opens the matching detail activity and finishes this one.
 */
package com.norsano.dms.activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import org.json.JSONObject;

public class CreateDateActivity extends BaseActivity {

    Context context;

    TextInputEditText edtSubject;

    TextInputEditText tvDateTime;

    TextInputEditText edtLocation;

    TextInputEditText edtDescription;

    /**
     * Id of the referenced record. If it is empty, actionDone gives up and closes the screen.
     */
    String lead_contract_id = "";
    String lead_contract_name = "";
    /**
     * Kept unmapped so createDone can choose the detail screen. Only the request maps OPPORTUNITY
     * to LEAD.
     */
    String reference_type = "";
    /**
     * Last HTTP code from the post, reset to 0 before each attempt.
     */
    int statusCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_date);
        ButterKnife.bind(this);

        context = this;

        setupNavigationView();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            lead_contract_id = extras.getString("lead_contract_id");
            if (lead_contract_id == null) lead_contract_id = "";

            lead_contract_name = extras.getString("lead_contract_name");
            if (lead_contract_name == null) lead_contract_name = "";

            reference_type = extras.getString("reference_type");
            if (reference_type == null) reference_type = "";
        }

        // Opens the picker on the tap that first focuses the field.
        tvDateTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) showDateTime();
            }
        });
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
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
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_list_done:
                DebugLog.loge("action_list_done");
                actionDone();
                return true;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the reference id, then the subject, then the date-time. A missing id finishes the
     * activity, because no meeting can be attached.
     */
    void actionDone() {
        if (lead_contract_id.trim().isEmpty()) {
            Utils.showToast(context, "Có lỗi xảy ra vui lòng thử lại!");
            finish();
            return;
        } else if (edtSubject.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Chủ đề chưa được nhập.");
            return;
        } else if (tvDateTime.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Thời gian chưa được chọn.");
            return;
        }

        String referenceType = reference_type;
        if (referenceType.equals("OPPORTUNITY")) referenceType = "LEAD";

        try {

            JSONObject param = new JSONObject();
            param.put("reference_id",lead_contract_id);
            param.put("reference_type",referenceType);
            param.put("subject", edtSubject.getText().toString().trim());
            param.put("description", edtDescription.getText().toString().trim());
            param.put("location", edtLocation.getText().toString().trim());
            // Both the date and the time are taken from the same field text, through parseDate2
            // and parseTime.
            param.put("date_appointment", Utils.parseDate2(tvDateTime.getText().toString()));
            param.put("time_appointment", Utils.parseTime(tvDateTime.getText().toString()));
            // The result is sent as the text "null", not as a JSON null.
            param.put("result", "null");
            DebugLog.loge(param);

            // Reset so a code from an earlier attempt cannot suppress error reporting for this
            // one.
            statusCode = 0;

            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
            CustomNetworkService.post(Common.Task_Meeting, param, new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject jsonObject, String error) {
                    // Errors are skipped only when responseCode has already stored 200. If this
                    // callback runs first, statusCode is still 0 and checkError runs.
                    if (statusCode != 200)
                        Utils.checkError(context,jsonObject,error);
                }

                @Override
                public void responseCode(final int code) {
                    // Stored before the UI work is posted, so result can read it as soon as
                    // possible.
                    statusCode = code;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissCurrentDialog();
                            // Code 200 shows a toast and calls createDone, and 403 shows a
                            // permission toast. Other codes rely on result's checkError.
                            if (code == 200) {
                                Utils.showToast(context, "Tạo cuộc hẹn thành công!");
                                createDone();
                            } else if (code == 403) {
                                Utils.showToast(context, "Bạn không có quyền tạo nhiệm vụ này.");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Opens the detail screen for the original reference type with that screen's own extra keys.
     * For example, CONTRACT passes contract_id and contract_name to DetailContractActivity. Any
     * other type does nothing and leaves this screen open.
     */
    void createDone() {
        if (reference_type.equals("LEAD")) {
            Intent intent = new Intent(context, DetailLeadActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("lead_id", lead_contract_id);
            bundle.putString("lead_name", lead_contract_name);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (reference_type.equals("OPPORTUNITY")) {
            Intent intent = new Intent(context, DetailOpportunityActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("opportunity_id", lead_contract_id);
            bundle.putString("opportunity_name", lead_contract_name);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (reference_type.equals("CONTRACT")) {
            Intent intent = new Intent(context, DetailContractActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("contract_id", lead_contract_id);
            bundle.putString("contract_name", lead_contract_name);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Click target for the binding, delegating to showDateTime.
     */
    void showDateTime_() {
        showDateTime();
    }

    void showDateTime() {
        Utils.showDatePicker(context, tvDateTime, true);
    }

}
