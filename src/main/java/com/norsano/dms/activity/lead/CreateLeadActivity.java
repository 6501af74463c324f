/*
 * Runs a form that creates a CRM lead and posts it to the server. Text fields are typed directly,
 * while selector fields open a popup list or a SearchListActivity screen when they gain focus.
 * Each selection writes its id into the shared crm_lead JSON object, and actionDone adds the typed
 * values to it just before posting. A 409 reply shows a list of duplicates, and picking a floating
 * lead from it opens PullDeadLeadActivity. Any other reply that carries a crm_lead object opens
 * DetailLeadActivity. Province, district and ward are picked in that order, and changing a higher
 * level clears the levels below it.
 */
package com.norsano.dms.activity.lead;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateLeadActivity extends BaseActivity {

    /**
     * Holds the activity itself, set in onCreate. The anonymous listeners and callbacks use it for
     * toasts, dialogs and intents, because inside those callbacks `this` is the listener rather
     * than the activity.
     */
    Context context;

    /**
     * Read-only selector fields, each wired in onCreate to open its picker on focus. The title
     * shown in tvContact decides whether the person fields or the company fields are shown and
     * which name is sent.
     */
    @BindView(R.id.tvContact) TextInputEditText tvContact;
    @BindView(R.id.tvSPDV) TextInputEditText tvSPDV;
    @BindView(R.id.tvTrial) TextInputEditText tvTrial;
    @BindView(R.id.tvOmni) TextInputEditText tvOmni;

    /**
     * actionDone reads edtName when the contact title equals "Cá nhân" and reads edtCompanyName
     * otherwise.
     */
    @BindView(R.id.edtName) TextInputEditText edtName;
    @BindView(R.id.edtCompanyName) TextInputEditText edtCompanyName;

    @BindView(R.id.tvDateFounding) TextInputEditText tvDateFounding;
    @BindView(R.id.tvDanhXung) TextInputEditText tvDanhXung;

    @BindView(R.id.edtMobilePhone) TextInputEditText edtMobilePhone;
    @BindView(R.id.edtEmail) TextInputEditText edtEmail;
    @BindView(R.id.tvProvince) TextInputEditText tvProvince;
    @BindView(R.id.tvDistrict) TextInputEditText tvDistrict;
    @BindView(R.id.tvSubDistrict) TextInputEditText tvSubDistrict;
    @BindView(R.id.edtAddress) TextInputEditText edtAddress;
    @BindView(R.id.edtDescription) TextInputEditText edtDescription;

    @BindView(R.id.tvBusinessAreas) TextInputEditText tvBusinessAreas;

    /**
     * Ids of the chosen province and district, empty until a choice is made. showPopupDistrict
     * will not open while province_id is empty, and showPopupSubDistrict will not open while
     * district_id is empty.
     */
    String province_id = "";
    String district_id = "";

    /**
     * Request body built up over the life of the screen. The pickers put region_id, district_id,
     * ward_id, service_id, package_code, preferred_service_code, title and category_id. actionDone
     * adds the typed fields just before posting. The object is never rebuilt, so a second press of
     * Done sends every key set so far.
     */
    JSONObject crm_lead = new JSONObject();

    /**
     * Last HTTP status passed to the responseCode callback, starting at 0. The result callback
     * reads it to tell a 409 duplicate reply apart from every other outcome.
     */
    int responseCode = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Hides the soft keyboard on every touch while any view has focus, then lets the touch go
        // through as normal, so tapping outside a field dismisses the keyboard.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_lead);
        context = this;
        ButterKnife.bind(this);

        setupNavigationView();
        
        // Defaults the lead to non-company, so a post made without ever opening the contact picker
        // still carries "company" = "false". JSONObject.put declares a checked JSONException,
        // which is why it sits in a try.
        try {
            crm_lead.put("company", "false");
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        // Each picker opens when its field gains focus, not when it is clicked. A field that is
        // already focused will not reopen its picker until focus leaves it and comes back.
        tvContact.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    //SHOW POPUP
                    showPopupContact();
                }
            }
        });

        tvSPDV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    //SHOW POPUP
                    showPopupSPDV();
                }
            }
        });

        tvTrial.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    //SHOW POPUP
                    showPopupTrial();
                }
            }
        });

        tvOmni.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    //SHOW POPUP
                    showPopupOmni();
                }
            }
        });

        tvProvince.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    //SHOW POPUP
                    showPopupProvince();
                }
            }
        });

        tvDistrict.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    //SHOW POPUP
                    showPopupDistrict();
                }
            }
        });

        tvSubDistrict.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    //SHOW POPUP
                    showPopupSubDistrict();
                }
            }
        });

        tvDanhXung.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    //SHOW POPUP
                    showPopupDanhXung();
                }
            }
        });

        // The founding-date field opens a date picker that writes the chosen date straight into
        // tvDateFounding.
        tvDateFounding.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    //SHOW POPUP
                    showDateTime();
                }
            }
        });

        tvBusinessAreas.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    //SHOW POPUP
                    showSelectBussinessAreas();
                }
            }
        });

    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            // Replaces the default up arrow with the app's back icon. The home press is handled in
            // onOptionsItemSelected.
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_create, menu);

        // The shared create menu includes a settings item, which this screen hides. Only the done
        // action and home stay usable.
        MenuItem item = menu.findItem(R.id.action_settings);
        item.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_list_done:
                DebugLog.loge("action_list_done");
                // The done action runs validation and submission. Home goes through onBackPressed,
                // so it also lands on ListLeadActivity.
                actionDone();
                return true;
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Checks the phone number first and the product/service second, and stops at the first failure
     * with a toast. It then fills crm_lead from the typed fields and posts it to Common.Lead_Add.
     * Navigation happens later, in the response callback.
     */
    void actionDone(){

        if (edtMobilePhone.getText().toString().trim().isEmpty()){
            Utils.showToast(context, "Số điện thoại chưa được nhập.");
            return;
        }

        // The field's placeholder title counts as empty, so a product/service must really be
        // picked through SearchListActivity.
        if (tvSPDV.getText().toString().trim().isEmpty()
                || tvSPDV.getText().toString().trim().equals("Sản phầm/Dịch vụ")){
            Utils.showToast(context, "Sản phẩm/Dịch vụ chưa được chọn.");
            return;
        }

        if (crm_lead != null){

            try {

                // An exact match on "Cá nhân" sends the personal name. Any other text, including
                // an empty field, takes the company branch, which sends the company name plus the
                // founding date converted by Utils.parseDate2.
                if (tvContact.getText().toString().equals("Cá nhân")){
                    crm_lead.put("name", edtName.getText().toString().trim());
                }
                else{
                    crm_lead.put("name", edtCompanyName.getText().toString().trim());
                    crm_lead.put("birthdate", Utils.parseDate2(tvDateFounding.getText().toString()));
                }

                crm_lead.put("phone_mobile", edtMobilePhone.getText().toString().trim());
                crm_lead.put("email", edtEmail.getText().toString().trim());
                crm_lead.put("address", edtAddress.getText().toString().trim());
                crm_lead.put("description", edtDescription.getText().toString().trim());

                DebugLog.loge(crm_lead.toString());

                // The progress dialog stays up until the result callback runs, and dismissing it
                // is the first thing that callback does.
                DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
                CustomNetworkService.post(Common.Lead_Add, crm_lead, new CustomNetworkService.OnGetResponse() {
                    @Override
                    public void result(JSONObject responeObject, String message_error) {

                        DebugLog.loge(responeObject + "\n" + message_error);

                        DialogUtils.dismissCurrentDialog();

                        // A null response object only dismisses the dialog. No toast, error check
                        // or navigation happens in that case.
                        if (responeObject != null) {

                            // 409: the new lead duplicates existing leads/opportunities
                            if (responseCode == 409) {
                                try {

                                    JSONObject duplicate = Utils.getJSONObjectFromJSONObject(responeObject, "duplicate");
                                    String duplicate_type = Utils.getStringFromJSONObject(duplicate, "duplicate_type");
                                    JSONArray crm_leads = Utils.getJSONArrayFromJSONObject(duplicate, "crm_leads");

                                    // With an empty duplicate list, no dialog is shown and the
                                    // user stays on the form.
                                    if (crm_leads.length() > 0){
                                        String title = "";
                                        String message = "";
                                        // DEAD_LEAD gets a title, an explanatory message and a
                                        // true flag passed to the dialog. NORMAL_LEAD and
                                        // NORMAL_OPPORTUNITY get a title with an empty message.
                                        // Any other type keeps both strings empty.
                                        if (duplicate_type.equals("DEAD_LEAD")){
                                            title = "Danh sách đầu mối thả nổi bị trùng";
                                            message = "(Đầu mối bạn tạo trùng với đầu mối thả nổi. Click vào tên đầu mối để nhận đầu mối thả nổi này.)";
                                        }
                                        else if (duplicate_type.equals("NORMAL_LEAD") || duplicate_type.equals("NORMAL_OPPORTUNITY")){
                                            title = "Danh sách đầu mối/cơ hội bị trùng";
                                        }

                                        DialogUtils.showDialogListCreateLeadDupplicate(context, title, message, Utils.parseJSONArrayToArrayListJSON(crm_leads), duplicate_type.equals("DEAD_LEAD"), new DialogUtils.OnDialogDismissListener() {
                                            @Override
                                            public void onTask(boolean isChosen, Object value) {

                                                // Only a confirmed choice with an item leads to
                                                // pulldeadLead, which closes this form. Dismissing
                                                // the dialog leaves the form as it is.
                                                if (isChosen){
                                                    try{
                                                        if (value != null){
                                                            JSONObject item = (JSONObject) value;
                                                            pulldeadLead(item);
                                                        }
                                                    }
                                                    catch(Exception x){
                                                        DebugLog.loge(x);
                                                    }
                                                }

                                            }
                                        });

                                    }

                                } catch (Exception x) {
                                    DebugLog.loge(x);
                                }
                            }
                            else {
                                // For any status other than 409, checkError handles the response
                                // first. This crm_lead is a local holding the server's copy, not
                                // the field. For example, id "57" with an empty name opens the
                                // detail screen titled "#57", and the form is then finished so
                                // back does not return to it.
                                Utils.checkError(context, responeObject, message_error);
                                JSONObject crm_lead = Utils.getJSONObjectFromJSONObject(responeObject, "crm_lead");
                                if (crm_lead != null){
                                    String id = Utils.getStringFromJSONObject(crm_lead, "id");
                                    String name = Utils.getStringFromJSONObject(crm_lead, "name");
                                    if (name.trim().isEmpty()){
                                        name = "#" + id;
                                    }
                                    Utils.showToast(context, "Tạo đầu mối thành công");
                                    Intent intent = new Intent(CreateLeadActivity.this, DetailLeadActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("lead_id",id);
                                    bundle.putString("lead_name",name);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                    }

                    @Override
                    public void responseCode(int code) {
                        responseCode = code;
                        // The 201 toast is posted with runOnUiThread so it runs on the main
                        // thread. The status is stored in the field before that, outside the
                        // runnable.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (code == 201){
                                   Utils.showToast(context, "Tạo đầu mối thành công!");
                                }
                            }
                        });
                    }
                });

            } catch (Exception x) {
                DebugLog.loge(x);
            }
        }

    }

    /**
     * Opens PullDeadLeadActivity for the picked duplicate, passing its id and a display name that
     * falls back to "#" plus the id. It then finishes this form.
     */
    void pulldeadLead(JSONObject item){

        String id = Utils.getStringFromJSONObject(item, "id");
        String name = Utils.getStringFromJSONObject(item, "name");
        if (name.trim().isEmpty()){
            name = "#" + id;
        }

        DebugLog.loge(id + "_" + name);

        Intent intent = new Intent(this, PullDeadLeadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("lead_id", id);
        bundle.putString("lead_name", name);
        intent.putExtras(bundle);
        startActivity(intent);

        finish();

    }

    /**
     * Loads the salutation list through Common.getListDanhXung and shows it with the current title
     * preselected. The chosen item's id is stored under the "title" key, so that key holds an id
     * rather than the displayed text.
     */
    void showPopupDanhXung(){
        Common.getListDanhXung(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> items) {
                try{
                    // selectedIndex counts the items before the first title equal to the field
                    // text. For example, titles A, B, C with the field showing "B": the index is
                    // incremented at i = 0 and the loop breaks at i = 1, giving 1. An empty field
                    // leaves it at 0.
                    int selectedIndex = 0;
                    String value = tvDanhXung.getText().toString().trim();
                    if ( value.length() > 0){

                        for (int i = 0; i < items.size(); i++){

                            String temp = Utils.getStringFromJSONObject(items.get(i), "title");
                            if (temp.equals(value)){
                                break;
                            }
                            selectedIndex++;

                        }

                    }

                    DialogUtils.showDialogList(context, items, selectedIndex, new DialogUtils.OnDialogDismissListener() {
                        @Override
                        public void onTask(boolean isChosen, Object value) {
                            if (isChosen){
                                if (value != null){
                                    tvDanhXung.setText(Utils.getStringFromJSONObject((JSONObject) value, "title"));
                                    // The darker text color marks the field as holding a real
                                    // selection rather than its initial look.
                                    tvDanhXung.setTextColor(Color.parseColor("#5A6487"));
                                    try{
                                        crm_lead.put("title", Utils.getStringFromJSONObject((JSONObject) value, "id"));
                                    }
                                    catch(Exception x){
                                        DebugLog.loge(x);
                                    }
                                }
                            }
                        }
                    });
                }
                catch(Exception x){
                    DebugLog.loge(x);
                }

            }
        });

    }

    void showPopupDanhXung2(){
        // Delegates unchanged to showPopupDanhXung. The other one-line "_" and "2" methods below
        // do the same for their pickers.
        showPopupDanhXung();
    }

    /**
     * Request code 1001 is also sent as the "type" extra. onActivityResult uses the same code to
     * route the result to the product/service branch.
     */
    void showPopupSPDV() {

        Intent intent = new Intent(this, SearchListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Sản phẩm/Dịch vụ");
        bundle.putString("type", "1001");
        intent.putExtras(bundle);

        startActivityForResult(intent, 1001);

    }

    void showPopupSPDV_(){
        showPopupSPDV();
    }

    /**
     * Loads trial packages and stores the chosen id as package_code. The Omni row is shown only
     * when the chosen title, lowercased, equals "omni". onActivityResult applies the same test
     * when the product/service changes.
     */
    void showPopupTrial(){
        Common.getListTrialPackage(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> items) {
                try{
                    int selectedIndex = 0;
                    String value = tvTrial.getText().toString().trim();
                    if ( value.length() > 0){

                        for (int i = 0; i < items.size(); i++){

                            String temp = Utils.getStringFromJSONObject(items.get(i), "title");
                            if (temp.equals(value)){
                                break;
                            }
                            selectedIndex++;

                        }

                    }

                    DialogUtils.showDialogList(context, items, selectedIndex, new DialogUtils.OnDialogDismissListener() {
                        @Override
                        public void onTask(boolean isChosen, Object value) {
                            if (isChosen){
                                if (value != null){
                                    tvTrial.setText(Utils.getStringFromJSONObject((JSONObject) value, "title"));
                                    tvTrial.setTextColor(Color.parseColor("#5A6487"));
                                    if (tvTrial.getText().toString().toLowerCase().equals("omni")){
                                        findViewById(R.id.frOmni).setVisibility(View.VISIBLE);
                                    }
                                    else{
                                        findViewById(R.id.frOmni).setVisibility(View.GONE);
                                    }
                                    try{
                                        crm_lead.put("package_code", Utils.getStringFromJSONObject((JSONObject) value, "id") );
                                    }
                                    catch(Exception x){
                                        DebugLog.loge(x);
                                    }
                                }
                            }
                        }
                    });
                }
                catch(Exception x){
                    DebugLog.loge(x);
                }

            }
        });
    }

    void showPopupTrial_(){
        showPopupTrial();
    }

    /**
     * Stores the chosen entry's id as preferred_service_code. The field is only visible while the
     * trial package is "omni".
     */
    void showPopupOmni(){
        Common.getListPrefrerredService(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> items) {
                try{
                    int selectedIndex = 0;
                    String value = tvOmni.getText().toString().trim();
                    if ( value.length() > 0){

                        for (int i = 0; i < items.size(); i++){

                            String temp = Utils.getStringFromJSONObject(items.get(i), "title");
                            if (temp.equals(value)){
                                break;
                            }
                            selectedIndex++;

                        }

                    }

                    DialogUtils.showDialogList(context, items, selectedIndex, new DialogUtils.OnDialogDismissListener() {
                        @Override
                        public void onTask(boolean isChosen, Object value) {
                            if (isChosen){
                                if (value != null){
                                    tvOmni.setText(Utils.getStringFromJSONObject((JSONObject) value, "title"));
                                    tvOmni.setTextColor(Color.parseColor("#5A6487"));
                                    try{
                                        crm_lead.put("preferred_service_code", Utils.getStringFromJSONObject((JSONObject) value, "id") );
                                    }
                                    catch(Exception x){
                                        DebugLog.loge(x);
                                    }
                                }
                            }
                        }
                    });
                }
                catch(Exception x){
                    DebugLog.loge(x);
                }

            }
        });
    }

    void showPopupOmni_(){
        showPopupOmni();
    }

    /**
     * Uses a list returned directly by Common.listContact, with no callback. A choice sets the
     * "company" flag and switches the visible groups: a personal contact shows salutation and
     * name, and anything else shows company name and founding date.
     */
    void showPopupContact(){
        try {
            ArrayList<JSONObject> items = Common.listContact();
            int selectedIndex = 0;
            String value = tvContact.getText().toString().trim();
            if ( value.length() > 0){

                for (int i = 0; i < items.size(); i++){

                    String temp = Utils.getStringFromJSONObject(items.get(i), "title");
                    if (temp.equals(value)){
                        break;
                    }
                    selectedIndex++;

                }

            }

            DialogUtils.showDialogList(context, items, selectedIndex, new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean isChosen, Object value) {
                    if (isChosen){
                        if (value != null){
                            tvContact.setText(Utils.getStringFromJSONObject((JSONObject) value, "title"));
                            tvContact.setTextColor(Color.parseColor("#5A6487"));
                            try{
                                crm_lead.put("company", tvContact.getText().toString().equals("Cá nhân") ? "false" : "true");
                            }
                            catch(Exception x){
                                DebugLog.loge(x);
                            }
                            // Uses the same exact "Cá nhân" comparison as actionDone, so the
                            // fields shown always match the name that will be sent.
                            boolean isPerson = tvContact.getText().toString().equals("Cá nhân");
                            findViewById(R.id.frDanhXung).setVisibility(isPerson ? View.VISIBLE : View.GONE);
                            findViewById(R.id.frName).setVisibility(isPerson ? View.VISIBLE : View.GONE);
                            findViewById(R.id.frCompanyName).setVisibility(isPerson ? View.GONE : View.VISIBLE);
                            findViewById(R.id.frDateFounding).setVisibility(isPerson ? View.GONE : View.VISIBLE);

                        }
                    }
                }
            });
        }
        catch(Exception x){
            DebugLog.loge(x);
        }
    }

    void showPopupContact_(){
        showPopupContact();
    }

    void showDateTime(){

        Utils.showDatePicker(context, tvDateFounding, false);

    }

    void showDateTime_(){
        showDateTime();
    }

    /**
     * Request code 1002 routes the picked province to the branch in onActivityResult that resets
     * district and ward.
     */
    void showPopupProvince(){

        Intent intent = new Intent(this, SearchListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Tỉnh thành");
        bundle.putString("type", "1002");
        intent.putExtras(bundle);
        startActivityForResult(intent, 1002);
    }

    void showPopupProvince_(){
        showPopupProvince();
    }

    void showPopupDistrict(){

        // Requires both a stored province id and a non-empty province field. The chosen province
        // id is passed along to the search screen.
        if (!province_id.isEmpty() && !tvProvince.getText().toString().isEmpty()) {
            Intent intent = new Intent(this, SearchListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", "Quận huyện");
            bundle.putString("province_id", province_id);
            bundle.putString("type", "1003");
            intent.putExtras(bundle);
            startActivityForResult(intent, 1003);
        }
        else{
            Utils.showToast(context, "Tỉnh thành chưa được chọn.");
        }

    }

    void showPopupDistrict_(){
        showPopupDistrict();
    }

    void showPopupSubDistrict(){

        // Checks the district text as well as district_id, because a province change clears the
        // text but leaves the old district_id in place.
        if (!district_id.isEmpty() && !tvDistrict.getText().toString().isEmpty()) {
            Intent intent = new Intent(this, SearchListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", "Phường xã");
            bundle.putString("district_id", district_id);
            bundle.putString("type", "1010");
            intent.putExtras(bundle);
            startActivityForResult(intent, 1010);
        }
        else{
            Utils.showToast(context, "Quận huyện chưa được chọn.");
        }

    }

    void showPopupSubDistrict_(){
        showPopupSubDistrict();
    }

    void showSelectBussinessAreas_(){
        showSelectBussinessAreas();
    }

    /**
     * Loads trade types and stores the chosen id as category_id.
     */
    void showSelectBussinessAreas(){

        Common.getListTradetypes(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> items) {
                try{

                    int selectedIndex = 0;

                    String value = tvBusinessAreas.getText().toString().trim();
                    if ( value.length() > 0){

                        for (int i = 0; i < items.size(); i++){

                            String temp = Utils.getStringFromJSONObject(items.get(i), "title");
                            if (temp.equals(value)){
                                break;
                            }
                            selectedIndex++;

                        }

                    }

                    DialogUtils.showDialogList(context, items, selectedIndex, new DialogUtils.OnDialogDismissListener() {
                        @Override
                        public void onTask(boolean isChosen, Object value) {
                            if (isChosen){
                                if (value != null){
                                    tvBusinessAreas.setText(Utils.getStringFromJSONObject((JSONObject) value, "title"));
                                    tvBusinessAreas.setTextColor(Color.parseColor("#5A6487"));
                                    try{
                                        crm_lead.put("category_id", Utils.getStringFromJSONObject((JSONObject) value, "id") );
                                    }
                                    catch(Exception x){
                                        DebugLog.loge(x);
                                    }
                                }
                            }
                        }
                    });
                }
                catch(Exception x){
                    DebugLog.loge(x);
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Applies a result only when it is RESULT_OK and carries a "myResult" string extra. That
        // string is parsed as a JSON item whose title is shown and whose id is stored, according
        // to the request code.
        if (resultCode == RESULT_OK) {

            String myValue = null;
            if (intent != null) {
                myValue = intent.getStringExtra("myResult");
            }

            if (myValue != null) {
                try {

                    JSONObject item = new JSONObject(myValue);
                    String title = Utils.getStringFromJSONObject(item, "title");
                    // When the product/service title, lowercased, equals "sapo", the trial row is
                    // shown and the Omni row follows the current trial text. Any other title hides
                    // both rows.
                    if (requestCode == 1001) {
                        tvSPDV.setText(title);
                        tvSPDV.setTextColor(Color.parseColor("#5A6487"));
                        crm_lead.put("service_id", Utils.getStringFromJSONObject(item, "id") );
                        if (title.toLowerCase().equals("sapo")){
                            findViewById(R.id.frTrial).setVisibility(View.VISIBLE);
                            if (tvTrial.getText().toString().toLowerCase().equals("omni")){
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
                    else if (requestCode == 1002) {
                        tvProvince.setText(title);
                        tvProvince.setTextColor(Color.parseColor("#5A6487"));
                        // A new province clears the district and ward text and removes their keys,
                        // so ids from the old province are not sent with the new one.
                        province_id = Utils.getStringFromJSONObject(item, "id");
                        tvDistrict.setText("");
                        tvSubDistrict.setText("");
                        crm_lead.put("region_id", province_id);
                        if (crm_lead.has("district_id")){
                            crm_lead.remove("district_id");
                        }
                        if (crm_lead.has("ward_id")){
                            crm_lead.remove("ward_id");
                        }
                    }
                    else if (requestCode == 1003) {
                        tvDistrict.setText(title);
                        tvDistrict.setTextColor(Color.parseColor("#5A6487"));
                        district_id = Utils.getStringFromJSONObject(item, "id");
                        crm_lead.put("district_id", district_id);
                        // A new district clears only the ward, both its text and its ward_id key.
                        tvSubDistrict.setText("");
                        if (crm_lead.has("ward_id")){
                            crm_lead.remove("ward_id");
                        }
                    }
                    else if (requestCode == 1010) {
                        tvSubDistrict.setText(title);
                        tvSubDistrict.setTextColor(Color.parseColor("#5A6487"));
                        crm_lead.put("ward_id", Utils.getStringFromJSONObject(item, "id") );
                    }

                } catch (Exception x) {
                    // A result string that is not valid JSON is only logged, and no field changes.
                    DebugLog.loge(x);
                }
            }


        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back always opens ListLeadActivity and closes this form instead of returning to the
        // previous screen. Any unsaved input is discarded.
        startActivity(new Intent(context, ListLeadActivity.class));
        finish();
    }

}
