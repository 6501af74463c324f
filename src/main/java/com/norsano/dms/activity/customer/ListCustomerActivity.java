package com.norsano.dms.activity.customer;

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
import com.norsano.dms.adapter.ListCustomerAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.LoadMoreListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Customer list, 20 per page, narrowed by the saved customer filter (FILTER_CUSTOMER_QUERY, e.g.
 * stored by a notification). Search opens the common search screen and add the create form.
 */
public class ListCustomerActivity extends BaseActivity {
    TextView toolbar_title;
    SwipeRefreshLayout swipe_refresh_layout;
    LoadMoreListView lstView;

    Context context;
    ListCustomerAdapter adapter;
    int page = 1;
    String preQuery = "";
    boolean isRequest = false;
    /**
     * Set by responseCode; result ignores the payload unless it is 200.
     */
    int response_code = 0;
    ArrayList<JSONObject> arrayList = new ArrayList<>();

    public boolean showSelectItem = false;
    public ArrayList<Integer> listItemSelected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_lead);
        context = this;
        setupNavigationView();
        toolbar_title = findViewById(R.id.toolbar_title);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        lstView = findViewById(R.id.lstView);
        toolbar_title.setText("Khách hàng");

        adapter = new ListCustomerAdapter(context, arrayList);
        lstView.setAdapter(adapter);

        swipe_refresh_layout.setOnRefreshListener(() -> getData(true));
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
            if (position >= arrayList.size()) {
                return;
            }
            String customer_id = Utils.getStringFromJSONObject(arrayList.get(position), "id");
            String name = Utils.getStringFromJSONObject(arrayList.get(position), "name").trim();
            if (name.isEmpty()) {
                name = "#" + customer_id;
            }
            Intent intent = new Intent(context, DetailCustomerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("customer_id", customer_id);
            bundle.putString("customer_name", name);
            intent.putExtras(bundle);
            startActivity(intent);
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
        getMenuInflater().inflate(R.menu.menu_list, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_list_filter).setVisible(false);
        menu.findItem(R.id.action_list_add_sales).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_list_search:
                startActivity(new Intent(context, SearchObjectiveListActivity.class));
                return true;
            case R.id.action_list_add:
                startActivity(new Intent(context, CreateCustomerActivity.class));
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (navigationView != null) {
            navigationView.setCheckedItem(R.id.nav_customer);
        }
        // A new saved filter restarts from page 1; otherwise the rows shown are reloaded.
        String query = SharedPreference.get(Common.Keys.FILTER_CUSTOMER_QUERY, "");
        if (!preQuery.equals(query)) {
            page = 1;
            arrayList.clear();
            adapter.notifyDataSetChanged();
            getData(false);
        } else {
            getData(arrayList.size() > 0);
        }
    }

    /**
     * Reloads from page 1 with the saved filter as it now is (the More menu clears it first).
     */
    public void onRefresh() {
        page = 1;
        arrayList.clear();
        adapter.notifyDataSetChanged();
        getData(false);
    }

    void getData(boolean isRefresh) {
        // Only one request runs at a time; calls made meanwhile are dropped.
        if (isRequest) {
            return;
        }
        isRequest = true;
        // A refresh with fewer than 20 rows is a plain load of page 1.
        if (isRefresh && arrayList.size() < 20) {
            page = 1;
            isRefresh = false;
            arrayList.clear();
            adapter.notifyDataSetChanged();
        }
        String query = SharedPreference.get(Common.Keys.FILTER_CUSTOMER_QUERY, "");
        preQuery = query;
        // a refresh reloads everything loaded so far as one page
        String url = Common.Customer_List(isRefresh ? 1 : page, isRefresh ? arrayList.size() : 20, query);
        final boolean refresh = isRefresh;
        response_code = 0;
        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        CustomNetworkService.get(url, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String reason) {
                isRequest = false;
                DialogUtils.dismissCurrentDialog();
                lstView.onLoadMoreComplete();
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                if (response_code != 200) {
                    // a failed next page is requested again on the next load more
                    if (!refresh && page > 1) {
                        page--;
                    }
                    return;
                }
                try {
                    if (refresh) {
                        arrayList.clear();
                    }
                    JSONObject dataResponse = Utils.getJSONObjectFromJSONObject(response, "customer_filter_reponse");
                    if (dataResponse != null) {
                        JSONArray array = Utils.getJSONArrayFromJSONObject(dataResponse, "customers");
                        for (int i = 0; i < array.length(); i++) {
                            arrayList.add(array.getJSONObject(i));
                        }
                        adapter.notifyDataSetChanged();
                        findViewById(R.id.tvEmptyData).setVisibility(arrayList.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }

            @Override
            public void responseCode(int code) {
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
