package com.norsano.dms.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.CustomBarChartReportView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Software revenue for a date range by department, for one kind of contract: new, re-signed or
 * upgraded. The filter is stored under FILTER_REPORT_SOFT_QUERY, as the hardware report's is.
 */
public class ReportSoftActivity extends BaseActivity {
    Context context;
    SwipeRefreshLayout swipe_refresh_layout;
    TextView tvReportType;
    TextView tvReportDate;
    TextView tvTotalIncome;
    FrameLayout frBarChart;

    Menu menu;
    String report_type = "NEW";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_soft);
        context = this;
        ButterKnife.bind(this);
        setupNavigationView();

        tvReportType.setText("Ký mới");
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

    /**
     * With no stored query the filter icon opens FilterReportActivity; with one, it clears it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.action_list_filter) {
            if (SharedPreference.get(Common.Keys.FILTER_REPORT_SOFT_QUERY, "").isEmpty()) {
                Intent intent = new Intent(context, FilterReportActivity.class);
                intent.putExtra("filter_type", "SOFT");
                startActivity(intent);
            } else {
                SharedPreference.set(Common.Keys.FILTER_REPORT_SOFT_QUERY, "");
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
        SharedPreference.set(context, Common.Keys.FILTER_REPORT_SOFT_QUERY, "");
    }

    void btnNewClicked() {
        showType("NEW", "Ký mới");
    }

    void btnResignClicked() {
        showType("RENEW", "Tái ký");
    }

    void btnUpgradeClicked() {
        showType("UPGRADE", "Nâng cấp");
    }

    void showType(String type, String title) {
        report_type = type;
        tvReportType.setText(title);
        getData();
    }

    void checkIconMenuFilter() {
        if (menu != null) {
            menu.findItem(R.id.action_list_filter).setIcon(context.getResources().getDrawable(SharedPreference.get(Common.Keys.FILTER_REPORT_SOFT_QUERY, "").isEmpty() ?
                    R.drawable.icon_filter_actionbar : R.drawable.icon_filtered_actionbar));
        }
    }

    /**
     * The report query with its missing date bounds filled in: from the first day of this month
     * to today.
     */
    static String reportParam(String query) {
        JSONObject filter = Utils.parseQueryToJson(query);
        String param = query;
        if (Utils.getStringFromJSONObject(filter, "date_income_from").isEmpty()) {
            param += (param.isEmpty() ? "" : "&") + "date_income_from=" + UtilLibs.getDateTime(System.currentTimeMillis(), "yyyy-MM") + "-01";
        }
        if (Utils.getStringFromJSONObject(filter, "date_income_to").isEmpty()) {
            param += "&date_income_to=" + UtilLibs.getDateTime(System.currentTimeMillis(), "yyyy-MM-dd");
        }
        return param;
    }

    static String reportDate(String param) {
        JSONObject filter = Utils.parseQueryToJson(param);
        return "Từ ngày " + Utils.parseDateTime(Utils.getStringFromJSONObject(filter, "date_income_from"), "yyyy-MM-dd", "dd/MM/yyyy")
                + " tới ngày " + Utils.parseDateTime(Utils.getStringFromJSONObject(filter, "date_income_to"), "yyyy-MM-dd", "dd/MM/yyyy");
    }

    void getData() {
        checkIconMenuFilter();
        String param = reportParam(SharedPreference.get(Common.Keys.FILTER_REPORT_SOFT_QUERY, "")) + "&type=" + report_type;
        tvReportDate.setText(reportDate(param));

        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu...");
        CustomNetworkService.get(Common.Report_Software(param), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String message) {
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                DialogUtils.dismissCurrentDialog();
                try {
                    JSONObject report = Utils.getJSONObjectFromJSONObject(response, "report_software_revenue_response");
                    tvTotalIncome.setText(Utils.formatMonney(Utils.getStringFromJSONObject(report, "total_revenue")));

                    JSONArray data = Utils.getJSONArrayFromJSONObject(report, "data");
                    frBarChart.removeAllViews();
                    if (data.length() > 0) {
                        CustomBarChartReportView chart = new CustomBarChartReportView(context);
                        frBarChart.addView(chart);
                        chart.initData(data);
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
