/*
 * Lets the user pick a reason for a status change of a lead or opportunity and then posts it.
 * onCreate reads the record id, type and status and a JSON array of reasons from the intent
 * extras. It seeds param with the id and status and fills arrayListReason with the reasons.
 * Focusing the reason field or tapping the dropdown icon opens a list dialog, and the chosen
 * item's id becomes reason_code, with OTHER revealing a free-text field. The done action validates
 * the choice, saves param to preferences, posts it to the matching update-status URL and reacts to
 * the response code.
 */
package com.norsano.dms.activity.other;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import org.json.JSONArray;
import org.json.JSONObject;

public class ListReasonActivity extends BaseActivity {
    @BindView(R.id.textInputEditText)
    TextInputEditText textInputEditText;
    @BindView(R.id.textInputEditTextOther)
    TextInputEditText textInputEditTextOther;

    /**
     * JSON array text from the extras, where each element is an object read for its "id" and
     * "title".
     */
    String list_reason = "";
    String reference_id = "";
    String reference_name = "";
    String reference_type = "";
    String reference_status = "";
    /**
     * Empty until a reason is picked in the dialog, and actionDone refuses to send while it is
     * empty.
     */
    String reason_code = "";
    ArrayList<JSONObject> arrayListReason = new ArrayList<>();
    Context context;
    /**
     * Shared between onCreate, which adds id and status, and actionDone, which adds the reason
     * keys. Pressing done again overwrites those same keys.
     */
    JSONObject param = new JSONObject();
    /**
     * Last HTTP code seen by responseCode, and read by result to recognise a 422 reply.
     */
    int updateStatus_StatusCode = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hides the keyboard on any touch before normal dispatch continues.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent( event );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reason);
        context = this;
        ButterKnife.bind(this);


        setupNavigationView();

        // With no extras, every field keeps its empty default and param stays empty.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            reference_id = data.getString("reference_id");
            reference_name = data.getString("reference_name");
            reference_type = data.getString("reference_type");
            reference_status = data.getString("reference_status");
            list_reason = data.getString("list_reason");

            try {
                param.put("id", reference_id);
                param.put("status", reference_status);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        // Bundle.getString returns null for a missing key, so list_reason is reset to empty before
        // its length is read.
        if (list_reason == null) list_reason = "";
        if (list_reason.length() > 0) {
            try {
                // A parse failure is only logged, and objects added before it are kept: if element
                // 2 is not an object, elements 0 and 1 remain.
                JSONArray arrayReason = new JSONArray(list_reason);
                for (int i = 0; i < arrayReason.length(); i++) {
                    arrayListReason.add(arrayReason.getJSONObject(i));
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        // The popup opens only when the field gains focus (p2 true). Losing focus does nothing.
        textInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p1, boolean p2) {
                if (p2) showPopupReason();
            }
        });
    }

    void showPopupReason() {
        // With no reasons loaded, neither the focus path nor the dropdown icon opens a dialog.
        if (arrayListReason.size() <= 0) return;
        try {
            String currentSelected = textInputEditText.getText().toString().trim();
            // position is the index to preselect, or -1 for none. With titles A, B and C and the
            // field showing B, the loop passes A, matches at 1 and passes 1. With text Z, no title
            // matches, find stays false and -1 is passed.
            int position = -1;
            if (currentSelected.length() > 0) {
                position = 0;
                boolean find = false;
                for (JSONObject jsonObject : arrayListReason) {
                    if (Utils.getStringFromJSONObject(jsonObject, "title").equals(currentSelected)) {
                        find = true;
                        break;
                    }
                    position++;
                }
                if (!find) position = -1;
            }
            DialogUtils.showDialogList(context, arrayListReason, position, new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean state, Object o) {
                    // A cancelled dialog (state false) or a null item leaves the field and
                    // reason_code unchanged.
                    if (state && o != null) {
                        textInputEditText.setText(Utils.getStringFromJSONObject(((JSONObject) o), "title"));
                        textInputEditText.setTextColor(Color.parseColor("#5A6487"));
                        reason_code = Utils.getStringFromJSONObject(((JSONObject) o), "id");
                        // OTHER reveals the free-text box. Any other id hides it and clears its
                        // text.
                        if (reason_code.equals("OTHER")) {
                            findViewById(R.id.frViewOther).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.frViewOther).setVisibility(View.GONE);
                            textInputEditTextOther.setText("");
                        }
                    }
                }
            });
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
    }

    @OnClick({R.id.icDropdown})
    void showPopupReason_() {
        showPopupReason();
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        // actionbar comes from BaseActivity and is null-checked before use.
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_create, menu);
        // The settings item in this shared menu is hidden, so only the remaining items, such as
        // the done action, show.
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.action_list_done) {
            DebugLog.loge("action_list_done");
            actionDone();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    void actionDone() {
        try {
            // A reason is required first. Then OTHER additionally requires non-blank free text.
            if (reason_code.isEmpty()) {
                Utils.showToast(context, "Bạn chưa chọn lý do!");
                return;
            }

            if (reason_code.equals("OTHER") && textInputEditTextOther.getText().toString().trim().isEmpty()) {
                Utils.showToast(context, "Bạn chưa nhập lý do khác!");
                return;
            }

            param.put("reason_code", reason_code);
            // For OTHER the typed text is sent as reason_title. Otherwise the selected list title
            // is sent.
            if (reason_code.equals("OTHER")) {
                param.put("reason_title", textInputEditTextOther.getText().toString().trim());
            } else {
                param.put("reason_title", textInputEditText.getText().toString().trim());
            }

            DebugLog.loge(param);

            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");

            // param is stored before the request is sent, so it is saved whatever the outcome.
            SharedPreference.set(context, Common.Keys.UPDATE_STATUS_PARAM, param.toString());

            // Starts with the lead URL, so any type other than OPPORTUNITY, including LEAD, posts
            // to the lead endpoint.
            String URL = Common.Lead_UpdateStatus(reference_id);
            if (reference_type.equals("LEAD")) {
                URL = Common.Lead_UpdateStatus(reference_id);
            } else if (reference_type.equals("OPPORTUNITY")) {
                URL = Common.Opportunity_UpdateStatus(reference_id);
            }

            CustomNetworkService.post(URL, param, new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(final JSONObject returnObj, final String code) {
                    DebugLog.loge(returnObj);
                    // This reads the code stored by responseCode, so the 422 branch is taken only
                    // if that callback already ran for this request. A 422 with data_error shows a
                    // toast, stores the whole reply as customer-profile input and closes the
                    // screen.
                    if (updateStatus_StatusCode == 422 && returnObj != null) {
                        if (returnObj.has("data_error")) {
                            Utils.showToast(context, "Bạn cần cập nhật chân dung khách hàng!");
                            SharedPreference.set(context, Common.Keys.CUSTOMER_PROFILE_INPUT, returnObj.toString());
                            finish();
                        } else {
                            Utils.checkError(context, returnObj, code);
                        }
                    } else {
                        Utils.checkError(context, returnObj, code);
                    }
                }

                @Override
                public void responseCode(final int code) {
                    // Stored before posting to the main thread, so result can read it without
                    // waiting for the UI work.
                    updateStatus_StatusCode = code;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissCurrentDialog();
                            // 200 shows success and closes the screen. 403 and 500 show a toast
                            // and stay. Any other code only closes the dialog.
                            if (code == 200) {
                                Utils.showToast(context, "Cập nhật trạng thái thành công!");
                                finish();
                            } else if (code == 403) {
                                Utils.showToast(context, "Bạn không có quyền cập nhật trạng thái đầu mối này.");
                            } else if (code == 500) {
                                Utils.showToast(context, "Cập nhật trạng thái không thành công!");
                            }
                        }
                    });
                }
            });
        } catch (Exception ex) {
            // Failures anywhere in validation, building param or sending are only logged.
            DebugLog.loge(ex);
        }
    }
}
