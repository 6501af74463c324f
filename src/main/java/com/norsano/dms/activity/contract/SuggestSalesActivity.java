/*
 * Edits how a contract's revenue is split between sales and saves the split to the backend.
 * getData loads the income ratio once, keeps the answer in income for the suggest dialog, and
 * builds one SuggestSaleView per saved sales entry in lnSales, numbered from 1 by position. Rows
 * are added by the button, changed through showListSale and removed through removeSaleView, which
 * renumbers the rest. actionDone checks the rows and posts the split, closing the screen once the
 * backend answers with income_ratios.
 */
package com.norsano.dms.activity.contract;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.SuggestSaleView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Splits a contract's revenue (extra contract_id) between sales: one SuggestSaleView row per sales
 * with a percent. The backend suggests the sales (its income_ratio SALE group) and keeps the split.
 */
public class SuggestSalesActivity extends BaseActivity {
    Context context;
    LinearLayout lnSales;
    /**
     * Stays empty when the extra is missing; the requests are then built with an empty id.
     */
    String contract_id = "";
    /**
     * The Getincomeratio answer: the suggested sales in income_ratio, the saved split in sales.
     */
    JSONObject income = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_sales);
        context = this;
        setupNavigationView();
        ((TextView) findViewById(R.id.toolbar_title)).setText("Chia doanh số sales");
        lnSales = findViewById(R.id.lnSales);
        findViewById(R.id.btnAddSale).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a row with no sales and no percent, numbered after the last one.
                addSaleView(null, "");
            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            contract_id = extras.getString("contract_id", "");
        }
        getData();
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
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_list_done:
                actionDone();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void getData() {
        CustomNetworkService.get(Common.Contract_Getincomeratio(contract_id), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String error) {
                // A null answer leaves income and the rows as they were, so no empty row is added
                // either.
                if (response == null) return;
                income = response;
                // Cleared before rebuilding so a reload does not duplicate rows.
                lnSales.removeAllViews();
                try {
                    JSONArray sales = Utils.getJSONArrayFromJSONObject(response, "sales");
                    for (int i = 0; i < sales.length(); i++) {
                        JSONObject sale = sales.getJSONObject(i);
                        addSaleView(sale, Utils.getStringFromJSONObject(sale, "percent"));
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                // Keeps at least one row to fill in when no split is saved.
                if (lnSales.getChildCount() == 0) addSaleView(null, "");
            }

            @Override
            public void responseCode(int code) {
                if (code == 401) logout();
            }
        });
    }

    void addSaleView(JSONObject sale, String percent) {
        // The row number is the count before adding plus one, so rows read 1..n in order.
        SuggestSaleView view = new SuggestSaleView(context, lnSales.getChildCount() + 1);
        if (sale != null) view.setSaleInfo(sale);
        // An empty percent leaves the row's own default.
        if (!percent.isEmpty()) view.setSalePercent(percent);
        lnSales.addView(view);
    }

    /**
     * Shows the row's sales and percent; from there the suggested sales are listed to pick one.
     */
    public void showListSale(final SuggestSaleView view) {
        // The dialog reports an action: "ShowSales" opens a picker of the sales it returns,
        // "Update" sets the row's percent from message, and otherwise a non-empty message is
        // toasted.
        DialogUtils.showDialogSuggestSales(context, income, view.sale_info, new DialogUtils.OnDialogSuggestSalesDismissListener() {
            @Override
            public void onTask(boolean result, String action, ArrayList<JSONObject> sales, JSONObject dataSale, String message) {
                if (!result) return;
                if (action.equals("ShowSales")) {
                    // The picker preselects the entry matching the name now shown in the row.
                    DialogUtils.showDialogListSearch(context, "Nhân viên kinh doanh", sales, Utils.checkPosition(sales, view.tvSale.getText().toString()), new DialogUtils.OnDialogDismissListener() {
                        @Override
                        public void onTask(boolean isSuccess, Object value) {
                            // The picked entry replaces the row's sale_info, which actionDone
                            // later sends as user_id.
                            if (isSuccess && value != null) view.setSaleInfo((JSONObject) value);
                        }
                    });
                } else if (action.equals("Update")) {
                    view.setSalePercent(message);
                } else if (!message.isEmpty()) {
                    Utils.showToast(context, message);
                }
            }
        });
    }

    public void removeSaleView(SuggestSaleView view) {
        lnSales.removeView(view);
        // Renumbers after a removal; removing row 2 of 3 makes the old row 3 become row 2.
        for (int i = 0; i < lnSales.getChildCount(); i++) {
            ((SuggestSaleView) lnSales.getChildAt(i)).setTagView(i + 1);
        }
    }

    /**
     * Every row needs a sales, and the percents must add up to 100.
     */
    void actionDone() {
        JSONArray sales = new JSONArray();
        long sum = 0;
        try {
            for (int i = 0; i < lnSales.getChildCount(); i++) {
                SuggestSaleView view = (SuggestSaleView) lnSales.getChildAt(i);
                // Stops at the first row without a sales, and nothing is sent.
                if (view.sale_info == null) {
                    Utils.showToast(context, "Nhân viên kinh doanh chưa được chọn.");
                    return;
                }
                // Each percent goes into sum and into the row's entry; example: 60 and 40 give 100
                // and pass, 60 and 30 give 90 and stop.
                long percent = Utils.parseFloat(view.edtPercent.getText().toString().trim());
                sum += percent;
                sales.put(new JSONObject().put("user_id", Utils.getStringFromJSONObject(view.sale_info, "id")).put("percent", percent));
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        // With no rows the sum is 0, so this also stops an empty split.
        if (sum != 100) {
            Utils.showToast(context, "Tổng tỉ lệ doanh số phải bằng 100%.");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("sales", sales);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        // The body is {"sales": [{"user_id", "percent"}, ...]}, one entry per row in order.
        CustomNetworkService.post(Common.Contract_Updateincomeratio(contract_id), body, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String error) {
                DialogUtils.dismissCurrentDialog();
                Utils.checkError(context, response, error);
                // Success is judged by an income_ratios key in the answer; only then does the
                // screen close.
                if (response != null && response.has("income_ratios")) {
                    Utils.showToast(context, "Cập nhật tỉ lệ doanh số thành công!");
                    finish();
                }
            }

            @Override
            public void responseCode(int code) {
                if (code == 401) logout();
            }
        });
    }
}
