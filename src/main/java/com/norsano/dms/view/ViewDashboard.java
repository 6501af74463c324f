/*
 * Shows dashboard counters and turns taps on them into list filters. The constructor inflates and
 * binds the layout, then fetches counts right away and again on every swipe-to-refresh. Each
 * response holding a dashboard object replaces dashboard_count_response and refills the counter
 * texts. Each tap handler copies one section's "params" string into a stored filter key and asks
 * MainActivity to show view 1, 2 or 3. The handlers and the refresh both depend on that shared
 * object.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import org.json.JSONObject;

public class ViewDashboard extends FrameLayout {
    Context context;
    MainActivity activity;
    View rootView;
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
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    /**
     * Starts empty, so a tap before the first response reads its params from an empty object.
     */
    JSONObject dashboard_count_response = new JSONObject();

    public ViewDashboard(Context context) {
        super(context);
        this.context = context;
        // The context must be a MainActivity, or the cast throws ClassCastException.
        activity = (MainActivity) context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_dashboard, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
        // The first fetch starts here, and later fetches run only through the refresh listener set
        // up below.
        getData();
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    @OnClick(R.id.lnLeadViewToday)
    void showLeadToday() {
        // The lead filter key is paired with view 1; showLeadList and showLeadNew write the same
        // key from other sections.
        SharedPreference.set(Common.Keys.FILTER_LEAD_QUERY, Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "due_activity_leads"), "params"));
        activity.showView(1, true);


    }

    @OnClick(R.id.lnOpportunityViewToday)
    void showOpportunityToday() {
        // The opportunity filter key is paired with view 2, here filled from
        // due_activity_opportunities.
        SharedPreference.set(Common.Keys.FILTER_OPPORTINITY_QUERY, Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "due_activity_opportunities"), "params"));
        activity.showView(2, true);
    }

    @OnClick(R.id.lnLeadView)
    void showLeadList() {
        SharedPreference.set(Common.Keys.FILTER_LEAD_QUERY, Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "dead_warning_leads"), "params"));
        activity.showView(1, true);


    }

    @OnClick(R.id.lnOpportunityView)
    void showOpportunityList() {
        SharedPreference.set(Common.Keys.FILTER_OPPORTINITY_QUERY, Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "dead_warning_opportunities"), "params"));
        activity.showView(2, true);


    }

    @OnClick(R.id.lnLeadViewAll)
    void showLeadAll() {
        // Although named for leads, this handler writes the contract filter key from new_contracts
        // and shows view 3.
        SharedPreference.set(Common.Keys.FILTER_CONTRACT_QUERY, Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "new_contracts"), "params"));
        activity.showView(3, true);


    }

    @OnClick(R.id.lnLeadViewNew)
    void showLeadNew() {
        SharedPreference.set(Common.Keys.FILTER_LEAD_QUERY, Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "new_leads"), "params"));
        activity.showView(1, true);

    }

    void getData() {
        CustomNetworkService.get(Common.Dashboard_Count, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject jsonObject, String error) {
                // The spinner is stopped on every result, including failed ones, before any
                // parsing.
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                DebugLog.loge(jsonObject);
                try {
                    // Replaced on each response that carries a dashboard object. The click handlers
                    // always read params from the latest one.
                    JSONObject response = Utils.getJSONObjectFromJSONObject(jsonObject, "dashboard_count_response");

                    // When the reply has no dashboard object, the previous counts and params stay
                    // in place.
                    if (response != null) {
                        dashboard_count_response = response;
                        tv_due_activity_leads.setText(Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "due_activity_leads"), "count"));
                        tv_due_activity_opportunities.setText(Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "due_activity_opportunities"), "count"));
                        tv_dead_warning_leads.setText(Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "dead_warning_leads"), "count"));
                        tv_dead_warning_opportunities.setText(Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "dead_warning_opportunities"), "count"));
                        // tv_total_leads shows the new_contracts count, which matches what
                        // showLeadAll opens.
                        tv_total_leads.setText(Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "new_contracts"), "count"));
                        tv_new_leads.setText(Utils.getStringFromJSONObject(Utils.getJSONObjectFromJSONObject(dashboard_count_response, "new_leads"), "count"));
                        String income = Utils.getStringFromJSONObject(dashboard_count_response, "income");
                        // income is read straight from the dashboard object rather than from a
                        // nested section, then formatted by Utils.formatMonney.
                        tv_income.setText(Utils.formatMonney(income));
                    }

                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }

            @Override
            public void responseCode(int responseCode) {
                // A 401 status logs the user out through MainActivity; other codes are ignored.
                if (responseCode == 401) {
                    activity.logout();
                }
            }
        });
    }

    public void onResume() {
    }
}
