/*
 * Edits a meeting-type task passed in as JSON in the "crm_task" extra. onCreate parses the JSON
 * and fills the subject, description, location and date-time fields. actionDone checks the input,
 * posts the changed fields to the task-update endpoint, and on a 200 response reopens
 * DetailTaskActivity with this screen's own extras so the task reloads from the server. crm_task
 * is shared state that supplies both the form values and the id used in the update URL.
 */
package com.norsano.dms.activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import org.json.JSONObject;

public class EditDateActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.edtSubject)
    TextInputEditText edtSubject;
    @BindView(R.id.edtDescription)
    TextInputEditText edtDescription;
    @BindView(R.id.tvDateTime)
    TextInputEditText tvDateTime;
    @BindView(R.id.edtLocation)
    TextInputEditText edtLocation;
    Context context;
    /**
     * Stays empty when the extra is missing or does not parse; actionDone treats an empty object
     * as nothing to edit.
     */
    JSONObject crm_task = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_date);

        ButterKnife.bind(this);
        context = this;
        setupNavigationView();
        toolbar_title.setText("Chỉnh sửa cuộc hẹn");

        // A missing or blank extra leaves the form empty. A parse error is logged and swallowed,
        // leaving crm_task empty, so the screen stays open until actionDone closes it.
        Bundle param = getIntent().getExtras();
        if (param != null) {
            String my_parcelableJson = param.getString("crm_task");
            if (my_parcelableJson == null) {
                my_parcelableJson = "";
            }

            if (!my_parcelableJson.isEmpty()) {
                try {
                    crm_task = new JSONObject(my_parcelableJson);
                    edtSubject.setText(Utils.getStringFromJSONObject(crm_task, "subject"));
                    edtDescription.setText(Utils.getStringFromJSONObject(crm_task, "description"));
                    edtLocation.setText(Utils.getStringFromJSONObject(crm_task, "location"));
                    // "yyyy-MM-dd HH:mm:ss" in, "dd/MM/yyyy HH:mm" out, the form the pickers write,
                    // so a save without a new pick keeps the time.
                    tvDateTime.setText(Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(crm_task, "due_date")), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm"));

                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }
        }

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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_create, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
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
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    void actionDone() {
        // The checks run in order (no task, no subject, no time) and each returns early, so the
        // user sees only the first problem found.
        if (crm_task.length() == 0) {
            Utils.showToast(context, "Có lỗi xảy ra vui lòng thử lại!");
            finish();
            return;
        }

        if (edtSubject.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Chủ đề chưa được nhập.");
            return;
        }

        if (tvDateTime.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Thời gian chưa được chọn.");
            return;
        }

        try {
            JSONObject postBody = new JSONObject();
            postBody.put("subject", edtSubject.getText().toString().trim());
            postBody.put("description", edtDescription.getText().toString().trim());
            postBody.put("location", edtLocation.getText().toString().trim());
            // The date and the time are both taken from the single picker field's text by two
            // separate helpers.
            postBody.put("date_appointment", Utils.parseDate2(tvDateTime.getText().toString()));
            postBody.put("time_appointment", Utils.parseTime(tvDateTime.getText().toString()));
            // The result is sent as the four-character string "null", not as JSON null.
            postBody.put("result", "null");

            DebugLog.loge(postBody);
            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
            // The task id in the URL comes from crm_task. result() is left empty, so the outcome
            // is judged only by the response code: 200 shows success and reopens the detail
            // screen, 403 shows the permission message, and any other code shows a failure toast.
            // The toasts say "Tạo", even though this is an update.
            CustomNetworkService.post(Common.Task_Update(Utils.getStringFromJSONObject(crm_task, "id")), postBody, new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject json, String error) {

                }

                @Override
                public void responseCode(int responseCode) {
                    // The handling runs on the UI thread because it dismisses the dialog and
                    // touches views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissCurrentDialog();
                            if (responseCode == 200) {
                                Utils.showToast(context, "Tạo cuộc hẹn thành công!");
                                createDone();
                            } else if (responseCode == 403) {
                                Utils.showToast(context, "Bạn không có quyền tạo nhiệm vụ này.");
                            } else {
                                Utils.showToast(context, "Tạo cuộc hẹn không thành công.");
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
     * Forwards this screen's extras, which carry the task_id given by the detail screen, so the
     * new detail screen fetches the updated task. Finishing here leaves a single detail screen on
     * the back stack.
     */
    void createDone() {
        Intent intent = new Intent(context, DetailTaskActivity.class);
        Bundle param = getIntent().getExtras();
        intent.putExtras(param);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.frDateTime)
    void showDateTime() {
        // The picker writes the chosen value straight into tvDateTime, and actionDone later reads
        // that text.
        Utils.showDatePicker(context, tvDateTime, true);
    }
}
