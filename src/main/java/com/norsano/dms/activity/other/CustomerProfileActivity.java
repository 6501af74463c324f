/*
 * Shows an editable customer profile form for one reference (a lead, an opportunity or another
 * type) and saves the edits. onCreate reads the reference from the intent extras, builds the
 * missing-field key list, and then fetches the form; parseFormData turns each profile item into an
 * input view. Each input view's callback sends its edits to handleItem, which keeps one entry per
 * item id in items. The done action posts param with those items. On success, a pending status
 * update, read once from shared preferences, is posted by updateStatus, and a later reply is fed
 * back into showFieldMissing when a 422 has set isMissing.
 */
package com.norsano.dms.activity.other;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.CustomerProfileSelect;
import com.norsano.dms.view.CustomerProfileSelectDate;
import com.norsano.dms.view.CustomerProfileSelectMulti;
import com.norsano.dms.view.CustomerProfileTextAreaView;
import com.norsano.dms.view.CustomerProfileTextView;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerProfileActivity extends BaseActivity {
    @BindView(R.id.lnViewRoot)
    LinearLayout lnViewRoot;
    @BindView(R.id.tvMessage)
    TextView tvMessage;

    Context context;

    /**
     * Each is filled from an intent extra, and a missing extra becomes an empty string, so later
     * equals and isEmpty calls never see null.
     */
    public String reference_id = "";
    public String reference_type = "";
    public String reference_status = "";
    public String customer_type = "";
    /**
     * Raw JSON text whose data_error.errors object maps item codes to messages; when it is empty
     * the form is shown in full.
     */
    public String list_missing = "";
    public String customer_profile_id = "";

    /**
     * Keys of data_error.errors; when it is non-empty, parseFormData skips section titles and
     * shows only items whose code matches.
     */
    ArrayList<String> arrMissingKey = new ArrayList<>();
    /**
     * param is the update body: parseFormData fills it, and actionDone adds the items. items holds
     * only the entries the user edited, one per item id.
     */
    JSONObject profile = new JSONObject();
    JSONObject param = new JSONObject();
    JSONArray items = new JSONArray();
    /**
     * Body for the status update; null means no status update follows the profile save.
     */
    JSONObject paramUpdateStatus;
    /**
     * Set only by a 422 reply in updateStatus, so that the next result callback is read as a
     * missing-field list.
     */
    boolean isMissing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_profile);
        ButterKnife.bind(this);
        context = this;
        setupNavigationView();
        // With no extras, every reference field stays "" and the form is never fetched.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            reference_id = bundle.getString("reference_id");
            if (reference_id == null) reference_id = "";
            reference_type = bundle.getString("reference_type");
            if (reference_type == null) reference_type = "";
            reference_status = bundle.getString("reference_status");
            if (reference_status == null) reference_status = "";
            customer_type = bundle.getString("customer_type");
            if (customer_type == null) customer_type = "";
            list_missing = bundle.getString("list_missing");
            if (list_missing == null) list_missing = "";
        }
        // Runs before the form request so that arrMissingKey is ready when parseFormData filters
        // items.
        showFieldMissing(false);
        if (!reference_id.isEmpty()) {
            // OPPORTUNITY is requested as LEAD. The other types pass through unchanged.
            String url = Common.Customerprofile_Getformdata(reference_id, reference_type.equals("OPPORTUNITY")?"LEAD":reference_type, customer_type);
            CustomNetworkService.get(url, new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject response, String error) {
                    JSONObject data = Utils.getJSONObjectFromJSONObject(response, "customer_profile_form_data");
                    // When data is null no views are added and param stays empty.
                    if (data != null) {
                        profile = Utils.getJSONObjectFromJSONObject(data, "profile");
                        parseFormData();
                    }
                }

                @Override
                public void responseCode(int code) {

                }
            });
        }

        try {
            // The value is read once and then cleared in finally, even when parsing fails, so only
            // this screen instance consumes a pending status update.
            String datajson = SharedPreference.get(context, Common.Keys.UPDATE_STATUS_PARAM, "");
            if (!datajson.trim().isEmpty()) {
                paramUpdateStatus = new JSONObject(datajson);
            } else {
                paramUpdateStatus = null;
            }
        } catch (Exception e) {
            paramUpdateStatus = null;
            DebugLog.loge(e);
        } finally {
            SharedPreference.set(context, Common.Keys.UPDATE_STATUS_PARAM, "");
        }
    }

    /**
     * Parses list_missing into arrMissingKey and a comma-joined list of messages. For example,
     * with errors {"phone":"Phone","email":""}, the keys become [phone, email], msgt becomes Phone
     * plus a fixed suffix, and the banner is shown because two keys exist.
     */
    void showFieldMissing(boolean isShowToast){
        try {
            // Rebuilt on each call, so a list from a later 422 replaces the earlier keys instead
            // of adding to them.
            arrMissingKey = new ArrayList<>();
            if (list_missing.length() > 0) {
                JSONObject jo = new JSONObject(list_missing);
                jo = Utils.getJSONObjectFromJSONObject(jo, "data_error");
                JSONObject joErrors = Utils.getJSONObjectFromJSONObject(jo, "errors");
                StringBuilder msg = new StringBuilder();
                StringBuilder msgt = new StringBuilder();
                Iterator<String> iterator = joErrors.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    arrMissingKey.add(key);
                    String value = joErrors.get(key).toString().trim();
                    // A key with an empty message still counts as missing but adds no text to msg
                    // or msgt.
                    if (value.length() > 0) {
                        if (msg.toString().length() == 0) {
                            msg.append("Các thông tin bắt buộc:\n");
                        } else {
                            msg.append("\n");
                        }
                        msg.append("- ").append(joErrors.get(key).toString().trim());
                        if (msgt.toString().length() > 0) {
                            msgt.append(", ");
                        }
                        msgt.append(joErrors.get(key).toString().trim());

                    }
                }
                if (msg.toString().length() > 0) {
                    tvMessage.setText(msg.toString());
                    tvMessage.setVisibility(View.GONE);
                } else {
                    tvMessage.setVisibility(View.GONE);
                }
                // The banner depends on the key count alone, and its fixed text replaces any text
                // set from msg above.
                if (arrMissingKey.size() > 0) {
                    tvMessage.setText("Yêu cầu nhập đầy đủ các trường thông tin!");
                    tvMessage.setVisibility(View.VISIBLE);
                } else {
                    tvMessage.setVisibility(View.GONE);
                }
                // The toast is shown only when the caller asks for it, which updateStatus does
                // after a 422.
                if(msgt.toString().length() > 0 ){
                    msgt.append(" chưa nhập.");
                    if(isShowToast) {
                        Utils.showToast(context, msgt.toString());
                    }
                }
            }
        }catch (Exception e){
            DebugLog.loge(e);
        }
    }

    /**
     * Builds the base fields of param and inflates one view per shown item into lnViewRoot. It
     * needs profile and arrMissingKey to be set already, and any JSON error stops it partway,
     * leaving the views added so far.
     */
    void parseFormData() {
        try {
            if (profile == null) {
                DebugLog.loge("profile null");
                return;
            }
            customer_profile_id = Utils.getStringFromJSONObject(profile, "id");
            // param is filled only here, so a save made before the form loads posts items alone.
            param.put("id", customer_profile_id);
            param.put("reference_type", reference_type.equals("OPPORTUNITY")?"LEAD":reference_type);
            param.put("lead_id", null);
            param.put("reference_id", reference_id);
            JSONArray profile_items = Utils.getJSONArrayFromJSONObject(profile, "profile_items");
            if (profile_items.length() > 0) {
                for (int i = 0; i < profile_items.length(); i++) {
                    // Section titles appear only in full mode, not when the list is filtered to
                    // missing fields.
                    if (arrMissingKey.size() == 0) {
                        View view1 = LayoutInflater.from(context).inflate(R.layout.view_label_title, null);
                        TextView tvTitle = view1.findViewById(R.id.tvTitle);
                        tvTitle.setText(Utils.getStringFromJSONObject(profile_items.getJSONObject(i), "title"));
                        lnViewRoot.addView(view1);
                    }
                    // This local items hides the field of the same name. The field changes only
                    // through handleItem.
                    JSONArray items = Utils.getJSONArrayFromJSONObject(profile_items.getJSONObject(i), "items");
                    if (items.length() > 0) {
                        for (int j = 0; j < items.length(); j++) {
                            JSONObject item = items.getJSONObject(j);
                            String item_code = Utils.getStringFromJSONObject(item, "item_code");
                            // The item code is lowercased and the stored keys are not, so key
                            // phone matches code PHONE, but key Phone matches no code.
                            if (arrMissingKey.size() > 0 && !arrMissingKey.contains(item_code.toLowerCase())) {
                                continue;
                            }
                            String input_type = Utils.getStringFromJSONObject(item, "input_type");
                            // Each input type maps to one view class. An input type not listed
                            // here gets no view.
                            if (input_type.equals("TEXT")) {
                                CustomerProfileTextView vItem1 = new CustomerProfileTextView(context, item, new CustomerProfileTextView.SelectItemViewCallback() {
                                    @Override
                                    public void onSelect(View view, JSONObject item, String value) {
                                        handleItem(item, value, false,false);
                                    }
                                });
                                lnViewRoot.addView(vItem1);
                            } else if (input_type.equals("TEXTAREA")) {
                                CustomerProfileTextAreaView vItem1 = new CustomerProfileTextAreaView(context, item, new CustomerProfileTextAreaView.SelectItemViewCallback() {
                                    @Override
                                    public void onSelect(View view, JSONObject item, String value) {
                                        handleItem(item, value, false, false);
                                    }
                                });
                                lnViewRoot.addView(vItem1);
                            } else if (input_type.equals("CHECKBOX") || input_type.equals("SELECTMULTI")) {
                                CustomerProfileSelectMulti vItem1 = new CustomerProfileSelectMulti(context, item, new CustomerProfileSelectMulti.SelectItemViewCallback() {
                                    @Override
                                    public void onSelect(View view, JSONObject item, String value) {
                                        handleItem(item, value, true, false);
                                    }

                                    @Override
                                    public void onInputOther(View view, JSONObject item, String value) {
                                        handleItem(item, value, false, true);
                                    }
                                });
                                lnViewRoot.addView(vItem1);
                            } else if (input_type.equals("RADIO") || input_type.equals("SELECT") || input_type.equals("SELECTNUMBER")) {
                                CustomerProfileSelect vItem1 = new CustomerProfileSelect(context, item, new CustomerProfileSelect.SelectItemViewCallback() {
                                    @Override
                                    public void onSelect(View view, JSONObject item, String value) {
                                        handleItem(item, value, false,false);
                                    }

                                    @Override
                                    public void onInputOther(View view, JSONObject item, String value) {
                                        handleItem(item, value, false, true);
                                    }
                                });
                                lnViewRoot.addView(vItem1);
                            } else if (input_type.equals("DATE") || input_type.equals("MONTH") || input_type.equals("YEAR") || input_type.equals("MULTIDATE")) {
                                CustomerProfileSelectDate vItem1 = new CustomerProfileSelectDate(context, item, new CustomerProfileSelectDate.SelectItemViewCallback() {
                                    @Override
                                    public void onSelect(View view, JSONObject item, String value) {
                                        // A MULTIDATE value v is wrapped as the array text ["d",
                                        // v] and parsed back by handleItem's isMulti branch, so
                                        // value becomes ["d", v].
                                        if (input_type.equals("MULTIDATE")){
                                            JSONArray array = new JSONArray();
                                            array.put("d");
                                            array.put(value);
                                            handleItem(item, array.toString(), true, false);
                                        }else {
                                            handleItem(item, value, false, false);
                                        }

                                    }
                                });
                                lnViewRoot.addView(vItem1);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Records one edit in items. Any entry with the same id is taken out, updated and appended
     * again, so each id appears once and the most recently edited item comes last. value and
     * detail_values always get the same array.
     */
    void handleItem(JSONObject jItem, String value, boolean isMulti, boolean isOther) {
        try {
            JSONObject item_exist = null;
            if (items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    String id0 = Utils.getStringFromJSONObject(jItem, "id");
                    String id1 = Utils.getStringFromJSONObject(item, "id");
                    // Ids are compared as strings taken from the JSON, so ids 5 and "5" match.
                    if (id0.equals(id1)) {
                        item_exist = item;
                        //cắt phần tử trùng trong mảng
                        items.remove(i);
                        DebugLog.loge("item exist:\n" + item.toString());
                        break;
                    }
                }
            }
            if (item_exist == null) {
                // On the first edit of an id, the callback's own item object is stored, not a
                // copy.
                item_exist = jItem;
                DebugLog.loge("item new:\n" + jItem.toString());
            }

            if(isOther){
                // The current value is kept as an array. JSON array text such as ["a"] is parsed,
                // an array is used as it is, and any other type leaves an empty array.
                JSONArray val = new JSONArray();
                Object values = jItem.get("value");
                if(values instanceof String){
                    val = new JSONArray(String.valueOf(values));
                }else if(values instanceof JSONArray){
                    val = Utils.getJSONArrayFromJSONObject(jItem, "value");
                }
                item_exist.put("value", val);
            item_exist.put("detail_values", val);
                item_exist.put("extra_value", value);
            }else{
                if (isMulti) {
                    // value must be valid JSON array text here; otherwise the exception is logged
                    // and the item is not appended.
                    item_exist.put("value", new JSONArray(value));
                    item_exist.put("detail_values", new JSONArray(value));
                } else {
                    // A single value is wrapped in an array, so "abc" is stored as ["abc"].
                    JSONArray val = new JSONArray();
                    val.put(value);
                    item_exist.put("value", val);
                    item_exist.put("detail_values", val);
                }
            }
            items.put(item_exist);

            DebugLog.loge("=======================");
            DebugLog.loge(item_exist);
            DebugLog.loge("=======================");
            DebugLog.loge(items);
            DebugLog.loge("=======================");
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        // actionbar comes from BaseActivity and may be null, in which case the default indicator
        // stays.
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_create, menu);
        // The settings entry is hidden, which leaves the done action as the save trigger.
        MenuItem mi = menu.findItem(R.id.action_settings);
        mi.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_list_done:
                DebugLog.loge("action_list_done");
                actionDone();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts param with the collected items. A 200 either chains into updateStatus or ends the
     * screen. Every other code closes the progress dialog, and a 500 also shows a toast.
     */
    void actionDone() {
        try {
            param.put("items", items);
            DebugLog.loge(param.toString());
            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
            CustomNetworkService.post(Common.Customerprofile_Update, param, new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject response, String error) {
                    if (response != null) {
                        // Error reporting is left to checkError. Navigation and the dialog are
                        // handled in responseCode.
                        Utils.checkError(context, response, error);
                    }
                }

                @Override
                public void responseCode(final int code) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 200) {
                                if(paramUpdateStatus != null){
                                    // the progress dialog stays open while the status update runs
                                    updateStatus();
                                    return;
                                }else{
                                    Utils.showToast(context, "Cập nhật chân dung khách hàng thành công!");
                                    DialogUtils.dismissCurrentDialog();
                                    onBackPressed();
                                }
                            } else if (code == 500) {
                                Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                            }
                        DialogUtils.dismissCurrentDialog();
                        }
                    });
                }
            });
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Posts paramUpdateStatus to the status endpoint for the reference. A 200 closes the screen,
     * 403 and 500 show toasts, and 422 marks the reply as a missing-field list.
     */
    void updateStatus() {
        try {


            if(paramUpdateStatus == null){
                return;
            }

            String url = Common.Lead_UpdateStatus(reference_id);
            // Any type other than LEAD or OPPORTUNITY keeps the lead URL set above. Here
            // OPPORTUNITY is not mapped to LEAD, unlike the form request.
            if(reference_type.equals("LEAD")){
                url = Common.Lead_UpdateStatus(reference_id);
            }else if(reference_type.equals("OPPORTUNITY")){
                url = Common.Opportunity_UpdateStatus(reference_id);
            }
            DebugLog.loge(paramUpdateStatus);
            CustomNetworkService.post(url, paramUpdateStatus, new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject response, String error) {
                    DebugLog.loge(response);
                    // Only after a 422 has set the flag is the reply fed to showFieldMissing with
                    // a toast. The flag is cleared so that later replies go through checkError.
                    if(isMissing){
                        isMissing = false;
                        list_missing = response.toString();
                        showFieldMissing(true);
                    }else {
                        Utils.checkError(context, response, error);
                    }
                }

                @Override
                public void responseCode(final int code) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.dismissCurrentDialog();
                            if (code == 200) {
                                Utils.showToast(context, "Cập nhật trạng thái thành công!");
                                onBackPressed();
                            } else if (code == 403) {
                                Utils.showToast(context, "Bạn không có quyền cập nhật trạng thái đầu mối này.");
                            } else if (code == 422) {
                                // The dialog is already closed and the screen stays open so that
                                // the missing fields can be filled in.
                                isMissing = true;
                            } else if (code == 500) {
                                Utils.showToast(context, "Cập nhật trạng thái không thành công!");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

}
