/*
 * Records a chat contact as a task. When opened with intent extras it prefills the form and, on
 * first creation only, hands the user off to the SMS composer or a chat app. The user then fills
 * in subject, channel, result, description and an optional follow-up date. The shared JSONObject
 * param gets the reference id and type in onCreate and the form values in actionDone, which posts
 * it to the chat-task endpoint. The reference fields are in the request only if onCreate ran with
 * extras. The channel and result pickers each store a code (chat_type, result) for the request and
 * show a label in the field.
 */
package com.norsano.dms.activity.task;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.provider.Telephony;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class CreateChatActivity extends BaseActivity {

    /**
     * The activity itself, used by the dialog, toast and picker helpers, including from inside
     * callbacks.
     */
    Context context;

    /**
     * Phone number from the extras with "+84" replaced by "0", so "+84912345678" becomes
     * "0912345678". It is empty when the extra is missing.
     */
    public String phone_mobile = "";
    /**
     * Id of the picked task result, sent as "result". It stays empty until the result picker is
     * confirmed.
     */
    String result = "";
    /**
     * Channel code sent as "chat_channel". It is "Sms" when the extras lack chat_type, and
     * showPopChannel replaces it with the "id" of the picked entry.
     */
    String chat_type = "";

    /**
     * Whether a follow-up task is logged. createTaskCheck toggles it, and it decides whether the
     * date row is shown, validated and sent.
     */
    boolean isBoxChecked = false;

    TextInputEditText edtSubject;

    TextInputEditText tvChannel;

    TextInputEditText tvResult;

    TextInputEditText edtDescription;

    ImageView icBox;

    TextInputEditText tvDateTime;

    /**
     * Request body built up across onCreate and actionDone. The same object is reused on every
     * submit, so each later put overwrites the value from an earlier attempt.
     */
    JSONObject param = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_chat);
        ButterKnife.bind(this);

        context = this;

        setupNavigationView();

        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // The date field starts at today in dd/MM/yyyy, so a newly checked box already has a
        // value.
        tvDateTime.setText(formatter.format(new Date()));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phone_mobile = extras.getString("reference_phone");
            if (phone_mobile == null) phone_mobile = "";
            // replaceAll uses an escaped regex plus and replaces every "+84" in the string, not
            // only a leading one.
            phone_mobile = phone_mobile.replaceAll("\\+84", "0");

            String reference_type = extras.getString("reference_type");
            if (reference_type == null) reference_type = "";
            // The server receives OPPORTUNITY references as LEAD.
            if (reference_type.equals("OPPORTUNITY")) reference_type = "LEAD";

            chat_type = extras.getString("chat_type");
            if (chat_type == null) chat_type = "Sms";
            tvChannel.setText(chat_type);

            if (chat_type.equals("Sms")) {
                // The subject is prefilled only for SMS and only when a number was supplied.
                if (!phone_mobile.isEmpty())
                    edtSubject.setText("Nhắn tin tới số: " + phone_mobile);
            }
            try {
                param.put("reference_id", extras.getString("reference_id"));
                param.put("reference_type", reference_type);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
            // savedInstanceState is null only on first creation, so recreating the activity (for
            // example after rotation) does not open the SMS composer or chat app again.
            if (savedInstanceState == null) {
                if (chat_type.equals("Sms")) sendSMS("", phone_mobile);
                else openApp();
            }
        }

        // Focus listeners open the pickers on the tap that first focuses a field. The click
        // bindings handle later taps on the already-focused field.
        tvChannel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) showPopChannel();
            }
        });
        tvResult.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) showPopResult();
            }
        });
        tvDateTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) showDateTime();
            }
        });
    }

    /**
     * Underscore variants are the click targets bound to the fields themselves and only delegate.
     */
    void showPopChannel_() {
        showPopChannel();
    }

    void showPopChannel() {
        // Preselects the row matching the current channel label through Utils.checkPosition. On
        // confirm it stores the entry's "id" as chat_type and shows its "title".
        DialogUtils.showDialogList(context, Common.listChatType(), Utils.checkPosition(Common.listChatType(), tvChannel.getText().toString()), new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean isOke, Object obj) {
                if (isOke && obj != null) {
                    JSONObject jsonObject = (JSONObject) obj;
                    chat_type = Utils.getStringFromJSONObject(jsonObject, "id");
                    tvChannel.setText(Utils.getStringFromJSONObject(jsonObject, "title"));
                }
            }
        });
    }

    void showPopResult_() {
        showPopResult();
    }

    void showPopResult() {
        // Fetches the configured task results through a callback, keeps only entries whose "type"
        // is "CHAT", and lists them with no preselected row (-1). The picked "id" goes to result
        // and its "name" to the field.
        Common.getListTaskResults(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> listResults) {
                ArrayList<JSONObject> listTaskResults = new ArrayList<>();
                for (JSONObject jsonObject : listResults) {
                    if (Utils.getStringFromJSONObject(jsonObject, "type").equals("CHAT")) {
                        listTaskResults.add(jsonObject);
                    }
                }
                DialogUtils.showDialogList(context, listTaskResults, -1, new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isOke, Object obj) {
                        if (isOke && obj != null) {
                            DebugLog.loge(obj);
                            JSONObject jsonObject = (JSONObject) obj;
                            result = Utils.getStringFromJSONObject(jsonObject, "id");
                            tvResult.setText(Utils.getStringFromJSONObject(jsonObject, "name"));
                        }
                    }
                });
            }
        });
    }

    void createTaskCheck() {
        // Flipping the flag swaps the box icon and shows or hides the date row. The flag then
        // drives validation and the log_task fields in actionDone.
        isBoxChecked = !isBoxChecked;
        icBox.setImageDrawable(isBoxChecked ? context.getResources().getDrawable(R.drawable.icon_box_selected) : context.getResources().getDrawable(R.drawable.icon_box_select));
        findViewById(R.id.viewDateTime).setVisibility(isBoxChecked ? View.VISIBLE : View.GONE);
    }

    void showDateTime_() {
        showDateTime();
    }

    void showDateTime() {
        Utils.showDatePicker(context, tvDateTime, false);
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
        // Home acts as back, and the done item submits the form.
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
     * Checks fields in this order: subject, then a result, then a date only when the box is
     * checked. The first failure shows a toast and returns without posting.
     */
    void actionDone() {
        String edtSubject_JSON = edtSubject.getText().toString().trim();

        String edtDescription_JSON = edtDescription.getText().toString().trim();

        if (edtSubject_JSON.isEmpty()) {
            Utils.showToast(context, "Chủ đề chưa được nhập.");
            return;
        } else if (result.isEmpty() && tvResult.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Kết quả chưa được chọn.");
            return;
        } else if (isBoxChecked && tvDateTime.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Thời gian chưa được chọn.");
            return;
        }
        try {
            param.put("subject", edtSubject_JSON);
            param.put("chat_channel", chat_type);
            param.put("result", result);
            param.put("description", edtDescription_JSON);

            //param: is_log_task
            param.put("is_log_task", isBoxChecked);
            // With the box checked, it sends "custom_date" and the field text converted by
            // Utils.parseDate2. Otherwise both log_task date fields are sent as empty strings.
            if (isBoxChecked) {
                param.put("log_task_number_of_date", "custom_date");
                param.put("log_task_custom_date", Utils.parseDate2(tvDateTime.getText().toString()));
            } else {
                param.put("log_task_number_of_date", "");
                param.put("log_task_custom_date", "");
            }
            DebugLog.loge(param);
            // The progress dialog is shown before the post, and both callbacks dismiss it.
            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
            CustomNetworkService.post(Common.Task_Chat, param, new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject jsonObject, String error) {
                    DialogUtils.dismissCurrentDialog();
                    DebugLog.loge(jsonObject);
                    Utils.checkError(context,jsonObject, error);
                }

                @Override
                public void responseCode(final int code) {
                    DialogUtils.dismissCurrentDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 200) {
                                Utils.showToast(context, "Tạo chat thành công!");
                                onBackPressed();
                            } else if (code == 409) {
                                Utils.showToast(context, "Bạn không có quyền tạo chat này.");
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
     * Maps chat_type to a launcher package and a not-installed message. Any other channel,
     * including "Sms", returns without doing anything. If there is no launch intent, or
     * startActivity throws, the message is shown as a toast.
     */
    void openApp() {
        String message = "";
        String packagename = "";
        if (chat_type.equals("Zalo")) {
            message = "Bạn chưa cài Zalo.";
            packagename = "com.zing.zalo";
        } else if (chat_type.equals("Skype")) {
            message = "Bạn chưa cài Skype.";
            packagename = "com.skype.raider";
        } else if (chat_type.equals("Facebook Messenger")) {
            message = "Bạn chưa cài Facebook Messenger.";
            packagename = "com.facebook.orca";
        }
        if (packagename.isEmpty()) {
            return;
        }
        Intent intent = getPackageManager().getLaunchIntentForPackage(packagename);
        if (null != intent) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                DebugLog.loge(e);
                Utils.showToast(context, message);
            }
        } else {
            Utils.showToast(context, message);
        }

    }

    /**
     * On KitKat and later it sends an ACTION_SENDTO sms: intent with the body in "sms_body" to a
     * specific package. It uses the package from Telephony first, then the secure setting
     * "sms_default_application", and opens the share sheet if neither exists. Older versions use
     * ACTION_VIEW. Any exception also falls back to shareIntent.
     */
    void sendSMS(String message, String phoneNumber) {
        DebugLog.loge(phoneNumber);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String defaultSmsApp = null;
                defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(context);
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                sendIntent.setData(Uri.parse("sms:" + phoneNumber));
                sendIntent.putExtra("sms_body", message);

                if (defaultSmsApp != null) {
                    sendIntent.setPackage(defaultSmsApp);
                }
                else {
                    String defApp = Settings.Secure.getString(context.getContentResolver(), "sms_default_application");
                    if (defApp != null)
                        sendIntent.setPackage(defApp);
                    else {
                        shareIntent(message);
                        return;
                    }
                }
                context.startActivity(sendIntent);
            } else {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setData(Uri.parse("sms:" + phoneNumber));
                sendIntent.putExtra("sms_body", message);
                context.startActivity(sendIntent);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
            shareIntent(message);
        }
    }

    /**
     * Sends a plain-text ACTION_SEND with the message. onCreate passes an empty message, so the
     * text is empty on that path.
     */
    void shareIntent(String message) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
