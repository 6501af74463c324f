/*
 * Shows a paged list of leads inside MainActivity, 20 rows per page, filtered by the saved lead
 * filter query. getData builds the request URL, and the isRequest flag makes it return early while
 * a request is in flight. Its callback appends rows to arrayList, or replaces them on a refresh,
 * and reloadData redraws on the UI thread. Scroll-to-end fetches the next page and pull-down
 * refreshes. onResume decides between a fresh page-1 load and refreshing what is already shown. A
 * long press switches between a selection mode, where taps mark rows, and normal mode, where a tap
 * opens DetailLeadActivity.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.adapter.ListLeadAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewListLead extends FrameLayout {
    View rootView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.lstView)
    LoadMoreListView lstView;

    ListLeadAdapter adapter;
    /**
     * One-based number of the last page requested; it is rolled back when a next-page request
     * fails.
     */
    int page = 1;
    /**
     * Last non-empty lead filter applied by onResume; it is compared with the saved query to spot
     * a change.
     */
    String preQuery = "";
    /**
     * Set while a request runs; getData ignores calls and load-more is refused until the callback
     * clears it.
     */
    boolean isRequest = false;
    ArrayList<JSONObject> arrayList = new ArrayList<>();

    /**
     * Selection mode is toggled by a long press; while it is on, taps edit listItemSelected
     * instead of opening details.
     */
    public boolean showSelectItem = false;
    public ArrayList<Integer> listItemSelected = new ArrayList<>();

    /**
     * Status code from the last responseCode call; result stops early unless it equals 200.
     */
    int response_code = 0;
    Context context;
    MainActivity activity;

    public ViewListLead(@NonNull Context context) {
        super(context);
        this.context = context;
        // The cast needs a MainActivity context; any other context throws ClassCastException here.
        activity = (MainActivity) context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_list, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);

        swipe_refresh_layout.setOnRefreshListener(() -> {
            getData(true);
        });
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

            if (showSelectItem) {
                if (listItemSelected.contains(position)) {
                    // indexOf turns the position value into its index, because remove(int) would
                    // otherwise remove by index.
                    listItemSelected.remove(listItemSelected.indexOf(position));
                } else {
                    listItemSelected.add(position);
                }

                adapter.notifyDataSetChanged();
                return;
            }

            try {
                JSONObject jsonObject = arrayList.get(position);
                String leadId = Utils.getStringFromJSONObject(jsonObject, "id");
                String name = Utils.getStringFromJSONObject(jsonObject, "name").trim();
                if (name.isEmpty()) {
                    // A blank name becomes '#' followed by the lead id, for example "#42".
                    name = "#" + leadId;
                }

                DebugLog.loge(name);
                Intent intent = new Intent(context, DetailLeadActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("lead_id", leadId);
                bundle.putString("lead_name", name);
                intent.putExtras(bundle);

                context.startActivity(intent);

            } catch (Exception e) {
                DebugLog.loge(e);
            }
        });

        lstView.setOnItemLongClickListener((parent, view, position, id) -> {
            // Entering selection mode selects the pressed row and calls showAddSale(1); leaving it
            // clears the selection and calls checkMenu(1). Returning true consumes the press, so
            // no click is fired.
            showSelectItem = !showSelectItem;

            listItemSelected.clear();
            if (showSelectItem) {
                listItemSelected.add(position);
            }

            adapter.notifyDataSetChanged();

            if (showSelectItem) {
                activity.showAddSale(1);
            } else {
                activity.checkMenu(1);
            }
            return true;
        });
    }

    public void onResume() {
        // Each resume clears the saved customer profile input.
        SharedPreference.set(context, Common.Keys.CUSTOMER_PROFILE_INPUT, "");

        String query = SharedPreference.get(Common.Keys.FILTER_LEAD_QUERY, "");
        activity.checkIconMenuFilter(!query.isEmpty());
        DebugLog.loge(query);

        // A changed non-empty filter reloads from page 1; otherwise shown rows are refreshed, or
        // page 1 is loaded when the list is empty.
        if (query.length() > 0 && !preQuery.equals(query)) {
            preQuery = query;
            page = 1;
            arrayList.clear();
            getData(false);

        } else {
            if (arrayList.size() > 0) {
                DebugLog.loge("");
                getData(true);
            } else {
                page = 1;
                DebugLog.loge("");
                getData(false);
            }
        }
    }

    public void getNewData() {
        // Drops the saved lead filter and loads page 1 without it.
        SharedPreference.set(Common.Keys.FILTER_LEAD_QUERY, "");
        activity.checkIconMenuFilter(false);
        page = 1;
        arrayList.clear();
        getData(false);
    }

    void getData(boolean isRefresh) {
        if (isRequest) {
            return;
        }
        isRequest = true;
        // Refreshing fewer than 20 rows becomes a page-1 load: the list is cleared and the empty
        // state appears right away.
        if (isRefresh && arrayList.size() < 20) {
            page = 1;
            isRefresh = false;
            arrayList.clear();
            reloadData();
            DebugLog.loge("");
        }

        String query = SharedPreference.get(Common.Keys.FILTER_LEAD_QUERY, "");
        activity.checkIconMenuFilter(!query.isEmpty());
        if (!query.isEmpty()) {
            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        }

        // a refresh reloads everything loaded so far as one page
        String url = Common.Lead_List(!isRefresh ? page : 1, isRefresh ? arrayList.size() : 20, query);
        DebugLog.loge(url);
        DebugLog.loge("isRefresh: " + String.valueOf(isRefresh));
        boolean refresh = isRefresh;
        CustomNetworkService.get(url, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String reason) {
                // The flag is cleared first so later requests are accepted even if parsing below
                // throws.
                isRequest = false;

                DialogUtils.dismissCurrentDialog();
                lstView.onLoadMoreComplete();
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }

                // A failed next-page load rolls page back so scrolling retries it; a refresh or a
                // page-1 load leaves page unchanged.
                if (response_code != 200) {
                    if (!refresh && page > 1) {
                        page--;
                    }
                    return;
                }

                try {
                    // The old rows are cleared only once the response succeeds, so a failed
                    // refresh keeps them.
                    if (refresh) {
                        arrayList.clear();
                    }

                    // Rows come from the leads array under response; without that object the list
                    // is not redrawn.
                    JSONObject dataResponse = Utils.getJSONObjectFromJSONObject(response, "response");
                    if (dataResponse != null) {
                        JSONArray array = Utils.getJSONArrayFromJSONObject(dataResponse, "leads");
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                arrayList.add(array.getJSONObject(i));
                            }
                        }

                        reloadData();
                    }
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }

            @Override
            public void responseCode(int code) {
                response_code = code;
                // 401 logs the user out and 500 shows an error toast; any other code is only
                // recorded.
                if (response_code == 401) {
                    activity.logout();
                } else if (response_code == 500) {
                    Utils.showToast(context, "Có lỗi xảy ra. Vui lòng thử lại sau!");
                }
            }
        });
    }

    void reloadData() {
        // Posted to the UI thread because it is called from the network callback; the adapter is
        // built on first use and only notified afterwards.
        activity.runOnUiThread(() -> {
            View tvEmptyData = findViewById(R.id.tvEmptyData);
            tvEmptyData.setVisibility(arrayList.size() == 0 ? View.VISIBLE : View.GONE);

            if (adapter == null) {
                adapter = new ListLeadAdapter(context, arrayList);
                lstView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
