/*
 * Runs the forgot-password screen. The user enters an email, and tapping the button checks that it
 * is non-empty and well formed. It then posts the email and the API key as JSON to the
 * get-password endpoint and shows a progress dialog until a response code arrives. A 200 opens
 * ForgotPasswordAlertActivity. Every touch hides the soft keyboard.
 */
package com.norsano.dms.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.norsano.dms.R;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity {
    @BindView(R.id.edtEmail)
    TextInputEditText edtEmail;

    @OnClick(R.id.btnForgotPassword)
    void sendForgotPassword() {
        // Trimmed input is used for both checks and for the request, so an email with surrounding
        // spaces still passes and is sent without them.
        if (edtEmail.getText().toString().trim().isEmpty()) {
            Utils.showToast(this, "Email chưa được nhập.");
            return;
        }

        // Only runs after the empty check, so each failure shows exactly one toast and no request
        // is sent.
        if (!UtilLibs.validateEmail(edtEmail.getText().toString().trim())) {
            Utils.showToast(this, "Email chưa đúng định dạng.");
            return;
        }

        // The dialog is shown before the request and is closed only in responseCode, on the main
        // thread.
        DialogUtils.showProgressDialog(this, "Đang tải dữ liệu..");
        JSONObject object = new JSONObject();

        try {
            object.put("email", edtEmail.getText().toString().trim());
            object.put("api_key", Common.api_key());

        } catch (Exception ex) {
            DebugLog.loge(ex);
        }

        CustomNetworkService.post(Common.Login_Getpass, object, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject returnObj, String code) {
                // The response body and code are handed to Utils.checkError. Navigation on success
                // is driven by responseCode instead.
                Utils.checkError(ForgotPasswordActivity.this, returnObj, code);
            }

            @Override
            public void responseCode(final int code) {
                // runOnUiThread keeps dialog dismissal and activity start on the main thread,
                // whichever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissCurrentDialog();
                        // Any code other than 200 only closes the dialog and leaves the user on
                        // this screen.
                        if (code == 200) {
                            startActivity(new Intent(ForgotPasswordActivity.this, ForgotPasswordAlertActivity.class));
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.icBack)
    void iconBackClick() {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs for every touch, including touches on the email field, before normal dispatch
        // continues.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent( event );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding must follow setContentView, because the lookups search the inflated layout.
        ButterKnife.bind(this);
    }
}
