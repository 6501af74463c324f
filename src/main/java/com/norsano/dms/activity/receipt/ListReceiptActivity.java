/*
 * Lists receipts in pages of 20. All loading goes through getData, whether it comes from onResume,
 * pull-to-refresh or load more. isRequest lets only one request run at a time. page counts the
 * pages loaded so far, and response_code, set in responseCode, decides whether result accepts the
 * payload. preQuery remembers the filter of the loaded rows, so onResume can tell when the saved
 * filter has changed. A tapped row opens the detail screen with the receipt's id and code.
 */
package com.norsano.dms.activity.receipt;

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
import com.norsano.dms.adapter.ListReceiptAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.LoadMoreListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receipt list, opened from the More menu: pages of 20 with the saved receipt filter, pull to
 * refresh and load more, like the lead list. A row opens the receipt's detail.
 */
public class ListReceiptActivity extends BaseActivity {
    TextView toolbar_title;
    SwipeRefreshLayout swipe_refresh_layout;
    LoadMoreListView lstView;

    Context context;
    ListReceiptAdapter adapter;
    Menu menu;
    /**
     * This is the number of pages loaded. A full last page means the list holds exactly page * 20
     * rows.
     */
    int page = 1;
    /**
     * preQuery starts as "". So on the first resume with no saved filter the load goes through the
     * else branches, while a saved filter takes the first branch.
     */
    String preQuery = "";
    boolean isRequest = false;
    /**
     * Set by responseCode. result ignores the payload unless the last code stored here is 200.
     */
    int response_code = 0;
    ArrayList<JSONObject> arrayList = new ArrayList<>();

    /**
     * Read by ListReceiptAdapter for its selection icons; this screen has no selection mode, so
     * they stay off.
     */
    public boolean showSelectItem = false;
    public ArrayList<Integer> listItemSelected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_lead);
        context = this;
        toolbar_title = findViewById(R.id.toolbar_title);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        lstView = findViewById(R.id.lstView);
        setupNavigationView();
        toolbar_title.setText("Phiếu thu");

        adapter = new ListReceiptAdapter(context, arrayList);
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
                // only a completely filled page of 20 can have a next page
                if (!isRequest && arrayList.size() > 0 && arrayList.size() == page * 20) {
                    lstView.showFooterLoading();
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
                // A position past the rows, such as the footer, is ignored.
                if (position >= arrayList.size()) {
                    return;
                }
                JSONObject item = arrayList.get(position);
                Intent intent = new Intent(context, DetailReceiptActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("receipt_id", Utils.getStringFromJSONObject(item, "id"));
                bundle.putString("receipt_code", Utils.getStringFromJSONObject(item, "receipt_code"));
                intent.putExtras(bundle);
                startActivity(intent);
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
                startActivity(new Intent(context, FilterReceiptActivity.class));
                return true;
            case R.id.action_list_add:
                startActivity(new Intent(context, CreateReceiptActivity.class));
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void checkIconMenuFilter() {
        if (menu != null) {
            // The icon shows whether a non-empty filter is saved.
            boolean isFiltered = !SharedPreference.get(Common.Keys.FILTER_RECEIPT_QUERY, "").isEmpty();
            menu.findItem(R.id.action_list_filter).setIcon(isFiltered ? R.drawable.icon_filtered_actionbar : R.drawable.icon_filter_actionbar);
        }
    }

    /**
     * A new filter restarts from page 1. Otherwise the loaded rows are refreshed in place, so a
     * receipt made or changed meanwhile shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (navigationView != null) navigationView.setCheckedItem(R.id.nav_receipt);
        String query = SharedPreference.get(Common.Keys.FILTER_RECEIPT_QUERY, "");
        checkIconMenuFilter();
        // Three cases: a changed filter starts over from page 1; the same filter with rows
        // refreshes them; and the same filter with no rows loads page 1 again.
        if (!preQuery.equals(query)) {
            preQuery = query;
            page = 1;
            arrayList.clear();
            adapter.notifyDataSetChanged();
            getData(false);
        } else if (arrayList.size() > 0) {
            getData(true);
        } else {
            page = 1;
            getData(false);
        }
    }

    void getData(boolean isRefresh) {
        // Only one request runs at a time; calls made meanwhile are dropped.
        if (isRequest) {
            return;
        }
        isRequest = true;
        // A refresh with fewer than 20 rows is a plain page-1 load.
        if (isRefresh && arrayList.size() < 20) {
            // For example, a refresh with 15 rows turns into a page-1 request of size 20.
            page = 1;
            isRefresh = false;
            arrayList.clear();
            adapter.notifyDataSetChanged();
        }
        String query = SharedPreference.get(Common.Keys.FILTER_RECEIPT_QUERY, "");
        // a refresh reloads everything loaded so far as one page
        String url = Common.Receipt_List(!isRefresh ? page : 1, isRefresh ? arrayList.size() : 20, query);
        DebugLog.loge(url);
        // A final copy is needed because the callback cannot read the reassigned parameter.
        final boolean refresh = isRefresh;
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        CustomNetworkService.get(url, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String reason) {
                // isRequest is cleared first, so the next call can go out whatever this answer
                // holds.
                isRequest = false;
                DialogUtils.dismissCurrentDialog();
                lstView.onLoadMoreComplete();
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                if (response_code != 200) {
                    // On a failed load more, the page increment is undone so the next try asks for
                    // the same page. A failed refresh keeps its rows.
                    if (!refresh && page > 1) {
                        page--;
                    }
                    return;
                }
                try {
                    if (refresh) {
                        // Rows are cleared only after a successful refresh, so a failed refresh
                        // leaves the old list in place.
                        arrayList.clear();
                    }
                    JSONArray array = Utils.getJSONArrayFromJSONObject(Utils.getJSONObjectFromJSONObject(response, "response"), "receipts");
                    for (int i = 0; i < array.length(); i++) {
                        arrayList.add(array.getJSONObject(i));
                    }
                    adapter.notifyDataSetChanged();
                    // The empty view shows only when no rows are left after the answer.
                    findViewById(R.id.tvEmptyData).setVisibility(arrayList.size() == 0 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }

            @Override
            public void responseCode(int code) {
                // The code is stored for result, which goes ahead only when it is 200.
                response_code = code;
                if (code == 401) {
                    logout();
                } else if (code == 500) {
                    Utils.showToast(context, "Có lỗi xảy ra. Vui lòng thử lại sau!");
                }
            }
        });
    }
}
