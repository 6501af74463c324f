/*
 * Shows a paged history list for the customer named in DetailCustomerActivity's intent, inside a
 * LoadMoreListView with pull-to-refresh. Pages of 20 are appended one at a time. Load-more asks
 * for the next page only when the list size equals page times 20. A refresh re-requests page 1,
 * sized to cover every row already shown, and replaces the list with the result. Each history item
 * is tagged with the activity's current toolbar title under "name".
 */
package com.norsano.dms.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.customer.DetailCustomerActivity;
import com.norsano.dms.adapter.ListCustomerHistoryAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDetailCustomerHistory extends FrameLayout {
  
  Context context;
  View rootView;
  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipe_refresh_layout;
  @BindView(R.id.lstView) LoadMoreListView lstView;
  
  /**
   * Last page requested, starting at 1; a refresh leaves it unchanged, because the refreshed list
   * has the same size. For example, 40 rows with page 2 still lead to page 3 on the next
   * load-more.
   */
  int page = 1;
  
  ArrayList<JSONObject> arrayList = new ArrayList<>();
  ListCustomerHistoryAdapter adapter;
  
  public String opportunity_name = "";
  
  public ViewDetailCustomerHistory(Context context) {
    super(context);
    this.context = context;
    initView();
  }
  
  private void initView() {
    rootView = LayoutInflater.from(context).inflate(R.layout.view_detail_lead_history, null);
    this.addView(rootView);
    ButterKnife.bind(this, rootView);
    
    adapter = new ListCustomerHistoryAdapter(context, arrayList);
    lstView.setAdapter(adapter);
    
    // Resets paging before the first load.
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
        // only a completely filled last page can be followed by more items
        if (arrayList.size() > 0 && arrayList.size() == page * 20) {
          // With page 2 and 40 rows, page 3 is requested; with 35 rows, the else branch ends
          // loading instead.
          lstView.showFooterLoading();
          page = page + 1;
          getData(false);
        } else {
          lstView.onLoadMoreComplete();
        }
      }
    });
  }
  
  void getData(boolean isRefresh) {
    Bundle extras = ((DetailCustomerActivity) context).getIntent().getExtras();
    if (extras != null) {
      String customer_id = extras.getString("customer_id");
      DebugLog.loge(customer_id);
      if (customer_id != null) {
        // a refresh reloads everything already shown in a single request
        int nextPage = page;
        int maxNum = 20;
        if (isRefresh) {
          nextPage = 1;
          // With 45 rows shown, a refresh sends a single request for page 1 with 45 items.
          maxNum = Math.max(arrayList.size(), maxNum);
        }
  
        CustomNetworkService.get(Common.Customer_History(customer_id, nextPage, maxNum), new CustomNetworkService.OnGetResponse() {
          @Override
          public void result(JSONObject response, String msg) {
            // Called on every response, so the footer spinner stops even when no rows arrive.
            lstView.onLoadMoreComplete();
            if (swipe_refresh_layout.isRefreshing()) {
              swipe_refresh_layout.setRefreshing(false);
            }
            
            try {
              
              if (isRefresh) {
                // Clearing in the response rather than before the request keeps the old rows
                // visible while a refresh is in flight.
                arrayList.clear();
              }
  
              JSONObject obj = Utils.getJSONObjectFromJSONObject(response, "customer_history_reponse");
              if (obj != null) {
                JSONArray arr = Utils.getJSONArrayFromJSONObject(obj, "histories");
                if (arr.length() > 0) {
                  for (int i = 0; i < arr.length(); i++) {
                    JSONObject jobj = arr.getJSONObject(i);
                    // Overwrites each item's "name" with the text the activity's toolbar shows at
                    // the moment the response arrives.
                    jobj.put("name",((DetailCustomerActivity) context).toolbar_title.getText().toString());
                    arrayList.add(jobj);
                  }
                }
  
              }
            } catch (Exception e) {
              // If an item fails partway, rows added before it stay in the list.
              DebugLog.loge(e);
            }
            // The adapter is notified for every response, so a cleared list is always redrawn.
            adapter.notifyDataSetChanged();
          }
          
          @Override
          public void responseCode(int statusCode) {
          
          }
        });
      }
    }
  }
  
}
