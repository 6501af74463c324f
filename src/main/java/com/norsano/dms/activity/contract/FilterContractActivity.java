/*
 * Builds the contract list filter from free-text fields and pickers, and restores the last saved
 * filter when the screen opens. Each picker callback stores the id of the chosen item in its own
 * string field, and the province, district and ward pickers also empty the levels below when a
 * higher level changes. actionDone joins the non-blank values into a key=value string with append,
 * stores it and returns it. checkOldFilterData parses that stored string back with the same keys
 * and has each field's label looked up from its id, so the keys written and read must stay in
 * step.
 */
package com.norsano.dms.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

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
 * Collects the contract filter, saves it as a query string under FILTER_CONTRACT_QUERY (which the
 * contract lists read) and returns it as the "filter" extra. Picked ids are kept as strings, ""
 * meaning not set; unset fields stay out of the query.
 */
public class FilterContractActivity extends BaseActivity {
    TextInputEditText edtQuery;
    TextInputEditText tvDepartment;
    TextInputEditText tvSale;
    TextInputEditText edtWebsite;
    TextInputEditText tvSPDV;
    TextInputEditText tvStatusHD;
    TextInputEditText tvHieuLucHD;
    TextInputEditText tvLoaiHD;
    TextInputEditText tvProvince;
    TextInputEditText tvDistrict;
    TextInputEditText tvSubDistrict;
    TextInputEditText tvCreateDate;
    TextInputEditText tvCreateDate2;

    /**
     * Held so the picker and lookup helpers can be given this activity.
     */
    Context context;
    String department_id = "", sale_id = "", service_id = "", condition_type = "", is_effect = "", type = "";
    /**
     * A chain in which the district depends on province_id and the ward depends on district_id.
     */
    String province_id = "", district_id = "", sub_district_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_contract);
        context = this;
        ButterKnife.bind(this);
        setupNavigationView();
        // Comes last, after the layout is set, because it writes into the form's fields.
        checkOldFilterData();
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
        // The create menu is reused: settings is hidden, clear is shown and done gets the filter
        // icon.
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_list_clear).setVisible(true);
        menu.findItem(R.id.action_list_done).setIcon(context.getResources().getDrawable(R.drawable.icon_filter_actionbar));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Leaves without saving the filter or setting a result.
                onBackPressed();
                return true;
            case R.id.action_list_clear:
                // Empties every field; the saved filter changes only on done.
                for (TextInputEditText field : new TextInputEditText[]{edtQuery, tvDepartment, tvSale, edtWebsite, tvSPDV, tvStatusHD, tvHieuLucHD,
                        tvLoaiHD, tvProvince, tvDistrict, tvSubDistrict, tvCreateDate, tvCreateDate2}) {
                    field.setText("");
                }
                // Chained assignment resets every picked id, so actionDone after a clear adds none
                // of them to the query.
                department_id = sale_id = service_id = condition_type = is_effect = type = "";
                province_id = district_id = sub_district_id = "";
                return true;
            case R.id.action_list_done:
                actionDone();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Example: query "thu", status NORMAL and a start date give
     * "query=thu&condition_type=NORMAL&created_min=2026-01-01".
     */
    void actionDone() {
        StringBuilder query = new StringBuilder();
        // Only the free-text query is URI-encoded; checkOldFilterData decodes it again with
        // Uri.decode.
        append(query, "query", Uri.encode(edtQuery.getText().toString().trim()));
        // Department uses the array-style key "department_id[]", and checkOldFilterData reads it
        // back under that exact name.
        append(query, "department_id[]", department_id);
        append(query, "sale_id", sale_id);
        append(query, "website", edtWebsite.getText().toString().trim());
        append(query, "service_id", service_id);
        append(query, "condition_type", condition_type);
        append(query, "is_effect", is_effect);
        append(query, "type", type);
        append(query, "region_id", province_id);
        append(query, "district_id", district_id);
        append(query, "ward_id", sub_district_id);
        // The two date fields hold their displayed text, and Utils.parseDate converts that text
        // before it is added.
        append(query, "created_min", Utils.parseDate(tvCreateDate.getText().toString().trim()));
        append(query, "created_max", Utils.parseDate(tvCreateDate2.getText().toString().trim()));
        DebugLog.loge(query);

        // Saving the filter as well as returning it lets the next opening of this screen, and the
        // lists that read the key, see the same filter.
        SharedPreference.set(Common.Keys.FILTER_CONTRACT_QUERY, query.toString());
        Intent intent = new Intent();
        intent.putExtra("filter", query.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Skips values that are blank after trimming but appends kept values untrimmed, and puts "&"
     * only between entries; for example "a"="1", "b"=" " and "c"="2" give "a=1&c=2".
     */
    static void append(StringBuilder query, String key, String value) {
        if (value.trim().isEmpty()) return;
        if (query.length() > 0) query.append("&");
        query.append(key).append("=").append(value);
    }

    /**
     * The filter button also runs actionDone (bound first); this only puts the keyboard away.
     */
    void btnFilterClicked() {
        Utils.hideKeyboard(this);
    }

    void showPopupDepartment() {
        // showSelect is given the field to display the pick; the callback stores only the picked
        // item's id.
        Utils.showSelect(context, Utils.DataKey.DEPARTMENT, tvDepartment, null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                department_id = Utils.getStringFromJSONObject((JSONObject) object, "id");
            }
        });
    }

    void showPopupSale() {
        Utils.showSelect(context, Utils.DataKey.USER, tvSale, null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                sale_id = Utils.getStringFromJSONObject((JSONObject) object, "id");
            }
        });
    }

    void showPopupSPDV() {
        Utils.showSelect(context, Utils.DataKey.SERVICE, tvSPDV, null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                service_id = Utils.getStringFromJSONObject((JSONObject) object, "id");
            }
        });
    }

    void showPopupContractStatus() {
        Utils.showSelect(context, Utils.DataKey.CONTRACT_CONDITION_TYPE, tvStatusHD, null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                condition_type = Utils.getStringFromJSONObject((JSONObject) object, "id");
            }
        });
    }

    void showPopupContactHL() {
        Utils.showSelect(context, Utils.DataKey.CONTRACT_EFFECT, tvHieuLucHD, null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                is_effect = Utils.getStringFromJSONObject((JSONObject) object, "id");
            }
        });
    }

    void showPopupContactType() {
        Utils.showSelect(context, Utils.DataKey.CONTRACT_TYPE, tvLoaiHD, null, null, new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                type = Utils.getStringFromJSONObject((JSONObject) object, "id");
            }
        });
    }

    /**
     * A new province empties the district and ward below it.
     */
    void showPopupProvince() {
        // The district and ward fields are passed in so the picker can empty them alongside the
        // ids reset here.
        CreateContractActivity.pickProvince(context, tvProvince, tvDistrict, tvSubDistrict, id -> {
            province_id = id;
            district_id = sub_district_id = "";
        });
    }

    void showPopupDistrict() {
        // The current province_id scopes the district choices; with no province it is "".
        CreateContractActivity.pickDistrict(context, province_id, tvDistrict, tvSubDistrict, id -> {
            district_id = id;
            sub_district_id = "";
        });
    }

    void showPopupSubDistrict() {
        // The district_id scopes the ward choices; picking a ward changes nothing above it.
        CreateContractActivity.pickWard(context, district_id, tvSubDistrict, id -> sub_district_id = id);
    }

    void showChooseCreateDate() {
        // No callback is passed: the date is read back from the field's text in actionDone.
        Utils.showSelect(context, Utils.DataKey.DATE, tvCreateDate, null, null, null);
    }

    void showChooseCreateDate2() {
        Utils.showSelect(context, Utils.DataKey.DATE, tvCreateDate2, null, null, null);
    }

    /**
     * The clear buttons open the picker while their field is empty and empty it otherwise.
     */
    void clearQuery() {
        // Free-text fields have no picker, so their clear button only empties them.
        edtQuery.setText("");
    }

    void clearSale() {
        if (tvSale.getText().toString().isEmpty()) {
            showPopupSale();
            return;
        }
        tvSale.setText("");
        // The id is reset with the text so the removed choice does not stay in the next query.
        sale_id = "";
    }

    void clearWebsite() {
        edtWebsite.setText("");
    }

    void clearSPDV() {
        if (tvSPDV.getText().toString().isEmpty()) {
            showPopupSPDV();
            return;
        }
        tvSPDV.setText("");
        service_id = "";
    }

    void clearStatusHD() {
        if (tvStatusHD.getText().toString().isEmpty()) {
            showPopupContractStatus();
            return;
        }
        tvStatusHD.setText("");
        condition_type = "";
    }

    void clearHieuLucHD() {
        if (tvHieuLucHD.getText().toString().isEmpty()) {
            showPopupContactHL();
            return;
        }
        tvHieuLucHD.setText("");
        is_effect = "";
    }

    void clearLoaiHD() {
        if (tvLoaiHD.getText().toString().isEmpty()) {
            showPopupContactType();
            return;
        }
        tvLoaiHD.setText("");
        type = "";
    }

    void clearProvince() {
        if (tvProvince.getText().toString().isEmpty()) {
            showPopupProvince();
            return;
        }
        // Clearing the province also empties the district and ward, whose ids belong to it.
        province_id = district_id = sub_district_id = "";
        tvProvince.setText("");
        tvDistrict.setText("");
        tvSubDistrict.setText("");
    }

    void clearDistrict() {
        if (tvDistrict.getText().toString().isEmpty()) {
            showPopupDistrict();
            return;
        }
        // The ward is emptied together with its district.
        district_id = sub_district_id = "";
        tvDistrict.setText("");
        tvSubDistrict.setText("");
    }

    void clearSubDistrict() {
        if (tvSubDistrict.getText().toString().isEmpty()) {
            showPopupSubDistrict();
            return;
        }
        sub_district_id = "";
        tvSubDistrict.setText("");
    }

    void clearCreateDate() {
        if (tvCreateDate.getText().toString().isEmpty()) {
            showChooseCreateDate();
            return;
        }
        // Dates have no id; emptying the text removes created_min from the query.
        tvCreateDate.setText("");
    }

    void clearCreateDate2() {
        if (tvCreateDate2.getText().toString().isEmpty()) {
            showChooseCreateDate2();
            return;
        }
        // Emptying this field removes created_max from the query.
        tvCreateDate2.setText("");
    }

    /**
     * Refills the fields from the saved filter; the keys are the ones actionDone writes.
     */
    void checkOldFilterData() {
        String oldFilter = SharedPreference.get(context, Common.Keys.FILTER_CONTRACT_QUERY, "");
        // With nothing saved, the fields keep the values set by the layout.
        if (oldFilter.isEmpty()) return;
        JSONObject object = Utils.parseQueryToJson(oldFilter);
        edtQuery.setText(Uri.decode(Utils.getStringFromJSONObject(object, "query")));
        edtWebsite.setText(Utils.getStringFromJSONObject(object, "website"));
        // The saved dates are in the form parseDate produced; checkData turns each back into the
        // field's text.
        Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(object, "created_min"), tvCreateDate, null, null, null);
        Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(object, "created_max"), tvCreateDate2, null, null, null);
        department_id = Utils.getStringFromJSONObject(object, "department_id[]");
        Utils.checkData(Utils.DataKey.DEPARTMENT, department_id, tvDepartment, null, null, null);
        sale_id = Utils.getStringFromJSONObject(object, "sale_id");
        Utils.checkData(Utils.DataKey.USER, sale_id, tvSale, null, null, null);
        service_id = Utils.getStringFromJSONObject(object, "service_id");
        Utils.checkData(Utils.DataKey.SERVICE, service_id, tvSPDV, null, null, null);
        condition_type = Utils.getStringFromJSONObject(object, "condition_type");
        Utils.checkData(Utils.DataKey.CONTRACT_CONDITION_TYPE, condition_type, tvStatusHD, null, null, null);
        is_effect = Utils.getStringFromJSONObject(object, "is_effect");
        Utils.checkData(Utils.DataKey.CONTRACT_EFFECT, is_effect, tvHieuLucHD, null, null, null);
        type = Utils.getStringFromJSONObject(object, "type");
        Utils.checkData(Utils.DataKey.CONTRACT_TYPE, type, tvLoaiHD, null, null, null);
        province_id = Utils.getStringFromJSONObject(object, "region_id");
        // The order matters: each level's lookup is given the parent id set just before it, and
        // the province has no parent, so "" is passed.
        Utils.checkData2(context, Utils.DataKey2.PROVINCE, province_id, "", tvProvince, null, null, null);
        district_id = Utils.getStringFromJSONObject(object, "district_id");
        Utils.checkData2(context, Utils.DataKey2.DISTRICT, district_id, province_id, tvDistrict, null, null, null);
        sub_district_id = Utils.getStringFromJSONObject(object, "ward_id");
        // The ward lookup uses district_id, so the ward label depends on the district read back
        // just above.
        Utils.checkData2(context, Utils.DataKey2.SUB_DISTRICT, sub_district_id, district_id, tvSubDistrict, null, null, null);
    }
}
