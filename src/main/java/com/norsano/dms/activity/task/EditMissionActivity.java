/*
 * Lets the user edit an existing task and save it to the server. onCreate parses the task JSON
 * passed in the "crm_task" extra and fills the form. It also copies the fields this screen does
 * not edit into the crm_task field. The chosen priority is kept as an id in priority, set either
 * by checkTaskPriority or by the popup. actionDone validates the form, adds the edited values to
 * crm_task and posts it to the update URL built from the stored id. On HTTP 200 it opens
 * DetailTaskActivity and closes this screen.
 */
package com.norsano.dms.activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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

import java.util.ArrayList;

import org.json.JSONObject;

public class EditMissionActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.edtSubject)
    TextInputEditText edtSubject;
    @BindView(R.id.edtDescription)
    TextInputEditText edtDescription;
    @BindView(R.id.tvPriority)
    TextInputEditText tvPriority;
    @BindView(R.id.tvDateTime)
    TextInputEditText tvDateTime;

    Context context;
    /**
     * Id of the chosen priority. It stays empty until checkTaskPriority finds a matching id or the
     * user picks one from the popup.
     */
    String priority = "";
    /**
     * Request body for the update. onCreate seeds it with the fields the form does not show, and
     * actionDone adds the edited ones just before posting.
     */
    JSONObject crm_task = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the create-mission layout, so the edit and create screens share the same form
        // views.
        setContentView(R.layout.activity_create_mission);
        // Binding must happen before any field such as toolbar_title is used below, or those
        // fields are still null.
        ButterKnife.bind(this);
        context = this;
        setupNavigationView();

        toolbar_title.setText("Chỉnh sửa nhiệm vụ");

        Bundle b = getIntent().getExtras();
        if (b != null) {
            String crm_task = b.getString("crm_task");
            // A missing extra is treated as an empty string, which skips parsing and leaves the
            // form blank.
            if (crm_task == null) crm_task = "";
            if (!crm_task.isEmpty()) {
                try {
                    JSONObject jo = new JSONObject(crm_task);
                    edtSubject.setText(Utils.getStringFromJSONObject(jo, "subject"));
                    edtDescription.setText(Utils.getStringFromJSONObject(jo, "description"));

                    // The lookup is asynchronous, so the priority field may fill in after onCreate
                    // returns. It fills only if the task's priority id appears in the fetched
                    // list.
                    checkTaskPriority(Utils.getStringFromJSONObject(jo, "priority"));

                    String tmp = Utils.checkDate(Utils.getStringFromJSONObject(jo, "due_date"));
                    // Reformats the stored due date from the "yyyy-MM-dd HH:mm:ss" pattern to
                    // "dd/MM/yyyy", which is the form actionDone later parses back with
                    // parseDate2.
                    tvDateTime.setText(Utils.parseDateTime(tmp, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));

                    // These values are copied only so the update body carries them back unchanged.
                    // "closed" is stored as its string form, and id is also what actionDone uses
                    // to build the URL.
                    this.crm_task.put("id", jo.get("id"));
                    this.crm_task.put("owner_id", jo.get("owner_id"));
                    this.crm_task.put("closed", jo.get("closed").toString());
                    this.crm_task.put("result", jo.get("result"));
                    this.crm_task.put("result_description", jo.get("result_description"));
                } catch (Exception ex) {
                    DebugLog.loge(ex);
                }
            }
        }

    }

    /**
     * Resolves a priority id to its title by fetching the priority list and scanning it. An empty
     * id skips the fetch entirely.
     */
    void checkTaskPriority(String priority_tmp) {
        if (!priority_tmp.isEmpty()) {
            Common.getListTaskPriorityTypes(new Common.GetConfigurationResult() {
                @Override
                public void success(ArrayList<JSONObject> jsonObjects) {
                    // There is no break, so if the list holds duplicate ids, the last match
                    // decides the shown title.
                    for (JSONObject jo : jsonObjects) {
                        if (priority_tmp.equals(Utils.getStringFromJSONObject(jo, "id"))) {
                            priority = Utils.getStringFromJSONObject(jo, "id");
                            tvPriority.setText(Utils.getStringFromJSONObject(jo, "title"));
                        }
                    }
                }
            });
        }
    }

    // effect of click button
    @OnClick(R.id.frPriority)
    void showPopupPriority() {
        Common.getListTaskPriorityTypes(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> jsonObjects) {
                // Shows the same priority list used by checkTaskPriority. Only a confirmed,
                // non-null choice changes priority and the displayed title.
                DialogUtils.showDialogList(context, jsonObjects, -1, new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isSuccess, Object selected) {
                        if (isSuccess && selected != null) {
                            DebugLog.loge(selected);
                            // The cast relies on the dialog handing back one of the JSONObject
                            // items from jsonObjects.
                            JSONObject jo = (JSONObject) selected;
                            priority = Utils.getStringFromJSONObject(jo, "id");
                            tvPriority.setText(Utils.getStringFromJSONObject(jo, "title"));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            // Replaces the home indicator set up by the base class with a back arrow, which
            // onOptionsItemSelected turns into onBackPressed.
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_create, menu);

        MenuItem item = menu.findItem(R.id.action_settings);
        // Hides the settings entry from the shared create menu, leaving the done action that
        // triggers actionDone.
        item.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_list_done:
                DebugLog.loge("action_list_done");
                actionDone();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Validates the form, then posts the update. The checks are chained with else-if, so only the
     * first failing field gets a toast, in the order subject, priority, date.
     */
    void actionDone() {
        String subject = edtSubject.getText().toString().trim();
        String description = edtDescription.getText().toString().trim();

        // check exist
        boolean flag = true;
        if (subject.isEmpty()) {
            Utils.showToast(context, "Chủ đề chưa được nhập.");
            flag = false;
        } else if (priority.isEmpty() && tvPriority.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Mức độ ưu tiên chưa được chọn.");
            flag = false;
        } else if (tvDateTime.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Thời gian chưa được chọn.");
            flag = false;
        }

        if (flag) {
            try {
                crm_task.put("subject", subject);
                crm_task.put("priority", priority);
                crm_task.put("description", description);
                // The date comes from the displayed dd/MM/yyyy text, and the time is always sent
                // as midnight because this form has no time input.
                crm_task.put("date_appointment", Utils.parseDate2(tvDateTime.getText().toString()));
                crm_task.put("time_appointment", "00:00:00");

                DebugLog.loge(crm_task);
                DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
                // Uses the id copied in onCreate. If onCreate never seeded crm_task, the URL is
                // built from whatever getStringFromJSONObject returns for a missing key.
                String url = Common.Task_Update(Utils.getStringFromJSONObject(crm_task, "id"));
                CustomNetworkService.post(url, crm_task, new CustomNetworkService.OnGetResponse() {
                    @Override
                    public void result(JSONObject result, String error) {
                        DialogUtils.dismissCurrentDialog();
                        DebugLog.loge(result);
                        // The toast shows the "error" field from the response body, not the error
                        // argument passed to this callback.
                        error = Utils.getStringFromJSONObject(result, "error");
                        if (!error.isEmpty()) {
                            Utils.showToast(context, error);
                        }
                    }

                    @Override
                    public void responseCode(final int code) {
                        // Both callbacks dismiss the progress dialog, whichever of them runs
                        // first.
                        DialogUtils.dismissCurrentDialog();
                        // The toast and the navigation below run on the UI thread, since this
                        // callback may arrive on another thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (code == 200) {
                                    Utils.showToast(context, "Sửa nhiệm vụ thành công!");

                                    Intent intent = new Intent(context, DetailTaskActivity.class);
                                    // Forwards this screen's own extras unchanged, so the detail
                                    // screen receives the task JSON as it was before the edit.
                                    intent.putExtras(getIntent().getExtras());
                                    startActivity(intent);

                                    // Finishing removes the edit form from the back stack, so Back
                                    // from the detail screen does not return here.
                                    finish();
                                } else if (code == 409) {
                                    Utils.showToast(context, "Bạn không có quyền Sửa nhiệm vụ này.");
                                } else {
                                    Utils.showToast(context, "Sửa nhiệm vụ không thành công");
                                }
                            }
                        });
                    }
                });
            } catch (Exception ex) {
                DebugLog.loge(ex);
            }
        }
    }

    @OnClick(R.id.frDateTime)
    void showDateTime() {
        // The picker writes the chosen date straight into tvDateTime, which actionDone reads back.
        Utils.showDatePicker(context, tvDateTime, false);
    }

}
