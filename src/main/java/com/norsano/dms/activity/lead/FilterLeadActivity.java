/*
 * Lets the user build a lead filter from a free-text query and a set of picker fields, then hands
 * it back to the caller as a query string. Each picker field is paired with a hidden id field and
 * two icons, a clear icon and a drop-down or search icon; which one is visible shows whether a
 * value is set. Opening the screen restores the last saved filter from shared preferences.
 * Choosing done serializes the ids, saves the string under that same key and finishes with
 * RESULT_OK. Province, district and sub-district form a chain: each level needs its parent's id,
 * and changing a parent clears its children.
 */
package com.norsano.dms.activity.lead;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

/**
 * Views are bound by ButterKnife, so none of the view fields below is usable before bind runs in
 * onCreate.
 */
public class FilterLeadActivity extends BaseActivity {
    @BindView(R.id.edtQuery)
    TextInputEditText edtQuery;
    @BindView(R.id.tvDepartment)
    TextInputEditText tvDepartment;
    @BindView(R.id.tvSPDV)
    TextInputEditText tvSPDV;
    @BindView(R.id.tvSale)
    TextInputEditText tvSale;
    @BindView(R.id.tvStatus)
    TextInputEditText tvStatus;
    @BindView(R.id.tvTag)
    TextInputEditText tvTag;
    @BindView(R.id.tvRate)
    TextInputEditText tvRate;
    @BindView(R.id.tvClassify)
    TextInputEditText tvClassify;
    @BindView(R.id.tvDistrict)
    TextInputEditText tvDistrict;
    @BindView(R.id.tvSubDistrict)
    TextInputEditText tvSubDistrict;
    @BindView(R.id.tvProvince)
    TextInputEditText tvProvince;
    @BindView(R.id.tvCreateDate)
    TextInputEditText tvCreateDate;
    @BindView(R.id.tvCreateDate2)
    TextInputEditText tvCreateDate2;

    @BindView(R.id.tvTrial)
    TextInputEditText tvTrial;
    /**
     * Ids of the current selections. An empty string means no filter for that field, and
     * actionDone skips it. They are set by the pickers, the dismiss listeners, onActivityResult
     * and the restore step, and reset by the clear actions.
     */
    String department_id = "";
    String service_id = "" ;
    String  sale_id = "" ;
    /**
     * Holds a value only while the selected service matches the title the code compares against.
     * Every path that selects another service empties it.
     */
    String  package_code = "";
    String  status ="";
    /**
     * District ids are looked up under province_id, and sub-district ids under district_id.
     * Clearing or changing a level must therefore clear the levels below it.
     */
    String province_id = "", district_id = "", sub_district_id = "";
    String search_rating_id ="", search_label_id = "", search_classify_id = "";
    /**
     * The activity itself, kept so anonymous listeners and the helper callbacks can pass a
     * Context.
     */
    Context context;
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On every touch while some view holds focus, the soft keyboard is hidden. The event is
        // then passed on unchanged, so normal touch handling still happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(event);
    }
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_lead);
        context = this;
        // bind must follow setContentView. checkOldFilterData must follow bind because restoring
        // writes into the bound views.
        ButterKnife.bind(this);
        setupNavigationView();
        checkOldFilterData();
        edtQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as blank. Blank shows the search icon; anything else
                // shows the clear icon.
                if (edtQuery.getText().toString().trim().isEmpty()) {
                    findViewById(R.id.ic_clear_query).setVisibility(View.GONE);
                    findViewById(R.id.ic_search_query).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ic_clear_query).setVisibility(View.VISIBLE);
                    findViewById(R.id.ic_search_query).setVisibility(View.GONE);
                }
            }
        });

        // Each picker field opens its chooser when it gains focus instead of taking typed input.
        // Focus listeners fire only on a change, so focusing an already focused field does not
        // reopen the chooser. The clear methods call clearFocus, which lets the next focus open it
        // again.
        tvDepartment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showPopupDepartment();
                }
            }
        });

        tvSale.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    showPopupSale();
                }
            }
        });
        tvSPDV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    showPopupSPDV();
                }
            }
        });
        tvTrial.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    showPopupTrial();
                }
            }
        });

        tvStatus.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    showPopupStatus();
                }
            }
        });

        tvCreateDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    showChooseCreateDate();
                }
            }
        });

        tvCreateDate2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    showChooseCreateDate2();
                }
            }
        });

        tvProvince.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    showPopupProvince();
                }
            }
        });

        tvDistrict.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    showPopupDistrict();
                }
            }
        });

        tvSubDistrict.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    showPopupSubDistrict();
                }
            }
        });

        tvRate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    showPopupRate();
                }
            }
        });


        tvTag.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    showPopupLabel();
                }
            }
        });

        tvClassify.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    showPopupClassify();
                }
            }
        });
    }
    @Override
    public void setupNavigationView() {
        super.setupNavigationView();

        // The back indicator is replaced only when the base class has set up an action bar.
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the shared create menu. It hides settings, shows the clear action and gives the
        // done action the filter icon, so done here applies the filter.
        getMenuInflater().inflate(R.menu.menu_create, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_list_clear).setVisible(true);
        menu.findItem(R.id.action_list_done).setIcon(context.getResources().getDrawable(R.drawable.icon_filter_actionbar));
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Home behaves like back: the screen closes without setting a result or saving.
            case android.R.id.home:
                onBackPressed();
                return true;
            // Resets every field to its empty state, clearing text, icons and id together so the
            // screen and what actionDone would send stay in step. The two date fields have no id;
            // actionDone reads their text directly.
            case R.id.action_list_clear:
                edtQuery.setText("");
                findViewById(R.id.ic_clear_query).setVisibility(View.GONE);
                findViewById(R.id.ic_search_query).setVisibility(View.VISIBLE);

                tvDepartment.setText("");
                findViewById(R.id.ic_clear_department).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_department).setVisibility(View.VISIBLE);
                department_id = "";

                tvSale.setText("");
                findViewById(R.id.ic_clear_sale).setVisibility(View.GONE);
                findViewById(R.id.ic_search_sale).setVisibility(View.VISIBLE);
                sale_id = "";

                tvSPDV.setText("");
                findViewById(R.id.ic_clear_SPDV).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_SPDV).setVisibility(View.VISIBLE);
                service_id = "";
                // The trial row is hidden and package_code emptied together with the service,
                // since a package only applies to the compared service.
                findViewById(R.id.frTrial).setVisibility(View.GONE);
                tvTrial.setText("");
                findViewById(R.id.ic_clear_trial).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_trial).setVisibility(View.VISIBLE);
                package_code = "";

                tvStatus.setText("");
                findViewById(R.id.ic_clear_status).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_status).setVisibility(View.VISIBLE);
                status = "";

                tvCreateDate.setText("");
                findViewById(R.id.ic_clear_create_date).setVisibility(View.GONE);
                findViewById(R.id.ic_date_create_date).setVisibility(View.VISIBLE);

                tvCreateDate2.setText("");
                findViewById(R.id.ic_clear_create_date_2).setVisibility(View.GONE);
                findViewById(R.id.ic_date_create_date_2).setVisibility(View.VISIBLE);

                // All three location levels are cleared at once, keeping the chain consistent.
                province_id  = "";
                district_id = "";
                sub_district_id = "";
                tvProvince.setText("");
                tvDistrict.setText("");
                tvSubDistrict.setText("");
                findViewById(R.id.ic_clear_province).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_province).setVisibility(View.VISIBLE);
                findViewById(R.id.ic_clear_district).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_district).setVisibility(View.VISIBLE);
                findViewById(R.id.ic_clear_sub_district).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.VISIBLE);

                tvTag.setText("");
                findViewById(R.id.ic_clear_tag).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_tag).setVisibility(View.VISIBLE);
                search_label_id = "";

                tvRate.setText("");
                findViewById(R.id.ic_clear_rate).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_rate).setVisibility(View.VISIBLE);
                search_rating_id = "";

                tvClassify.setText("");
                findViewById(R.id.ic_clear_classify).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_classify).setVisibility(View.VISIBLE);
                search_classify_id = "";
                // Clearing does not touch the saved filter. Only the next done action overwrites
                // it.
                return true;

            case R.id.action_list_done:
                DebugLog.loge("action_list_done");

                actionDone();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Builds the filter as key=value pairs joined with '&', in a fixed order, skipping blank
     * values. Example: query "abc", department_id "5" and status "2" give
     * "query=abc&department_id[]=5&status=2". The query text is URL-encoded; other values are
     * appended exactly as held. The result is saved, returned with RESULT_OK, and the screen
     * finishes.
     */
    void actionDone(){

        String query_2 = edtQuery.getText().toString().trim();

        // Dates come from the field text passed through Utils.parseDate, not from stored ids. An
        // empty result leaves its key out.
        String created_min = Utils.parseDate(tvCreateDate.getText().toString().trim()) ;
        String created_max = Utils.parseDate(tvCreateDate2.getText().toString().trim()) ;

        StringBuilder query = new StringBuilder();
        // Only the free-text query is URL-encoded, and checkOldFilterData decodes it with
        // Uri.decode. Ids are appended raw.
        if (!query_2.trim().isEmpty()) {
            query.append("query=" + Uri.encode(query_2));
        }
        if (!department_id.trim().isEmpty()) {
            // The separator is added only when something is already written, so the string never
            // starts with '&'. Example: with only status "2" set, the result is "status=2".
            if (query.toString().length() > 0) {
                query.append("&");
            }
            query.append("department_id[]=" + department_id);
        }
        if (!created_min.trim().isEmpty()) {
            if (query.toString().length() > 0) {
                query.append("&");
            }
            query.append("created_min=" + created_min);
        }
        if (!created_max.trim().isEmpty()) {
            if (query.toString().length() > 0) {
                query.append("&");
            }
            query.append("created_max=" + created_max);
        }

        if (!status.trim().isEmpty()) {
            if (query.toString().length() > 0) {
                query.append("&");
            }
            query.append("status=" + status);
        }

        if (!service_id.trim().isEmpty()) {
            if (query.toString().length() > 0) {
                query.append("&");
            }
            query.append("service_id=" + service_id);
        }
        if (!sale_id.trim().isEmpty()) {
            if (query.toString().length() > 0) {
                query.append("&");
            }
            query.append("sale_id=" + sale_id);
        }
        if (!package_code.trim().isEmpty()) {
            if (query.toString().length() > 0) {
                query.append("&");
            }
            query.append("package_code=" + package_code);
        }
        // Province is written under the key region_id, and the sub-district further down under
        // ward_id. checkOldFilterData reads those same keys back, so both methods must change
        // together.
        if (!province_id.trim().isEmpty()) {
            if (query.toString().length() > 0) {
                query.append("&");
            }
            query.append("region_id=" + province_id);
        }
        if (!district_id.trim().isEmpty()) {
            if (query.toString().length() > 0) {
                query.append("&");
            }
            query.append("district_id=" + district_id);
        }

        if (!sub_district_id.trim().isEmpty()) {
            if (query.toString().length() > 0) {
                query.append("&");
            }
            query.append("ward_id=" + sub_district_id);
        }
        // Keys ending in [] still carry a single id each; checkOldFilterData looks them up with
        // the suffix included.
        if (!search_label_id.trim().isEmpty()) {
            if (query.toString().length() > 0) {
                query.append("&");
            }
            query.append("search_label_id[]=" + search_label_id);
        }

        if (!search_rating_id.trim().isEmpty()) {
            if (query.toString().length() > 0) {
                query.append("&");
            }
            query.append("search_rating_id[]=" + search_rating_id);
        }

        if (!search_classify_id.trim().isEmpty()) {
            if (query.toString().length() > 0) {
                query.append("&");
            }
            query.append("search_classify_id[]=" + search_classify_id);
        }



        // Saved before returning so the next opening of this screen restores the same filter. When
        // nothing is set an empty string is saved, and restoring then does nothing.
        SharedPreference.set(Common.Keys.FILTER_LEAD_QUERY, query.toString());
        Intent intent = new Intent();
        // The caller receives the same string under the "filter" extra.
        intent.putExtra("filter", query.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Gives the same result as the done menu action.
     */
    void btnFilterClicked() {
        actionDone();
    }
    void showPopupDepartment(){
        // The field and its two icons go to Utils.showSelect, and the callback only records the
        // chosen item's id.
        Utils.showSelect(context, Utils.DataKey.DEPARTMENT, tvDepartment, findViewById(R.id.ic_drop_down_department), findViewById(R.id.ic_clear_department), new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                department_id = Utils.getStringFromJSONObject((JSONObject) object,"id");
            }
        });
    }
    void showPopupSPDV(){
        // Besides storing the service id, this shows the trial row when the chosen title,
        // lowercased, equals the compared title. Any other service hides the row and empties
        // package_code; for example, a package_code of "7" becomes "".
        Utils.showSelect(context, Utils.DataKey.SERVICE, tvSPDV, findViewById(R.id.ic_drop_down_SPDV), findViewById(R.id.ic_clear_SPDV), new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                service_id = Utils.getStringFromJSONObject((JSONObject) object,"id");
                if (Utils.getStringFromJSONObject((JSONObject) object,"title").toLowerCase().equals("sapo")) {
                    findViewById(R.id.frTrial).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.frTrial).setVisibility(View.GONE);
                    package_code = "";
                }

            }
        });
    }
    void showPopupSale(){
        // The sale field is paired with a search icon rather than a drop-down icon. Otherwise it
        // works like the department picker.
        Utils.showSelect(context, Utils.DataKey.USER, tvSale, findViewById(R.id.ic_search_sale), findViewById(R.id.ic_clear_sale), new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                sale_id = Utils.getStringFromJSONObject((JSONObject) object,"id");
            }
        });
    }
    void showPopupProvince(){
        // Uses showSelect2 with an empty parent id, as provinces are the top level. Picking a
        // province empties the district and sub-district text and ids and restores their drop-down
        // icons, because those ids belonged to the old province.
        Utils.showSelect2(context, Utils.DataKey2.PROVINCE,"", tvProvince, findViewById(R.id.ic_drop_down_province), findViewById(R.id.ic_clear_province), new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                province_id = Utils.getStringFromJSONObject((JSONObject) object, "id");
                tvDistrict.setText("");
                tvSubDistrict.setText("");
                district_id = "";
                sub_district_id = "";

                findViewById(R.id.ic_clear_district).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_district).setVisibility(View.VISIBLE);
                findViewById(R.id.ic_clear_sub_district).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.VISIBLE);
            }

        });
    }
    void showPopupDistrict(){
        // The chooser opens only after a province is chosen, which needs both a non-empty id and
        // non-empty shown text. Otherwise a toast is shown and nothing opens. The province id is
        // then passed as the parent for the district list.
        if (province_id.isEmpty() || tvProvince.getText().toString().isEmpty()) {
            Utils.showToast(context, "Tỉnh thành chưa được chọn.");
            return;
        }
        Utils.showSelect2(context, Utils.DataKey2.DISTRICT,province_id, tvDistrict, findViewById(R.id.ic_drop_down_district), findViewById(R.id.ic_clear_district),new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                district_id = Utils.getStringFromJSONObject((JSONObject) object, "id");
                // A new district invalidates the chosen sub-district, so it is cleared.
                tvSubDistrict.setText("");
                sub_district_id = "";
                findViewById(R.id.ic_clear_sub_district).setVisibility(View.GONE);
                findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.VISIBLE);
            }
        });
    }

    void showPopupSubDistrict(){
        // Same guard one level down: a district id and district text are both required, and
        // sub-districts are listed under district_id.
        if (district_id.isEmpty() ||tvDistrict.getText().toString().isEmpty()) {
            Utils.showToast(context, "Quận huyện chưa được chọn.");
            return;
        }
        Utils.showSelect2(context, Utils.DataKey2.SUB_DISTRICT,district_id, tvSubDistrict, findViewById(R.id.ic_drop_down_sub_district), findViewById(R.id.ic_clear_sub_district),new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                sub_district_id = Utils.getStringFromJSONObject((JSONObject) object, "id");
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode == RESULT_OK){
            String myResult = null;
            if (intent != null) {
                myResult = intent.getStringExtra("myResult");
            }
            // Returning here covers both a null intent and a missing extra.
            if (myResult == null) return;
            JSONObject object;
            try {
                // Parsing is the first step, so a string that fails to parse leaves every field
                // unchanged; the exception is only logged.
                object = new JSONObject(myResult);
                String title = Utils.getStringFromJSONObject(object,"title");

                if (requestCode == 1001) {
                    // Service result: the same trial-row rule as showPopupSPDV.
                    tvSPDV.setText(title);
                    tvSPDV.setTextColor(Color.parseColor("#5A6487"));
                    service_id = Utils.getStringFromJSONObject(object,"id");
                    findViewById(R.id.ic_clear_SPDV).setVisibility(View.VISIBLE);
                    findViewById(R.id.ic_drop_down_SPDV).setVisibility(View.GONE);

                    if (title.toLowerCase().equals("sapo")) {
                        findViewById(R.id.frTrial).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.frTrial).setVisibility(View.GONE);
                        package_code = "";
                    }
                } else if(requestCode == 1014){
                    tvDepartment.setText(title);
                    tvDepartment.setTextColor(Color.parseColor("#5A6487"));
                    findViewById(R.id.ic_clear_department).setVisibility(View.VISIBLE);
                    findViewById(R.id.ic_drop_down_department).setVisibility(View.GONE);
                    department_id = Utils.getStringFromJSONObject(object,"id");
                } else if(requestCode == 1007){
                    tvSale.setText(title);
                    tvSale.setTextColor(Color.parseColor("#5A6487"));
                    sale_id = Utils.getStringFromJSONObject(object,"id");
                    findViewById(R.id.ic_clear_sale).setVisibility(View.VISIBLE);
                    findViewById(R.id.ic_search_sale).setVisibility(View.GONE);
                } else if(requestCode == 1002){
                    // Province result: district and sub-district are also cleared, as in
                    // showPopupProvince.
                    tvProvince.setText(title);
                    tvProvince.setTextColor(Color.parseColor("#5A6487"));
                    province_id = Utils.getStringFromJSONObject(object,"id");
                    tvDistrict.setText("");
                    tvSubDistrict.setText("");
                    district_id = "";
                    sub_district_id = "";

                    findViewById(R.id.ic_clear_province).setVisibility(View.VISIBLE);
                    findViewById(R.id.ic_drop_down_province).setVisibility(View.GONE);

                    findViewById(R.id.ic_clear_district).setVisibility(View.GONE);
                    findViewById(R.id.ic_drop_down_district).setVisibility(View.VISIBLE);
                    findViewById(R.id.ic_clear_sub_district).setVisibility(View.GONE);
                    findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.VISIBLE);

                } else if(requestCode == 1003){
                    tvDistrict.setText(title);
                    tvDistrict.setTextColor(Color.parseColor("#5A6487"));
                    district_id = Utils.getStringFromJSONObject(object,"id");
                    // District result: the sub-district is cleared, as in showPopupDistrict.
                    tvSubDistrict.setText("");
                    sub_district_id = "";

                    findViewById(R.id.ic_clear_district).setVisibility(View.VISIBLE);
                    findViewById(R.id.ic_drop_down_district).setVisibility(View.GONE);

                    findViewById(R.id.ic_clear_sub_district).setVisibility(View.GONE);
                    findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.VISIBLE);
                }
                else if(requestCode == 1010){
                    tvSubDistrict.setText(title);
                    tvSubDistrict.setTextColor(Color.parseColor("#5A6487"));
                    sub_district_id = Utils.getStringFromJSONObject(object,"id");

                    findViewById(R.id.ic_clear_sub_district).setVisibility(View.VISIBLE);
                    findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }

        }
    }
    void showChooseCreateDate(){
        // The date pickers pass no callback. There is no id to store, because actionDone reads the
        // field text.
        Utils.showSelect(context, Utils.DataKey.DATE, tvCreateDate, findViewById(R.id.ic_date_create_date), findViewById(R.id.ic_clear_create_date), null);
    }
    void showChooseCreateDate2(){
        Utils.showSelect(context, Utils.DataKey.DATE, tvCreateDate2, findViewById(R.id.ic_date_create_date_2), findViewById(R.id.ic_clear_create_date_2), null);
    }

    void showPopupTrial(){
        Utils.showSelect(context, Utils.DataKey.TRIAL, tvTrial, findViewById(R.id.ic_drop_down_trial), findViewById(R.id.ic_clear_trial), new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                // The package code is kept only while the service field's text matches the
                // compared title, ignoring case. Otherwise it is emptied even though a trial item
                // was picked.
                if (tvSPDV.getText().toString().toLowerCase().equals("sapo")) {
                    package_code = Utils.getStringFromJSONObject((JSONObject) object,"id") ;

                } else {
                    package_code = "" ;
                }
            }
        });
    }

    void showPopupStatus(){

        Utils.showSelect(context, Utils.DataKey.LEAD_STATUS, tvStatus, findViewById(R.id.ic_drop_down_status), findViewById(R.id.ic_clear_status), new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                status = Utils.getStringFromJSONObject((JSONObject) object,"id");
            }
        });
    }


    void showPopupLabel(){
        Utils.showSelect(context, Utils.DataKey.LEAD_LABEL, tvTag, findViewById(R.id.ic_drop_down_tag), findViewById(R.id.ic_clear_tag), new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                search_label_id = Utils.getStringFromJSONObject((JSONObject) object,"id");
                // The text takes the label's color, or the fixed default when the item has none.
                // Color.parseColor throws on an empty string.
                String color = Utils.getStringFromJSONObject((JSONObject) object,"color");
                if(color.trim().isEmpty()) color = "#5A6487";
                tvTag.setTextColor(Color.parseColor(color));
            }
        });
    }

    void showPopupRate(){
        Utils.showSelect(context, Utils.DataKey.LEAD_RATING, tvRate, findViewById(R.id.ic_drop_down_rate), findViewById(R.id.ic_clear_rate), new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                search_rating_id = Utils.getStringFromJSONObject((JSONObject) object,"id");
                // Same color fallback as the label picker.
                String color = Utils.getStringFromJSONObject((JSONObject) object,"color");
                if(color.trim().isEmpty()) color = "#5A6487";
                tvRate.setTextColor(Color.parseColor(color));
            }
        });
    }
    void showPopupClassify(){
        Utils.showSelect(context, Utils.DataKey.LEAD_CLASSIFY, tvClassify, findViewById(R.id.ic_drop_down_classify), findViewById(R.id.ic_clear_classify), new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                // Only the id is recorded; the field and icons are handed to Utils.showSelect.
                search_classify_id = Utils.getStringFromJSONObject((JSONObject) object,"id");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen without saving or setting a result, so the stored filter stays as
        // it was.
        super.onBackPressed();

    }

    void clearQuery() {
        // Does nothing when the clear icon is already hidden, which is when the query is blank.
        if (findViewById(R.id.ic_clear_query).getVisibility() == View.GONE) return;
        edtQuery.setText("");
        edtQuery.clearFocus();
        findViewById(R.id.ic_clear_query).setVisibility(View.GONE);
        findViewById(R.id.ic_search_query).setVisibility(View.VISIBLE);
    }
    void clearSale() {
        // The clear icon's visibility serves as the "has value" flag. When it is hidden, this
        // opens the chooser instead. When it is shown, it empties the field, id and icons and
        // drops focus so the next focus reopens the chooser.
        if (findViewById(R.id.ic_clear_sale).getVisibility() == View.GONE) {
            showPopupSale();return;
        };
        tvSale.setText("");
        tvSale.clearFocus();
        findViewById(R.id.ic_clear_sale).setVisibility(View.GONE);
        findViewById(R.id.ic_search_sale).setVisibility(View.VISIBLE);
        sale_id = "";
    }
    void clearSPDV() {
        // Same pattern as clearSale. It also hides the trial row and empties package_code, because
        // the package filter depends on the service.
        if (findViewById(R.id.ic_clear_SPDV).getVisibility() == View.GONE) {
            showPopupSPDV();return;
        };
        tvSPDV.setText("");
        tvSPDV.clearFocus();
        findViewById(R.id.ic_clear_SPDV).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_SPDV).setVisibility(View.VISIBLE);
        service_id = "";

        findViewById(R.id.frTrial).setVisibility(View.GONE);
        package_code = "";
    }

    void clearTrial() {
        // Same pattern as clearSale, applied to the package code.
        if (findViewById(R.id.ic_clear_trial).getVisibility() == View.GONE) {
            showPopupTrial();return;
        };
        tvTrial.setText("");
        tvTrial.clearFocus();
        findViewById(R.id.ic_clear_trial).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_trial).setVisibility(View.VISIBLE);
        package_code = "";
    }
    void clearStatus() {
        // Same pattern as clearSale, applied to the status.
        if (findViewById(R.id.ic_clear_status).getVisibility() == View.GONE) {
            showPopupStatus();return;
        };
        tvStatus.setText("");
        tvStatus.clearFocus();
        findViewById(R.id.ic_clear_status).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_status).setVisibility(View.VISIBLE);
        status = "";
    }

    void clearCreateDate(){
        // The date fields keep no id. Emptying the text is enough for actionDone to skip them.
        if (findViewById(R.id.ic_clear_create_date).getVisibility() == View.GONE) {
            showChooseCreateDate();return;
        };

        tvCreateDate.setText("");
        tvCreateDate.clearFocus();
        findViewById(R.id.ic_clear_create_date).setVisibility(View.GONE);
        findViewById(R.id.ic_date_create_date).setVisibility(View.VISIBLE);
    }
    void clearCreateDate2(){
        if (findViewById(R.id.ic_clear_create_date_2).getVisibility() == View.GONE) {
            showChooseCreateDate2();return;
        };
        tvCreateDate2.setText("");
        tvCreateDate2.clearFocus();
        findViewById(R.id.ic_clear_create_date_2).setVisibility(View.GONE);
        findViewById(R.id.ic_date_create_date_2).setVisibility(View.VISIBLE);

    }
    void clearProvince(){
        // Clearing a province clears the whole location chain below it.
        if (findViewById(R.id.ic_clear_province).getVisibility() == View.GONE) {
            showPopupProvince();return;
        };
        province_id = "";
        district_id = "";
        sub_district_id = "";
        tvProvince.setText("");
        tvProvince.clearFocus();
        tvDistrict.setText("");
        tvSubDistrict.setText("");

        findViewById(R.id.ic_clear_province).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_province).setVisibility(View.VISIBLE);

        findViewById(R.id.ic_clear_district).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_district).setVisibility(View.VISIBLE);

        findViewById(R.id.ic_clear_sub_district).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.VISIBLE);
    }

    void clearDistrict(){
        // Clears the district and the sub-district under it. The province stays.
        if (findViewById(R.id.ic_clear_district).getVisibility() == View.GONE) {
            showPopupDistrict();return;
        };
        district_id = "";
        sub_district_id = "";
        tvDistrict.setText("");
        tvDistrict.clearFocus();
        tvSubDistrict.setText("");

        findViewById(R.id.ic_clear_district).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_district).setVisibility(View.VISIBLE);

        findViewById(R.id.ic_clear_sub_district).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.VISIBLE);
    }
    void clearSubDistrict(){
        // Clears only the sub-district level.
        if (findViewById(R.id.ic_clear_sub_district).getVisibility() == View.GONE) {
            showPopupSubDistrict();return;
        };
        sub_district_id = "";
        tvSubDistrict.setText("");
        tvSubDistrict.clearFocus();
        findViewById(R.id.ic_clear_sub_district).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_sub_district).setVisibility(View.VISIBLE);
    }
    void clearTag(){
        // Same pattern as clearSale. The text color set by the label picker is not reset here.
        if (findViewById(R.id.ic_clear_tag).getVisibility() == View.GONE) {
            showPopupLabel();return;
        };
        tvTag.setText("");
        tvTag.clearFocus();
        findViewById(R.id.ic_clear_tag).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_tag).setVisibility(View.VISIBLE);
        search_label_id = "";
    }
    void clearRate(){
        // Same pattern as clearSale, applied to the rating.
        if (findViewById(R.id.ic_clear_rate).getVisibility() == View.GONE) {
            showPopupRate();return;
        };
        tvRate.setText("");
        tvRate.clearFocus();
        findViewById(R.id.ic_clear_rate).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_rate).setVisibility(View.VISIBLE);
        search_rating_id = "";
    }

    void clearClassify(){
        // Same pattern as clearSale, applied to the classification.
        if (findViewById(R.id.ic_clear_classify).getVisibility() == View.GONE) {
            showPopupClassify();return;
        };
        tvClassify.setText("");
        tvClassify.clearFocus();
        findViewById(R.id.ic_clear_classify).setVisibility(View.GONE);
        findViewById(R.id.ic_drop_down_classify).setVisibility(View.VISIBLE);
        search_classify_id = "";
    }

    /**
     * Rebuilds the screen from the last saved filter string. Utils.parseQueryToJson turns it into
     * a JSONObject keyed by the names actionDone wrote, including the [] suffixes and region_id
     * and ward_id. Each id is stored back into its field and handed, with its view and icons, to
     * Utils.checkData or checkData2.
     */
    private void checkOldFilterData(){
        String oldFilter = SharedPreference.get(context, Common.Keys.FILTER_LEAD_QUERY,"");
        // Nothing saved yet, or an empty filter was saved: every field stays blank.
        if (oldFilter.isEmpty()) return;

        JSONObject object = Utils.parseQueryToJson(oldFilter);
        DebugLog.loge(object.toString());
        // The query was URL-encoded on save, so it is decoded here before being shown.
        Utils.checkData(Utils.DataKey.TEXT, Uri.decode(Utils.getStringFromJSONObject(object,"query")), edtQuery, findViewById(R.id.ic_search_query), findViewById(R.id.ic_clear_query), null);

        Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(object,"created_min"), tvCreateDate, findViewById(R.id.ic_date_create_date), findViewById(R.id.ic_clear_create_date), null);

        Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(object,"created_max"), tvCreateDate2, findViewById(R.id.ic_date_create_date_2), findViewById(R.id.ic_clear_create_date_2), null);

        status =  Utils.getStringFromJSONObject(object,"status");
        Utils.checkData(Utils.DataKey.LEAD_STATUS, status, tvStatus, findViewById(R.id.ic_drop_down_status), findViewById(R.id.ic_clear_status), null);

        service_id =  Utils.getStringFromJSONObject(object,"service_id");
        // The callback reapplies the trial-row rule for the restored service. It leaves
        // package_code alone, since that is restored below from its own key.
        Utils.checkData(Utils.DataKey.SERVICE, service_id, tvSPDV, findViewById(R.id.ic_drop_down_SPDV), findViewById(R.id.ic_clear_SPDV), new Utils.OnCheckData() {
            @Override
            public void onResult(Object obj1, Object obj2) {
                JSONObject object = (JSONObject) obj2;
                if (Utils.getStringFromJSONObject(object,"title").toLowerCase().equals("sapo")) {
                    findViewById(R.id.frTrial).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.frTrial).setVisibility(View.GONE);
                }
            }
        });

        department_id =  Utils.getStringFromJSONObject(object,"department_id[]");
        Utils.checkData(Utils.DataKey.DEPARTMENT, department_id, tvDepartment, findViewById(R.id.ic_drop_down_department), findViewById(R.id.ic_clear_department), null);

        sale_id =  Utils.getStringFromJSONObject(object,"sale_id");
        Utils.checkData(Utils.DataKey.USER, sale_id, tvSale, findViewById(R.id.ic_search_sale), findViewById(R.id.ic_clear_sale), null);

        package_code =  Utils.getStringFromJSONObject(object,"package_code");
        Utils.checkData(Utils.DataKey.TRIAL, package_code, tvTrial, findViewById(R.id.ic_drop_down_trial), findViewById(R.id.ic_clear_trial), null);


        // Province must be restored before district, and district before sub-district, because
        // each checkData2 call passes the parent id just read.
        province_id =  Utils.getStringFromJSONObject(object,"region_id");
        Utils.checkData2(context, Utils.DataKey2.PROVINCE,province_id, "", tvProvince, findViewById(R.id.ic_drop_down_province), findViewById(R.id.ic_clear_province), null);

        district_id =  Utils.getStringFromJSONObject(object,"district_id");
        Utils.checkData2(context, Utils.DataKey2.DISTRICT,district_id,province_id, tvDistrict, findViewById(R.id.ic_drop_down_district), findViewById(R.id.ic_clear_district), null);

        sub_district_id =  Utils.getStringFromJSONObject(object,"ward_id");
        Utils.checkData2(context,  Utils.DataKey2.SUB_DISTRICT,sub_district_id,district_id, tvSubDistrict, findViewById(R.id.ic_drop_down_sub_district), findViewById(R.id.ic_clear_sub_district), null);

        search_label_id =  Utils.getStringFromJSONObject(object,"search_label_id[]");
        // The same color fallback as the pickers is applied to the restored label and, below, the
        // restored rating.
        Utils.checkData(Utils.DataKey.LEAD_LABEL, search_label_id, tvTag, findViewById(R.id.ic_drop_down_tag), findViewById(R.id.ic_clear_tag), new Utils.OnCheckData() {
            @Override
            public void onResult(Object obj1, Object obj2) {
                JSONObject object = (JSONObject) obj2;
                String color = Utils.getStringFromJSONObject(object,"color");
                if(color.trim().isEmpty()) color = "#5A6487";
                tvTag.setTextColor(Color.parseColor(color));
            }
        });

        search_rating_id =  Utils.getStringFromJSONObject(object,"search_rating_id[]");
        Utils.checkData(Utils.DataKey.LEAD_RATING, search_rating_id, tvRate, findViewById(R.id.ic_drop_down_rate), findViewById(R.id.ic_clear_rate), new Utils.OnCheckData() {
            @Override
            public void onResult(Object obj1, Object obj2) {
                JSONObject object = (JSONObject) obj2;
                String color = Utils.getStringFromJSONObject(object,"color");
                if(color.trim().isEmpty()) color = "#5A6487";
                tvRate.setTextColor(Color.parseColor(color));
            }
        });

        search_classify_id =  Utils.getStringFromJSONObject(object,"search_classify_id[]");
        Utils.checkData(Utils.DataKey.LEAD_CLASSIFY, search_classify_id, tvClassify, findViewById(R.id.ic_drop_down_classify), findViewById(R.id.ic_clear_classify), null);

    }

}
