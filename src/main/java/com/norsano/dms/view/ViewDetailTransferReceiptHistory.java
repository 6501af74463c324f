/*
 * Shows a transfer receipt's history entries in a paged list with pull-to-refresh, reusing the
 * lead history layout and ListReceiptHistoryAdapter. The constructor binds the views, attaches the
 * adapter to arrayList and requests page 1 immediately. getData reads reference_id from the
 * hosting DetailTransferReceiptActivity, so the context must be that activity or the cast fails.
 * Each response appends rows, or replaces them on refresh, and notifies the adapter. Load-more
 * fetches the next 20-row page only while every earlier page came back full.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.transferreceipt.DetailTransferReceiptActivity;
import com.norsano.dms.adapter.ListReceiptHistoryAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDetailTransferReceiptHistory extends FrameLayout{
    Context context;
    View rootView;
    /**
     * Last page requested. With 20 rows per page, page*20 is the row count expected if no page
     * came back short.
     */
    int page = 1;
    ListReceiptHistoryAdapter adapter;
    /**
     * The adapter's backing list. It is changed in place and never reassigned, so
     * notifyDataSetChanged is enough to show changes.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.lstView)
    LoadMoreListView lstView;

    public ViewDetailTransferReceiptHistory(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_detail_lead_history, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);

        adapter =  new ListReceiptHistoryAdapter(context,arrayList);
        lstView.setAdapter(adapter);

        page = 1;
        getData(false);

        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh leaves page untouched. With page 2 and 40 rows it reloads 40 rows as
                // page 1, and load-more still expects 2*20.
                getData(true);
            }
        });

        lstView.initFooterView(context, R.layout.listview_footer);
        lstView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: page 1 with 20 rows fetches page 2, but 13 rows means the list is
                // complete and only the footer closes. An empty list never pages.
                if(arrayList.size() > 0 && arrayList.size() == page*20){
                    lstView.showFooterLoading();
                    page++;
                    getData(false);
                }else
                    lstView.onLoadMoreComplete();
            }
        });
    }

    public void getData(boolean isRefresh) {
        String reference_id = ((DetailTransferReceiptActivity)context).reference_id;
        // A null reference_id skips the request. An empty one is still sent.
        if(reference_id != null){
            // A refresh reloads everything loaded so far as a single page
            CustomNetworkService.get(Common.Transfer_Receipt_History(reference_id,isRefresh?1:page,isRefresh?Math.max(arrayList.size(),20):20), new CustomNetworkService.OnGetResponse() {
            @Override
                public void result(JSONObject result, String errorMsg) {
                    // Footer and spinner are cleared first, so they stop even if parsing throws.
                    lstView.onLoadMoreComplete();
                    if(swipe_refresh_layout.isRefreshing())
                        swipe_refresh_layout.setRefreshing(false);
                    try {
                        // Old rows are cleared only when the reply arrives, so they stay visible
                        // until then.
                        if(isRefresh)
                            arrayList.clear();

                        // Rows come from ar_receipt_history_response.histories and are appended in
                        // the order received.
                        JSONArray jArr = Utils.getJSONArrayFromJSONObject(Utils.getJSONObjectFromJSONObject(result, "ar_receipt_history_response"), "histories");

                        if (jArr.length() > 0) {
                            for (int i = 0; i < jArr.length(); i++) {
                                JSONObject jO = jArr.getJSONObject(i);
                                arrayList.add(jO);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }catch (Exception ex){ DebugLog.loge(ex);}
                }

                @Override
                public void responseCode(int code) {

                }
            });
        }
    }
}
