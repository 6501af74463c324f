/*
 * Shows a paged list of opportunities fetched from the network, 20 items per page, filtered by a
 * query saved in shared preferences. Pull-to-refresh, scrolling to the end, resuming and
 * getNewData all go through getData, and the isRequest flag lets only one request run at a time.
 * Each response fills arrayList, which the adapter also holds, and reloadData redraws the list on
 * the UI thread. A tap opens the opportunity's detail screen. A long press switches a multi-select
 * mode on or off and tells the host MainActivity to change its menu.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.adapter.ListOpportunityAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewListOpportunity extends FrameLayout {
    Context context;
    MainActivity activity;
    View rootView;
    SwipeRefreshLayout swipe_refresh_layout;
    LoadMoreListView lstView;
    ListOpportunityAdapter adapter;
    /**
     * One-based number of the last page requested; while every page came back full, arrayList
     * holds page * 20 items.
     */
    int page = 1;
    /**
     * Filter query that onResume last acted on, so coming back with the same query does not
     * restart from page 1.
     */
    String preQuery = "";

    public ViewListOpportunity(Context context) {
        super(context);
        this.context = context;
        // The host must be a MainActivity, otherwise this cast throws ClassCastException.
        activity = (MainActivity) context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_list, null);
        this.addView(rootView);
        // Fills swipe_refresh_layout and lstView, which the listener setup below needs to be
        // non-null.
        ButterKnife.bind(this, rootView);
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
                // a full last page means more items may follow
                if (arrayList.size() <= 0 || arrayList.size() != page * 20) {
                    // Example: with page 2 and 35 items the last page was short, so the footer is
                    // closed; with 40 items the else branch asks for page 3.
                    lstView.onLoadMoreComplete();
                } else if (!isRequest) {
                    lstView.showFooterLoading();
                    page++;
                    getData(false);
                }
            }
        });

        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows at or past the end of the data, such as the footer row, are ignored.
                if (position >= arrayList.size())
                    return;

                if (showSelectItem) {
                    if (listItemSelected.contains(position)) {
                        // The index is looked up first because remove with an int argument removes
                        // by index, not by value.
                        int index = listItemSelected.indexOf(Integer.valueOf(position));
                        listItemSelected.remove(index);
                    } else {
                        listItemSelected.add(Integer.valueOf(position));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    try {
                        JSONObject item = arrayList.get(position);
                        String id_value = Utils.getStringFromJSONObject(item, "id");
                        String subject = Utils.getStringFromJSONObject(item, "subject").trim();
                        // A blank subject falls back to the id, e.g. id 57 gives the title "#57".
                        if (subject.isEmpty())
                            subject = "#" + id_value;
                        Intent intent = new Intent(context, DetailOpportunityActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("opportunity_id", id_value);
                        bundle.putString("opportunity_name", subject);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);

                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                }

            }
        });

        lstView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Turning selection on selects the pressed row; turning it off leaves nothing
                // selected because the list was just cleared.
                showSelectItem = !showSelectItem;
                listItemSelected.clear();
                if (showSelectItem) {
                    listItemSelected.add(Integer.valueOf(position));
                }
                adapter.notifyDataSetChanged();
                if (showSelectItem) {
                    activity.showAddSale(2);
                } else {
                    activity.checkMenu(2);
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    /**
     * Clears the customer profile input preference, then picks one of three cases: a non-empty
     * query that differs from preQuery restarts at page 1, else existing items are refreshed in
     * place, else page 1 is loaded. An empty query never takes the first branch.
     */
    public void onResume() {
        SharedPreference.set(context, Common.Keys.CUSTOMER_PROFILE_INPUT, "");
        String query = SharedPreference.get(Common.Keys.FILTER_OPPORTINITY_QUERY, "");
        activity.checkIconMenuFilter(!query.isEmpty());
        DebugLog.loge(query);
        if (query.length() > 0 && !preQuery.equals(query)) {
            preQuery = query;
            page = 1;
            arrayList.clear();
            getData(false);
        } else if (arrayList.size() > 0) {
            getData(true);
        } else {
            page = 1;
            getData(false);
        }
    }

    /**
     * Drops the saved filter and reloads from page 1 without a query.
     */
    public void getNewData() {
        SharedPreference.set(Common.Keys.FILTER_OPPORTINITY_QUERY, "");
        activity.checkIconMenuFilter(false);
        page = 1;
        arrayList.clear();
        getData(false);
    }

    /**
     * Set by getData before a request and cleared in its result callback.
     */
    boolean isRequest = false;
    /**
     * The adapter is built on this same list, so changing it and calling notifyDataSetChanged
     * updates the screen.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    public boolean showSelectItem = false;
    public ArrayList<Integer> listItemSelected = new ArrayList<>();
    /**
     * Written by the responseCode callback and read in result, so result depends on responseCode
     * having run first for the same request.
     */
    int response_code = 0;

    /**
     * A refresh fetches every loaded item again in one request as page 1 with limit equal to the
     * current size, e.g. 60 items gives page 1, limit 60, and the list is replaced on success.
     * Otherwise the request fetches page `page` with limit 20 and appends the result.
     */
    void getData(boolean isRefresh) {
        if (isRequest)
            return;
        isRequest = true;
        int pPage = 1;
        int pLimit = 20;
        // refreshing less than one page is done as a fresh first-page load
        if (isRefresh && arrayList.size() < 20) {
            page = 1;
            isRefresh = false;
            arrayList.clear();
            // Shows the now-empty list at once, before the request is sent.
            reloadData();
        }

        String queryPost = "";
        String query = SharedPreference.get(Common.Keys.FILTER_OPPORTINITY_QUERY, "");
        activity.checkIconMenuFilter(!query.isEmpty());
        if (!query.isEmpty())
            queryPost = query;

        // The progress dialog is shown only for filtered loads.
        if (!queryPost.isEmpty()) {
            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        }
        if (!isRefresh)
            pPage = page;
        if (isRefresh) {
            pLimit = arrayList.size();
        }
        // The anonymous callback needs a final copy of isRefresh.
        final boolean refresh = isRefresh;
        CustomNetworkService.get(Common.Opportunity_List(pPage, pLimit, queryPost), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject result, String responseDate) {
                // These steps run whatever the status, so the flag, footer and spinner are never
                // left in the loading state.
                DialogUtils.dismissCurrentDialog();
                isRequest = false;
                lstView.onLoadMoreComplete();
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                if (response_code != 200) {
                    // A failed load-more rolls the page back so the next scroll asks for the same
                    // page again, e.g. a failed page 3 sets page back to 2.
                    if (!refresh && page > 1)
                        page--;
                    return;
                }
                try {
                    // A refresh fetched all loaded items again, so the old entries are dropped
                    // before the new ones are added.
                    if (refresh)
                        arrayList.clear();
                    JSONObject response = Utils.getJSONObjectFromJSONObject(result, "response");
                    if (response != null) {
                        JSONArray array = Utils.getJSONArrayFromJSONObject(response, "crm_opportunities");
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                arrayList.add(array.getJSONObject(i));
                            }
                        }
                        // Runs even when nothing was added, so the empty-data label is still
                        // updated.
                        reloadData();
                    }
                } catch (Exception ex) {
                    DebugLog.loge(ex);
                }
            }

            @Override
            public void responseCode(int responseCode) {
                response_code = responseCode;
                // Status 401 logs the user out; status 500 shows an error toast.
                if (response_code == 401) {
                    activity.logout();
                } else if (response_code == 500) {
                    Utils.showToast(context, "Có lỗi xảy ra. Vui lòng thử lại sau!");
                }
            }
        });

    }

    /**
     * Posts to the UI thread so it can be called from the network callback. Shows tvEmptyData only
     * when the list is empty, and builds the adapter on the first call only.
     */
    void reloadData() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View tvEmptyData = findViewById(R.id.tvEmptyData);
                tvEmptyData.setVisibility(arrayList.size() == 0 ? View.VISIBLE : View.GONE);

                if (adapter == null) {
                    adapter = new ListOpportunityAdapter(context, arrayList);
                    lstView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}
