/*
 * Shows the change history of one contract as a paged list that supports pull-to-refresh and
 * loading more rows at the bottom. The contract id comes from the intent extras of the hosting
 * DetailContractActivity, so the context must be that activity or the casts throw. Each request
 * asks CustomNetworkService for one page, and the reply's histories are appended to arrayList,
 * which backs the adapter. page and arrayList together decide whether another page may exist.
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
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.adapter.ListCustomerHistoryAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDetailContractHistory extends FrameLayout {
    View rootView;
    SwipeRefreshLayout swipe_refresh_layout;
    LoadMoreListView lstView;
    ListCustomerHistoryAdapter adapter;
    Context context;
    /**
     * One-based page number of the last page requested; pages hold 20 rows.
     */
    int page = 1;
    ArrayList<JSONObject> arrayList = new ArrayList<>();

    public ViewDetailContractHistory(Context _context) {
        super(_context);
        context = _context;
        initView();
    }

    public String opportunity_name = "";

    private void initView() {
        // Inflated without a parent and then added to this frame; ButterKnife.bind(this, rootView)
        // then finds swipe_refresh_layout and lstView inside rootView.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_detail_lead_history, null);
        this.addView(rootView);
        ButterKnife.bind(this, rootView);
        adapter = new ListCustomerHistoryAdapter(context, arrayList);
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
                // Loads more only when every page so far came back full: with page 2 and 40 rows,
                // page 3 is requested; with 35 rows the last page was short and loading just
                // stops.
                if (!(arrayList.size() > 0 && arrayList.size() == (page * 20))) {
                    lstView.onLoadMoreComplete();
                } else {
                    lstView.showFooterLoading();
                    page++;
                    getData(false);
                }
            }
        });
    }

    public void onResume() {
        // The list is emptied and refilled by the reply, starting again from page 1.
        arrayList.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getData(false);
    }

    void getData(final boolean isRefresh) {
        Bundle bundle = ((DetailContractActivity) context).getIntent().getExtras();
        if (bundle != null) {
            String contract_id = bundle.getString("contract_id");
            DebugLog.loge(contract_id);
            if (contract_id != null) {
                // A refresh asks for page 1 with a size of at least 20 and at least the rows
                // already shown, so 55 loaded rows are fetched again in one request of 55; other
                // loads ask for the current page with 20 rows.
                CustomNetworkService.get(Common.Contract_History(contract_id, isRefresh ? 1 : page, isRefresh ? Math.max(arrayList.size(), 20) : 20), new CustomNetworkService.OnGetResponse() {
                    @Override
                    public void result(JSONObject object, String reponse) {
                        DebugLog.loge(object);
                        // Both the footer and the refresh spinner are reset before parsing, so
                        // they stop even if the reply cannot be read.
                        lstView.onLoadMoreComplete();
                        if (swipe_refresh_layout.isRefreshing()) {
                            swipe_refresh_layout.setRefreshing(false);
                        }
                        try {
                            // The list is cleared only once the refresh reply arrives, so the old
                            // rows stay on screen while the request is in flight.
                            if (isRefresh)
                                arrayList.clear();
                            JSONObject history_response = Utils.getJSONObjectFromJSONObject(object, "contract_history_reponse");
                            if (history_response != null) {
                                JSONArray jsonarray = Utils.getJSONArrayFromJSONObject(history_response, "histories");
                                if (jsonarray.length() > 0) {
                                    for (int idx = 0; idx < jsonarray.length(); idx++) {
                                        JSONObject jsonchild = jsonarray.getJSONObject(idx);
                                        // Each row is given the activity's toolbar title under
                                        // "name" before it is added to the list.
                                        jsonchild.put("name", ((DetailContractActivity) context).toolbar_title.getText().toString());
                                        arrayList.add(jsonchild);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            DebugLog.loge(e);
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
