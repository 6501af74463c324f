/*
 * Shows the hardware revenue report: a total income figure, the date range used, and a bar chart
 * of the returned rows. getData builds a query from the filter stored under the hard-report key,
 * filling in missing dates with the current month up to today. It sends the query to the report
 * endpoint and, in the callback, updates the total and rebuilds the chart. The stored filter is
 * shared with FilterReportActivity through SharedPreference; the filter icon either opens that
 * screen or clears an active filter. Data reloads on creation, on every resume and on
 * pull-to-refresh.
 */
package com.norsano.dms.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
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

public class ReportHardActivity extends BaseActivity {
    Context context;

    /**
     * ButterKnife fills these views in onCreate; they are null before binding.
     */
    @BindView(R.id.swipe_refresh_layout)    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.tv_income)               TextView tv_income;
    @BindView(R.id.tvReportDate)            TextView tvReportDate;
    @BindView(R.id.frBarChart)              FrameLayout frBarChart;
    CustomBarChartReportView customBarChartReportView;

    /**
     * Kept so getData can switch the filter icon; it stays null until onCreateOptionsMenu runs,
     * which can be after the first load.
     */
    Menu menu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_hard);
        context = this;
        ButterKnife.bind(this);

        setupNavigationView();

        // The income label shows a zero amount until the first response sets the real total.
        tv_income.setText("0 Đ");
        getData();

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

        if (null != actionbar) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_list, menu);

        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_list_add).setVisible(false);
        menu.findItem(R.id.action_list_search).setVisible(false);
        menu.findItem(R.id.action_list_add_sales).setVisible(false);

        // A non-empty stored query shows the "filtered" icon, otherwise the plain filter icon.
        String FILTER_QUERY = SharedPreference.get(Common.Keys.FILTER_REPORT_HARD_QUERY, "");
        menu.findItem(R.id.action_list_filter).setIcon(context.getResources().getDrawable(FILTER_QUERY.isEmpty() ?
                R.drawable.icon_filter_actionbar : R.drawable.icon_filtered_actionbar));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Bundle bundle;
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.action_list_filter) {
            String FILTER_QUERY = SharedPreference.get(Common.Keys.FILTER_REPORT_HARD_QUERY, "");
            // With no active filter, the icon opens the filter screen and passes "HARD" as the
            // filter_type extra.
            if (FILTER_QUERY.isEmpty()) {
                Intent intent = new Intent(context, FilterReportActivity.class);
                bundle = new Bundle();
                bundle.putString("filter_type", "HARD");
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // With a filter active, the same icon clears it and reloads at once instead of
                // opening the filter screen.
                SharedPreference.set(Common.Keys.FILTER_REPORT_HARD_QUERY, "");
                getData();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so a query saved under the hard-report key while this screen
        // was hidden is applied on return.
        onRefresh();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving through back clears the hard filter so the next visit starts unfiltered.
        SharedPreference.set(context, Common.Keys.FILTER_REPORT_HARD_QUERY, "");
    }

    public void onRefresh() {
        if (navigationView != null) {
            navigationView.setCheckedItem(R.id.nav_report);
        }
        getData();
    }

    /**
     * Also refreshes the filter icon here, because a filter can change without the menu being
     * rebuilt.
     */
    void getData() {
        String FILTER_QUERY = SharedPreference.get(Common.Keys.FILTER_REPORT_HARD_QUERY, "");
        if (menu != null) {
            menu.findItem(R.id.action_list_filter).setIcon(context.getResources().getDrawable(FILTER_QUERY.isEmpty() ?
                    R.drawable.icon_filter_actionbar : R.drawable.icon_filtered_actionbar));
        }

        // Stays empty when the stored query already carries both dates.
        String addParams = "";
        if (FILTER_QUERY.isEmpty()) {
            // With no filter, the query is only the two dates, so no leading "&" is needed; the
            // range runs from day 01 of the current month to today, both in yyyy-MM-dd form.
            addParams = "date_income_from=" + UtilLibs.getDateTime(System.currentTimeMillis(), "yyyy-MM") + "-01" +
                    "&date_income_to=" + UtilLibs.getDateTime(System.currentTimeMillis(), "yyyy-MM-dd");
        } else {
            // In the filtered branches, every addition starts with "&" because it is appended
            // after an existing query.
            if (!FILTER_QUERY.contains("date_income_from") && !FILTER_QUERY.contains("date_income_to")) {
                addParams = "&date_income_from=" + UtilLibs.getDateTime(System.currentTimeMillis(), "yyyy-MM") + "-01" +
                        "&date_income_to=" + UtilLibs.getDateTime(System.currentTimeMillis(), "yyyy-MM-dd");
            } else {
                // With only date_income_from set, today becomes the end date; with only
                // date_income_to set, day 01 of the current month becomes the start.
                if (FILTER_QUERY.contains("date_income_from")) {
                    if (!FILTER_QUERY.contains("date_income_to")) {
                        addParams = "&date_income_to=" + UtilLibs.getDateTime(System.currentTimeMillis(), "yyyy-MM-dd");
                    }
                } else {
                    addParams = "&date_income_from=" + UtilLibs.getDateTime(System.currentTimeMillis(), "yyyy-MM") + "-01";
                }
            }
        }
        // For example, a stored query "date_income_from=D" becomes
        // "date_income_from=D&date_income_to=" followed by today's date.
        String param = FILTER_QUERY +  addParams;

        // The combined query is parsed back into JSON so the label can show exactly the dates
        // being sent.
        JSONObject filterObj = Utils.parseQueryToJson(param);
        //Set report date
        String from = Utils.parseDateTime(Utils.getStringFromJSONObject(filterObj, "date_income_from"), "yyyy-MM-dd", "dd/MM/yyyy");
        // Both dates are converted from yyyy-MM-dd to dd/MM/yyyy for display.
        String to = Utils.parseDateTime(Utils.getStringFromJSONObject(filterObj, "date_income_to"), "yyyy-MM-dd", "dd/MM/yyyy");
        tvReportDate.setText("Từ ngày " + from + " tới ngày " + to);

        // Shown before the request starts; the callback dismisses it.
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu...");

        CustomNetworkService.get(Common.Report_Hardware(param), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String message) {
                // The refresh spinner and dialog are closed before parsing, so both close even if
                // the response cannot be read.
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                DialogUtils.dismissCurrentDialog();

                DebugLog.loge(response);
                try {
                    // Any parsing error is caught and logged, leaving the previous total and chart
                    // on screen.
                    JSONObject report = Utils.getJSONObjectFromJSONObject(response, "report_hardware_revenue_response");
                    tv_income.setText(Utils.formatMonney(Utils.getStringFromJSONObject(report, "total_revenue")));

                    // draw chart
                    JSONArray data = Utils.getJSONArrayFromJSONObject(report, "data");
                    // An empty data array leaves the previous chart in place rather than clearing
                    // it.
                    if (data.length() > 0) {
                        initChart(data);
                    }
                } catch (Exception e) { DebugLog.loge(e); }
            }

            @Override
            public void responseCode(int code) { }
        });
    }

    void initChart(JSONArray data) {
        // Old chart views are removed first so repeated loads replace the chart instead of
        // stacking new ones.
        frBarChart.removeAllViews();
        customBarChartReportView = new CustomBarChartReportView(context);
        frBarChart.addView(customBarChartReportView);
        customBarChartReportView.initData(data);
    }
}
