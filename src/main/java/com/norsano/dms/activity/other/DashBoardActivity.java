/*
 * Drives the home dashboard. On create and on every swipe-to-refresh, getData fires the user
 * profile request, the dashboard count request and five configuration requests. The count callback
 * fills the summary text views and caches the count JSON in dashboard_count_response. The click
 * handlers later read a "params" string from that cached JSON, store it under a filter preference
 * key and open the matching list screen, so a tap before the counts arrive works on the initial
 * empty object. The action bar's notification icon is kept in sync from three places: menu
 * creation, onResume, and a broadcast receiver that is registered between onResume and onPause.
 */
package com.norsano.dms.activity.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.contract.ListContractActivity;
import com.norsano.dms.activity.lead.ListLeadActivity;
import com.norsano.dms.activity.opportunity.ListOpportunityActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONObject;

public class DashBoardActivity extends BaseActivity {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.tv_due_activity_leads)
    TextView tv_due_activity_leads;
    @BindView(R.id.tv_due_activity_opportunities)
    TextView tv_due_activity_opportunities;
    @BindView(R.id.tv_dead_warning_leads)
    TextView tv_dead_warning_leads;
    @BindView(R.id.tv_dead_warning_opportunities)
    TextView tv_dead_warning_opportunities;
    @BindView(R.id.tv_total_leads)
    TextView tv_total_leads;
    @BindView(R.id.tv_new_leads)
    TextView tv_new_leads;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.pb_target)
    ProgressBar pb_target;
    @BindView(R.id.tv_target)
    TextView tv_target;

    /**
     * Starts as an empty object so the click handlers have something to read before the first
     * count response arrives; each count response replaces it with its "dashboard_count_response"
     * member.
     */
    JSONObject dashboard_count_response = new JSONObject();
    Context context;
    /**
     * Saved in onCreateOptionsMenu and null until the menu is built, which is why onResume and the
     * receiver check it before touching the notify item.
     */
    Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        this.context = this;

        setupNavigationView();
        // Loads once on creation; the listener below repeats the same load whenever the user pulls
        // down.
        getData();
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        /**
         * Get notification data pushed (if has) from background
         */
        String data = SharedPreference.get(context, Common.Keys.PUSH_DATA_STORED, "");
        // The stored push payload is cleared before it is handled, so recreating the activity does
        // not handle the same notification a second time.
        if (!data.isEmpty()) {
            SharedPreference.set(context, Common.Keys.PUSH_DATA_STORED, "");
            Common.checkNotificationData(DashBoardActivity.this, data, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        menu.findItem(R.id.action_settings).setVisible(false);

        // Only the exact string "YES" picks the new-notification icon; an empty or any other value
        // shows the plain icon.
        if (SharedPreference.get(Common.Keys.NOTIFICATION_RECEIVED, "").equals("YES")) {
            menu.findItem(R.id.action_notify).setIcon(R.drawable.icon_notify_new_actionbar);
        } else {
            menu.findItem(R.id.action_notify).setIcon(R.drawable.icon_notify_actionbar);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // On this screen the home button opens the navigation drawer rather than going
                // back.
                mDrawerLayout.openDrawer(Gravity.START);
                return true;
            case R.id.action_notify:
                startActivity(new Intent(context, NotificationListActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
    }

    @OnClick(R.id.lnLeadViewToday)
    void showLeadToday() {
        // Reads dashboard_count_response.due_activity_leads.params and passes it on through the
        // lead filter key; the three handlers below follow the same pattern with their own section
        // and key.
        String params = Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "due_activity_leads"), "params");
        SharedPreference.set(Common.Keys.FILTER_LEAD_QUERY, params);

        Intent i = new Intent(context, ListLeadActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.lnOpportunityViewToday)
    void showOpportunityToday() {
        String params = Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "due_activity_opportunities"), "params");
        SharedPreference.set(Common.Keys.FILTER_OPPORTINITY_QUERY, params);

        Intent i = new Intent(context, ListOpportunityActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.lnLeadView)
    void showLeadList() {
        String params = Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "dead_warning_leads"), "params");
        SharedPreference.set(Common.Keys.FILTER_LEAD_QUERY, params);

        Intent i = new Intent(context, ListLeadActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.lnOpportunityView)
    void showOpportunityList() {
        String params = Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "dead_warning_opportunities"), "params");
        SharedPreference.set(Common.Keys.FILTER_OPPORTINITY_QUERY, params);

        Intent i = new Intent(context, ListOpportunityActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.lnLeadViewAll)
    void showLeadAll() {
        // Uses the "new_contracts" section and the contract filter key, and opens the contract
        // list; tv_total_leads shows the count of this same section.
        String params = Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "new_contracts"), "params");
        SharedPreference.set(Common.Keys.FILTER_CONTRACT_QUERY, params);

        Intent i = new Intent(context, ListContractActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.lnLeadViewNew)
    void showLeadNew() {
        String params = Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "new_leads"), "params");
        SharedPreference.set(Common.Keys.FILTER_LEAD_QUERY, params);

        Intent i = new Intent(context, ListLeadActivity.class);
        startActivity(i);
    }

    void getData() {
        // If no user id is stored, the profile request is skipped, but the count and configuration
        // requests still run.
        String user_id = SharedPreference.get(Common.Keys.USER_ID, "");
        // USER_DATA is emptied before the request, so a response without a "user" object does not
        // leave the old profile behind.
        SharedPreference.set(Common.Keys.USER_DATA, "");
        if (!user_id.isEmpty()) {
            CustomNetworkService.get(Common.User_Getbyid(user_id), new CustomNetworkService.OnGetResponse() {
                @Override
                public void responseCode(int code) {
                }

                @Override
                public void result(JSONObject response, String message) {
                    // Both requests stop the refresh spinner; whichever callback runs first turns
                    // it off, and the other finds it already stopped.
                    if (swipe_refresh_layout.isRefreshing())
                        swipe_refresh_layout.setRefreshing(false);

                    JSONObject objUser = Utils.getJSONObjectFromJSONObject(response, "user");
                    if (objUser != null) {
                        SharedPreference.set(Common.Keys.USER_DATA, objUser.toString());
                        updateNavigationHeader(objUser);
                    }
                }
            });
        }

        //Count infomation
        CustomNetworkService.get(Common.Dashboard_Count, new CustomNetworkService.OnGetResponse() {
            @Override
            public void responseCode(int code) {
                // A 401 on the count request ends the session through logout(); other codes are
                // ignored here.
                if (code == 401) {
                    logout();
                }
            }

            @Override
            public void result(JSONObject response, String message) {
                if (swipe_refresh_layout.isRefreshing())
                    swipe_refresh_layout.setRefreshing(false);

                DebugLog.loge(response);
                // Any exception is only logged, so a malformed response leaves the views not yet
                // updated showing their earlier text instead of ending the callback with a crash.
                try {
                    // Each section of this object is read as a pair: "count" fills a text view
                    // here, and "params" is used later by the click handlers.
                    dashboard_count_response = Utils.getJSONObjectFromJSONObject(response, "dashboard_count_response");
                    if (dashboard_count_response != null) {
                        //Lead - Today
                        String counts =Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "due_activity_leads"), "count");
                        tv_due_activity_leads.setText(counts);

                        //Opportunity - Today
                        counts = Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "due_activity_opportunities"), "count");
                        tv_due_activity_opportunities.setText(counts);

                        //Lead- Dead warning
                        counts = Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "dead_warning_leads"), "count");
                        tv_dead_warning_leads.setText(counts);

                        //Opportunity - Dead warning
                        counts = Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "dead_warning_opportunities"), "count");
                        tv_dead_warning_opportunities.setText(counts);

                        //Lead - All
                        counts = Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "new_contracts"), "count");
                        tv_total_leads.setText(counts);

                        //Lead - New
                        counts = Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "new_leads"), "count");
                        tv_new_leads.setText(counts);

                        // Income is a top-level string of the count object, not a section, and it
                        // is shown through Utils.formatMonney.
                        counts = Utils.getStringFromJSONObject(dashboard_count_response, "income");
                        tv_income.setText(Utils.formatMonney(counts));
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }
        });

        //Common Data
        Common.getListSPDV(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                // Stops at the first item whose lowercased title equals "sapo" (for example "SAPO"
                // or "Sapo") and keeps its id in the shared static Common.sapo_service_id; if
                // nothing matches, the previous value stays.
                for (JSONObject item : list) {
                    if (Utils.getStringFromJSONObject(item, "title").toLowerCase().equals("sapo")) {
                        Common.sapo_service_id = Utils.getStringFromJSONObject(item, "id");
                        break;
                    }
                }
            }
        });

        // The remaining four callbacks are empty; only the requests themselves are made here.
        Common.getListLeadStatus(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
            }
        });

        Common.getListOpportunityStatus(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
            }
        });

        Common.getListLeadRatings(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
            }
        });

        Common.getListLeadLabels(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the home entry in the drawer each time the screen comes back to the front.
        if (navigationView != null) {
            navigationView.setCheckedItem(R.id.nav_home);
        }

        //Notify status
        if (mReceiverNotify != null)
            registerReceiver(mReceiverNotify, new IntentFilter(Common.Keys.NOTIFICATION_RECEIVED.toString()));

        // The flag is read again on resume because it may have changed while the receiver was
        // unregistered.
        if (SharedPreference.get(Common.Keys.NOTIFICATION_RECEIVED, "").equals("YES")) {
            if (menu != null)
                menu.findItem(R.id.action_notify).setIcon(R.drawable.icon_notify_new_actionbar);
        } else {
            if (menu != null)
                menu.findItem(R.id.action_notify).setIcon(R.drawable.icon_notify_actionbar);
        }
    }

    @Override
    protected void onPause() {
        // Unregisters the receiver registered in onResume. The two calls must stay paired, since
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        super.onPause();

        //Notify status
        if (mReceiverNotify != null)
            unregisterReceiver(mReceiverNotify);
    }

    /**
     * Notify new
     */
    BroadcastReceiver mReceiverNotify = new BroadcastReceiver() {
        // Only switches to the new-notification icon; it reads neither the broadcast's data nor
        // the stored flag.
        @Override
        public void onReceive(Context context, Intent intent) {
            // The options menu may not be created yet
            if (menu != null)
                menu.findItem(R.id.action_notify).setIcon(R.drawable.icon_notify_new_actionbar);
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
