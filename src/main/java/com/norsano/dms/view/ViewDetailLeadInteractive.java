/*
 * Lists a lead's tasks in two sections: open tasks first, then closed ones. `initView` binds the
 * views and fetches the tasks once. Pull-to-refresh and `onResume` empty the shared list and fetch
 * again. `getData` requests the task list for the activity's `lead_id` and passes the parsed array
 * to `checkArraylist`. `checkArraylist` tags each task, sorts it into a section and appends it to
 * `arrayListInteractive`, which the adapter displays.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.adapter.ListLeadInteractiveAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDetailLeadInteractive extends FrameLayout {
    Context context;
    View rootView;
    SwipeRefreshLayout swipe_refresh_layout;
    ListView lstView_Interaction;

    ListLeadInteractiveAdapter adapterInteractive;
    /**
     * This list is public and shared with the adapter. `checkArraylist` only appends to it, so
     * each caller clears it before fetching.
     */
    public ArrayList<JSONObject> arrayListInteractive = new ArrayList<JSONObject>();

    public ViewDetailLeadInteractive(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.view_detail_lead_interactive, null);
        addView(this.rootView);
        ButterKnife.bind(this, this.rootView);
        adapterInteractive = new ListLeadInteractiveAdapter(this.context,arrayListInteractive);
        lstView_Interaction.setAdapter(adapterInteractive);

        // Clearing before the request empties the list right away and stops the new results from
        // doubling the old ones.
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
    public void onResume() {
        arrayListInteractive.clear();
        adapterInteractive.notifyDataSetChanged();
        getData();
    }

    void getData() {
        // Requires a `DetailLeadActivity` host, because the cast throws otherwise. Without a
        // `lead_id` extra, the spinner is not stopped here.
        Bundle b = ((DetailLeadActivity)context).getIntent().getExtras();
        if(b!=null) {
            String leadId = b.getString("lead_id");

            if(leadId!=null) {
                String url = Common.Task_List(leadId,"LEAD","0");
                CustomNetworkService.get(url, new CustomNetworkService.OnGetResponse() {
                    @Override
                    public void result(JSONObject jsonObject, String error) {
                        // The spinner is stopped before parsing, so a bad response still ends the
                        // refresh.
                        if (swipe_refresh_layout.isRefreshing())
                            swipe_refresh_layout.setRefreshing(false);
                        try {
                            JSONObject crm_tasks = Utils.getJSONObjectFromJSONObject(jsonObject,"crm_tasks");
                            // With no "crm_tasks" object in the response, the list stays empty and
                            // unchanged.
                            if(crm_tasks!=null){
                                JSONArray tasks = Utils.getJSONArrayFromJSONObject(crm_tasks,"tasks");

                                checkArraylist(tasks);
                            }
                        }catch (Exception e){ DebugLog.loge(e); }
                    }
                    @Override
                    public void responseCode(int code) {

                    }
                });
            }
        }
    }

    // splits tasks into open and closed ones; the first of each group carries the section header
    void checkArraylist(JSONArray tasks) {
        ArrayList<JSONObject> _arrayListInteractive = new ArrayList<JSONObject>();
        ArrayList<JSONObject> _arrayListInteractiveClosed = new ArrayList<JSONObject>();
        try {
            if(tasks.length()>0){
                for (int i = 0; i < tasks.length(); i++) {
                    JSONObject _jsonObject = tasks.getJSONObject(i);
                    // A task counts as closed only when its "closed" value reads exactly "true".
                    // "selected" copies that result for the adapter.
                    boolean isClose = Utils.getStringFromJSONObject(_jsonObject,"closed").equals("true");
                    _jsonObject.put("selected",isClose?"true":"false");
                    if(isClose){
                        // Only the first task in each group gets `show_header` and a title.
                        // Example: tasks [open A, closed B, open C] are shown as A(header), C,
                        // B(header).
                        if(_arrayListInteractiveClosed.size()==0) {
                            _jsonObject.put("show_header","true");
                            _jsonObject.put("header_title","Các hành động đã thực hiện");
                        }
                        _arrayListInteractiveClosed.add(_jsonObject);
                    }else{
                        if(_arrayListInteractive.size()==0) {
                            _jsonObject.put("show_header","true");
                            _jsonObject.put("header_title","Các hành động tiếp theo");
                        }
                        _arrayListInteractive.add(_jsonObject);
                    }
                }
                // Open tasks are always placed before closed ones, whatever order the server used.
                arrayListInteractive.addAll(_arrayListInteractive);
                arrayListInteractive.addAll(_arrayListInteractiveClosed);
            }
        }catch (Exception e){ DebugLog.loge(e); }

        // Runs even after an exception, so tasks added before the failure still appear.
        adapterInteractive.notifyDataSetChanged();
    }
}
