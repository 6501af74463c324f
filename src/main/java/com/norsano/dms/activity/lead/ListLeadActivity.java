/*
 * Shows leads from the server in pages of 20, filtered by the query the filter screen saves under
 * FILTER_LEAD_QUERY. getData is the only loader. onResume chooses between a fresh load, a refresh
 * of the rows already shown, and a first load. The load-more listener advances page, and the
 * network callback appends rows or, on a refresh, replaces them. isRequest allows one request at a
 * time, page must match the rows loaded, and response_code carries the status code from
 * responseCode to result. A tap opens the lead's detail, or in selection mode toggles the row.
 */
package com.norsano.dms.activity.lead;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.other.SearchObjectiveListActivity;
import com.norsano.dms.adapter.ListLeadAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.LoadMoreListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lead list as a screen of its own (from the dashboard, the drawer and the More page), the same
 * list as the main screen's lead page: pages of 20 with the saved filter query, pull to refresh,
 * load more, and a long press toggling selection.
 */
public class ListLeadActivity extends BaseActivity {
    /**
     * Selection mode and the positions (indexes into arrayList) of the selected rows; both are
     * public.
     */
    public boolean showSelectItem = false;
    public ArrayList<Integer> listItemSelected = new ArrayList<>();

    SwipeRefreshLayout swipe_refresh_layout;
    LoadMoreListView lstView;
    ListLeadAdapter adapter;
    Menu menu;
    Context context;
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    /**
     * The last page requested; after a failed load-more it is stepped back.
     */
    int page = 1;
    /**
     * The filter query the current rows were loaded with. It starts empty, so an empty saved
     * filter counts as unchanged on the first resume.
     */
    String preQuery = "";
    boolean isRequest = false;
    /**
     * The last status code reported by responseCode; result reads it to decide whether to use the
     * answer.
     */
    int response_code = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_lead);
        context = this;
        setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
        ((TextView) findViewById(R.id.toolbar_title)).setText("Lead");
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        lstView = findViewById(R.id.lstView);

        swipe_refresh_layout.setOnRefreshListener(() -> getData(true));
        // The footer row shows the loading indicator while the next page is requested.
        lstView.initFooterView(context, R.layout.listview_footer);
        lstView.setOnLoadMoreListener(() -> {
            // only a completely filled page of 20 can have a next page
            if (!isRequest && arrayList.size() > 0 && arrayList.size() == page * 20) {
                lstView.showFooterLoading();
                page++;
                getData(false);
            } else {
                lstView.onLoadMoreComplete();
            }
        });
        lstView.setOnItemClickListener((parent, view, position, l) -> {
            // Positions past the loaded rows, such as the footer row, are ignored.
            if (position >= arrayList.size()) return;
            if (showSelectItem) {
                if (listItemSelected.contains(position)) {
                    // Removing by indexOf removes the Integer value; remove(position) with an int
                    // would remove by index instead.
                    listItemSelected.remove(listItemSelected.indexOf(position));
                } else {
                    listItemSelected.add(position);
                }
                adapter.notifyDataSetChanged();
                return;
            }
            JSONObject jsonObject = arrayList.get(position);
            String leadId = Utils.getStringFromJSONObject(jsonObject, "id");
            String name = Utils.getStringFromJSONObject(jsonObject, "name").trim();
            // A lead without a name is titled by its id, for example "#42".
            if (name.isEmpty()) name = "#" + leadId;
            Intent intent = new Intent(context, DetailLeadActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("lead_id", leadId);
            bundle.putString("lead_name", name);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        lstView.setOnItemLongClickListener((parent, view, position, id) -> {
            // A long press toggles selection mode, entering it with the pressed row selected.
            showSelectItem = !showSelectItem;
            listItemSelected.clear();
            if (showSelectItem) listItemSelected.add(position);
            adapter.notifyDataSetChanged();
            return true;
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_list, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_list_add_sales).setVisible(false);
        // The filter icon shows whether a saved filter query exists.
        checkIconMenuFilter(!SharedPreference.get(Common.Keys.FILTER_LEAD_QUERY, "").isEmpty());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_list_search:
                startActivity(new Intent(context, SearchObjectiveListActivity.class));
                return true;
            case R.id.action_list_filter:
                startActivity(new Intent(context, FilterLeadActivity.class));
                return true;
            case R.id.action_list_add:
                startActivity(new Intent(context, CreateLeadActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void checkIconMenuFilter(boolean isFiltered) {
        if (menu != null) {
            menu.findItem(R.id.action_list_filter).setIcon(isFiltered ? R.drawable.icon_filtered_actionbar : R.drawable.icon_filter_actionbar);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new filter restarts from page 1; otherwise the rows shown are refreshed in place.
        String query = SharedPreference.get(Common.Keys.FILTER_LEAD_QUERY, "");
        if (!preQuery.equals(query)) {
            preQuery = query;
            page = 1;
            arrayList.clear();
            // reloadData runs right after the clear, so the empty message shows and the adapter
            // sees no rows while the new page loads.
            reloadData();
            getData(false);
        } else if (arrayList.size() > 0) {
            // Rows are already shown and the filter is unchanged, so they are reloaded in place
            // without moving back to page 1.
            getData(true);
        } else {
            page = 1;
            getData(false);
        }
    }

    /**
     * The More page's lead item on this screen: its saved filter was just cleared, so the list
     * reloads from page 1.
     */
    public void onRefresh() {
        // Resetting preQuery also keeps the next onResume from starting a second reload, because
        // the cleared filter now equals it.
        preQuery = "";
        page = 1;
        arrayList.clear();
        reloadData();
        getData(false);
    }

    void getData(boolean isRefresh) {
        // A call made while a request is still running is dropped, including a pull to refresh.
        if (isRequest) return;
        isRequest = true;
        // A refresh with fewer than 20 rows becomes a plain page-1 load, since there is never more
        // than one page to reload.
        if (isRefresh && arrayList.size() < 20) {
            page = 1;
            isRefresh = false;
            arrayList.clear();
            reloadData();
        }
        String query = SharedPreference.get(Common.Keys.FILTER_LEAD_QUERY, "");
        checkIconMenuFilter(!query.isEmpty());
        if (!query.isEmpty()) {
            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        }
        // a refresh reloads everything loaded so far as one page
        String url = Common.Lead_List(!isRefresh ? page : 1, isRefresh ? arrayList.size() : 20, query);
        DebugLog.loge(url);
        // isRefresh is reassigned above, so the callback needs this copy, which is effectively
        // final.
        boolean refresh = isRefresh;
        CustomNetworkService.get(url, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String reason) {
                isRequest = false;
                DialogUtils.dismissCurrentDialog();
                lstView.onLoadMoreComplete();
                if (swipe_refresh_layout.isRefreshing()) swipe_refresh_layout.setRefreshing(false);
                if (response_code != 200) {
                    // Steps back the page added by load-more, so the next scroll asks for the same
                    // page again.
                    if (!refresh && page > 1) page--;
                    return;
                }
                try {
                    // A refresh replaces the rows instead of appending to them.
                    if (refresh) arrayList.clear();
                    JSONObject dataResponse = Utils.getJSONObjectFromJSONObject(response, "response");
                    if (dataResponse != null) {
                        JSONArray array = Utils.getJSONArrayFromJSONObject(dataResponse, "leads");
                        for (int i = 0; i < array.length(); i++) {
                            arrayList.add(array.getJSONObject(i));
                        }
                        reloadData();
                    } else if (!refresh && page > 1) {
                        page--;
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }

            @Override
            public void responseCode(int code) {
                response_code = code;
                // A 401 signs the user out; a 500 shows a general error toast.
                if (code == 401) {
                    logout();
                } else if (code == 500) {
                    Utils.showToast(context, "Có lỗi xảy ra. Vui lòng thử lại sau!");
                }
            }
        });
    }

    void reloadData() {
        // The empty-data message is visible only when no rows are loaded.
        findViewById(R.id.tvEmptyData).setVisibility(arrayList.size() == 0 ? View.VISIBLE : View.GONE);
        // The adapter is created on the first reload and shares arrayList, so later changes only
        // need a notify.
        if (adapter == null) {
            adapter = new ListLeadAdapter(context, arrayList);
            lstView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
