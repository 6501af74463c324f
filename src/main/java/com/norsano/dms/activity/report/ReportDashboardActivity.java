/*
 * Shows the report hub: four buttons, each bound by ButterKnife, open another screen. On creation
 * it resets the stored merchant, soft and hard report filter queries to empty strings, so a report
 * opened from here starts unfiltered. The options menu is inflated with every listed item hidden,
 * so the home arrow, which acts as back, is the only action.
 */
package com.norsano.dms.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.checkin.CheckInMapsActivity;
import com.norsano.dms.common.Common;

public class ReportDashboardActivity extends BaseActivity {
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_dashboard);
        context = this;
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // just set.
        ButterKnife.bind(this);

        setupNavigationView();

        // The empty string is the "no filter" value; ReportHardActivity, for example, treats an
        // empty query as unfiltered and defaults to the current month.
        SharedPreference.set(Common.Keys.FILTER_REPORT_MERCHANT_QUERY, "");
        SharedPreference.set(Common.Keys.FILTER_REPORT_SOFT_QUERY, "");
        SharedPreference.set(Common.Keys.FILTER_REPORT_HARD_QUERY, "");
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
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_list, menu);

        // The shared list menu is reused here, and each of its action items is hidden because this
        // screen needs none of them.
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_list_add).setVisible(false);
        menu.findItem(R.id.action_list_filter).setVisible(false);
        menu.findItem(R.id.action_list_search).setVisible(false);
        menu.findItem(R.id.action_list_add_sales).setVisible(false);

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The drawer may be absent, so the check comes first; otherwise the report entry is
        // re-selected each time this screen returns to the front.
        if (navigationView != null) {
            navigationView.setCheckedItem(R.id.nav_report);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each handler builds its intent from the context field stored in onCreate.
     */
    @OnClick(R.id.btnReportSoft) void showReportSoft() {
        startActivity(new Intent(context, ReportSoftActivity.class));
    }

    @OnClick(R.id.btnReportMerchant) void showReportMerchant() {
        startActivity(new Intent(context, ReportMerchantActivity.class));
    }

    @OnClick(R.id.btnReportHard) void showReportHard() {
        startActivity(new Intent(context, ReportHardActivity.class));
    }

    @OnClick(R.id.btnReportLeadOppContract) void showReportLeadOppContract() {
        // This button opens CheckInMapsActivity.
        startActivity(new Intent(context, CheckInMapsActivity.class));
    }
}
