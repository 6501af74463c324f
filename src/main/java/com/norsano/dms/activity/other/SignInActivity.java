/*
 * Runs the sign-in screen. It turns either a username and password or a Google ID token into a
 * session by posting to the server's auth endpoints, then opens MainActivity. Both network
 * callbacks copy the returned access token and client configs into the shared Common fields, and a
 * non-empty token is the only signal to move on; otherwise Utils.checkError reports the failure.
 * onCreate binds views, resets saved filter queries, records screen size and base URL, and builds
 * the Google client. onResume then logs in directly from a stored token or resends a Google
 * account that is still signed in. Permissions are requested only when no token is stored.
 */
package com.norsano.dms.activity.other;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.norsano.dms.R;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.PermissionCheck;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONObject;

public class SignInActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and used as the Context for toasts, dialogs, preferences
     * and keyboard calls, so nothing that reads it may run before onCreate.
     */
    Context context;

    FrameLayout frSignInGoogle;
    ImageView iconGoogle;

    TextView tvVersion;
    TextView tvServer;

    TextInputEditText edtAccount;
    TextInputEditText edtPassword;

    ImageView ic_visibility_password;

    /**
     * True while the password is shown as plain text; starts false because the field is masked at
     * first.
     */
    boolean showPassword = false;
    /**
     * When the flag is true the password is visible, so masking is restored and the grey
     * visibility icon is shown; otherwise masking is removed and the visibility-off icon is shown.
     * The flag is flipped only after the new state is applied.
     */
    void showPassword(){
        if(showPassword){
            ic_visibility_password.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_visibility_grey));
            edtPassword.setTransformationMethod(new PasswordTransformationMethod());
        } else {
            ic_visibility_password.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_visibility_off_grey));
            edtPassword.setTransformationMethod(null);
        }

        // Moves the cursor to the end of the text so typing continues after the last character;
        // this is skipped when the field is empty.
        if(edtPassword.getText().length()>0){
            edtPassword.setSelection(edtPassword.getText().length());
        }

        showPassword = !showPassword;
        // Gives focus back to the password field and reopens the keyboard, so tapping the eye icon
        // does not leave the user outside the field.
        edtPassword.requestFocus();
        UtilLibs.showKeybroadEditText(context, edtPassword);
    }

    /**
     * Sent as api_version by both the password request and the Google request.
     */
    String api_version = "2.1";
    /**
     * Reads both fields and checks them in order, account first. For example, an account of "  "
     * trims to empty, so a toast is shown and no request is sent; the password is checked only
     * when the account passes.
     */
    void signin(){
        String strAccount = edtAccount.getText().toString();
        String strPassword = edtPassword.getText().toString();

        if(strAccount.trim().isEmpty()){
            Utils.showToast(context, "Tên đăng nhập đang trống");
            return;
        }
        if(strPassword.trim().isEmpty()){
            Utils.showToast(context, "Mật khẩu đang trống");
            return;
        }

        // This progress dialog stays up until the result callback below dismisses it.
        DialogUtils.showProgressDialog(this, "Đang tải dữ liệu..");

        JSONObject jsonParams = new JSONObject();
        // Any failure while building the parameters is only logged, so the request still goes out
        // with whatever fields were added.
        try {
            jsonParams.put("api_key", Common.api_key());
            jsonParams.put("username", strAccount);
            jsonParams.put("password", strPassword);
            jsonParams.put("api_version", api_version);
        } catch (Exception ex){
            DebugLog.loge(ex);
        }

        // Only result decides the outcome of this request; the HTTP status passed to responseCode
        // is ignored.
        CustomNetworkService.post("/Api/XAuth", jsonParams, new CustomNetworkService.OnGetResponse() {
            @Override
            public void responseCode(int code) {
            }

            @Override
            public void result(JSONObject json, String jsError) {
                // The dialog is dismissed first so it closes on both the success path and the
                // error path.
                DialogUtils.dismissCurrentDialog();
                // Any exception while reading the response is logged, and the token check below
                // then runs on whatever Common.access_token holds at that point.
                try {
                    Common.access_token = Utils.getStringFromJSONObject(json, "access_token");
                    Common.json_config = Utils.getJSONObjectFromJSONObject(json, "client_configs");
                    SharedPreference.set(Common.Keys.CLIENTS_CONFIGS, Common.json_config.toString());
                } catch (Exception ex){
                    DebugLog.loge(ex);
                }

                // A non-empty token counts as success. The token, user id and username are saved,
                // the stored password is set to an empty string, and MainActivity opens. finish
                // removes this screen from the back stack.
                if(Common.access_token.length()>0){
                    SharedPreference.set(Common.Keys.ACCESS_TOKEN, Common.access_token);
                    SharedPreference.set(Common.Keys.USER_ID, Utils.getStringFromJSONObject(json, "user_id"));

                    SharedPreference.set(Common.Keys.USER_STORED, strAccount);
                    SharedPreference.set(Common.Keys.PASS_STORED, "");

                    startActivity(new Intent(SignInActivity.this, MainActivity.class));
                    finish();
                    return;
                }

                // Reached only when the token is empty; the response JSON and error text are
                // handed to the shared error display.
                Utils.checkError(context, json, jsError);
            }
        });
    }

    /**
     * Built once in onCreate and reused in checkGoogleAccount to rebuild mGoogleSignInClient if
     * that field is null.
     */
    GoogleSignInOptions gso;
    GoogleSignInClient mGoogleSignInClient;

    /**
     * Request code 1000 must match the check in onActivityResult, or the chosen account is never
     * processed.
     */
    void signinGoogle(){
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 1000);
    }

    void forgotPassword(){
        startActivity(new Intent(SignInActivity.this, ForgotPasswordActivity.class));
    }

    void showPrivacyPolicy() {
        Utils.openWebsite(context, "https://support.example/chinh-sach-bao-mat");
    }

    /**
     * Hide keyboard when press outside EditText
     **/
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs for every touch on the window. If any view has focus, the soft keyboard is hidden
        // before the event goes through normal dispatch.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);
        // Must follow setContentView so the layout exists; it fills the view fields and click
        // handlers through SignInActivity_ViewBinding.
        ButterKnife.bind(this);

        context = this;

        // Holds the display size, which is saved below as SCREEN_WIDTH and SCREEN_HEIGHT.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        try {
            // Fills the version label from the package versionName; if the lookup fails, the error
            // is logged and the label keeps its layout text.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            tvVersion.setText("Version " + pInfo.versionName);
        } catch (Exception ex){
            DebugLog.loge(ex);
        }

        // The version label and the server picker row are both hidden on this screen.
        tvVersion.setVisibility(View.GONE);
        findViewById(R.id.lnSelectServer).setVisibility(View.GONE);

        // Each time this screen is created, every saved list filter query is reset to an empty
        // string.
        SharedPreference.set(Common.Keys.FILTER_LEAD_QUERY, "");
        SharedPreference.set(Common.Keys.FILTER_OPPORTINITY_QUERY, "");
        SharedPreference.set(Common.Keys.FILTER_CUSTOMER_QUERY, "");
        SharedPreference.set(Common.Keys.FILTER_CONTRACT_QUERY, "");

        SharedPreference.set(Common.Keys.FILTER_REPORT_MERCHANT_QUERY, "");
        SharedPreference.set(Common.Keys.FILTER_REPORT_SOFT_QUERY, "");
        SharedPreference.set(Common.Keys.FILTER_REPORT_HARD_QUERY, "");
        SharedPreference.set(Common.Keys.FILTER_RECEIPT_QUERY, "");
        SharedPreference.set(Common.Keys.FILTER_TRANSFER_RECEIPT_QUERY, "");
        SharedPreference.set(Common.Keys.FILTER_WORK_DEPLOYMENT_CHECKIN_QUERY, "");
        SharedPreference.set(Common.Keys.FILTER_CHECK_IN_MAPS_QUERY, "");

        // Raises the Google icon above its siblings inside frSignInGoogle and redraws the frame.
        iconGoogle.bringToFront();
        frSignInGoogle.bringChildToFront(iconGoogle);
        frSignInGoogle.invalidate();

        SharedPreference.setInt(context, Common.Keys.SCREEN_WIDTH, metrics.widthPixels);
        SharedPreference.setInt(context, Common.Keys.SCREEN_HEIGHT, metrics.heightPixels);

        // The server comes from the dms.server system property or the built-in default.
        // Common.BaseUrl is then copied from the label, so the label and the base URL start out
        // equal.
        tvServer.setText(System.getProperty("dms.server", "https://dms.example"));

        Common.BaseUrl = tvServer.getText().toString();
        DebugLog.loge(Common.BaseUrl);

        // Prefills the fields from stored values. After a successful password sign-in the stored
        // password is always an empty string.
        edtAccount.setText(SharedPreference.get(Common.Keys.USER_STORED, ""));
        edtPassword.setText(SharedPreference.get(Common.Keys.PASS_STORED, ""));

        // Next moves the keyboard from account to password; Done on the password field starts
        // signin through the listener below.
        edtAccount.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        edtPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);

        edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true to consume Done; any other action returns false so the default
                // editor handling still applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    signin();
                    return true;
                }
                return false;
            }
        });

        // Requests an ID token and the email address; checkGoogleAccount sends that ID token to
        // the server.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient( this, gso );

        // If a Google account is still signed in on the device, it is signed out; the completion
        // listener does nothing.
        if(GoogleSignIn.getLastSignedInAccount(this) != null){
            mGoogleSignInClient.signOut()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                        }
                    });
        }

        // Permissions are requested only without a stored token; with a token, onResume goes
        // straight to MainActivity.
        if(SharedPreference.get(context, Common.Keys.ACCESS_TOKEN, "").isEmpty()){
            checkPermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request started by signinGoogle with code 1000 is handled here.
        if (requestCode == 1000) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * getResult throws ApiException when the chooser fails or is cancelled; the status code is
     * logged and the user gets no message.
     */
    void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            checkGoogleAccount(account);
        } catch (ApiException e) {
            DebugLog.loge("signInResult:failed code=" + e.getStatusCode());
            DebugLog.loge(e);
        }
    }

    /**
     * A null account does nothing. A missing ID token is sent as an empty string.
     */
    void checkGoogleAccount(GoogleSignInAccount account){
        if(account != null){
            String idToken = "";
            if(account.getIdToken() != null){
                idToken = account.getIdToken();
            }

            DebugLog.loge("email: "+ account.getEmail());

            DialogUtils.showProgressDialog(this, "Đang tải dữ liệu..");

            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("api_key", Common.api_key());
                jsonParams.put("id_token", idToken);
                jsonParams.put("api_version", api_version);
            } catch (Exception ex){
                DebugLog.loge(ex);
            }

            CustomNetworkService.post("/Api/XAuth/Google", jsonParams, new CustomNetworkService.OnGetResponse() {
                @Override
                public void responseCode(int code) {
                    // Any status other than 200 signs the Google account out, and the client is
                    // rebuilt from gso first if it is null.
                    if(code != 200){
                        if(mGoogleSignInClient == null){
                            mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
                        }
                        mGoogleSignInClient.signOut()
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                    }
                                });
                    }
                }

                @Override
                public void result(JSONObject json, String jsError) {
                    // On this path the token is kept only in Common.access_token and the user id
                    // is stored inside the try block; the ACCESS_TOKEN preference is not written.
                    DialogUtils.dismissCurrentDialog();
                    try {
                        Common.access_token = Utils.getStringFromJSONObject(json, "access_token");
                        Common.json_config = Utils.getJSONObjectFromJSONObject(json, "client_configs");
                        SharedPreference.set(Common.Keys.CLIENTS_CONFIGS, Common.json_config.toString());
                        SharedPreference.set(Common.Keys.USER_ID, Utils.getStringFromJSONObject(json, "user_id"));
                    } catch (Exception ex){
                        DebugLog.loge(ex);
                    }

                    if(Common.access_token.length()>0){
                        startActivity(new Intent(SignInActivity.this, MainActivity.class));
                        finish();
                        return;
                    }

                    Utils.checkError(context, json, jsError);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a network connection only a dialog is shown; its left button opens the Wi-Fi
        // settings, and neither auto-login path runs.
        if(!UtilLibs.isNetworkConnect(context)) {
            DialogUtils.showAlertDialogButtonClicked(context, "", "Không có kết nối mạng. Vui lòng thử lại!",
                    "WIFI Settings", new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean isleft, Object value) {
                    if(isleft){
                        startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                    }
                }
            });
        } else {
            /**Auto Login**/
            if(!SharedPreference.get(context, Common.Keys.ACCESS_TOKEN, "").isEmpty()){
                // A stored token skips the login form. The token goes into Common, and a non-empty
                // push payload from the launching intent is saved under PUSH_DATA_STORED. The
                // stored client configs are parsed, with a parse failure silently leaving
                // json_config unchanged, and then MainActivity opens.
                Common.access_token = SharedPreference.get(context, Common.Keys.ACCESS_TOKEN, "");

                String pushdata = NotificationCheckActivity.getCheckingValueFromNotify(getIntent());
                DebugLog.loge("pushdata:\n" + pushdata);
                if(!pushdata.isEmpty()){
                    SharedPreference.set(context, Common.Keys.PUSH_DATA_STORED, pushdata);
                }

                try {
                    Common.json_config = new JSONObject(SharedPreference.get(Common.Keys.CLIENTS_CONFIGS, ""));
                }catch (Exception ex){
                }

                startActivity(new Intent(SignInActivity.this, MainActivity.class));
                finish();
                return;
            }

            // Without a stored token, a Google account that is still signed in is sent to the
            // server again automatically.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
            if(account != null){
                checkGoogleAccount(account);
            }

        }
    }

    /**
     * Permission
     **/
    int countError = 0;
    /**
     * Every call raises countError by one before asking PermissionCheck to request permissions.
     */
    void checkPermission() {
        countError++;
        PermissionCheck.checkAndRequestPermission(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // In a worked case, onCreate calls checkPermission once, so countError becomes 1. When the
        // result arrives, 1 < 1 is false, so no second request is made.
        if (requestCode == PermissionCheck.REQUEST_PERMISSIONS) {
            DebugLog.loge("countError: " + countError);
            if(countError < 1){
                checkPermission();
            }
        }
    }

    /**
     * Finds the list position whose title equals the current label. An empty label keeps index 0.
     * With three servers and no match, index ends at 3. That index is passed to the list dialog as
     * the current choice.
     */
    void showPopupSelectServer(){
        try {
            ArrayList<JSONObject> arrPayMethod = Common.listServer();
            int index = 0;
            String server = tvServer.getText().toString().trim();
            if(server.length()>0) {
                for (JSONObject itAdd : arrPayMethod) {
                    if (Utils.getStringFromJSONObject(itAdd, "title").equals(server)) {
                        break;
                    }
                    index++;
                }
            }

            DialogUtils.showDialogList(context, arrPayMethod, index,
                    new DialogUtils.OnDialogDismissListener() {
                        @Override
                        public void onTask(boolean isLeft, Object object) {
                            // Only a left-button tap that carries a selected entry changes
                            // anything; any other dismissal keeps the current server.
                            if(isLeft && object != null) {

                                    tvServer.setText(Utils.getStringFromJSONObject((JSONObject) object, "title"));
                                    tvServer.setTextColor(Color.parseColor("#5A6487"));

                                // The new label becomes Common.BaseUrl, the cache is cleared, and
                                // the domain is saved under SERVER_DOMAIN.
                                Common.BaseUrl = tvServer.getText().toString();
                                Common.clearCache();
                                SharedPreference.set(context, Common.Keys.SERVER_DOMAIN, Common.BaseUrl);
                                DebugLog.loge(Common.BaseUrl);
                            }
                        }
                    });
        } catch (Exception ex){
            DebugLog.loge(ex);
        }
    }
}
