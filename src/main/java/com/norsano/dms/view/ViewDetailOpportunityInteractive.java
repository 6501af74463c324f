/*
 * Shows the tasks of one opportunity in a pull-to-refresh list, open tasks first and closed ones
 * after. initView binds the views, attaches an adapter over arrayListInteractive and starts the
 * first load. getData requests the tasks for the opportunity id in the hosting activity's intent,
 * and its callback passes them to checkArraylist, which appends them in display order. Refresh and
 * onResume clear the list first because checkArraylist only appends.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.adapter.ListLeadInteractiveAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDetailOpportunityInteractive extends FrameLayout {
    /**
     * Must be a DetailOpportunityActivity, since getData casts it to read the launch intent.
     */
    Context context;
    /**
     * Both view fields are set by the binding class during ButterKnife.bind and are null before
     * it.
     */
    SwipeRefreshLayout swipe_refresh_layout;
    View rootView;
    ListView lstView_Interaction;
    ArrayList<JSONObject> arrayListInteractive = new ArrayList<>();
    ListLeadInteractiveAdapter adapterInteractive;

    public ViewDetailOpportunityInteractive(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(this.context).inflate(R.layout.view_detail_lead_interactive, null);
        addView(rootView);
        // Must come before the adapter and refresh listener setup, which use the fields this call
        // assigns.
        ButterKnife.bind(this, rootView);
        adapterInteractive = new ListLeadInteractiveAdapter(this.context, arrayListInteractive);
        lstView_Interaction.setAdapter(adapterInteractive);

        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                arrayListInteractive.clear();
                adapterInteractive.notifyDataSetChanged();
                getData();
            }
        });

        getData();
    }

    /**
     * Not a view lifecycle callback, so the host must call it; it reloads the same way as
     * pull-to-refresh.
     */
    public void onResume() {
        arrayListInteractive.clear();
        adapterInteractive.notifyDataSetChanged();
        getData();
    }

    void getData() {
        Intent intent = ((DetailOpportunityActivity)context).getIntent();
        Bundle bundle = intent.getExtras();

        // Without extras or an opportunity_id no request is sent and the list keeps its contents.
        if (bundle !=null) {
            String id = bundle.getString("opportunity_id");
            DebugLog.loge(id);
            if (id != null) {
                String url = Common.Task_List(id, "LEAD", "0");
                CustomNetworkService.get(url, new CustomNetworkService.OnGetResponse() {
                    @Override
                    public void result(JSONObject response, String message) {
                        DebugLog.loge(response);
                        // The spinner is stopped before parsing, so a parse failure still ends it.
                        if (swipe_refresh_layout.isRefreshing())
                            swipe_refresh_layout.setRefreshing(false);
                        try {
                            JSONObject jsonItem = Utils.getJSONObjectFromJSONObject(response, "crm_tasks");
                            if (jsonItem != null) {
                                JSONArray jsonArray = Utils.getJSONArrayFromJSONObject(jsonItem, "tasks");
                                checkArraylist(jsonArray);
                            }

                        } catch (Exception ex) {
                            DebugLog.loge(ex);
                        }
                    }

                    @Override
                    public void responseCode(int responseCode) {
                    }
                });
            }
        }
    }

    /**
     * Example: A (closed false), B (closed true), C (closed false) become A, C, B, with A and B
     * marked show_header and given a header_title. Tasks are changed in place: selected copies the
     * flag, and any closed string other than "true" counts as open. A null array throws inside the
     * try and is only logged, and the adapter is notified either way.
     */
    void checkArraylist(JSONArray jsonArray) {
        ArrayList<JSONObject> listTrue = new ArrayList<>();
        ArrayList<JSONObject> listFalse = new ArrayList<>();
        try {
            JSONObject json;
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    json = jsonArray.getJSONObject(i);
                    String closed = Utils.getStringFromJSONObject(json, "closed");

                    boolean isTrue = closed.equals("true");
                    json.put("selected", isTrue ? "true" : "false");

                    if (isTrue) {
                        if (listTrue.size() == 0) {
                            json.put("show_header", "true");
                            json.put("header_title", "Các hành động đã thực hiện");
                        }
                        listTrue.add(json);
                    } else {
                        if (listFalse.size() == 0) {
                            json.put("show_header", "true");
                            json.put("header_title", "Các hành động tiếp theo");
                        }
                        listFalse.add(json);
                    }
                }

                // Appending only after the loop means an exception on any task adds none of this
                // response's tasks.
                arrayListInteractive.addAll(listFalse);
                arrayListInteractive.addAll(listTrue);


            }
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
        adapterInteractive.notifyDataSetChanged();
    }
}
