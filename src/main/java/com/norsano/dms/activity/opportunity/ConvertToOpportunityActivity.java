/*
 * Drives a screen that turns a lead into an opportunity. onCreate reads the extras and fills the
 * fields, then getData fetches the lead and passes its phones and emails to checkDuplicateAccount.
 * If the server reports duplicates, addAccountToView swaps the free-text account field for a list
 * of pickable accounts; otherwise a new account is named from the text field. The product/service
 * and business-area pickers write into service_id and the shared param object, which actionDone
 * completes and posts. The post's result handler branches on response_code, which only the
 * responseCode callback sets, so the 409/422 handling depends on that callback having run first.
 */
package com.norsano.dms.activity.opportunity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.activity.other.CustomerProfileActivity;
import com.norsano.dms.activity.other.SearchListActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.SelectAccountView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies setupNavigationView, actionbar and logout used below.
 */
public class ConvertToOpportunityActivity extends BaseActivity {
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.layoutAccount)
    TextInputLayout layoutAccount;
    @BindView(R.id.edtAccount)
    TextInputEditText edtAccount;
    @BindView(R.id.lnAccount)
    LinearLayout lnAccount;
    @BindView(R.id.tvSPDV)
    TextInputEditText tvSPDV;
    @BindView(R.id.tvBusinessAreas)
    TextInputEditText tvBusinessAreas;
    @BindView(R.id.edtName)
    TextInputEditText edtName;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    Context context;
    /**
     * These default to "" and are reset to "" when an extra is missing, so later isEmpty/trim
     * checks never see null.
     */
    String lead_id = "", service_id = "", service_name = "";
    String account_id = "", account_name = "";
    String customer_type = "";
    /**
     * Request body built up over the screen's life: category_id comes from the extras or the
     * business-area dialog, and the other keys are written in actionDone. Pressing Done again
     * overwrites the same keys.
     */
    JSONObject param = new JSONObject();
    /**
     * Set by checkDuplicateAccount; it decides whether actionDone takes the account from the
     * picked row or from edtAccount.
     */
    boolean duplicated = false;
    /**
     * Last HTTP status from the convert request, written in responseCode and read in result.
     */
    int response_code = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_to_opportunity);
        ButterKnife.bind(this);
        context = this;
        setupNavigationView();

        // Each missing string extra is turned into "" so that the fields above keep their non-null
        // rule.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lead_id = bundle.getString("lead_id");
            if (lead_id == null) lead_id = "";
            service_id = bundle.getString("service_id");
            if (service_id == null) service_id = "";
            service_name = bundle.getString("service_name");
            if (service_name == null) service_name = "";
            customer_type = bundle.getString("customer_type");
            if (customer_type == null) customer_type = "";
            String category_id = bundle.getString("category_id");
            if (category_id == null) category_id = "";
            // category_id goes into param only when non-empty; otherwise the key stays absent
            // until the business-area dialog sets it.
            if (!category_id.isEmpty()) {
                checkTradeType(category_id);
                try {
                    param.put("category_id", category_id);
                } catch (Exception ex) {
                }
            }
        }

        tvSPDV.setText(service_name);

        // Starts the lead fetch → duplicate check chain; nothing runs when lead_id is blank.
        getData();

        // Focus opens the same picker as the click bindings, so reaching the field by focus also
        // opens it.
        tvSPDV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSelectSPDV();
                }
            }
        });

        tvBusinessAreas.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSelectBussinessAreas();
                }
            }
        });
    }

    /**
     * Shows the title whose "id" equals category_id, taking the first match. If no trade type
     * matches, the field keeps its current text.
     */
    void checkTradeType(String category_id) {
        if (category_id.isEmpty()) {
            tvBusinessAreas.setText("");
            return;
        }
        Common.getListTradetypes(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                for (JSONObject o : list) {
                    if (category_id.equals(Utils.getStringFromJSONObject(o, "id"))) {
                        tvBusinessAreas.setText(Utils.getStringFromJSONObject(o, "title"));
                        break;
                    }
                }
            }
        });
    }

    /**
     * Loads the lead only to collect its phones and emails for checkDuplicateAccount. If
     * "crm_lead" is absent, no duplicate check runs and tvStatus stays hidden.
     */
    void getData() {
        if (lead_id.trim().isEmpty()) {
            return;
        }
        CustomNetworkService.get(Common.Lead_Getbyid(lead_id), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject data, String error) {
                try {
                    JSONObject crm_lead = Utils.getJSONObjectFromJSONObject(data, "crm_lead");
                    if (crm_lead != null) {
                        String phone_mobile = Utils.getStringFromJSONObject(crm_lead, "phone_mobile");
                        String phone_home = Utils.getStringFromJSONObject(crm_lead, "phone_home");
                        String phone_work = Utils.getStringFromJSONObject(crm_lead, "phone_work");
                        String phone_other = Utils.getStringFromJSONObject(crm_lead, "phone_other");
                        String email = Utils.getStringFromJSONObject(crm_lead, "email");
                        String email2 = Utils.getStringFromJSONObject(crm_lead, "email2");
                        checkDuplicateAccount(lead_id, phone_mobile, phone_home, phone_work, phone_other, email, email2);
                    }
                } catch (Exception ex) {
                    DebugLog.loge(ex);
                }
            }

            @Override
            public void responseCode(int code) {
                // A 401 on the lead fetch ends the session through BaseActivity.logout.
                if (code == 401) {
                    logout();
                }
            }
        });
    }

    /**
     * Asks the server whether the lead's contacts match existing accounts and sets duplicated from
     * the answer.
     */
    void checkDuplicateAccount(String lead_id, String phone_mobile, String phone_home, String phone_work, String phone_other, String email, String email2) {
        CustomNetworkService.get(Common.Account_Checkduplicate(lead_id, phone_mobile, phone_home, phone_work, phone_other, email, email2), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject data, String error) {
                DebugLog.loge(data);
                try {
                    JSONObject response = Utils.getJSONObjectFromJSONObject(data, "response");
                    if (response != null) {
                        String s_duplicated = Utils.getStringFromJSONObject(response, "duplicated");
                        // Only the exact string "true" counts as duplicated; any other value means
                        // a new account will be created.
                        duplicated = s_duplicated.equals("true");
                        if (duplicated) {
                            JSONArray duplicated_accounts = Utils.getJSONArrayFromJSONObject(response, "duplicated_accounts");
                            addAccountToView(duplicated_accounts);
                            tvStatus.setText("Danh sách account bị trùng\n(Thông tin của đầu mối trùng với account có sẵn trong hệ thống. Bạn phải chọn một account để gắn với cơ hội)");
                        } else {
                            tvStatus.setText("Thông tin bạn nhập không trùng với Account nào của hệ thống. Hệ thống sẽ tự động tạo account mới");
                        }
                        tvStatus.setVisibility(View.VISIBLE);
                    } else {
                        // No "response" object: the error is passed to Utils.checkError and
                        // duplicated keeps its previous value.
                        Utils.checkError(context, data, error);
                    }
                } catch (Exception ex) {
                    DebugLog.loge(ex);
                }
            }

            @Override
            public void responseCode(int code) {

            }
        });
    }

    /**
     * Hides the free-text account field and adds one SelectAccountView per JSON entry to
     * lnAccount. Existing children are not removed, so a second call appends more rows. If an
     * entry fails to parse, the remaining rows are not added.
     */
    void addAccountToView(JSONArray list) {
        layoutAccount.setVisibility(View.GONE);
        lnAccount.setVisibility(View.VISIBLE);

        SelectAccountView.SelectItemViewCallback callback = new SelectAccountView.SelectItemViewCallback() {
            @Override
            public void onSelect(View selectView, JSONObject item) {
                DebugLog.loge(item);
                // The tapped row's id and name become the account sent by actionDone.
                account_id = Utils.getStringFromJSONObject(item, "id");
                account_name = Utils.getStringFromJSONObject(item, "name");
                int childCount = lnAccount.getChildCount();

                // Every child is cast to SelectAccountView, so lnAccount must hold only these
                // rows. Only the tapped row gets the selected icon; all others are reset.
                for (int i = 0; i < childCount; i++) {
                    SelectAccountView selectAccountView = (SelectAccountView) lnAccount.getChildAt(i);
                    TextView tvContent = selectAccountView.findViewById(R.id.tvContent);
                    DebugLog.loge("tvContent: " + tvContent.getText().toString());
                    ImageView icIcon = selectAccountView.findViewById(R.id.icIcon);
                    if (selectView == selectAccountView) {
                        icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_selected_circle));
                    } else {
                        icIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_select_circle));
                    }
                }
            }
        };
        try {
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                SelectAccountView selectAccountView = new SelectAccountView(context, callback);
                lnAccount.addView(selectAccountView);
                // initView runs after addView, so the row is already attached when it fills itself
                // from o.
                selectAccountView.initView(null, o);
            }
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();

        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar); //cai nay de custom icon
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_create, menu);
        // Hides the settings entry, leaving the done action used by onOptionsItemSelected.
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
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
     * Checks the inputs in order (account name, service, business area, opportunity name) and
     * stops at the first failure with a toast. Example: with duplicated true and no row picked,
     * account_name is still "", so the first check fails.
     */
    void actionDone() {
        tvMessage.setVisibility(View.GONE);
        if (param == null) return;
        if (!duplicated) {
            // Not duplicated: account_id "0" is sent with the typed name, and a new account is
            // created from that name.
            account_id = "0";
            account_name = edtAccount.getText().toString().trim();
        }
        if (account_name.isEmpty()) {
            Utils.showToast(context, "Tên Account chưa được nhập.");
            return;
        }
        if (service_id.isEmpty()) {
            Utils.showToast(context, "Sản phẩm/Dịch vụ chưa được chọn.");
            return;
        }
        // The check uses the displayed title, not param's category_id.
        String businessAreas = tvBusinessAreas.getText().toString().trim();
        if (businessAreas.isEmpty()) {
            Utils.showToast(context, "Lĩnh vực kinh doanh chưa được chọn.");
            return;
        }
        String name = edtName.getText().toString().trim();
        if (name.isEmpty()) {
            Utils.showToast(context, "Tên cơ hội chưa được nhập.");
            return;
        }

        try {
            param.put("lead_id", lead_id);
            param.put("service_id", service_id);
            param.put("subject", name);
            param.put("account_id", account_id);
            param.put("account_name", account_name);
            // The progress dialog is dismissed in both result and responseCode.
            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
            CustomNetworkService.post(Common.Opportunity_Convertfromlead, param, new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject data, String error) {
                    DebugLog.loge(data);
                    // checkError runs on every result before the status branches. The branches
                    // without data_error call it a second time.
                    Utils.checkError(context, data, error);
                    DialogUtils.dismissCurrentDialog();
                    if (data != null) {
                        // On 409, builds one line per duplicate kind into tvMessage. Example:
                        // phones "0901" and emails "a@b" give "- …: 0901\n- …: a@b". The
                        // duplicate_account line gets a leading "- " only when earlier lines
                        // exist.
                        if (response_code == 409) {
                            if (data.has("data_error")) {
                                Utils.showToast(context, "Trùng thông tin với cơ hội đã tồn tại!");
                                JSONObject data_error = Utils.getJSONObjectFromJSONObject(data, "data_error");
                                JSONObject errors = Utils.getJSONObjectFromJSONObject(data_error, "errors");
                                if (errors != null) {
                                    StringBuilder mess = new StringBuilder();
                                    if (errors.has("duplicated_phones")) {
                                        mess.append("- Trùng số điện thoại: ");
                                        String duplicated_phones = Utils.getStringFromJSONObject(errors, "duplicated_phones");
                                        mess.append(duplicated_phones);
                                    }
                                    if (errors.has("duplicated_emails")) {
                                        if (!mess.toString().trim().isEmpty()) {
                                            mess.append("\n");
                                        }
                                        mess.append("- Trùng email: ");
                                        String duplicated_emails = Utils.getStringFromJSONObject(errors, "duplicated_emails");
                                        mess.append(duplicated_emails);
                                    }
                                    if (errors.has("duplicate_account")) {
                                        if (!mess.toString().trim().isEmpty()) {
                                            mess.append("\n");
                                            mess.append("- ");
                                        }
                                        String duplicate_account = Utils.getStringFromJSONObject(errors, "duplicate_account");
                                        mess.append(duplicate_account);
                                    }
                                    tvMessage.setText(mess.toString());
                                    tvMessage.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Utils.checkError(context, data, error);
                            }
                            return;
                        } else if (response_code == 422) {//Đầu mối chưa có đủ chân dung khách hàng
                            if (data.has("data_error")) {
                                Utils.showToast(context, "Bạn cần cập nhật chân dung khách hàng!");
                                // The whole response body is passed as list_missing for the
                                // profile screen.
                                showCustomerProfile(data.toString());
                            } else {
                                Utils.checkError(context, data, error);
                            }
                            return;
                        }
                        try {
                            String opportunity_id = Utils.getStringFromJSONObject(data, "id");
                            String opportunity_name = Utils.getStringFromJSONObject(data, "subject");
                            // Success needs a non-empty id; the detail screen then opens and this
                            // one finishes, so back does not return here.
                            if (opportunity_id.trim().isEmpty()) return;
                            Intent intent = new Intent(context, DetailOpportunityActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("opportunity_id", opportunity_id);
                            bundle.putString("opportunity_name", opportunity_name);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        } catch (Exception ex) {
                            DebugLog.loge(ex);
                        }
                    }
                }

                @Override
                public void responseCode(int code) {
                    // Stored before the UI work so result can branch on it. Toasts appear only for
                    // 200, 403 and 500.
                    response_code = code;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissCurrentDialog();
                            if (code == 200) {
                                Utils.showToast(context, "Chuyển lên cơ hội thành công!");
                            } else if (code == 403) {
                                Utils.showToast(context, "Bạn không có quyền chuyển lên cơ hội này.");
                            } else if (code == 500) {
                                Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                            }
                        }
                    });
                }
            });

        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
    }

    /**
     * Opens the customer-profile screen for this lead without finishing, so the user comes back
     * here to retry.
     */
    void showCustomerProfile(String errorList) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, CustomerProfileActivity.class);
        bundle.putString("reference_id", lead_id);
        bundle.putString("reference_type", "LEAD");
        bundle.putString("reference_status", "");
        bundle.putString("list_missing", errorList);
        bundle.putString("customer_type", customer_type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Click on the text field itself; frBusinessAreas reaches the same dialog directly.
     */
    @OnClick(R.id.tvBusinessAreas)
    void showSelectBussinessAreas_() {
        showSelectBussinessAreas();
    }

    @OnClick(R.id.frBusinessAreas)
    void showSelectBussinessAreas() {

        // Preselects the list entry whose title equals the current text. Example: titles [A, B, C]
        // with "B" give idx 1, empty text gives 0, and an unknown "Z" leaves idx at 3, one past
        // the end.
        Common.getListTradetypes(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                try {
                    String defaultValue = tvBusinessAreas.getText().toString().trim();
                    int idx = 0;
                    if (defaultValue.length() > 0) {
                        for (JSONObject o : list) {
                            String value = Utils.getStringFromJSONObject(o, "title");
                            if (value.equals(defaultValue)) {
                                break;
                            }
                            idx++;
                        }
                    }
                    DialogUtils.showDialogList(context, list, idx, new DialogUtils.OnDialogDismissListener() {
                        @Override
                        public void onTask(boolean isConfirmed, Object object) {
                            if (isConfirmed) {
                                if (object != null) {
                                    tvBusinessAreas.setText(Utils.getStringFromJSONObject((JSONObject) object, "title"));
                                    tvBusinessAreas.setTextColor(Color.parseColor("#5A6487"));
                                    try {
                                        // The chosen id replaces any category_id from the extras.
                                        param.put("category_id", Utils.getStringFromJSONObject((JSONObject) object, "id"));
                                    } catch (Exception ex) {
                                        DebugLog.loge(ex);
                                    }
                                }
                            }
                        }
                    });
                } catch (Exception ex) {
                    DebugLog.loge(ex);
                }
            }
        });
    }

    @OnClick(R.id.tvSPDV)
    void showSelectSPDV_() {
        showSelectSPDV();
    }

    /**
     * Request code 1001 must match the check in onActivityResult.
     */
    @OnClick(R.id.frSPDV)
    void showSelectSPDV() {
        Intent intent = new Intent(context, SearchListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Sản phẩm/Dịch vụ");
        bundle.putString("type", "1001");
        intent.putExtras(bundle);
        startActivityForResult(intent, 1001);
    }

    /**
     * Reads the picked item as a JSON string from the "myResult" extra. Only request 1001 updates
     * the service label and service_id; cancelled results and a missing extra change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            String strResult = null;
            if (intent != null) {
                strResult = intent.getStringExtra("myResult");
            }
            if (strResult != null) {
                try {
                    JSONObject jsonObject = new JSONObject(strResult);
                    if (requestCode == 1001) {
                        String title = Utils.getStringFromJSONObject(jsonObject, "title");
                        tvSPDV.setText(title);
                        tvSPDV.setTextColor(Color.parseColor("#5A6487"));
                        service_id = Utils.getStringFromJSONObject(jsonObject, "id");
                    }
                } catch (Exception ex) {
                    DebugLog.loge(ex);
                }
            }
        }
    }

    /**
     * Back does not simply pop the screen: it opens DetailLeadActivity with the same extras this
     * screen received, then finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(context, DetailLeadActivity.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
