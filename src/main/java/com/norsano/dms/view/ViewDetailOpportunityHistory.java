/*
 * Shows a paged, pull-to-refresh list of history entries for the opportunity whose id comes from
 * the hosting DetailOpportunityActivity's launch extras. The constructor inflates the layout,
 * binds the views and requests page 1 at once; scrolling to the end requests the next page of 20,
 * and a pull re-requests everything already shown in one call. Responses are appended to
 * arrayList, which the adapter reads directly, and page and arrayList are the state that onResume
 * resets before fetching again. The context must be a DetailOpportunityActivity, because getData
 * casts it.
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
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.adapter.ListLeadHistoryAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDetailOpportunityHistory extends FrameLayout {

    SwipeRefreshLayout swipe_refresh_layout;
    LoadMoreListView lstView;

    ListLeadHistoryAdapter adapter;
    View rootView;
    Context context;
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    public String opportunity_name = "";

    /**
     * The last page requested, starting at 1. onLoadMore uses page * 20 to decide whether that
     * page came back full.
     */
    int page = 1;

    public ViewDetailOpportunityHistory(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with no parent and then added, so inflate does not apply the root's layout
        // attributes. Binding must come before lstView and swipe_refresh_layout are used below.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_detail_lead_history, null);
        this.addView(rootView);
        ButterKnife.bind(this, rootView);
        adapter = new ListLeadHistoryAdapter(context, arrayList);
        lstView.setAdapter(adapter);
        page = 1;
        getData(false);
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        lstView.initFooterView(context, R.layout.listview_footer);
        lstView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A full page means more entries may exist. With page 2 and 40 entries, num is 40,
                // so page 3 is requested; with 35 entries the list is treated as complete and the
                // footer is closed.
                int num = page * 20;
                if (arrayList.size() > 0 && (arrayList.size() == num)) {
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
     * Drops every loaded entry and restarts at page 1, so a host that calls this on each resume
     * refetches from scratch.
     */
    public void onResume() {
        arrayList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getData(false);
    }


    void getData(boolean isRefresh) {
        Bundle bundle = ((DetailOpportunityActivity) context).getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String opportunity_id = bundle.getString("opportunity_id");

        DebugLog.loge(opportunity_id);
        if (opportunity_id == null) {
            return;
        }
        // A refresh asks for page 1 sized to cover everything already loaded, with a minimum of
        // 20. With 45 entries shown it requests 45 in one call, so the cleared list is refilled to
        // the same length; page itself is not changed by a refresh.
        CustomNetworkService.get(Common.Index_Gethistory(opportunity_id, "LEAD", isRefresh ? 1 : page, isRefresh ? Math.max(arrayList.size(), 20) : 20), new CustomNetworkService.OnGetResponse() {
            @Override
            public void responseCode(int responseCode) {

            }

            @Override
            public void result(JSONObject jsonObject, String e) {
                // Both loading indicators are stopped before parsing, so they close even when
                // parsing throws.
                lstView.onLoadMoreComplete();
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                try {
                    // Old entries are cleared only once the response arrives, so the list stays
                    // filled while a refresh is in flight.
                    if (isRefresh) arrayList.clear();
                    JSONArray list = Utils.getJSONArrayFromJSONObject(jsonObject, "crm_histories");
                    if (list.length() > 0) {
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject object = list.getJSONObject(i);
                            // Each entry gets the activity's current toolbar text under name,
                            // replacing any name value it already had.
                            object.put("name", ((DetailOpportunityActivity) context).toolbar_title.getText().toString());
                            arrayList.add(object);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }catch (Exception ex){
                    // A failed load-more steps page back so the next scroll asks for the same page
                    // again. A refresh, or a failure while still on page 1, leaves page unchanged.
                    if (!isRefresh && page > 1) page = page - 1;
                    adapter.notifyDataSetChanged();
                    DebugLog.loge(ex);
                }
            }
        });
    }
}
