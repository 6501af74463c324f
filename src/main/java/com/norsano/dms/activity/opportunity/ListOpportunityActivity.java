/*
 * Shows the opportunity list twenty items per request, and onResume chooses whether to restart,
 * refresh in place or load the first page. getData sends the request, and its callback appends to
 * or replaces the items in arrayList, which the adapter holds. reloadData then redraws the list.
 * The load-more listener, the refresh listener and the network callback all share page, arrayList
 * and isRequest. Tapping a row opens the opportunity detail with its id and subject.
 */
package com.norsano.dms.activity.opportunity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.other.SearchObjectiveListActivity;
import com.norsano.dms.adapter.ListOpportunityAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.LoadMoreListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Opportunity list as a screen of its own (dashboard, drawer, More page): pages of 20 with the
 * saved filter FILTER_OPPORTINITY_QUERY, pull-to-refresh and load-more, as the main screen's
 * opportunity page does.
 */
public class ListOpportunityActivity extends BaseActivity {
    Context context;
    SwipeRefreshLayout swipe_refresh_layout;
    LoadMoreListView lstView;
    ListOpportunityAdapter adapter;
    Menu menu;
    /**
     * Last page requested; after a chain of full load-more pages it equals arrayList.size() / 20,
     * for example page 2 with 40 items.
     */
    int page = 1;
    /**
     * Filter query the current list was loaded with; onResume compares it with the saved one to
     * detect a new filter.
     */
    String preQuery = "";
    boolean isRequest = false;
    /**
     * Set by responseCode. result ignores the payload unless the last code stored here is 200.
     */
    int response_code = 0;
    ArrayList<JSONObject> arrayList = new ArrayList<>();

    // Read by ListOpportunityAdapter for the selection icons.
    public boolean showSelectItem = false;
    public ArrayList<Integer> listItemSelected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_opportunity);
        context = this;
        setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.icon_back_actionbar);
        }
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        lstView = findViewById(R.id.lstView);

        swipe_refresh_layout.setOnRefreshListener(() -> getData(true));
        lstView.initFooterView(context, R.layout.listview_footer);
        lstView.setOnLoadMoreListener(() -> {
            // only a completely filled page of 20 can have a next page
            if (!isRequest && arrayList.size() > 0 && arrayList.size() == page * 20) {
                lstView.showFooterLoading();
                // Example: 40 items on page 2 pass the check and ask for page 3, while 35 items
                // mean the last page was short, so loading stops.
                page++;
                getData(false);
            } else {
                lstView.onLoadMoreComplete();
            }
        });
        lstView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions past the loaded items are ignored.
            if (position >= arrayList.size()) {
                return;
            }
            JSONObject item = arrayList.get(position);
            String id_value = Utils.getStringFromJSONObject(item, "id");
            String subject = Utils.getStringFromJSONObject(item, "subject").trim();
            // A blank subject falls back to the id, so id 15 gives "#15" and the detail screen
            // always gets a title.
            if (subject.isEmpty()) {
                subject = "#" + id_value;
            }
            Intent intent = new Intent(context, DetailOpportunityActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("opportunity_id", id_value);
            bundle.putString("opportunity_name", subject);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_list, menu);
        // Only search and filter stay visible here; the filter icon shows whether a saved query
        // exists.
        menu.findItem(R.id.action_list_add).setVisible(false);
        menu.findItem(R.id.action_list_add_sales).setVisible(false);
        menu.findItem(R.id.action_settings).setVisible(false);
        checkIconMenuFilter(!SharedPreference.get(Common.Keys.FILTER_OPPORTINITY_QUERY, "").isEmpty());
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
                startActivity(new Intent(context, FilterOpportunityActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void checkIconMenuFilter(boolean isFiltered) {
        // menu is null until onCreateOptionsMenu runs, so early calls from getData do nothing and
        // onCreateOptionsMenu sets the icon itself later.
        if (menu != null) {
            menu.findItem(R.id.action_list_filter).setIcon(isFiltered ? R.drawable.icon_filtered_actionbar : R.drawable.icon_filter_actionbar);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (navigationView != null) navigationView.setCheckedItem(R.id.nav_opportunity);
        String query = SharedPreference.get(Common.Keys.FILTER_OPPORTINITY_QUERY, "");
        // A new non-empty filter restarts from page 1. Otherwise loaded items are refreshed in
        // place, or page 1 is fetched when the list is empty.
        if (query.length() > 0 && !preQuery.equals(query)) {
            preQuery = query;
            page = 1;
            arrayList.clear();
            reloadData();
            getData(false);
        } else if (arrayList.size() > 0) {
            getData(true);
        } else {
            page = 1;
            getData(false);
        }
    }

    /**
     * Drops the saved filter and reloads from page 1 (the More page's opportunity item, when this
     * screen is already open).
     */
    public void onRefresh() {
        SharedPreference.set(Common.Keys.FILTER_OPPORTINITY_QUERY, "");
        // preQuery is reset too, so any filter saved afterwards counts as new in onResume.
        preQuery = "";
        page = 1;
        arrayList.clear();
        reloadData();
        getData(false);
    }

    void getData(boolean isRefresh) {
        // Only one request runs at a time; the flag is cleared when the result arrives.
        if (isRequest) {
            return;
        }
        isRequest = true;
        // refreshing less than one page is done as a fresh first-page load
        if (isRefresh && arrayList.size() < 20) {
            // Example: with 7 items the list is cleared and page 1 is fetched with a size of 20
            // instead of 7, so the short list can grow.
            page = 1;
            isRefresh = false;
            arrayList.clear();
            reloadData();
        }

        String query = SharedPreference.get(Common.Keys.FILTER_OPPORTINITY_QUERY, "");
        checkIconMenuFilter(!query.isEmpty());
        // The progress dialog appears only for filtered loads, but result dismisses the current
        // dialog in every case.
        if (!query.isEmpty()) {
            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        }

        // a refresh reloads everything loaded so far as one page
        final boolean refresh = isRefresh;
        // Example: 40 items on page 2 refresh as page 1 with size 40, replacing the list while
        // page stays 2, so the load-more check 40 == 2 * 20 still passes.
        CustomNetworkService.get(Common.Opportunity_List(refresh ? 1 : page, refresh ? arrayList.size() : 20, query), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject result, String message) {
                // The busy flag, the load-more footer and the refresh spinner are reset before the
                // code check, so a failed request doesn't leave them active.
                DialogUtils.dismissCurrentDialog();
                isRequest = false;
                lstView.onLoadMoreComplete();
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                // result relies on responseCode having stored this request's code before it runs.
                if (response_code != 200) {
                    // A failed load-more undoes its page increment, so the next scroll retries the
                    // same page.
                    if (!refresh && page > 1) {
                        page--;
                    }
                    return;
                }
                try {
                    // A refresh clears the old items only once a 200 has arrived, so a failed
                    // refresh keeps them.
                    if (refresh) {
                        arrayList.clear();
                    }
                    JSONObject response = Utils.getJSONObjectFromJSONObject(result, "response");
                    // A missing response object leaves both the list and the view unchanged.
                    if (response != null) {
                        JSONArray array = Utils.getJSONArrayFromJSONObject(response, "crm_opportunities");
                        for (int i = 0; i < array.length(); i++) {
                            arrayList.add(array.getJSONObject(i));
                        }
                        reloadData();
                    }
                } catch (Exception ex) {
                    DebugLog.loge(ex);
                }
            }

            @Override
            public void responseCode(int code) {
                // Stored for result, which uses it to decide whether to read the payload; a 401
                // ends the session through logout.
                response_code = code;
                if (code == 401) {
                    logout();
                } else if (code == 500) {
                    Utils.showToast(context, "Có lỗi xảy ra. Vui lòng thử lại sau!");
                }
            }
        });
    }

    void reloadData() {
        // Posted to the UI thread so that it can be called from the network callback; the
        // empty-data label follows arrayList's size.
        runOnUiThread(() -> {
            findViewById(R.id.tvEmptyData).setVisibility(arrayList.size() == 0 ? View.VISIBLE : View.GONE);
            // The adapter wraps arrayList itself, so later changes only need a notify.
            if (adapter == null) {
                adapter = new ListOpportunityAdapter(context, arrayList);
                lstView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
