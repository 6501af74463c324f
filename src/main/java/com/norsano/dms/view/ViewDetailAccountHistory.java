/*
 * Lists the history entries of the account named by the "account_id" intent extra, with
 * pull-to-refresh and paging. Pages of 20 are appended to a list shared with the adapter, and
 * load-more asks for the next page only while the last page came back full. Refresh reloads from
 * page 1 with a page size large enough to cover everything already loaded. Each entry is tagged
 * with the host activity's toolbar title before it is shown.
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
import com.norsano.dms.activity.other.DetailAccountActivity;
import com.norsano.dms.adapter.ListLeadHistoryAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDetailAccountHistory extends FrameLayout {

    SwipeRefreshLayout swipe_refresh_layout;
    LoadMoreListView lstView;
    ListLeadHistoryAdapter adapter;

    View rootView;
    Context context;

    /**
     * page is the last page requested; arrayList is the adapter's backing list and is changed in
     * place so notifyDataSetChanged sees the updates.
     */
    int page = 1;
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    public String opportunity_name = "";

    public ViewDetailAccountHistory(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_detail_lead_history, null);
        addView(rootView);

        ButterKnife.bind(this, rootView);

        adapter = new ListLeadHistoryAdapter(context, arrayList);
        lstView.setAdapter(adapter);

        // Starts from page 1 before the first request.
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
                // Only a full last page suggests more rows: with page 2, exactly 40 rows requests
                // page 3, while 35 rows or an empty list ends loading.
                if (arrayList.size() > 0 && arrayList.size() == page * 20) {
                    lstView.showFooterLoading();
                    ++page;
                    getData(false);
                } else {
                    lstView.onLoadMoreComplete();
                }
            }
        });
    }

    void getData(boolean refresh) {
        Bundle bundle = ((DetailAccountActivity) context).getIntent().getExtras();
        if (bundle != null) {
            String account_id = bundle.getString("account_id");
            DebugLog.loge(account_id);
            if (account_id != null) {
                // A refresh asks for page 1 with size max(rows, 20), so after three pages (60
                // rows) it reloads all 60 at once and page stays 3, which still matches 3 × 20.
                CustomNetworkService.get(Common.Index_Gethistory(account_id, "ACCOUNT", refresh ? 1 : page, refresh ? Math.max(arrayList.size(), 20) : 20), new CustomNetworkService.OnGetResponse() {
                    @Override
                    public void result(JSONObject response, String error) {
                        // The footer and spinner stop before the response is checked, so a failed
                        // request does not leave them running.
                        lstView.onLoadMoreComplete();
                        if (swipe_refresh_layout.isRefreshing()) swipe_refresh_layout.setRefreshing(false);
                        if (response == null) {
                            // A failed load-more rolls page back so the next attempt asks for the
                            // same page.
                            if (!refresh && page > 1) --page;
                            return;
                        }

                        try {
                            // The list is cleared only once a response has arrived, so a failed
                            // refresh keeps the old rows.
                            if (refresh) arrayList.clear();
                            JSONArray crm_histories = Utils.getJSONArrayFromJSONObject(response, "crm_histories");
                            if (crm_histories.length() > 0) {
                                for (int i = 0; i < crm_histories.length(); ++i) {
                                    JSONObject jobj = crm_histories.getJSONObject(i);
                                    // Each entry object is changed in place to carry the toolbar
                                    // title under "name".
                                    jobj.put("name", ((DetailAccountActivity) context).toolbar_title.getText().toString());
                                    arrayList.add(jobj);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                            DebugLog.loge(ex);
                            // Notifying even after an error shows the rows that were added before
                            // it.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void responseCode(int code) {
                    }
                });
            }
        }
    }
}
