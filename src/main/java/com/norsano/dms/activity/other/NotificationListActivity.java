/*
 * Shows the user's notifications in a list that loads 20 at a time. It reloads from the first page
 * each time the screen resumes, and it supports pull-to-refresh and loading more at the bottom.
 * Every load goes through getData, which posts the stored device token and then appends to or
 * replaces the shared arrayList behind the adapter, while page records the last page requested.
 * Tapping an item reads its reference type and id and opens the matching lead, opportunity, task,
 * customer or contract screen, or a list screen for some types when no id is given.
 */
package com.norsano.dms.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.activity.customer.DetailCustomerActivity;
import com.norsano.dms.activity.customer.ListCustomerActivity;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.activity.task.DetailTaskActivity;
import com.norsano.dms.activity.task.ListInteractiveActivity;
import com.norsano.dms.adapter.ListNotificationAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.LoadMoreListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationListActivity extends BaseActivity {

    @BindView(R.id.toolbar_title) TextView toolbar_title;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.lstView) LoadMoreListView lstView;
    ListNotificationAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and filled in place, so each change is
     * followed by notifyDataSetChanged.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    Context context;
    /**
     * One-based number of the last page requested; with the fixed page size of 20, a list whose
     * pages all came back full holds exactly page * 20 items.
     */
    int page = 1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard on any touch while a view holds focus, then still passes the
        // event on so normal touch handling is unaffected.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        context = this;
        setupNavigationView();
        toolbar_title.setText("Thông báo");

        // Resets the notification-received preference to an empty value as soon as the list opens.
        SharedPreference.set(Common.Keys.NOTIFICATION_RECEIVED,"");

        adapter = new ListNotificationAdapter(context,arrayList);
        lstView.setAdapter(adapter);
        // Pull-to-refresh reloads through getData(true), which either replaces the shown items or
        // falls back to a plain first-page load.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });

        // The footer is the loading row that showFooterLoading reveals while the next page is
        // requested.
        lstView.initFooterView(context, R.layout.listview_footer);
        lstView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (arrayList.size() > 0) {
                    // More pages are requested only when every earlier page came back full; for
                    // example, page 2 with 40 items asks for page 3, but 37 items means the last
                    // page was short and loading stops.
                    if(arrayList.size() == page * 20) {
                        lstView.showFooterLoading();
                        page += 1;
                        getData(false);
                    }
                    else{
                        // Ends the load-more state when no further page is expected, so the list
                        // can trigger again later.
                        lstView.onLoadMoreComplete();
                    }
                }else {
                    lstView.onLoadMoreComplete();
                }
            }
        });

        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                // Positions past the data, such as the footer row, have no notification behind
                // them and are ignored.
                if (position >= arrayList.size()) {
                    return;
                }
                try {
                    JSONObject jsonObject = arrayList.get(position);

                    DebugLog.loge(jsonObject);

                    String reference_id = Utils.getStringFromJSONObject(jsonObject,"reference_id");
                    String reference_name = Utils.getStringFromJSONObject(jsonObject,"reference_name");
                    // A missing name falls back to the id, so id 57 shows as "#57" on the opened
                    // screen.
                    if(reference_name.isEmpty()){
                        reference_name = "#" + reference_id;
                    }
                    String reference_type = Utils.getStringFromJSONObject(jsonObject,"reference_type");
                    String reference_query = Utils.getStringFromJSONObject(jsonObject,"reference_query");
                    // The query is made to start with "&", so "status=1" becomes "&status=1"; it
                    // is used only when a customer notification has no id.
                    if(!reference_query.isEmpty()) {
                        if(!reference_query.substring(0,1).equals("&")){
                            reference_query = "&" + reference_query;
                        }
                    }

                    // Lead, opportunity and contract items need an id and do nothing without one;
                    // task and customer items open a list screen instead, and unknown types open
                    // nothing.
                    if (reference_type.equals("LEAD")) {
                        if(reference_id.isEmpty()){
                            return;
                        }
                        Intent intent = new Intent(context,DetailLeadActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("lead_id", reference_id);
                        bundle.putString("lead_name", reference_name);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else if (reference_type.equals("OPPORTUNITY")) {
                        if(reference_id.isEmpty()){
                            return;
                        }
                        Intent intent = new Intent(context,DetailOpportunityActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("opportunity_id", reference_id);
                        bundle.putString("opportunity_name", reference_name);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else if (reference_type.equals("TASK")) {
                        Intent intent;
                        if(reference_id.isEmpty()){
                            // A task notification without an id opens the interactive list rather
                            // than a single task.
                            intent = new Intent(context,ListInteractiveActivity.class);
                        }else {
                            intent = new Intent(context, DetailTaskActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("task_id", reference_id);
                            bundle.putString("isFinish", "false");
                            intent.putExtras(bundle);
                        }
                        startActivity(intent);
                    }else if (reference_type.equals("CUSTOMER")) {
                        Intent intent;
                        if(reference_id.isEmpty()){
                            // The customer list is opened with the query saved under
                            // FILTER_CUSTOMER_QUERY, which is left untouched when the query is
                            // empty.
                            if(!reference_query.isEmpty()){
                                SharedPreference.set(context, Common.Keys.FILTER_CUSTOMER_QUERY, reference_query);
                            }
                            intent = new Intent(context, ListCustomerActivity.class);
                        }else{
                            intent = new Intent(context, DetailCustomerActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("customer_id", reference_id);
                            bundle.putString("customer_name", reference_name);
                            intent.putExtras(bundle);
                        }
                        startActivity(intent);
                    }else if (reference_type.equals("CONTRACT")) {
                        if(reference_id.isEmpty()){
                            return;
                        }
                        Intent intent = new Intent(context,DetailContractActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("contract_id", reference_id);
                        bundle.putString("contract_name", reference_name);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    // Any failure while reading the item or starting the screen is only logged, so
                    // the tap does nothing visible.
                    DebugLog.loge(e);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        arrayList.clear();
        adapter.notifyDataSetChanged();
        getData(false);
    }

    /**
     * Posts the device token to the notification endpoint and merges the reply into arrayList;
     * isRefresh decides whether the reply replaces the list or is appended as the next page.
     */
    void getData(boolean isRefresh) {

        if (isRefresh) {
            // A refresh with fewer than 20 items shown is turned into a normal first-page load;
            // the list is cleared at once and page reset to 1.
            if (arrayList.size() < 20) {
                isRefresh = false;
                page = 1;
                arrayList.clear();
                adapter.notifyDataSetChanged();
            }
        }

        JSONObject body = new JSONObject();
        try {
            // The device token from preferences identifies whose notifications to return; if it
            // cannot be added, the request is still sent without it.
            body.put("device_token",SharedPreference.get(context, Common.Keys.FCM_TOKEN, ""));
        }catch (Exception e) {
            DebugLog.loge(e);
        }

        DebugLog.loge(body);

        String message = "Đang tải dữ liệu..";

        DialogUtils.showProgressDialog(context, message);
        // The callback needs a final copy, because isRefresh may have been changed above.
        final boolean refresh = isRefresh;
        // A refresh reloads everything already shown as a single page
        Integer  mPage = isRefresh ? 1 : page;
        // For example, with 40 items shown and page 2, a refresh asks for page 1 with size 40;
        // page stays 2, so load-more continues only if the reply still has 40 items.
        Integer mPageSize = isRefresh ? arrayList.size() : 20;

        CustomNetworkService.post(Common.Mobile_Notify(mPage,mPageSize), body, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject res, String err) {
                // The progress dialog, the load-more footer and the refresh spinner are all
                // cleared first, whether the request succeeded or not.
                DialogUtils.dismissCurrentDialog();
                Utils.checkError(context, res, err);
                lstView.onLoadMoreComplete();
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                try {
                    if (refresh) {
                        // Only a refresh replaces the list; other loads append the returned page
                        // after the items already shown.
                        arrayList.clear();
                    }
                    JSONArray jsonArray = Utils.getJSONArrayFromJSONObject(res,"notifications");

                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            arrayList.add(jsonArray.getJSONObject(i));
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }

            @Override
            public void responseCode(int code) {
                // A 401 reply logs the user out.
                if(code == 401){
                    logout();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create, menu);
        MenuItem action_settings = menu.findItem(R.id.action_settings);
        action_settings.setVisible(false);

        MenuItem action_list_button = menu.findItem(R.id.action_list_done);
        action_list_button.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The home button acts as back.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        // Swaps the default up arrow for the app's back icon when an action bar exists.
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }
}
