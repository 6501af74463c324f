/*
 * Lets the user pick an income date range, department, sale, service and service type for one of
 * three report kinds, and saves the choice as a query string. onCreate picks the storage key from
 * the "filter_type" extra, then checkOldFilterData refills the fields from the query already
 * stored under that key. Each picker callback writes the chosen item's "id" into one of the four
 * id fields, while the two dates are read straight from their text fields. actionDone joins the
 * non-blank values into a query, stores it under the same key and returns it as the "filter" extra
 * with RESULT_OK. The clear handlers either wipe a field and its id or, when nothing is set, open
 * its picker.
 */
package com.norsano.dms.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

/**
 * Filter of a report (filter_type HARD, SOFT or MERCHANT): income date range, department, sales,
 * service and service type. Done stores the query under the report's key and closes, and the
 * report reloads with it when it returns.
 */
public class FilterReportActivity extends BaseActivity {
    Context context;
    TextView toolbar_title;
    TextInputEditText tvSale;
    TextInputEditText tvSPDV;
    TextInputEditText tvSPDVType;
    TextInputEditText tvDepartment;
    TextInputEditText tvCreateDate;
    TextInputEditText tvCreateDate2;

    /**
     * Defaults to the HARD key, so a missing extra or any filter_type other than SOFT or MERCHANT
     * reads and writes the HARD query.
     */
    String filter_key = Common.Keys.FILTER_REPORT_HARD_QUERY;
    /**
     * Selected ids, set by the picker callbacks, reset to empty by the clear handlers and restored
     * from the stored query; an empty value is left out of the query built in actionDone.
     */
    String sale_id = "", service_id = "", item_type = "", department_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_report);
        context = this;
        ButterKnife.bind(this);
        setupNavigationView();
        toolbar_title.setText("Lọc báo cáo");

        // getExtras() is null when the activity starts without extras, so that case falls back to
        // an empty type and keeps the HARD key.
        String filter_type = getIntent().getExtras() == null ? "" : getIntent().getExtras().getString("filter_type", "");
        if (filter_type.equals("SOFT")) {
            filter_key = Common.Keys.FILTER_REPORT_SOFT_QUERY;
        } else if (filter_type.equals("MERCHANT")) {
            filter_key = Common.Keys.FILTER_REPORT_MERCHANT_QUERY;
        }
        // Must run after filter_key is chosen, or every report kind would be refilled from the
        // HARD query.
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
        menu.findItem(R.id.action_settings).setVisible(false);
        // The shared menu's done item doubles as the filter action and takes the filter icon; its
        // settings item is hidden.
        menu.findItem(R.id.action_list_done).setIcon(context.getResources().getDrawable(R.drawable.icon_filter_actionbar));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.action_list_done) {
            actionDone();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Restores the fields from the report's stored query.
     */
    void checkOldFilterData() {
        String oldFilter = SharedPreference.get(context, filter_key, "");
        // With nothing stored, for example after the report cleared it on back, every field and id
        // keeps its empty default.
        if (oldFilter.isEmpty()) return;

        // The ids are copied back into the fields as well as shown, because actionDone takes
        // department, sale, service and type from these fields and only the dates from the text
        // views.
        JSONObject object = Utils.parseQueryToJson(oldFilter);
        Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(object, "date_income_from"), tvCreateDate, findViewById(R.id.ic_date_create_date), findViewById(R.id.ic_clear_create_date), null);
        Utils.checkData(Utils.DataKey.DATE, Utils.getStringFromJSONObject(object, "date_income_to"), tvCreateDate2, findViewById(R.id.ic_date_create_date_2), findViewById(R.id.ic_clear_create_date_2), null);
        department_id = Utils.getStringFromJSONObject(object, "department_id");
        Utils.checkData(Utils.DataKey.DEPARTMENT, department_id, tvDepartment, findViewById(R.id.ic_drop_down_department), findViewById(R.id.ic_clear_department), null);
        sale_id = Utils.getStringFromJSONObject(object, "sale_id");
        Utils.checkData(Utils.DataKey.USER, sale_id, tvSale, findViewById(R.id.ic_search_sale), findViewById(R.id.ic_clear_sale), null);
        service_id = Utils.getStringFromJSONObject(object, "service_id");
        Utils.checkData(Utils.DataKey.SERVICE, service_id, tvSPDV, findViewById(R.id.ic_drop_down_SPDV), findViewById(R.id.ic_clear_SPDV), null);
        item_type = Utils.getStringFromJSONObject(object, "item_type");
        Utils.checkData(Utils.DataKey.ITEM_TYPE, item_type, tvSPDVType, findViewById(R.id.ic_drop_down_SPDVType), findViewById(R.id.ic_clear_SPDVType), null);
    }

    /**
     * Builds "date_income_from=yyyy-MM-dd&date_income_to=..&department_id=..&sale_id=..
     * &service_id=..&item_type=..", leaving out blank values, stores it and closes.
     */
    void actionDone() {
        StringBuilder query = new StringBuilder();
        // This order fixes the order of the query. Example: with only the from date and department
        // "3" set, the result is "date_income_from=<parsed from date>&department_id=3".
        String[][] params = {
                {"date_income_from", Utils.parseDate(tvCreateDate.getText().toString().trim())},
                {"date_income_to", Utils.parseDate(tvCreateDate2.getText().toString().trim())},
                {"department_id", department_id}, {"sale_id", sale_id},
                {"service_id", service_id}, {"item_type", item_type}};
        for (String[] param : params) {
            // Blank values are skipped, and "&" is added only once the builder already holds
            // something, so there is no leading or doubled separator; with every value blank the
            // stored query is the empty string.
            if (!param[1].trim().isEmpty()) {
                if (query.length() > 0) {
                    query.append("&");
                }
                query.append(param[0] + "=" + param[1]);
            }
        }

        // Storing under filter_key is what lets checkOldFilterData restore these choices the next
        // time this filter opens for the same report.
        SharedPreference.set(filter_key, query.toString());
        Intent intent = new Intent();
        // The same query also goes back to the caller through the result intent.
        intent.putExtra("filter", query.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    void btnFilterClicked() {
        actionDone();
    }

    void showPopupSale() {
        Utils.showSelect(context, Utils.DataKey.USER, tvSale, findViewById(R.id.ic_search_sale), findViewById(R.id.ic_clear_sale), new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                // The picker hands back the chosen item as a JSON object; only its "id" is kept
                // here, and the field's text is not set in this callback.
                sale_id = Utils.getStringFromJSONObject((JSONObject) object, "id");
            }
        });
    }

    void showPopupSPDV() {
        Utils.showSelect(context, Utils.DataKey.SERVICE, tvSPDV, findViewById(R.id.ic_drop_down_SPDV), findViewById(R.id.ic_clear_SPDV), new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                service_id = Utils.getStringFromJSONObject((JSONObject) object, "id");
            }
        });
    }

    void showPopupSPDVType() {
        Utils.showSelect(context, Utils.DataKey.ITEM_TYPE, tvSPDVType, findViewById(R.id.ic_drop_down_SPDVType), findViewById(R.id.ic_clear_SPDVType), new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                item_type = Utils.getStringFromJSONObject((JSONObject) object, "id");
            }
        });
    }

    void showPopupDepartment() {
        Utils.showSelect(context, Utils.DataKey.DEPARTMENT, tvDepartment, findViewById(R.id.ic_drop_down_department), findViewById(R.id.ic_clear_department), new Utils.OnCheckData() {
            @Override
            public void onResult(Object view, Object object) {
                department_id = Utils.getStringFromJSONObject((JSONObject) object, "id");
            }
        });
    }

    /**
     * Dates have no callback: the picked value lives only in the text field, which actionDone
     * parses.
     */
    void showChooseCreateDate() {
        Utils.showSelect(context, Utils.DataKey.DATE, tvCreateDate, findViewById(R.id.ic_date_create_date), findViewById(R.id.ic_clear_create_date), null);
    }

    void showChooseCreateDate2() {
        Utils.showSelect(context, Utils.DataKey.DATE, tvCreateDate2, findViewById(R.id.ic_date_create_date_2), findViewById(R.id.ic_clear_create_date_2), null);
    }

    /**
     * Empties a field and shows its opener icon again. Returns false when the field was already
     * empty (its clear icon hidden), so the caller opens the picker instead, as the lead filter does.
     */
    boolean clearField(TextView field, int openerId, int clearId) {
        // A hidden clear icon is taken to mean the field holds nothing to clear.
        if (findViewById(clearId).getVisibility() == View.GONE) {
            return false;
        }
        field.setText("");
        field.clearFocus();
        // Swapping the icons back means the next clear on this field finds the clear icon hidden
        // and opens the picker instead.
        findViewById(clearId).setVisibility(View.GONE);
        findViewById(openerId).setVisibility(View.VISIBLE);
        return true;
    }

    void clearSale() {
        // The id is reset only when something was actually cleared; a clear on an empty field
        // opens the sale picker instead.
        if (clearField(tvSale, R.id.ic_search_sale, R.id.ic_clear_sale)) sale_id = ""; else showPopupSale();
    }

    void clearSPDV() {
        if (clearField(tvSPDV, R.id.ic_drop_down_SPDV, R.id.ic_clear_SPDV)) service_id = ""; else showPopupSPDV();
    }

    void clearSPDVType() {
        if (clearField(tvSPDVType, R.id.ic_drop_down_SPDVType, R.id.ic_clear_SPDVType)) item_type = ""; else showPopupSPDVType();
    }

    void clearDepartment() {
        if (clearField(tvDepartment, R.id.ic_drop_down_department, R.id.ic_clear_department)) department_id = ""; else showPopupDepartment();
    }

    void clearCreateDate() {
        // Dates keep no id, so clearing empties only the text field that actionDone reads.
        if (!clearField(tvCreateDate, R.id.ic_date_create_date, R.id.ic_clear_create_date)) showChooseCreateDate();
    }

    void clearCreateDate2() {
        if (!clearField(tvCreateDate2, R.id.ic_date_create_date_2, R.id.ic_clear_create_date_2)) showChooseCreateDate2();
    }
}
