/*
 * Shows a lead's history as a paged list of JSON entries, 20 per page, and supports
 * pull-to-refresh and load-more. `initView` inflates the layout, binds the views, attaches the
 * adapter to `arrayList` and fetches page 1. `getData` builds the request URL from the host
 * activity's `lead_id` extra. Its callback appends to or replaces `arrayList`, then recomputes
 * `page` from how many rows are now loaded. The load-more listener compares that count with `page`
 * to decide whether another page can exist.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.adapter.ListLeadHistoryAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDetailLeadHistory extends FrameLayout {
    Context context;
    View rootView;
    SwipeRefreshLayout swipe_refresh_layout;
    LoadMoreListView lstView;
    ListLeadHistoryAdapter adapter;
    /**
     * Highest page loaded so far. Pages are 1-based and hold 20 rows, so the load-more check and
     * the URL both depend on it.
     */
    int page = 1;
    /**
     * The adapter keeps this same list, so every change must be followed by
     * `notifyDataSetChanged`.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<JSONObject>();
    public ViewDetailLeadHistory(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and then added to this frame by hand, so the
        // frame wraps the whole inflated tree.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.view_detail_lead_history, null);
        addView(this.rootView);
        // Binding must come before any use of `lstView` or `swipe_refresh_layout`; both stay null
        // until this call.
        ButterKnife.bind(this, this.rootView);
        adapter = new ListLeadHistoryAdapter(this.context,arrayList);
        lstView.setAdapter(adapter);
        page = 1;
        getData(false);

        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });

        // The footer has to be set up before the load-more listener can call `showFooterLoading`.
        lstView.initFooterView(context, R.layout.listview_footer);
        lstView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // only ask for the next page when every loaded page came back full
                if ((arrayList.size() > 0) && (arrayList.size() == page * 20)){
                    // Example: page 1 returned 20 rows, and 20 == 1*20, so page 2 is requested. If
                    // it had returned 15 rows, the footer is closed and nothing more is fetched.
                    lstView.showFooterLoading();
                    page = page + 1;
                    getData(false);
                } else {
                    lstView.onLoadMoreComplete();
                }
            }
        });
    }
    /**
     * Clears the rows first so stale entries are not shown while page 1 reloads. It also restarts
     * paging from 1.
     */
    public void onResume() {
        arrayList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getData(false);
    }
    void getData(final boolean isrefresh) {
        // The host must be a `DetailLeadActivity`; any other context makes this cast throw. With
        // no extras or no `lead_id`, nothing is requested.
        Bundle b = ((DetailLeadActivity)context).getIntent().getExtras();
        if(b!=null) {
            String leadId= b.getString("lead_id");
            if(leadId!=null) {
                    // a refresh reloads everything shown so far in a single request
                    String url = Common.Index_Gethistory(leadId,"LEAD",isrefresh?1:page,isrefresh?Math.max(arrayList.size(),20):20);
                    CustomNetworkService.get(url, new CustomNetworkService.OnGetResponse() {
                        @Override
                        public void result(JSONObject jsonObject, String error) {
                            // Runs before parsing, so the footer spinner and the refresh spinner
                            // stop even when the response cannot be read.
                            lstView.onLoadMoreComplete();
                            if (swipe_refresh_layout.isRefreshing())
                                swipe_refresh_layout.setRefreshing(false);
                            try {
                                ArrayList<JSONObject> received = new ArrayList<JSONObject>();
                                JSONArray crm_histories = Utils.getJSONArrayFromJSONObject(jsonObject,"crm_histories");
                                if(crm_histories.length()>0){
                                    for (int i = 0; i < crm_histories.length(); i++) {
                                        JSONObject _jsonObject = crm_histories.getJSONObject(i);
                                        // Each entry is tagged with the activity's toolbar text
                                        // under "name", for the adapter to use.
                                        _jsonObject.put("name",((DetailLeadActivity)context).toolbar_title.getText().toString());
                                        received.add(_jsonObject);
                                    }
                                }
                                // The old rows are cleared only after the whole response has
                                // parsed, so a refresh that fails keeps what was shown.
                                if(isrefresh){
                                    arrayList.clear();
                                }
                                arrayList.addAll(received);
                                adapter.notifyDataSetChanged();
                            }catch (Exception e){
                                // On a parse error, the list is left as it was.
                                DebugLog.loge(e);
                            }
                            // Example: 45 rows gives (45+19)/20 = 3; 40 rows gives 2; 0 rows gives
                            // 1. With 45 rows, 45 != 60, so the next load-more stops. A refresh
                            // leaves `page` unchanged, because it reloads the rows already
                            // counted.
                            if(!isrefresh)
                                page = Math.max(1, (arrayList.size() + 19) / 20);
                        }
                        // Response codes are ignored; only `result` affects the list.
                        @Override
                        public void responseCode(int code) {

                        }
                    });
            }
        }
    }
}
