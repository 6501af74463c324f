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

    DateReport report;
    String report_type = "NEW";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_soft);
        context = this;
        ButterKnife.bind(this);
        setupNavigationView();

        tvReportType.setText("Ký mới");
        report = new DateReport(this, Common.Keys.FILTER_REPORT_SOFT_QUERY, "SOFT", swipe_refresh_layout, tvReportDate) {
            @Override
            String url(String param) {
                return Common.Report_Software(param + "&type=" + report_type);
            }

            @Override
            void show(JSONObject response) throws Exception {
                JSONObject revenue = Utils.getJSONObjectFromJSONObject(response, "report_software_revenue_response");
                tvTotalIncome.setText(Utils.formatMonney(Utils.getStringFromJSONObject(revenue, "total_revenue")));

                JSONArray data = Utils.getJSONArrayFromJSONObject(revenue, "data");
                frBarChart.removeAllViews();
                if (data.length() > 0) {
                    CustomBarChartReportView chart = new CustomBarChartReportView(context);
                    frBarChart.addView(chart);
                    chart.initData(data);
                }
            }
        };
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
        return report.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return report.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        report.getData();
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
        report.getData();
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

    /**
     * What the software and merchant reports share: a date-range report whose filter is a query
     * stored under key. The list menu shows only the filter item, whose icon tells whether a query
     * is stored; a pull or a cleared filter reloads. The report's own request and views are url
     * and show.
     */
    abstract static class DateReport {
        final BaseActivity activity;
        final String key;
        /**
         * The "filter_type" FilterReportActivity gets.
         */
        final String filterType;
        final SwipeRefreshLayout swipe_refresh_layout;
        final TextView tvReportDate;
        Menu menu;

        DateReport(BaseActivity activity, String key, String filterType, SwipeRefreshLayout swipe_refresh_layout, TextView tvReportDate) {
            this.activity = activity;
            this.key = key;
            this.filterType = filterType;
            this.swipe_refresh_layout = swipe_refresh_layout;
            this.tvReportDate = tvReportDate;
            swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getData();
                }
            });
        }

        /**
         * The request for the query param, which has its date bounds.
         */
        abstract String url(String param);

        /**
         * Shows the answer; a failure is logged and leaves the screen as it was.
         */
        abstract void show(JSONObject response) throws Exception;

        boolean onCreateOptionsMenu(Menu menu) {
            this.menu = menu;
            activity.getMenuInflater().inflate(R.menu.menu_list, menu);
            menu.findItem(R.id.action_settings).setVisible(false);
            menu.findItem(R.id.action_list_add).setVisible(false);
            menu.findItem(R.id.action_list_search).setVisible(false);
            menu.findItem(R.id.action_list_add_sales).setVisible(false);
            checkIconMenuFilter();
            return true;
        }

        /**
         * With no stored query the filter icon opens FilterReportActivity; with one, it clears it.
         * False for an item that is not the report's.
         */
        boolean onOptionsItemSelected(MenuItem item) {
            if (item.getItemId() == android.R.id.home) {
                activity.onBackPressed();
                return true;
            }
            if (item.getItemId() == R.id.action_list_filter) {
                if (SharedPreference.get(key, "").isEmpty()) {
                    Intent intent = new Intent(activity, FilterReportActivity.class);
                    intent.putExtra("filter_type", filterType);
                    activity.startActivity(intent);
                } else {
                    SharedPreference.set(key, "");
                    getData();
                }
                return true;
            }
            return false;
        }

        void checkIconMenuFilter() {
            if (menu != null) {
                menu.findItem(R.id.action_list_filter).setIcon(activity.getResources().getDrawable(SharedPreference.get(key, "").isEmpty() ?
                        R.drawable.icon_filter_actionbar : R.drawable.icon_filtered_actionbar));
            }
        }

        void getData() {
            checkIconMenuFilter();
            String param = reportParam(SharedPreference.get(key, ""));
            tvReportDate.setText(reportDate(param));

            DialogUtils.showProgressDialog(activity, "Đang tải dữ liệu...");
            CustomNetworkService.get(url(param), new CustomNetworkService.OnGetResponse() {
                @Override
                public void result(JSONObject response, String message) {
                    if (swipe_refresh_layout.isRefreshing()) {
                        swipe_refresh_layout.setRefreshing(false);
                    }
                    DialogUtils.dismissCurrentDialog();
                    try {
                        show(response);
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                }

                @Override
                public void responseCode(int code) {
                    if (code == 401) {
                        activity.logout();
                    }
                }
            });
        }
    }
}
