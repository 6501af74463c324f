package com.norsano.dms.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.checkin.CheckInMapsActivity;
import com.norsano.dms.activity.checkin.CheckInTimeLineActivity;
import com.norsano.dms.activity.contract.ListContractActivity;
import com.norsano.dms.activity.contract.workdeploymentcheckin.ListWorkDeploymentCheckinActivity;
import com.norsano.dms.activity.customer.ListCustomerActivity;
import com.norsano.dms.activity.lead.ListLeadActivity;
import com.norsano.dms.activity.opportunity.ListOpportunityActivity;
import com.norsano.dms.activity.other.DashBoardActivity;
import com.norsano.dms.activity.other.NotificationListActivity;
import com.norsano.dms.activity.other.SignInActivity;
import com.norsano.dms.activity.receipt.ListReceiptActivity;
import com.norsano.dms.activity.report.ReportDashboardActivity;
import com.norsano.dms.activity.task.ListInteractiveActivity;
import com.norsano.dms.activity.transferreceipt.ListTransferReceiptActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;

/**
 * Base of the app's screens: the toolbar as action bar, the optional navigation drawer
 * (drawer_layout with nav_view) and log-out.
 */
public class BaseActivity extends AppCompatActivity {
    public ActionBar actionbar;
    public DrawerLayout mDrawerLayout;
    public NavigationView navigationView;

    /**
     * Call after setContentView. A screen without a drawer gets only the toolbar.
     */
    public void setupNavigationView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowTitleEnabled(false);
            actionbar.setHomeAsUpIndicator(R.drawable.icon_menu_list);
        }

        mDrawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        if (navigationView != null) {
            navigationView.setItemIconTintList(null);
            navigationView.getMenu().findItem(R.id.nav_transfer_receipt).setVisible(Utils.getStringFromJSONObject(Common.json_config, "ar_receipt").equals("on"));
            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    mDrawerLayout.closeDrawers();
                    switchActivity(item.getItemId());
                    return false;
                }
            });
        }
    }

    /**
     * Opens the screen of a drawer item, as the main screen's More page does. The list items clear
     * their saved filter first.
     */
    void switchActivity(int itemId) {
        Class<?> screen = null;
        switch (itemId) {
            case R.id.nav_home: screen = DashBoardActivity.class; break;
            case R.id.nav_lead: SharedPreference.set(Common.Keys.FILTER_LEAD_QUERY, ""); screen = ListLeadActivity.class; break;
            case R.id.nav_opportunity: SharedPreference.set(Common.Keys.FILTER_OPPORTINITY_QUERY, ""); screen = ListOpportunityActivity.class; break;
            case R.id.nav_interactive: screen = ListInteractiveActivity.class; break;
            case R.id.nav_customer: SharedPreference.set(Common.Keys.FILTER_CUSTOMER_QUERY, ""); screen = ListCustomerActivity.class; break;
            case R.id.nav_contract: SharedPreference.set(Common.Keys.FILTER_CONTRACT_QUERY, ""); screen = ListContractActivity.class; break;
            case R.id.nav_work_deployment_checkin: screen = ListWorkDeploymentCheckinActivity.class; break;
            case R.id.nav_checkin_map: screen = CheckInMapsActivity.class; break;
            case R.id.nav_receipt: SharedPreference.set(Common.Keys.FILTER_RECEIPT_QUERY, ""); screen = ListReceiptActivity.class; break;
            case R.id.nav_checkin_timeline: screen = CheckInTimeLineActivity.class; break;
            case R.id.nav_transfer_receipt: screen = ListTransferReceiptActivity.class; break;
            case R.id.nav_notify: screen = NotificationListActivity.class; break;
            case R.id.nav_report: screen = ReportDashboardActivity.class; break;
            case R.id.nav_logout: logout(); return;
        }
        if (screen != null && !screen.isInstance(this)) {
            startActivity(new Intent(this, screen));
        }
    }

    /**
     * Fills the drawer header with the user's name, email and avatar, when the screen has a drawer.
     */
    public void updateNavigationHeader(final JSONObject profile) {
        if (navigationView == null || navigationView.getHeaderCount() == 0) {
            return;
        }
        try {
            ((TextView) navigationView.getHeaderView(0).findViewById(R.id.tvUserName)).setText(Utils.getStringFromJSONObject(profile, "full_name"));
            ((TextView) navigationView.getHeaderView(0).findViewById(R.id.tvUserEmail)).setText(Utils.getStringFromJSONObject(profile, "email"));
            Utils.displayImageAvatar((ImageView) navigationView.getHeaderView(0).findViewById(R.id.imgAvatar), Utils.getStringFromJSONObject(profile, "avatar"));
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
    }

    /**
     * Forgets the token, the user and the stored password, and goes back to the sign-in screen.
     */
    public void logout() {
        Common.access_token = "";
        SharedPreference.set(Common.Keys.ACCESS_TOKEN, "");
        SharedPreference.set(Common.Keys.USER_ID, "");
        SharedPreference.set(Common.Keys.USER_DATA, "");
        SharedPreference.set(Common.Keys.PASS_STORED, "");

        Intent intent = new Intent(this, SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
