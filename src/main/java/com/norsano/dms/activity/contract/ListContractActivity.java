/*
 * Lists contracts from the backend in pages of 20, filtered by the query string saved under
 * FILTER_CONTRACT_QUERY. onResume chooses between a full reload (onRefresh) and a refresh of the
 * rows already shown, and swipe and load-more also end in getData. getData drops a call while
 * isRequest is set, then sends page, limit and query, and its result appends rows to arrayList,
 * replaces them, or rolls page back. arrayList is the same list the adapter renders, so every
 * change is followed by notifyDataSetChanged. result reads response_code, which responseCode sets,
 * to decide whether the rows are used.
 */
package com.norsano.dms.activity.contract;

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
import com.norsano.dms.activity.other.SearchObjectiveListActivity;
import com.norsano.dms.adapter.ListContractAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.LoadMoreListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The contract list as a screen of its own (drawer, More page, dashboard): pages of 20 with the
 * saved filter FILTER_CONTRACT_QUERY, refresh, load more, search and filter in the toolbar. A long
 * press toggles the selection of rows, which ListContractAdapter shows.
 */
public class ListContractActivity extends BaseActivity {
    /**
     * Selection mode, toggled by a long press; while it is true a tap adds or removes the row's
     * position in listItemSelected instead of opening the contract.
     */
    public boolean showSelectItem = false;
    public ArrayList<Integer> listItemSelected = new ArrayList<>();

    Context context;
    SwipeRefreshLayout swipe_refresh_layout;
    LoadMoreListView lstView;
    ListContractAdapter adapter;
    Menu menu;
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    /**
     * Last page loaded, counted from 1; arrayList.size() == page * 20 holds only while every page
     * so far came back full.
     */
    int page = 1;
    /**
     * Filter the current rows were loaded with; onResume compares it with the saved filter to
     * detect a change.
     */
    String preQuery = "";
    /**
     * True while a request is pending; getData returns at once and onLoadMore skips while it is
     * set.
     */
    boolean isRequest = false;
    /**
     * The last status code; result() uses the rows only after a 200.
     */
    int response_code = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain swipe_refresh_layout, lstView and tvEmptyData, which this class
        // looks up.
        setContentView(R.layout.activity_list_lead);
        context = this;
        setupNavigationView();
        ((TextView) findViewById(R.id.toolbar_title)).setText("Hợp đồng");
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        lstView = findViewById(R.id.lstView);

        // The adapter is given arrayList itself, so rows added or cleared here show after
        // notifyDataSetChanged.
        adapter = new ListContractAdapter(context, arrayList);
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
                // Only a full last page can have a next one.
                if (!isRequest && arrayList.size() > 0 && arrayList.size() == page * 20) {
                    lstView.showFooterLoading();
                    // Example: 40 rows at page 2 asks for page 3, while 37 rows means the last
                    // page was short and the footer just closes; page is raised before the request
                    // and result lowers it again on failure.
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
                if (showSelectItem) {
                    // Removes by index found with indexOf, since remove(position) with an int
                    // would remove by index, not by value.
                    if (listItemSelected.contains(position)) listItemSelected.remove(listItemSelected.indexOf(position));
                    else listItemSelected.add(position);
                    adapter.notifyDataSetChanged();
                    return;
                }
                JSONObject item = arrayList.get(position);
                Intent intent = new Intent(context, DetailContractActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen gets the contract id, with its code as the name.
                bundle.putString("contract_id", Utils.getStringFromJSONObject(item, "id"));
                bundle.putString("contract_name", Utils.getStringFromJSONObject(item, "code"));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        lstView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press enters or leaves selection mode; entering selects the pressed row,
                // leaving clears every selection, and returning true keeps the tap from also
                // firing.
                showSelectItem = !showSelectItem;
                listItemSelected.clear();
                if (showSelectItem) listItemSelected.add(position);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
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
        menu.findItem(R.id.action_list_add).setVisible(false);
        menu.findItem(R.id.action_list_add_sales).setVisible(false);
        checkIconMenuFilter();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_list_search:
                startActivity(new Intent(context, SearchObjectiveListActivity.class));
                return true;
            case R.id.action_list_filter:
                startActivity(new Intent(context, FilterContractActivity.class));
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * menu is null until onCreateOptionsMenu runs, so earlier calls do nothing;
     * onCreateOptionsMenu calls this again once the menu exists.
     */
    void checkIconMenuFilter() {
        if (menu != null) {
            boolean isFiltered = !SharedPreference.get(Common.Keys.FILTER_CONTRACT_QUERY, "").isEmpty();
            menu.findItem(R.id.action_list_filter).setIcon(isFiltered ? R.drawable.icon_filtered_actionbar : R.drawable.icon_filter_actionbar);
        }
    }

    /**
     * Called by the More page when this screen is already open: the filter was just cleared.
     */
    public void onRefresh() {
        // Rows are cleared and page reset first, so the non-refresh load that follows replaces the
        // list rather than appending to it.
        page = 1;
        arrayList.clear();
        adapter.notifyDataSetChanged();
        getData(false);
    }

    /**
     * A changed filter starts again from page 1; otherwise the rows shown are refreshed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (navigationView != null) navigationView.setCheckedItem(R.id.nav_contract);
        String query = SharedPreference.get(Common.Keys.FILTER_CONTRACT_QUERY, "");
        // An empty list also forces a full load, which covers the first resume when preQuery and
        // an unset filter are both empty.
        if (!preQuery.equals(query) || arrayList.isEmpty()) {
            preQuery = query;
            onRefresh();
        } else {
            getData(true);
        }
    }

    /**
     * A refresh asks for everything shown as one page (page 1, limit = rows shown); with fewer than
     * 20 rows it is a plain load of page 1.
     */
    void getData(boolean isRefresh) {
        // A call during a pending request is dropped; that request's result still stops a swipe
        // spinner.
        if (isRequest) return;
        isRequest = true;
        // Example: with 12 rows a refresh becomes a plain load of page 1 with limit 20; with 60
        // rows it asks page 1 with limit 60, keeping all three pages, and page stays 3.
        if (isRefresh && arrayList.size() < 20) {
            page = 1;
            isRefresh = false;
            arrayList.clear();
            adapter.notifyDataSetChanged();
        }
        String query = SharedPreference.get(Common.Keys.FILTER_CONTRACT_QUERY, "");
        checkIconMenuFilter();
        final boolean refresh = isRefresh;
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        CustomNetworkService.get(Common.Contract_List(refresh ? 1 : page, refresh ? arrayList.size() : 20, query), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String reason) {
                DialogUtils.dismissCurrentDialog();
                // Cleared before the status check, so a failed request does not block later loads.
                isRequest = false;
                lstView.onLoadMoreComplete();
                if (swipe_refresh_layout.isRefreshing()) swipe_refresh_layout.setRefreshing(false);
                if (response_code != 200) {
                    // Undoes the page++ from onLoadMore, so the next load more asks for the same
                    // page again; a refresh never changed page.
                    if (!refresh && page > 1) page--;
                    return;
                }
                try {
                    // Old rows are dropped only after a 200, so a failed refresh keeps what was
                    // shown.
                    if (refresh) arrayList.clear();
                    // Rows come from contracts inside customer_filter_reponse; a parse error stops
                    // the loop but keeps rows already added.
                    JSONArray array = Utils.getJSONArrayFromJSONObject(Utils.getJSONObjectFromJSONObject(response, "customer_filter_reponse"), "contracts");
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
                // Only 401 and 500 are acted on; any other code is just stored for result.
                if (code == 401) {
                    logout();
                } else if (code == 500) {
                    Utils.showToast(context, "Có lỗi xảy ra. Vui lòng thử lại sau!");
                }
            }
        });
    }
}
