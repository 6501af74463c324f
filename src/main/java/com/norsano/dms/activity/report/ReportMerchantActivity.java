package com.norsano.dms.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.ReportMerchantView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * New merchants of a date range: how many contracts each package won, two packages a row. The
 * filter is stored under FILTER_REPORT_MERCHANT_QUERY.
 */
public class ReportMerchantActivity extends BaseActivity {
    Context context;
    SwipeRefreshLayout swipe_refresh_layout;
    TextView tvReportDate;
    LinearLayout lnReport;
    Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_merchant);
        context = this;
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        tvReportDate = findViewById(R.id.tvReportDate);
        lnReport = findViewById(R.id.lnReport);
        setupNavigationView();
        ((TextView) findViewById(R.id.toolbar_title)).setText("Báo cáo khách hàng");

        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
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
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_list, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_list_add).setVisible(false);
        menu.findItem(R.id.action_list_search).setVisible(false);
        menu.findItem(R.id.action_list_add_sales).setVisible(false);
        checkIconMenuFilter();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.action_list_filter) {
            if (SharedPreference.get(Common.Keys.FILTER_REPORT_MERCHANT_QUERY, "").isEmpty()) {
                Intent intent = new Intent(context, FilterReportActivity.class);
                intent.putExtra("filter_type", "MERCHANT");
                startActivity(intent);
            } else {
                SharedPreference.set(Common.Keys.FILTER_REPORT_MERCHANT_QUERY, "");
                getData();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedPreference.set(context, Common.Keys.FILTER_REPORT_MERCHANT_QUERY, "");
    }

    void checkIconMenuFilter() {
        if (menu != null) {
            menu.findItem(R.id.action_list_filter).setIcon(context.getResources().getDrawable(SharedPreference.get(Common.Keys.FILTER_REPORT_MERCHANT_QUERY, "").isEmpty() ?
                    R.drawable.icon_filter_actionbar : R.drawable.icon_filtered_actionbar));
        }
    }

    void getData() {
        checkIconMenuFilter();
        String param = ReportSoftActivity.reportParam(SharedPreference.get(Common.Keys.FILTER_REPORT_MERCHANT_QUERY, ""));
        tvReportDate.setText(ReportSoftActivity.reportDate(param));

        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu...");
        CustomNetworkService.get(Common.Report_Merchant(param), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String message) {
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                DialogUtils.dismissCurrentDialog();
                try {
                    JSONArray data = Utils.getJSONArrayFromJSONObject(Utils.getJSONObjectFromJSONObject(response, "report_merchant_response"), "data");
                    lnReport.removeAllViews();
                    for (int i = 0; i < data.length(); i += 2) {
                        ReportMerchantView row = new ReportMerchantView(context);
                        row.initView(data.getJSONObject(i), i + 1 < data.length() ? data.getJSONObject(i + 1) : null);
                        lnReport.addView(row);
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }

            @Override
            public void responseCode(int code) {
                if (code == 401) {
                    logout();
                }
            }
        });
    }
}
