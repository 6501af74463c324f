/*
 * Shows one CRM task loaded from the server by the id in the launch extras, and lets the user
 * update its status, edit it, or open the lead or contract it points to. onCreate reads the
 * extras, applies the intent's type at once, then calls getData. getData's callback stores the
 * task in crm_task, fills the labels, and resolves the type, priority and result ids to titles
 * through the configuration lists in Common. The fields task_type, reference_id, reference_type
 * and crm_task are shared by the fetch callback, the options menu and the click handler. Each of
 * these reads whatever value was last stored.
 */
package com.norsano.dms.activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONObject;

public class DetailTaskActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    /**
     * Holds this activity for toasts, dialogs and intents, including those built inside network
     * callbacks.
     */
    Context context;
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.tvExpireDate)
    TextView tvExpireDate;
    @BindView(R.id.tvLeadNameLabel)
    TextView tvLeadNameLabel;
    @BindView(R.id.tvLeadName)
    TextView tvLeadName;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvActionType)
    TextView tvActionType;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvPriority)
    TextView tvPriority;
    /**
     * Stays null until onCreateOptionsMenu runs, so checkActionType tests it before changing item
     * visibility.
     */
    Menu menu;
    /**
     * The string fields start as "" so equals, trim and isEmpty calls have a non-null receiver
     * before any data arrives.
     */
    String task_id = "";
    String task_type = "";
    String task_lead_name = "";
    String isFinish = "";
    String reference_id = "";
    String reference_type = "";
    /**
     * Starts empty and is replaced only by a fetched task, so the update and edit actions send an
     * empty object if they are used before the fetch succeeds.
     */
    JSONObject crm_task = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_task);
        ButterKnife.bind(this);
        context = this;
        setupNavigationView();


        // Each extra that is absent comes back null and is replaced with "" to keep the
        // empty-string defaults.
        Bundle param = getIntent().getExtras();
        if (param != null) {
            task_id = param.getString("task_id");
            if (task_id == null) task_id = "";

            task_type = param.getString("task_type");
            if (task_type == null) task_type = "";
            // Applying the intent's type here sets the toolbar title and menu items before the
            // fetch returns; getData applies the server's type later and overwrites them.
            checkActionType(task_type);

            task_lead_name = param.getString("task_lead_name");
            if (task_lead_name == null) task_lead_name = "";

            isFinish = param.getString("isFinish");
            if (isFinish == null) isFinish = "";

        }

        getData();
    }

    /**
     * Does nothing when the id is blank. Views are filled only when the response carries a
     * "crm_task" object, and the error string is ignored. Only a 500 response code shows a toast;
     * other failures leave the screen as it was.
     */
    void getData() {
        if (task_id.trim().isEmpty()) return;
        CustomNetworkService.get(Common.Task_Getbyid(task_id), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject json, String error) {
                if (json != null) {
                    JSONObject task = Utils.getJSONObjectFromJSONObject(json, "crm_task");
                    DebugLog.loge(task);
                    if (task != null) {
                        crm_task = task;

                        tvSubject.setText(Utils.getStringFromJSONObject(crm_task, "subject"));

                        // The server value is read as "yyyy-MM-dd HH:mm:ss" and shown as day,
                        // month and year only.
                        String date = Utils.parseDateTime(Utils.checkDate(Utils.getStringFromJSONObject(crm_task, "due_date")), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy");
                        tvExpireDate.setText(date);


                        // Stored before checkLeadInfo because that method branches on
                        // reference_type and uses reference_id as a fallback name. showView later
                        // reads both fields to pick the screen to open.
                        reference_id = Utils.getStringFromJSONObject(crm_task, "reference_id");
                        reference_type = Utils.getStringFromJSONObject(crm_task, "reference_type");
                        checkLeadInfo(Utils.getJSONObjectFromJSONObject(crm_task, "reference_object"));

                        tvDescription.setText(Html.fromHtml(Utils.getStringFromJSONObject(crm_task, "description")));

                        checkActionType(Utils.getStringFromJSONObject(crm_task, "type"));
                        checkTaskPriority(Utils.getStringFromJSONObject(crm_task, "priority"));
                        checkTaskResult(Utils.getStringFromJSONObject(crm_task, "result"));
                        // Only the exact string "true" counts as closed; an empty or any other
                        // value shows the unfinished label.
                        tvStatus.setText(Utils.getStringFromJSONObject(crm_task, "closed").equals("true") ? "Hoàn thành" : "Chưa hoàn thành");
                    }
                }
            }

            @Override
            public void responseCode(int responseCode) {
                if (responseCode == 500) {
                    Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                }
            }
        });
    }

    /**
     * For a LEAD, shows the lead's name, or "#" plus the reference id when the name is blank, so
     * id 42 with no name shows "#42". For a CONTRACT, shows the contract code. Any other type
     * leaves both the label and the value as they were.
     */
    void checkLeadInfo(JSONObject obj) {
        if (reference_type.equals("LEAD")) {
            tvLeadNameLabel.setText("Đầu mối:");
            String name = Utils.getStringFromJSONObject(obj, "name");
            if (name.trim().isEmpty()) {
                name = "#" + reference_id;
            }
            tvLeadName.setText(name);
        } else if (reference_type.equals("CONTRACT")) {
            tvLeadNameLabel.setText("Mã hợp đồng:");
            tvLeadName.setText(Utils.getStringFromJSONObject(obj, "code"));
        }

    }

    /**
     * Sets task_type first and updates the menu: the update item shows for MEETING or TASK, and
     * the edit item shows only for TASK. The visibility change runs before the empty check, so an
     * empty type hides both items. The title lookup runs asynchronously and sets both the type
     * label and the toolbar title, for example "Chi tiết " plus the lowercased title. If no id
     * matches, both texts keep their old values.
     */
    void checkActionType(String id) {
        task_type = id;
        boolean showEdit = task_type.equals("MEETING") || task_type.equals("TASK");
        if (menu != null) {
            menu.findItem(R.id.action_list_update).setVisible(showEdit);
            menu.findItem(R.id.action_list_edit).setVisible(task_type.equals("TASK"));
        }
        if (id.isEmpty()) return;


        Common.getListTaskTypes(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> data) {
                for (JSONObject obj : data) {
                    if (id.equals(Utils.getStringFromJSONObject(obj, "id"))) {
                        tvActionType.setText(Utils.getStringFromJSONObject(obj, "title"));
                        toolbar_title.setText("Chi tiết " + Utils.getStringFromJSONObject(obj, "title").toLowerCase());
                    }
                }
            }
        });
    }

    /**
     * An empty id skips the lookup, and an unmatched id also leaves tvPriority unchanged.
     */
    void checkTaskPriority(String id) {
        if (id.isEmpty()) return;

        Common.getListTaskPriorityTypes(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> data) {
                for (JSONObject obj : data) {
                    if (id.equals(Utils.getStringFromJSONObject(obj, "id"))) {
                        tvPriority.setText(Utils.getStringFromJSONObject(obj, "title"));
                    }
                }
            }
        });
    }

    void checkTaskResult(String id) {
        // Resetting to "-" first clears a result left over from an earlier load. The label stays
        // "-" when the id is empty or no entry matches.
        tvResult.setText("-");
        if (id.isEmpty()) return;

        Common.getListTaskResults(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> data) {
                for (JSONObject obj : data) {
                    if (id.equals(Utils.getStringFromJSONObject(obj, "id"))) {
                        tvResult.setText(Utils.getStringFromJSONObject(obj, "name"));
                    }
                }
            }
        });
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();

        // actionbar comes from BaseActivity and is checked because it can be null.
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so that checkActionType can change item visibility when the task type arrives after
        // the menu already exists.
        this.menu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_detail, menu);

        menu.findItem(R.id.action_settings).setVisible(false);
        // Repeats the rule from checkActionType because the menu may be created after task_type is
        // already set.
        boolean showEdit = task_type.equals("MEETING") || task_type.equals("TASK");
        menu.findItem(R.id.action_list_update).setVisible(showEdit);
        menu.findItem(R.id.action_list_edit).setVisible(task_type.equals("TASK"));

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
            case R.id.action_list_update:
                // The dialog is dismissed in the callback. The callback body is posted to the UI
                // thread so the toast and reload touch views there, whatever thread the callback
                // comes from. The current toolbar title is passed along as the task's label.
                DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
                Utils.actionTask(context, crm_task, toolbar_title.getText().toString().trim(), true, false, new Utils.ActionTaskResult() {
                            @Override
                            public void complete(boolean isSuccess) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtils.dismissCurrentDialog();
                                        if (isSuccess) {
                                            Utils.showToast(context, "Cập nhật trạng thái thành công!");
                                            // Fetches the task again so the status and the other
                                            // labels show the updated record.
                                            getData();
                                        } else {
                                            Utils.showToast(context, "Cập nhật trạng thái không thành công.");
                                        }
                                    }
                                });
                            }
                        }
                );

                return true;
            case R.id.action_list_edit:
                // Reuses this screen's extras, including task_id, and adds the task JSON, so the
                // edit screen can fill its form and later reopen this screen with the same extras.
                Bundle param = getIntent().getExtras();
                if (param == null) param = new Bundle();
                param.putString("crm_task", crm_task.toString());
                // MEETING opens EditDateActivity and TASK opens EditMissionActivity, and either
                // way this screen finishes. Any other type does nothing, but the tap is still
                // consumed.
                if (task_type.equals("MEETING")) {
                    Intent intent = new Intent(context, EditDateActivity.class);
                    intent.putExtras(param);
                    startActivity(intent);
                    finish();
                } else if (task_type.equals("TASK")) {
                    Intent intent = new Intent(context, EditMissionActivity.class);
                    intent.putExtras(param);
                    startActivity(intent);
                    finish();
                }
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.tvLeadName)
    void showView() {
        // When launched with isFinish "true", tapping the name goes back instead of opening the
        // referenced record.
        if (isFinish.equals("true")) {
            onBackPressed();
        } else if (reference_type.equals("LEAD")) {
            Intent intent = new Intent(DetailTaskActivity.this, DetailLeadActivity.class);
            Bundle b = new Bundle();
            b.putString("lead_id", reference_id);
            // Passes the text as shown, which for a lead may be the "#id" fallback rather than a
            // real name.
            b.putString("lead_name", tvLeadName.getText().toString());
            intent.putExtras(b);
            startActivity(intent);
        } else if (reference_type.equals("CONTRACT")) {
            Intent intent = new Intent(DetailTaskActivity.this, DetailContractActivity.class);
            Bundle b = new Bundle();
            b.putString("contract_id", reference_id);
            b.putString("contract_name", tvLeadName.getText().toString());
            intent.putExtras(b);
            startActivity(intent);
        }
    }

}
