/*
 * Shows the task list for the contract whose id the hosting DetailContractActivity carries in its
 * intent extras. Construction inflates the layout, binds the views, attaches an adapter to a
 * shared list and requests data at once. Pull-to-refresh and onResume both empty the list, redraw
 * it and request again. Each response's tasks are split by their "closed" flag into open and
 * closed groups. The first item of each group is marked to show a heading, and open tasks are
 * placed before closed ones.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.adapter.ListLeadInteractiveAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDetailContractInteractive extends FrameLayout {
  
  Context context;
  View rootView;
  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipe_refresh_layout;
  @BindView(R.id.lstView_Interactive) ListView lstView_Interaction;
  
  /**
   * Backing list shared with adapterInteractive and changed in place, so each change must be
   * followed by notifyDataSetChanged for the ListView to show it.
   */
  ArrayList<JSONObject> arrayListInteractive = new ArrayList<>();
  ListLeadInteractiveAdapter adapterInteractive;
  
  public ViewDetailContractInteractive(Context context) {
    super(context);
    this.context = context;
    initView();
  }
  
  private void initView() {
    // Inflated with no parent and then added as this frame's only child.
    rootView = LayoutInflater.from(context).inflate(R.layout.view_detail_lead_interactive, null);
    this.addView(rootView);
    // Binding must come before the adapter and listener setup below, because both bound views are
    // null until then.
    ButterKnife.bind(this, rootView);
    
    adapterInteractive = new ListLeadInteractiveAdapter(context, arrayListInteractive);
    lstView_Interaction.setAdapter(adapterInteractive);
    
    swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Emptying before the request blanks the list on screen while the reload runs.
        arrayListInteractive.clear();
        adapterInteractive.notifyDataSetChanged();
        getData();
      }
    });
    
    // First load, sent as soon as the view is built.
    getData();
    
  }
  
  /**
   * Performs the same reset-and-reload as pull-to-refresh, for callers that want fresh data on
   * demand.
   */
  public void onResume() {
    arrayListInteractive.clear();
    adapterInteractive.notifyDataSetChanged();
    getData();
  }
  
  void getData() {
    // The context must be a DetailContractActivity or this cast throws; with no extras or no
    // contract_id, no request is sent.
    Bundle extras = ((DetailContractActivity) context).getIntent().getExtras();
    if (extras != null) {
      String contract_id = extras.getString("contract_id");
      DebugLog.loge(contract_id);
      if (contract_id != null) {
        
        CustomNetworkService.get(Common.Task_List(contract_id, "CONTRACT", "0"), new CustomNetworkService.OnGetResponse() {
          @Override
          public void result(JSONObject response, String msg) {
            DebugLog.loge(response);
            // The spinner is stopped before parsing, so it stops even when the body is empty or
            // parsing fails.
            if (swipe_refresh_layout.isRefreshing()) {
              swipe_refresh_layout.setRefreshing(false);
            }
            
            try {
              JSONObject obj = Utils.getJSONObjectFromJSONObject(response, "crm_tasks");
              if (obj != null) {
                JSONArray taskArr = Utils.getJSONArrayFromJSONObject(obj, "tasks");
                // Cleared again when the response arrives, so the list holds only this response's
                // tasks.
                arrayListInteractive.clear();
                checkArraylist(taskArr);
              }
              
            } catch (Exception e) {
              DebugLog.loge(e);
            }
          }
          
          @Override
          public void responseCode(int statusCode) {
            
          }
        });
      }
    }
  }
  
  /**
   * Sorts tasks into open and closed groups and tags each item in place. For example, closed
   * values [false, true, false] produce item0 with the "next actions" heading, then item2, then
   * item1 with the "done" heading. A null array or a failing item is caught; nothing from this
   * call is added, because both addAll calls come after the loop.
   */
  void checkArraylist(JSONArray arr) {
    ArrayList<JSONObject> array_selected = new ArrayList<>();
    ArrayList<JSONObject> array_closed = new ArrayList<>();
    
    try {
      if (arr.length() > 0) {
        for (int i = 0; i < arr.length(); i++) {
          JSONObject obj = arr.getJSONObject(i);
          String closed = Utils.getStringFromJSONObject(obj, "closed");
          // Only the exact string "true" counts as closed; any other value places the task in the
          // open group.
          if (closed.equals("true")) {
            obj.put("selected", "true");
            
            // Only the first item of each group gets show_header; later items carry no such key.
            if (array_closed.size() == 0) {
              obj.put("show_header", "true");
              obj.put("header_title", "Các hành động đã thực hiện");
            }
            array_closed.add(obj);
          } else {
            obj.put("selected", "false");
            
            if (array_selected.size() == 0) {
              obj.put("show_header", "true");
              obj.put("header_title", "Các hành động tiếp theo");
            }
            array_selected.add(obj);
          }
          
        }
  
        // Open tasks always come before closed ones, whatever order the response used.
        arrayListInteractive.addAll(array_selected);
        arrayListInteractive.addAll(array_closed);
      }
    } catch (Exception e) {
      DebugLog.loge(e);
    }
    
    // Notified on every path, including empty or failed input, so a list cleared earlier is
    // redrawn.
    adapterInteractive.notifyDataSetChanged();
  }
  
}
