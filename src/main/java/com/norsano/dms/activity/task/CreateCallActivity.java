/*
 * Lets the user log a phone call against a referenced record, and dials the number when the screen
 * opens. onCreate reads the reference id, type, action type and phone from the launch extras into
 * a shared JSON param. It also pre-fills the subject and today's date, and hooks focus listeners
 * that open the result and date pickers. The first onResume starts a call when permission allows;
 * the permission callback either calls or falls back to the dialer. actionDone validates the
 * subject, result and optional follow-up date, adds them to the same param, posts it and closes
 * the screen on HTTP 200.
 */
package com.norsano.dms.activity.task;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.PermissionCheck;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class CreateCallActivity extends BaseActivity {

    TextInputEditText edtSubject;
    Context context;
    TextInputEditText tvResult;
    TextInputEditText edtDescription;
    ImageView icBox;
    FrameLayout frDateTime;
    TextInputEditText tvDateTime;
    /**
     * Normalised phone number used for the subject, the request and both call paths; it stays
     * empty when no extras are present, which skips the automatic call.
     */
    public String phone_mobile = "";
    /**
     * Id of the chosen call result; it is set only from the picker and sent as call_result.
     */
    String call_result = "";

    /**
     * Whether a follow-up task is requested; createTaskCheck toggles it, and it controls date
     * validation and the log_task keys.
     */
    boolean isBoxChecked = false;
    /**
     * Guards onResume so the call is attempted on the first resume only, not each time the user
     * comes back from the phone app.
     */
    boolean isCalled = false;
    /**
     * Built up in onCreate and completed in actionDone; it is reused on every submit, so keys from
     * an earlier attempt persist unless removed.
     */
    JSONObject param = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_call);
        // Binding must come before any use of edtSubject, tvDateTime and the other view fields,
        // which the binding class assigns rather than this class.
        ButterKnife.bind(this);
        context = this;
        setupNavigationView();

        // Pre-fills the date in dd/MM/yyyy form, so the date check in actionDone passes unless the
        // user clears the field.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        tvDateTime.setText(sdf.format(new Date()));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone_mobile = bundle.getString("reference_phone");
            if (phone_mobile == null)
                phone_mobile = "";
            // Replaces every "+84" with "0", so "+84901234567" becomes "0901234567"; a null extra
            // was already turned into "" above, so this cannot throw.
            phone_mobile = phone_mobile.replaceAll("\\+84", "0");
            edtSubject.setText("Gọi tới số: " + phone_mobile);

            String reference_type = bundle.getString("reference_type");
            if (reference_type == null)
                reference_type = "";
            // OPPORTUNITY references are sent with type LEAD; any other value, including the empty
            // default, passes through unchanged.
            if (reference_type.equals("OPPORTUNITY"))
                reference_type = "LEAD";

            // A JSONException from put is only logged, leaving param with whatever keys were added
            // before it.
            try {
                param.put("reference_id", bundle.getString("reference_id"));
                param.put("reference_type", reference_type);
                param.put("call_action_type", bundle.getString("call_action_type"));
                param.put("reference_phone", phone_mobile);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        // Opens the result picker whenever the field gains focus, in addition to the click
        // bindings set up by the binding class.
        tvResult.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) showPopResult();
            }
        });

        tvDateTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) showDateTime();
            }
        });
    }

    /**
     * Delegates unchanged; the binding class calls this from tvResult and calls showPopResult from
     * frResult.
     */
    void showPopResult_() {
        showPopResult();
    }

    void showPopResult() {
        // Fetches all task results, keeps only those whose type is "CALL", and shows them as a
        // list; a selection writes the entry's id into call_result and its name into tvResult.
        Common.getListTaskResults(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                ArrayList<JSONObject> listTemp = new ArrayList<>();
                for (JSONObject jsonObject : list) {
                    String type = Utils.getStringFromJSONObject(jsonObject, "type");
                    if (type.equals("CALL"))
                        listTemp.add(jsonObject);
                }
                DialogUtils.showDialogList(context, listTemp, -1, new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isSelected, Object data) {
                        // A dismissed dialog or null data leaves the previous result untouched.
                        if (isSelected && data != null) {
                            DebugLog.loge(data);
                            call_result = Utils.getStringFromJSONObject((JSONObject) data, "id");
                            tvResult.setText(Utils.getStringFromJSONObject((JSONObject) data, "name"));
                        }
                    }
                });
            }
        });
    }

    void createTaskCheck() {
        // Each tap flips the flag, swaps the checkbox icon, and shows or hides the viewDateTime
        // container to match.
        isBoxChecked = !isBoxChecked;
        icBox.setImageDrawable(isBoxChecked ? context.getResources().getDrawable(R.drawable.icon_box_selected) : context.getResources().getDrawable(R.drawable.icon_box_select));
        findViewById(R.id.viewDateTime).setVisibility(isBoxChecked ? View.VISIBLE : View.GONE);
    }

    void showDateTime_() {
        showDateTime();
    }

    void showDateTime() {
        // Opens a date picker that writes its result into tvDateTime.
        Utils.showDatePicker(context, tvDateTime, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // isCalled is set before the checks, so an empty number or a refused permission still
        // prevents any later automatic attempt.
        if (!isCalled) {
            isCalled = true;
            DebugLog.loge(phone_mobile);
            if (!phone_mobile.trim().isEmpty()) {
                // The call app opens here only when the check returns true; otherwise the
                // permission-result callback below decides what happens.
                if (PermissionCheck.checkAndRequestPermission(context, Manifest.permission.CALL_PHONE)) {
                    Utils.openCallApp(context, phone_mobile);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode and grantResults are ignored, and the current permission state is read again
        // instead. If the permission is granted, the call is placed; otherwise ACTION_DIAL opens
        // the dialer with the number filled in, which needs no CALL_PHONE permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Utils.openCallApp(context, phone_mobile);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL); // mở giao diện quay số để chỉ có thể gọi số đó lên
            Uri data = Uri.parse("tel:" + phone_mobile);
            intent.setData(data);
            context.startActivity(intent);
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
        // Hides the settings item so it cannot be chosen; the other items of menu_create stay as
        // inflated.
        MenuItem item = menu.findItem(R.id.action_settings);
        item.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_list_done:
                actionDone();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void actionDone() {
        String subject = edtSubject.getText().toString().trim();
        String description = edtDescription.getText().toString().trim();
        // Checks run in order and stop at the first failure: subject, then result, then date when
        // a follow-up is requested.
        if (subject.isEmpty()) {
            Utils.showToast(context, "Chủ đề chưa được nhập.");
            return;
        } else {
            // Fails only when both the chosen id and the field text are empty, so text in tvResult
            // alone is enough to pass this check.
            if (call_result.isEmpty() && tvResult.getText().toString().trim().isEmpty()) {
                Utils.showToast(context, "Kết quả chưa được chọn.");
                return;
            } else {
                if (isBoxChecked && tvDateTime.getText().toString().trim().isEmpty()) {
                    Utils.showToast(context, "Thời gian chưa được chọn.");
                    return;
                }
            }
        }

        try {
            param.put("subject", subject);
            param.put("call_result", call_result);
            param.put("description", description);
            param.put("is_log_task", isBoxChecked);
            if (isBoxChecked) {
                // A follow-up uses a custom date, and the text in tvDateTime is converted by
                // Utils.parseDate2 before it is sent.
                param.put("log_task_number_of_date", "custom_date");
                param.put("log_task_custom_date", Utils.parseDate2(tvDateTime.getText().toString()));
            } else {
                // Without a follow-up, keys left by an earlier checked submit are removed so they
                // are not sent again with this request.
                if (param.has("log_task_number_of_date"))
                    param.remove("log_task_number_of_date");

                if (param.has("log_task_custom_date"))
                    param.remove("log_task_custom_date");
            }
            DebugLog.loge(param);
            // Both callbacks below dismiss this dialog, whichever one arrives.
            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
            CustomNetworkService.post(Common.Task_Calllog, param, new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject jsonObject, String error) {
                    DialogUtils.dismissCurrentDialog();
                    DebugLog.loge(jsonObject);
                    // Handling of the response body and any error text is left to
                    // Utils.checkError.
                    Utils.checkError(context, jsonObject, error);
                }

                @Override
                public void responseCode(final int code) {
                    DialogUtils.dismissCurrentDialog();
                    // Toasts and navigation go through runOnUiThread, so they run on the main
                    // thread whichever thread invokes this callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 200 shows success and leaves the screen, 409 shows a
                            // no-permission message, and any other code shows nothing here.
                            if (code == 200) {
                                Utils.showToast(context, "Tạo cuộc gọi thành công!");
                                onBackPressed();
                            } else {
                                if (code == 409) {
                                    Utils.showToast(context, "Bạn không có quyền tạo cuộc gọi này.");
                                }
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Any exception from filling param or starting the request is only logged.
            DebugLog.loge(e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
