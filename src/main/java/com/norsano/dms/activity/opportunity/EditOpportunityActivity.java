/*
 * Edits an existing CRM opportunity. onCreate reads opportunity_id from the intent extras and,
 * when it is present, getData fetches the record into crm_opportunity and fills the form. Stored
 * ids for service, trial package, preferred service and category are turned into display titles
 * through Common's configuration lists, and the account name comes from a separate request. Picker
 * dialogs and SearchListActivity results write chosen ids back into crm_opportunity while updating
 * the visible text. actionDone adds the three free-text fields and posts the whole object to the
 * update endpoint. Back navigation reopens the detail screen with the same extras.
 */
package com.norsano.dms.activity.opportunity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.other.SearchListActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONObject;

public class EditOpportunityActivity extends BaseActivity {

    /**
     * Holds this activity; callbacks, dialogs and intents use it, and the 401 handler casts it
     * back to EditOpportunityActivity.
     */
    Context context ;
    TextInputEditText edtName,edtWebsite,edtDescription,tvSPDV,tvAccountName,tvTrial,tvOmni,tvBusinessAreas;

    /**
     * Set from the "opportunity_id" extra and used to build both the fetch and the update URLs.
     */
    String opportunity_id = "";
    String account_id = "";
    /**
     * Shared edit buffer. getData replaces it with the server record, the pickers and
     * onActivityResult put changed ids into it, and actionDone adds the text fields and posts it.
     * When it is null, actionDone does nothing.
     */
    JSONObject crm_opportunity = new JSONObject();

    /**
     * Any touch while a view has focus first hides the soft keyboard, then dispatches normally so
     * the touch still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent( ev );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_opportunity);
        context = this;
        // Binding after setContentView lets the @OnClick handlers below attach to the inflated
        // views.
        ButterKnife.bind(this);
        setupNavigationView();

        Bundle bundle = getIntent().getExtras();
        // Without extras or without the id, no fetch happens, so the form stays blank and
        // crm_opportunity stays an empty object.
        if(bundle != null){
            opportunity_id = bundle.getString("opportunity_id");
            if(opportunity_id != null){
                getData();
            }
        }

        // Picker fields also open their chooser when they gain focus, besides their @OnClick
        // handlers.
        tvSPDV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    showPopupSPDV();
                }
            }
        });

        tvTrial.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    showPopupTrial();
                }
            }
        });

        tvOmni.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    showPopupOmni();
                }
            }
        });

        tvBusinessAreas.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    showSelectBussinessAreas();
                }
            }
        });
    }

    /**
     * Fetches the opportunity by id and fills the form from the "crm_opportunity" object of the
     * response. A 401 response code logs the user out.
     */
    void getData() {
        CustomNetworkService.get(Common.Opportunity_Getbyid(opportunity_id), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject json, String log) {
                DebugLog.loge(json);
                try{
                    // The whole server object becomes the edit buffer, so keys the form never
                    // shows are posted back unchanged by actionDone.
                    crm_opportunity = Utils.getJSONObjectFromJSONObject(json, "crm_opportunity");
                    if(crm_opportunity!=null){
                        edtName.setText(Utils.getStringFromJSONObject(crm_opportunity, "subject"));
                        account_id = Utils.getStringFromJSONObject(crm_opportunity, "account_id");
                        getAccountInfo(account_id);
                        // Each check method resolves its id to a title asynchronously. checkSPDV's
                        // visibility decision reads tvTrial, which checkTrialPackage fills from
                        // its own lookup.
                        checkSPDV(Utils.getStringFromJSONObject(crm_opportunity, "service_id"));
                        checkTrialPackage(Utils.getStringFromJSONObject(crm_opportunity, "package_code"));
                        checkOmni(Utils.getStringFromJSONObject(crm_opportunity, "preferred_service_code"));
                        edtWebsite.setText(Utils.getStringFromJSONObject(crm_opportunity, "website"));
                        checkTradeType(Utils.getStringFromJSONObject(crm_opportunity, "category_id"));
                        edtDescription.setText(Utils.getStringFromJSONObject(crm_opportunity, "description"));
                    }
                }
                catch (Exception e){
                    DebugLog.loge(e);
                }
            }

            @Override
            public void responseCode(int code) {
                if(code == 401){
                    ((EditOpportunityActivity)context).logout();
                }
            }
        });
    }

    /**
     * The parameter shadows the field of the same name. Only the account's "name" is shown, and
     * response codes are ignored.
     */
    void getAccountInfo(String account_id){
        CustomNetworkService.get(Common.Account_Getbyid(account_id), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject json, String log) {
                DebugLog.loge(json);
                try{
                    JSONObject info = Utils.getJSONObjectFromJSONObject(json, "crm_account");
                    if(info!=null){
                        tvAccountName.setText(Utils.getStringFromJSONObject(info, "name"));
                    }
                }
                catch (Exception e){
                    DebugLog.loge(e);
                }
            }

            @Override
            public void responseCode(int code) {

            }
        });
    }

    /**
     * Shows the title of the service whose "id" equals service_id. For example, service_id "5"
     * matches the element with id "5" and shows its title. With no match, tvSPDV keeps its
     * previous text. An empty id clears the text and returns before the lookup, so the trial and
     * omni sections keep their current visibility.
     */
    void checkSPDV(String service_id){
        if(service_id.isEmpty()){
            tvSPDV.setText("");
            return;
        }

        Common.getListSPDV(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                for (JSONObject element : list) {
                    String id = Utils.getStringFromJSONObject(element,"id");
                    if(service_id.equals(id)){
                        String title = Utils.getStringFromJSONObject(element,"title");
                        tvSPDV.setText(title);
                        break;
                    }
                }

                // The comparison ignores case, so "Sapo" or "SAPO" also reveals the trial section.
                // Omni is shown only when the trial title is "omni" at that moment.
                if(tvSPDV.getText().toString().toLowerCase().equals("sapo")){
                    findViewById(R.id.frTrial).setVisibility(View.VISIBLE);

                    if(tvTrial.getText().toString().toLowerCase().equals("omni")){
                        findViewById(R.id.frOmni).setVisibility(View.VISIBLE);
                    }
                    else{
                        findViewById(R.id.frOmni).setVisibility(View.GONE);
                    }
                }
                else{
                    findViewById(R.id.frTrial).setVisibility(View.GONE);
                    findViewById(R.id.frOmni).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same lookup as checkSPDV for the trial package, but no visibility changes follow.
     */
    void checkTrialPackage(String package_code){
        if(package_code.isEmpty()){
            tvTrial.setText("");
            return;
        }

        Common.getListTrialPackage(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                for (JSONObject element : list) {
                    String id = Utils.getStringFromJSONObject(element,"id");
                    if(package_code.equals(id)){
                        String title = Utils.getStringFromJSONObject(element,"title");
                        tvTrial.setText(title);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Same lookup pattern, matching the preferred service code against each element's "id".
     */
    void checkOmni(String preferred_service_code){
        if(preferred_service_code.isEmpty()){
            tvOmni.setText("");
            return;
        }

        Common.getListPrefrerredService(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                for (JSONObject element : list) {
                    String id = Utils.getStringFromJSONObject(element,"id");
                    if(preferred_service_code.equals(id)){
                        String title = Utils.getStringFromJSONObject(element,"title");
                        tvOmni.setText(title);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Same lookup pattern, resolving category_id into the business-area title.
     */
    void checkTradeType(String category_id){
        if(category_id.isEmpty()){
            tvBusinessAreas.setText("");
            return;
        }

        Common.getListTradetypes(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                for (JSONObject element : list) {
                    String id = Utils.getStringFromJSONObject(element,"id");
                    if(category_id.equals(id)){
                        String title = Utils.getStringFromJSONObject(element,"title");
                        tvBusinessAreas.setText(title);
                        break;
                    }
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
        // Reuses the create menu and hides its settings item. Returning true shows the menu.
        getMenuInflater().inflate(R.menu.menu_create, menu);

        MenuItem item = menu.findItem(R.id.action_settings);
        item.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home goes through onBackPressed, so it also reopens the detail screen. action_list_done
        // saves.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_list_done:
                DebugLog.loge("action_list_done");
                actionDone();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Copies the trimmed name, website and description into crm_opportunity, shows a progress
     * dialog and posts the whole object to the update URL for opportunity_id. The body result goes
     * to Utils.checkError, and the status code decides the follow-up.
     */
    void actionDone(){
        if(crm_opportunity!=null){
            try{
                crm_opportunity.put("subject", edtName.getText().toString().trim());
                crm_opportunity.put("website", edtWebsite.getText().toString().trim());
                crm_opportunity.put("description", edtDescription.getText().toString().trim());

                DebugLog.loge(crm_opportunity.toString());

                DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
                CustomNetworkService.post(Common.Opportunity_Update(opportunity_id), crm_opportunity, new CustomNetworkService.OnGetResponse() {
                    @Override
                    public void result(JSONObject json, String log) {
                        Utils.checkError(context, json, log);
                    }

                    @Override
                    public void responseCode(int code) {
                        // Dialog and toast changes are posted to the main thread, whichever thread
                        // delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.dismissCurrentDialog();
                                // 200 shows success and returns to the detail screen, 409 reports
                                // a duplicate and 500 a generic error. Any other code only
                                // dismisses the dialog.
                                if(code == 200){
                                    Utils.showToast(context, "Sửa cơ hội thành công!");
                                    onBackPressed();
                                }
                                else if(code == 409){
                                    Utils.showToast(context, "Cơ hội đã bị trùng");
                                }
                                else if(code == 500){
                                    Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                                }
                            }
                        });
                    }
                });
            }
            catch (Exception e){
                DebugLog.loge(e);
            }

        }
    }

    @OnClick(R.id.tvAccountName)
    void showSelectAccount_(){
        showSelectAccount();
    }

    /**
     * Request code 1006 matches the account branch in onActivityResult. The same value is passed
     * as the "type" extra.
     */
    void showSelectAccount(){
        Intent intent = new Intent(context, SearchListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Account");
        bundle.putString("type", "1006");
        intent.putExtras(bundle);
        startActivityForResult(intent, 1006);
    }

    @OnClick(R.id.tvSPDV)
    void showPopupSPDV_(){
        showPopupSPDV();
    }

    /**
     * Request code 1001 matches the service branch in onActivityResult, which stores "service_id"
     * and recomputes section visibility.
     */
    void showPopupSPDV(){
        Intent intent = new Intent(context, SearchListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Sản phẩm/Dịch vụ");
        bundle.putString("type", "1001");
        intent.putExtras(bundle);
        startActivityForResult(intent, 1001);
    }

    @OnClick(R.id.tvTrial)
    void showPopupTrial_(){
        showPopupTrial();
    }

    /**
     * Loads the trial package list and opens a list dialog preselected at the current title. For
     * titles [A, B, Omni] with tvTrial "Omni", position counts 0, 1, 2 and stops at 2. Empty text
     * gives 0. With no match, position ends at the list size, for example 3.
     */
    void showPopupTrial(){
        Common.getListTrialPackage(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                try{
                    int position = 0;
                    String sTrial = tvTrial.getText().toString().trim();
                    if(sTrial.length()>0){
                        for (JSONObject element : list) {
                            String title = Utils.getStringFromJSONObject(element, "title");
                            if (title.equals(sTrial)) {
                                break;
                            } else {
                                position += 1;
                            }
                        }
                    }
                    DialogUtils.showDialogList(EditOpportunityActivity.this.context, list, position,new DialogUtils.OnDialogDismissListener() {
                        @Override
                        public void onTask(boolean confirm, Object data) {
                            // Only a confirmed, non-null choice changes anything: the label, its
                            // color, omni visibility and "package_code" in crm_opportunity.
                            if(confirm){
                                if(data!=null){
                                    tvTrial.setText(Utils.getStringFromJSONObject((JSONObject)data, "title"));
                                    tvTrial.setTextColor(Color.parseColor("#5A6487"));

                                    if(tvTrial.getText().toString().toLowerCase().equals("omni")){
                                        findViewById(R.id.frOmni).setVisibility(View.VISIBLE);
                                    }
                                    else{
                                        findViewById(R.id.frOmni).setVisibility(View.GONE);
                                    }

                                    try {
                                        crm_opportunity.put("package_code", Utils.getStringFromJSONObject((JSONObject)data, "id"));
                                    }
                                    catch (Exception e){
                                        DebugLog.loge(e);
                                    }
                                }
                            }
                        }
                    });
                }
                catch (Exception e){
                    DebugLog.loge(e);
                }
            }
        });

    }

    @OnClick(R.id.tvOmni)
    void showPopupOmni_(){
        showPopupOmni();
    }

    /**
     * Same preselect-and-pick flow as showPopupTrial for the preferred service. A choice writes
     * "preferred_service_code" and leaves section visibility unchanged.
     */
    void showPopupOmni(){
        Common.getListPrefrerredService(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                try{
                    int position = 0;
                    String sOmni = tvOmni.getText().toString().trim();
                    if(sOmni.length()>0){
                        for (JSONObject element : list) {
                            String title = Utils.getStringFromJSONObject(element, "title");
                            if (title.equals(sOmni)) {
                                break;
                            } else {
                                position += 1;
                            }
                        }
                    }
                    DialogUtils.showDialogList(EditOpportunityActivity.this.context, list, position,new DialogUtils.OnDialogDismissListener() {
                        @Override
                        public void onTask(boolean confirm, Object data) {
                            if(confirm){
                                if(data!=null){
                                    tvOmni.setText(Utils.getStringFromJSONObject((JSONObject)data, "title"));
                                    tvOmni.setTextColor(Color.parseColor("#5A6487"));

                                    try {
                                        crm_opportunity.put("preferred_service_code", Utils.getStringFromJSONObject((JSONObject)data, "id"));
                                    }
                                    catch (Exception e){
                                        DebugLog.loge(e);
                                    }
                                }
                            }
                        }
                    });
                }
                catch (Exception e){
                    DebugLog.loge(e);
                }
            }
        });
    }

    @OnClick(R.id.tvBusinessAreas)
    void showSelectBussinessAreas_(){
        showSelectBussinessAreas();
    }

    /**
     * Same preselect-and-pick flow for business areas. A choice writes "category_id" into
     * crm_opportunity.
     */
    void showSelectBussinessAreas(){
        Common.getListTradetypes(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                try{
                    int position = 0;
                    String sBussinessAreas = tvBusinessAreas.getText().toString().trim();
                    if(sBussinessAreas.length()>0){
                        for (JSONObject element : list) {
                            String title = Utils.getStringFromJSONObject(element, "title");
                            if (title.equals(sBussinessAreas)) {
                                break;
                            } else {
                                position += 1;
                            }
                        }
                    }
                    DialogUtils.showDialogList(EditOpportunityActivity.this.context, list, position,new DialogUtils.OnDialogDismissListener() {
                        @Override
                        public void onTask(boolean confirm, Object data) {
                            if(confirm){
                                if(data!=null){
                                    tvBusinessAreas.setText(Utils.getStringFromJSONObject((JSONObject)data, "title"));
                                    tvBusinessAreas.setTextColor(Color.parseColor("#5A6487"));

                                    try {
                                        crm_opportunity.put("category_id", Utils.getStringFromJSONObject((JSONObject)data, "id"));
                                    }
                                    catch (Exception e){
                                        DebugLog.loge(e);
                                    }
                                }
                            }
                        }
                    });
                }
                catch (Exception e){
                    DebugLog.loge(e);
                }
            }
        });
    }

    /**
     * Acts only on RESULT_OK with a "myResult" extra holding a JSON string. Malformed JSON is
     * caught and logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK)
        {
            String newData = null;
            if(data!=null){
                newData = data.getStringExtra("myResult");
            }

            if(newData!=null){
                try{
                    JSONObject jsondata = new JSONObject(newData);
                    if(requestCode == 1001){
                        String spdv = Utils.getStringFromJSONObject(jsondata, "title");
                        tvSPDV.setText(spdv);
                        tvSPDV.setTextColor(Color.parseColor("#5A6487"));

                        // The chosen service id goes into the edit buffer, so actionDone sends it.
                        crm_opportunity.put("service_id", Utils.getStringFromJSONObject(jsondata, "id"));

                        if(spdv.toLowerCase().equals("sapo")){
                            findViewById(R.id.frTrial).setVisibility(View.VISIBLE);

                            if(tvTrial.getText().toString().toLowerCase().equals("omni")){
                                findViewById(R.id.frOmni).setVisibility(View.VISIBLE);
                            }
                            else{
                                findViewById(R.id.frOmni).setVisibility(View.GONE);
                            }
                        }
                        else{
                            findViewById(R.id.frTrial).setVisibility(View.GONE);
                            findViewById(R.id.frOmni).setVisibility(View.GONE);
                        }
                    }
                    else if(requestCode == 1006){
                        tvAccountName.setText(Utils.getStringFromJSONObject(jsondata, "name"));
                        account_id = Utils.getStringFromJSONObject(jsondata, "id");
                    }
                }
                catch (Exception e){
                    DebugLog.loge(e);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reopens DetailOpportunityActivity with the same extras, including opportunity_id, and
     * finishes this screen. Without extras, back does nothing, since super is not called.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            Intent intent = new Intent(context, DetailOpportunityActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }
}
