/*
 * Shows contract deployment check-ins from the backend in pages of 20, narrowed by a step query
 * saved in shared preferences and chosen through a toolbar dialog. onCreate loads the first page;
 * swipe, load-more and a new filter then call getData, whose result appends rows, replaces them on
 * refresh, or moves page back when the status is not 200. arrayList is the list the adapter
 * renders, and response_code carries the status from responseCode to result. onResume only marks
 * the drawer item, so rows are not reloaded on return.
 */
package com.norsano.dms.activity.contract.workdeploymentcheckin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.adapter.ListContractWorkDeploymentCheckinAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.LoadMoreListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Check-ins made while deploying contracts, pages of 20, narrowed by the deployment step saved
 * under FILTER_WORK_DEPLOYMENT_CHECKIN_QUERY ("step=SETUP"). A row opens its contract.
 */
public class ListWorkDeploymentCheckinActivity extends BaseActivity {
    Context context;
    SwipeRefreshLayout swipe_refresh_layout;
    LoadMoreListView lstView;
    ListContractWorkDeploymentCheckinAdapter adapter;
    Menu menu;
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    /**
     * Last page loaded, from 1; a full last page (size == page * 20) is the only case where load
     * more asks for the next one.
     */
    int page = 1;
    /**
     * Set by responseCode and read by result; rows are used only after a 200.
     */
    int response_code = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain swipe_refresh_layout, lstView and tvEmptyData.
        setContentView(R.layout.activity_list_lead);
        context = this;
        setupNavigationView();
        ((TextView) findViewById(R.id.toolbar_title)).setText("Check-in triển khai");
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        lstView = findViewById(R.id.lstView);

        // The adapter shares arrayList, so changes show after notifyDataSetChanged.
        adapter = new ListContractWorkDeploymentCheckinAdapter(context, arrayList);
        lstView.setAdapter(adapter);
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
                // Example: 20 rows at page 1 asks for page 2; 15 rows means no more pages and the
                // footer closes.
                if (arrayList.size() > 0 && arrayList.size() == page * 20) {
                    lstView.showFooterLoading();
                    // Raised before the request; result lowers it again if the status is not 200.
                    page++;
                    getData(false);
                } else {
                    lstView.onLoadMoreComplete();
                }
            }
        });
        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps at or past the row count, such as on the footer, are ignored.
                if (position >= arrayList.size()) return;
                JSONObject item = arrayList.get(position);
                Intent intent = new Intent(context, DetailContractActivity.class);
                Bundle bundle = new Bundle();
                // The check-in's contract_id and contract_code open its contract, not the
                // check-in's own id.
                bundle.putString("contract_id", Utils.getStringFromJSONObject(item, "contract_id"));
                bundle.putString("contract_name", Utils.getStringFromJSONObject(item, "contract_code"));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The only load on start; onResume does not reload.
        getData(false);
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_list, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        // Search is hidden here; only the filter stays visible.
        menu.findItem(R.id.action_list_search).setVisible(false);
        menu.findItem(R.id.action_list_add).setVisible(false);
        menu.findItem(R.id.action_list_add_sales).setVisible(false);
        checkIconMenuFilter();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_list_filter:
                showFilter();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void checkIconMenuFilter() {
        if (menu != null) {
            // The icon shows as filtered whenever any step query is saved.
            boolean isFiltered = !SharedPreference.get(Common.Keys.FILTER_WORK_DEPLOYMENT_CHECKIN_QUERY, "").isEmpty();
            menu.findItem(R.id.action_list_filter).setIcon(isFiltered ? R.drawable.icon_filtered_actionbar : R.drawable.icon_filter_actionbar);
        }
    }

    /**
     * The deployment steps, with "all steps" first; picking one saves it and loads page 1.
     */
    void showFilter() {
        final ArrayList<JSONObject> list = new ArrayList<>();
        // This first entry has no id, so picking it saves an empty query and clears the filter.
        list.add(Utils.createJSON("title", "Tất cả các bước"));
        list.addAll(Common.listDeploymentSteps());
        // Reads the step out of the saved query, e.g. "step=SETUP" gives "SETUP"; no saved query
        // gives an empty step.
        String step = Utils.getStringFromJSONObject(Utils.parseQueryToJson(SharedPreference.get(Common.Keys.FILTER_WORK_DEPLOYMENT_CHECKIN_QUERY, "")), "step");
        // An empty step preselects position 0, "all steps"; otherwise the position of
        // Common.getDeploymentSteps(step) in list is used.
        DialogUtils.showDialogList(context, "Bước triển khai", list, step.isEmpty() ? 0 : Utils.checkPosition(list, Common.getDeploymentSteps(step)), new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean isSuccess, Object value) {
                if (isSuccess && value != null) {
                    String id = Utils.getStringFromJSONObject((JSONObject) value, "id");
                    // Saves "step=" plus the picked id, e.g. "step=SETUP".
                    SharedPreference.set(Common.Keys.FILTER_WORK_DEPLOYMENT_CHECKIN_QUERY, id.isEmpty() ? "" : "step=" + id);
                    // Resets page and rows so the filtered results replace the list.
                    page = 1;
                    arrayList.clear();
                    adapter.notifyDataSetChanged();
                    getData(false);
                }
            }
        });
    }

    void getData(boolean isRefresh) {
        // Fewer than 20 rows turns a refresh into a plain load of page 1; example: with 40 rows it
        // asks page 1 with limit 40 and page stays 2.
        if (isRefresh && arrayList.size() < 20) {
            page = 1;
            isRefresh = false;
            arrayList.clear();
            adapter.notifyDataSetChanged();
        }
        final boolean refresh = isRefresh;
        checkIconMenuFilter();
        String query = SharedPreference.get(Common.Keys.FILTER_WORK_DEPLOYMENT_CHECKIN_QUERY, "");
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        CustomNetworkService.get(Common.Contract_Workdeploymentcheckins(refresh ? 1 : page, refresh ? arrayList.size() : 20, query), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String error) {
                DialogUtils.dismissCurrentDialog();
                lstView.onLoadMoreComplete();
                if (swipe_refresh_layout.isRefreshing()) swipe_refresh_layout.setRefreshing(false);
                if (response_code != 200) {
                    // Undoes the page++ from load more; a refresh or page 1 leaves page alone.
                    if (!refresh && page > 1) page--;
                    return;
                }
                try {
                    // Rows are replaced only after a 200, so a failed refresh keeps the old list.
                    if (refresh) arrayList.clear();
                    // Rows come from checkins inside response; a parse error stops the loop but
                    // keeps rows already added.
                    JSONArray array = Utils.getJSONArrayFromJSONObject(Utils.getJSONObjectFromJSONObject(response, "response"), "checkins");
                    for (int i = 0; i < array.length(); i++) {
                        arrayList.add(array.getJSONObject(i));
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                adapter.notifyDataSetChanged();
                findViewById(R.id.tvEmptyData).setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void responseCode(int code) {
                response_code = code;
                // Only 401 is acted on; other codes are just stored for result.
                if (code == 401) logout();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the drawer item on every return without reloading rows.
        if (navigationView != null) navigationView.setCheckedItem(R.id.nav_work_deployment_checkin);
    }
}
