/*
 * Shows a date-range report of new merchants, with the number of contracts won per package laid
 * out two packages per row. Menu handling and data loading are delegated to a
 * ReportSoftActivity.DateReport built with the merchant query key, the type "MERCHANT", the swipe
 * layout and the date label. This class supplies only the request URL and how the response is
 * drawn. The data is fetched again in every onResume, so it reloads after the filter closes, and
 * leaving with back clears the stored filter.
 */
package com.norsano.dms.activity.report;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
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
    ReportSoftActivity.DateReport report;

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

        // Built in onCreate, before onCreateOptionsMenu and onResume use it.
        report = new ReportSoftActivity.DateReport(this, Common.Keys.FILTER_REPORT_MERCHANT_QUERY, "MERCHANT", swipe_refresh_layout, tvReportDate) {
            @Override
            String url(String param) {
                return Common.Report_Merchant(param);
            }

            @Override
            void show(JSONObject response) throws Exception {
                // The merchant list sits under report_merchant_response.data in the response.
                JSONArray data = Utils.getJSONArrayFromJSONObject(Utils.getJSONObjectFromJSONObject(response, "report_merchant_response"), "data");
                // Old rows are removed first, so a reload replaces the list instead of appending
                // to it.
                lnReport.removeAllViews();
                // Steps two at a time: element i fills a row's first slot and i+1 its second.
                // Example: 5 items give rows (0,1), (2,3) and (4,null).
                for (int i = 0; i < data.length(); i += 2) {
                    ReportMerchantView row = new ReportMerchantView(context);
                    row.initView(data.getJSONObject(i), i + 1 < data.length() ? data.getJSONObject(i + 1) : null);
                    lnReport.addView(row);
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
        // The report gets the first chance at each menu item; only items it doesn't handle reach
        // the base class.
        return report.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running in onResume loads on first show and again after the filter screen closes,
        // picking up the query it stored.
        report.getData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Emptying the stored query means the next opening of this report, and of its filter,
        // starts unfiltered.
        SharedPreference.set(context, Common.Keys.FILTER_REPORT_MERCHANT_QUERY, "");
    }
}
