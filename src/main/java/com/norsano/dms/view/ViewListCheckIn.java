/*
 * Shows check-in records in a pull-to-refresh list that also loads more rows when scrolled to the
 * end, inside the CheckInMapsActivity that hosts it. The view does no fetching of its own: refresh
 * and load-more gestures call getData and loadMore on the activity, which passes the JSON back
 * through initData. initData merges the entries into arrayList, skipping any whose reference_id is
 * already listed, and reloadData redraws the list on the UI thread. Tapping a row passes that
 * row's JSON object to the activity's detail screen.
 */
package com.norsano.dms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.checkin.CheckInMapsActivity;
import com.norsano.dms.adapter.ListCheckInAdapter;
import com.norsano.dms.common.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewListCheckIn extends FrameLayout {
    View rootView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.lstView)
    public LoadMoreListView lstView;

    ListCheckInAdapter adapter;
    /**
     * Backing list shared by reference with the adapter, so changes made here appear after
     * notifyDataSetChanged.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    Context context;
    CheckInMapsActivity activity;

    public ViewListCheckIn(@NonNull Context context) {
        super(context);
        this.context = context;
        // The cast needs a CheckInMapsActivity context; any other context throws
        // ClassCastException here.
        activity = (CheckInMapsActivity) context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_list, null);
        addView(rootView);
        // Binding must happen before the listeners below are set, because the bound fields are
        // null until then.
        ButterKnife.bind(this, rootView);
        rootView.setOnClickListener(view -> {
            DebugLog.loge("");
        });

        swipe_refresh_layout.setOnRefreshListener(() -> {
            activity.getData(true);
        });
        lstView.initFooterView(context, R.layout.listview_footer);
        lstView.setOnLoadMoreListener(() -> {
            activity.loadMore(true);
        });

        lstView.setOnItemClickListener((parent, view, position, l) -> {
            // Positions at or past the data size, such as the load-more footer row, are ignored.
            if (position >= arrayList.size()) {
                return;
            }
            try {
                JSONObject jsonObject = arrayList.get(position);
                activity.showActivityDetails(jsonObject, false);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        });
    }

    public void initData(JSONObject response, boolean isRefresh) {
        // Both indicators are stopped first, so they end even when the response is null or parsing
        // throws.
        lstView.onLoadMoreComplete();
        if (swipe_refresh_layout.isRefreshing()) {
            swipe_refresh_layout.setRefreshing(false);
        }

        try {
            if (isRefresh) {
                // A refresh replaces the rows; otherwise new entries are appended after the ones
                // already shown.
                arrayList.clear();
            }

            if (response != null) {
                JSONObject dataResponse = Utils.getJSONObjectFromJSONObject(response, "response");

                JSONArray array = Utils.getJSONArrayFromJSONObject(dataResponse, "response");
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        // skip entries whose reference_id is already in the list
                        boolean isExist = Utils.isContantObj(arrayList, Utils.getStringFromJSONObject(jsonObject, "reference_id"));
                        if (!isExist) {
                            arrayList.add(array.getJSONObject(i));
                        }
                    }
                }
                // The list is redrawn only for a non-null response; a null refresh response leaves
                // the list cleared but not yet redrawn.
                reloadData();
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    void reloadData() {
        // runOnUiThread lets initData be called from a network callback thread; the adapter is
        // created once and only notified after that.
        activity.runOnUiThread(() -> {
            View tvEmptyData = findViewById(R.id.tvEmptyData);
            tvEmptyData.setVisibility(arrayList.size() == 0 ? View.VISIBLE : View.GONE);

            if (adapter == null) {
                adapter = new ListCheckInAdapter(context, arrayList);
                lstView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
