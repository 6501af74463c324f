/*
 * Screen for writing and sending an email tied to a referenced record. onCreate reads the
 * reference email, id and type from the intent extras, fills in the recipient and seeds the shared
 * param object with the reference keys. Picking a template, by focus or by click on the template
 * field, loads the template list. It then fetches the filled-in template for the chosen id and
 * reference and writes its cc, subject and content into the fields as plain text. The done menu
 * item validates the fields, completes param and posts it, closing the screen on a 200 response.
 */
package com.norsano.dms.activity.task;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class CreateEmailActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate. It is used for toasts, dialogs and resources inside
     * callbacks.
     */
    Context context;
    /**
     * Kept across send attempts. cc and bcc are removed when blank. The template keys are only put
     * when non-empty, so a template key written on an earlier attempt stays unless written again.
     */
    JSONObject param = new JSONObject();
    String email = "";

    /**
     * Filled from the extras in onCreate and left empty when no extras arrive. They are passed to
     * the template request in showPopupEmailTemplates.
     */
    String reference_id = "";
    String reference_type = "";
    /**
     * Empty until a template is picked. Once set, it is kept for later sends and is added to param
     * together with the APPLY action.
     */
    String template_id = "";

    @BindView(R.id.edtSentTo)
    TextInputEditText edtSentTo;

    @BindView(R.id.edtCC)
    TextInputEditText edtCC;

    @BindView(R.id.edtBcc)
    TextInputEditText edtBcc;

    @BindView(R.id.edtSubject)
    TextInputEditText edtSubject;

    @BindView(R.id.edtContent)
    TextInputEditText edtContent;

    @BindView(R.id.tvTemplateMail)
    TextInputEditText tvTemplateMail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_email);
        ButterKnife.bind(this);
        context = this;
        setupNavigationView();

        // Without extras, the reference keys are never put in param and the recipient field starts
        // empty.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            email = bd.getString("reference_email");
            // A missing extra becomes empty, so the equals call below cannot throw.
            if (Objects.equals(email, null))
                email = "";
            edtSentTo.setText(email);

            reference_id = bd.getString("reference_id");
            if (Objects.equals(reference_id, null))
                reference_id = "";

            reference_type = bd.getString("reference_type");
            if (Objects.equals(reference_type, null))
                reference_type = "";
            // OPPORTUNITY is sent as LEAD, both in param and in the template replacement request.
            if (reference_type.equals("OPPORTUNITY"))
                reference_type = "LEAD";

            try {
                param.put("reference_id", reference_id);
                param.put("reference_type", reference_type);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        // Focus opens the template list as well, in addition to the click listeners set in the
        // view binding.
        tvTemplateMail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showPopupEmailTemplates();
                }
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

        // The shared create menu has a settings item that this screen hides. If findItem returns
        // null, the next line throws.
        MenuItem menuItem = menu.findItem((R.id.action_settings));
        menuItem.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The up arrow behaves like back.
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
        // The checks run in order and stop at the first empty field, so only one toast shows. For
        // example, an empty recipient and an empty subject give only the recipient message.
        if (edtSentTo.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Gửi tới chưa được nhập.");
            return;
        }
        if (edtSubject.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Chủ đề chưa được nhập.");
            return;
        }
        if (edtContent.getText().toString().trim().isEmpty()) {
            Utils.showToast(context, "Nội dung chưa được nhập.");
            return;
        }
        try {
            param.put("to", edtSentTo.getText().toString().trim());
            // Because param survives failed sends, removing a blank cc matters: otherwise a cc
            // typed on an earlier attempt would still go out. The same holds for bcc.
            if (!edtCC.getText().toString().trim().isEmpty())
                param.put("cc", edtCC.getText().toString().trim());
            else
                param.remove("cc");

            if (!edtBcc.getText().toString().trim().isEmpty())
                param.put("bcc", edtBcc.getText().toString().trim());
            else
                param.remove("bcc");

            param.put("subject", edtSubject.getText().toString().trim());
            param.put("body", edtContent.getText().toString().trim());
            // Both template keys use the same check, so with no template chosen neither key is
            // added.
            if (!template_id.isEmpty())
                param.put("template_id", template_id);
            if (!template_id.isEmpty())
                param.put("template_action", "APPLY");

            DebugLog.loge(param);

            // Both callbacks dismiss the progress dialog, so whichever runs closes it.
            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
            CustomNetworkService.post(Common.Task_advancedemail, param, new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject jsonResponse, String message) {
                    DialogUtils.dismissCurrentDialog();
                    DebugLog.loge(jsonResponse);
                    // Error reporting for the response body is left to Utils.checkError.
                    Utils.checkError(context, jsonResponse, message);
                }

                @Override
                public void responseCode(final int code) {
                    DialogUtils.dismissCurrentDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only 200 and 409 get a message here. Any other code leaves the
                            // screen open with the dialog closed.
                            if (code == 200) {
                                Utils.showToast(context, "Gửi email thành công!");
                                onBackPressed();
                            } else if (code == 409) {
                                Utils.showToast(context, "Bạn không có quyền gửi email này.");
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
     * Target of the template field's click binding; it only forwards.
     */
    void showPopupEmailTemplates_() {
        showPopupEmailTemplates();
    }

    void showPopupEmailTemplates() {
        // The username is read from the stored user data once per popup and passed to checkReplace
        // for each replaced field.
        final String username = Utils.getStringFromJSONObject2(SharedPreference.get(Common.Keys.USER_DATA, ""), "username");

        Common.getListTaskEmailTemplates(new Common.GetConfigurationResult() {
            @Override
            public void success(final ArrayList<JSONObject> listMaster) {
                try {
                    DialogUtils.showDialogList(context, listMaster, -1, new DialogUtils.OnDialogDismissListener() {
                        @Override
                        public void onTask(boolean success, Object object) {
                            // A cancelled dialog or a null choice changes nothing, so the previous
                            // template_id stays.
                            if (success && object != null) {
                                JSONObject jsonObject = (JSONObject) object;
                                tvTemplateMail.setText(Utils.getStringFromJSONObject(jsonObject, "title"));
                                tvTemplateMail.setTextColor(context.getResources().getColor(R.color.colorText));

                                // template_id is set before the replacement request, so even if
                                // that request fails, the next send still applies this template.
                                template_id = Utils.getStringFromJSONObject(jsonObject, "ID");
                                CustomNetworkService.get(Common.Task_Getreplacementemailtemplate(template_id, reference_id, reference_type), new CustomNetworkService.OnGetResponse() {
                                    @Override
                                    public void result(JSONObject jsonResponse, String message) {
                                        DebugLog.loge(jsonResponse);

                                        // cc, subject and content each go through Html.fromHtml
                                        // and toString, so tags are dropped and the fields get
                                        // plain text. For example, a subject of <b>Hi</b> becomes
                                        // Hi. These values overwrite anything typed earlier, while
                                        // the recipient and bcc are left as they are.
                                        JSONObject replacement = Utils.getJSONObjectFromJSONObject(jsonResponse, "replacement");
                                        String htmlCC = Utils.getStringFromJSONObject(replacement, "cc");
                                        edtCC.setText(Html.fromHtml(checkReplace(htmlCC, username)).toString());

                                        String htmlTile = Utils.getStringFromJSONObject(replacement, "subject");
                                        edtSubject.setText(Html.fromHtml(checkReplace(htmlTile, username)).toString());

                                        String htmlContent = Utils.getStringFromJSONObject(replacement, "content");
                                        edtContent.setText(Html.fromHtml(checkReplace(htmlContent, username)).toString());

                                    }

                                    // Status codes are ignored here, so a failed fetch leaves the
                                    // fields as they were.
                                    @Override
                                    public void responseCode(int code) {
                                    }
                                });
                            }
                        }
                    });
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }
        });
    }

    // Currently returns the template text unchanged.
    String checkReplace(String htmlContent, String username) {

        return htmlContent;
    }
}
