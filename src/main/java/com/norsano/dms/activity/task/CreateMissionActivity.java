/*
 * Screen for creating a task linked to a referenced record. onCreate seeds param with the
 * reference id and type, the owner and the result from the intent extras. The priority field opens
 * a list of priority types and keeps the chosen id in priority; the date field opens a date
 * picker. The done item validates subject, priority and date, adds the form values to param and
 * posts it. It closes the screen on 200 and shows a message otherwise.
 */
package com.norsano.dms.activity.task;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class CreateMissionActivity extends BaseActivity {

  Context context;
  /**
   * Id of the chosen priority. It stays empty until a choice is made in the list dialog.
   */
  String priority = "";
  /**
   * Built from the extras in onCreate and completed in actionDone. It persists across send
   * attempts.
   */
  JSONObject param = new JSONObject();

  @BindView(R.id.edtSubject)
  TextInputEditText edtSubject;

  @BindView(R.id.edtDescription)
  TextInputEditText edtDescription;

  @BindView(R.id.tvPriority)
  TextInputEditText tvPriority;

  @BindView(R.id.tvDateTime)
  TextInputEditText tvDateTime;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_mission);
    ButterKnife.bind(this);
    context = this;
    setupNavigationView();

    Bundle bd = getIntent().getExtras();
    if (bd != null) {
      String reference_type = bd.getString("reference_type");
      if (Objects.equals(reference_type, null))
        reference_type = "";

      // OPPORTUNITY is sent as LEAD.
      if (reference_type.equals("OPPORTUNITY"))
        reference_type = "LEAD";
      try {
        // Extras are put as read. Android's JSONObject.put removes the key when the value is null,
        // so a missing extra leaves that key out.
        param.put("reference_id", bd.getString("reference_id"));
        param.put("reference_type", reference_type);
        param.put("owner_id", bd.getString("owner_id"));
        param.put("result", bd.getString("result"));
      } catch (Exception e) {
        DebugLog.loge(e);
      }
    }
    // Focusing either field also opens its chooser, in addition to the click bindings.
    tvPriority.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          showPopupPriority();
        }
      }
    });
    tvDateTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          showDateTime();
        }
      }
    });
  }

  void showPopupPriority_() {
    showPopupPriority();
  }

  void showPopupPriority() {
    Common.getListTaskPriorityTypes(new Common.GetConfigurationResult() {
      @Override
      public void success(final ArrayList<JSONObject> listMaster) {
        DialogUtils.showDialogList(context, listMaster, -1, new DialogUtils.OnDialogDismissListener() {
          @Override
          public void onTask(boolean success, Object object) {
            // A dismissed dialog leaves priority and the field text unchanged.
            if (success && object != null) {
              DebugLog.loge(object);
              JSONObject jsonObject = (JSONObject) object;
              // The id is stored and sent, while the field shows the title.
              priority = Utils.getStringFromJSONObject(jsonObject, "id");
              tvPriority.setText(Utils.getStringFromJSONObject(jsonObject, "title"));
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
      actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_create, menu);

    MenuItem menuItem = menu.findItem((R.id.action_settings));
    menuItem.setVisible(false);

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    switch (id) {
      case android.R.id.home: {
        onBackPressed();
        return true;
      }
      case R.id.action_list_done: {
        DebugLog.loge("action_list_done");
        actionDone();
        return true;
      }
    }
    return super.onOptionsItemSelected(item);
  }

  void actionDone() {
    final String subject = edtSubject.getText().toString().trim();
    final String description = edtDescription.getText().toString().trim();

    if (subject.isEmpty()) {
      Utils.showToast(context, "Chủ đề chưa được nhập.");
      return;
    }

    // Passes if a priority id exists or the field holds any text.
    if (priority.isEmpty() && tvPriority.getText().toString().trim().isEmpty()) {
      Utils.showToast(context, "Mức độ ưu tiên chưa được chọn.");
      return;
    }

    if (tvDateTime.getText().toString().trim().isEmpty()) {
      Utils.showToast(context, "Thời gian chưa được chọn.");
      return;
    }

    try {
      param.put("subject", subject);
      param.put("priority", priority);
      param.put("description", description);
      // A null put removes the key, so a result taken from the extras is not sent.
      param.put("result", null);
      // The displayed date text is converted by Utils.parseDate2 before sending.
      param.put("due_date", Utils.parseDate2(tvDateTime.getText().toString()));

      DebugLog.loge(param);

      DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
      CustomNetworkService.post(Common.Task_Task, param, new CustomNetworkService.OnGetResponse() {
        @Override
        public void result(JSONObject jsonResponse, String message) {
          DialogUtils.dismissCurrentDialog();
          DebugLog.loge(jsonResponse);
          // Any non-empty error field in the body is shown as a toast here. Status handling is
          // left to responseCode.
          String error = Utils.getStringFromJSONObject(jsonResponse, "error");
          if (!error.isEmpty())
            Utils.showToast(context, error);
        }

        @Override
        public void responseCode(final int code) {
          DialogUtils.dismissCurrentDialog();
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // Each code gets a message: 200 closes the screen, while 409 and all other codes
              // show different toasts.
              if (code == 200) {
                Utils.showToast(context, "Tạo nhiệm vụ thành công!");
                onBackPressed();
              } else {
                if (code == 409) {
                  Utils.showToast(context, "Bạn không có quyền tạo nhiệm vụ này.");
                } else {
                  Utils.showToast(context, "Tạo nhiệm vụ không thành công");
                }
              }
            }
          });
        }
      });

    } catch (Exception e) {
      DebugLog.loge(e);
    }
  }

  void showDateTime_() {
    showDateTime();
  }

  void showDateTime() {
    // The picker writes its result into tvDateTime, which actionDone later checks and parses.
    Utils.showDatePicker(context, tvDateTime, false);
  }
}
