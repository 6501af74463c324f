package com.norsano.dms.activity.checkin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nmd.utility.SharedPreference;

import butterknife.ButterKnife;

import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.contract.CreateContractActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

/**
 * Filter of the check-in map list: collects the choices into a query string, saves it under
 * FILTER_CHECK_IN_MAPS_QUERY and returns it as the "filter" extra, as the lead filter does. The
 * two dates are the check-in date range (created_from, created_to). Values are URL-encoded, since
 * business forms and sale times are matched by their titles.
 */
public class FilterCheckInMapsActivity extends BaseActivity {
    TextInputLayout tilQuery;
    TextInputEditText edtQuery;
    TextInputEditText tvTypeSearch;
    TextInputEditText tvProvince;
    TextInputEditText tvDistrict;
    TextInputEditText tvSubDistrict;
    TextInputEditText tvDepartment;
    TextInputEditText tvSale;
    TextInputEditText tvSPDV;
    TextInputEditText tvTrial;
    TextInputEditText tvLoaiSPDV;
    TextInputEditText tvCreateDate;
    TextInputEditText tvCreateDate2;
    TextInputEditText tvBusinessAreas;
    TextInputEditText tvBusinessFormNow;
    TextInputEditText tvTimeSale;

    Context context;
    /**
     * Chosen ids ("" = not chosen); business_form_now and time_sale hold titles.
     */
    String reference_type = "", province_id = "", district_id = "", sub_district_id = "", department_id = "", sale_id = "",
            service_id = "", package_code = "", item_type = "", category_id = "", business_form_now = "", time_sale = "";
    String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_check_in_maps);
        context = this;
        ButterKnife.bind(this);
        setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
        checkOldFilterData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_list_clear).setVisible(true);
        menu.findItem(R.id.action_list_done).setIcon(context.getResources().getDrawable(R.drawable.icon_filter_actionbar));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_list_clear:
                edtQuery.setText("");
                clearTypeSearch();
                clearProvince();
                clearDepartment();
                clearSale();
                clearSPDV();
                clearTrial();
                clearLoaiSPDV();
                clearCreateDate();
                clearCreateDate2();
                clearBusinessAreas();
                clearBusinessFormNow();
                clearTimeSale();
                return true;
            case R.id.action_list_done:
                actionDone();
                btnFilterClicked();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the query in a fixed order, leaving out what is not chosen, and saves it. Example:
     * type LEAD and sale 2 give "reference_type=LEAD&user_ids[]=2".
     */
    void actionDone() {
        StringBuilder builder = new StringBuilder();
        append(builder, "query", edtQuery.getText().toString().trim());
        append(builder, "reference_type", reference_type);
        append(builder, "region_id", province_id);
        append(builder, "district_id", district_id);
        append(builder, "ward_id", sub_district_id);
        append(builder, "department_id[]", department_id);
        append(builder, "user_ids[]", sale_id);
        append(builder, "service_id", service_id);
        append(builder, "package_code", package_code);
        append(builder, "item_type", item_type);
        append(builder, "created_from", Utils.parseDate(tvCreateDate.getText().toString().trim()));
        append(builder, "created_to", Utils.parseDate(tvCreateDate2.getText().toString().trim()));
        append(builder, "category_id", category_id);
        append(builder, "business_form_now", business_form_now);
        append(builder, "time_sale", time_sale);
        query = builder.toString();
        SharedPreference.set(Common.Keys.FILTER_CHECK_IN_MAPS_QUERY, query);
    }

    static void append(StringBuilder builder, String key, String value) {
        if (value.trim().isEmpty()) return;
        if (builder.length() > 0) builder.append("&");
        builder.append(key).append("=").append(Uri.encode(value));
    }

    /**
     * Hands the query saved by actionDone back to the list and closes.
     */
    void btnFilterClicked() {
        Intent intent = new Intent();
        intent.putExtra("filter", query);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Refills the fields from the saved query; each picker shows its title for the saved id.
     */
    void checkOldFilterData() {
        JSONObject old = Utils.parseQueryToJson(SharedPreference.get(context, Common.Keys.FILTER_CHECK_IN_MAPS_QUERY, ""));
        edtQuery.setText(value(old, "query"));
        reference_type = value(old, "reference_type");
        Utils.checkData(Utils.DataKey.CHECK_IN_TYPE, reference_type, tvTypeSearch, null, null, null);
        province_id = value(old, "region_id");
        Utils.checkData2(context, Utils.DataKey2.PROVINCE, province_id, "", tvProvince, null, null, null);
        district_id = value(old, "district_id");
        Utils.checkData2(context, Utils.DataKey2.DISTRICT, district_id, province_id, tvDistrict, null, null, null);
        sub_district_id = value(old, "ward_id");
        Utils.checkData2(context, Utils.DataKey2.SUB_DISTRICT, sub_district_id, district_id, tvSubDistrict, null, null, null);
        department_id = value(old, "department_id[]");
        Utils.checkData(Utils.DataKey.DEPARTMENT, department_id, tvDepartment, null, null, null);
        sale_id = value(old, "user_ids[]");
        Utils.checkData(Utils.DataKey.USER, sale_id, tvSale, null, null, null);
        service_id = value(old, "service_id");
        Utils.checkData(Utils.DataKey.SERVICE, service_id, tvSPDV, null, null, null);
        package_code = value(old, "package_code");
        Utils.checkData(Utils.DataKey.TRIAL, package_code, tvTrial, null, null, null);
        item_type = value(old, "item_type");
        Utils.checkData(Utils.DataKey.ITEM_TYPE, item_type, tvLoaiSPDV, null, null, null);
        Utils.checkData(Utils.DataKey.DATE, value(old, "created_from"), tvCreateDate, null, null, null);
        Utils.checkData(Utils.DataKey.DATE, value(old, "created_to"), tvCreateDate2, null, null, null);
        category_id = value(old, "category_id");
        Utils.checkData(Utils.DataKey.TRADE_TYPE, category_id, tvBusinessAreas, null, null, null);
        business_form_now = value(old, "business_form_now");
        Utils.checkData(Utils.DataKey.BUSINESS_FORM_NOW, business_form_now, tvBusinessFormNow, null, null, null);
        time_sale = value(old, "time_sale");
        Utils.checkData(Utils.DataKey.TIME_SALE, time_sale, tvTimeSale, null, null, null);
    }

    static String value(JSONObject query, String key) {
        return Uri.decode(Utils.getStringFromJSONObject(query, key));
    }

    /**
     * The id (or, with byTitle, the title) of a picked item.
     */
    static String picked(Object object, boolean byTitle) {
        return Utils.getStringFromJSONObject((JSONObject) object, byTitle ? "title" : "id");
    }

    void showSelectTypeSearch() {
        Utils.showSelect(context, Utils.DataKey.CHECK_IN_TYPE, tvTypeSearch, null, null, (view, object) -> reference_type = picked(object, false));
    }

    void showPopupProvince() {
        CreateContractActivity.pickProvince(context, tvProvince, tvDistrict, tvSubDistrict, id -> {
            province_id = id;
            district_id = sub_district_id = "";
        });
    }

    void showPopupDistrict() {
        CreateContractActivity.pickDistrict(context, province_id, tvDistrict, tvSubDistrict, id -> {
            district_id = id;
            sub_district_id = "";
        });
    }

    void showPopupSubDistrict() {
        CreateContractActivity.pickWard(context, district_id, tvSubDistrict, id -> sub_district_id = id);
    }

    void showPopupDepartment() {
        Utils.showSelect(context, Utils.DataKey.DEPARTMENT, tvDepartment, null, null, (view, object) -> department_id = picked(object, false));
    }

    void showPopupSale() {
        Utils.showSelect(context, Utils.DataKey.USER, tvSale, null, null, (view, object) -> sale_id = picked(object, false));
    }

    void showPopupSPDV() {
        Utils.showSelect(context, Utils.DataKey.SERVICE, tvSPDV, null, null, (view, object) -> service_id = picked(object, false));
    }

    void showPopupTrial() {
        Utils.showSelect(context, Utils.DataKey.TRIAL, tvTrial, null, null, (view, object) -> package_code = picked(object, false));
    }

    void showPopupLoaiSPDV() {
        Utils.showSelect(context, Utils.DataKey.ITEM_TYPE, tvLoaiSPDV, null, null, (view, object) -> item_type = picked(object, false));
    }

    void showChooseCreateDate() {
        Utils.showSelect(context, Utils.DataKey.DATE, tvCreateDate, null, null, null);
    }

    void showChooseCreateDate2() {
        Utils.showSelect(context, Utils.DataKey.DATE, tvCreateDate2, null, null, null);
    }

    void showSelectBussinessAreas() {
        Utils.showSelect(context, Utils.DataKey.TRADE_TYPE, tvBusinessAreas, null, null, (view, object) -> category_id = picked(object, false));
    }

    void showSelectBussinessFormNow() {
        Utils.showSelect(context, Utils.DataKey.BUSINESS_FORM_NOW, tvBusinessFormNow, null, null, (view, object) -> business_form_now = picked(object, true));
    }

    void showSelectTimeSale() {
        Utils.showSelect(context, Utils.DataKey.TIME_SALE, tvTimeSale, null, null, (view, object) -> time_sale = picked(object, true));
    }

    void clearQuery() {
        edtQuery.setText("");
        edtQuery.clearFocus();
    }

    void clearTypeSearch() {
        reference_type = "";
        tvTypeSearch.setText("");
    }

    /**
     * Clearing a province also clears its district and ward.
     */
    void clearProvince() {
        province_id = "";
        tvProvince.setText("");
        clearDistrict();
    }

    void clearDistrict() {
        district_id = "";
        tvDistrict.setText("");
        clearSubDistrict();
    }

    void clearSubDistrict() {
        sub_district_id = "";
        tvSubDistrict.setText("");
    }

    void clearDepartment() {
        department_id = "";
        tvDepartment.setText("");
    }

    void clearSale() {
        sale_id = "";
        tvSale.setText("");
    }

    void clearSPDV() {
        service_id = "";
        tvSPDV.setText("");
    }

    void clearTrial() {
        package_code = "";
        tvTrial.setText("");
    }

    void clearLoaiSPDV() {
        item_type = "";
        tvLoaiSPDV.setText("");
    }

    void clearCreateDate() {
        tvCreateDate.setText("");
    }

    void clearCreateDate2() {
        tvCreateDate2.setText("");
    }

    void clearBusinessAreas() {
        category_id = "";
        tvBusinessAreas.setText("");
    }

    void clearBusinessFormNow() {
        business_form_now = "";
        tvBusinessFormNow.setText("");
    }

    void clearTimeSale() {
        time_sale = "";
        tvTimeSale.setText("");
    }
}
