/*
 * Shows a paged list of tasks, 20 per page, with swipe-to-refresh, load-more at the bottom and a
 * five-way filter. getData builds the list URL from page, the current size and pos_filter, then
 * fetches it. Its callback appends the rows to arrayList, the list that backs the adapter. The
 * responseCode callback stores the HTTP status in response_code, and result processes rows only
 * when that stored code is 200. That ordering relies on responseCode running before result for
 * each request. showFilter and actionTask change the shared state and then call getData again.
 */
package com.norsano.dms.activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.other.SearchObjectiveListActivity;
import com.norsano.dms.adapter.ListInteractiveAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.LoadMoreListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListInteractiveActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.lstView)
    LoadMoreListView lstView;

    Context context;
    ListInteractiveAdapter adapter;
    Menu menu;

    /**
     * The last page requested, counting from 1. With 20 rows per page, arrayList.size() == page *
     * 20 means every page fetched so far came back full.
     */
    int page = 1;
    /**
     * Position chosen in the filter dialog. 0 shows all tasks, and 1 to 4 pick the other URL
     * variants in getData.
     */
    int pos_filter = 0;
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    /**
     * Status of the most recent response, read by result to decide whether to use the rows.
     */
    int response_code = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the lead list layout, which is also expected to contain the tvEmptyData view used
        // in getData.
        setContentView(R.layout.activity_list_lead);
        context = this;
        ButterKnife.bind(this);
        setupNavigationView();

        toolbar_title.setText("Tất cả tương tác");

        page = 1;
        // Without the refresh flag, getData skips the branch that touches adapter, so this call
        // does not reach adapter before it is created below.
        this.getData(false);

        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });

        adapter = new ListInteractiveAdapter(context, arrayList);
        lstView.setAdapter(adapter);

        lstView.initFooterView(context, R.layout.listview_footer);
        lstView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads the next page only when the last page was full. For example, 40 rows after
                // page 2 fetches page 3, while 35 rows means the end was reached and loading
                // stops.
                if (arrayList.size() > 0 && (arrayList.size() == page * 20)) {
                    lstView.showFooterLoading();
                    page++;
                    getData(false);
                } else {
                    lstView.onLoadMoreComplete();
                }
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
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_list, menu);

        MenuItem setting = menu.findItem(R.id.action_settings);
        setting.setVisible(false);
        MenuItem add = menu.findItem(R.id.action_list_add);
        add.setVisible(false);
        MenuItem filter = menu.findItem(R.id.action_list_filter);
        // The filter icon shows the highlighted variant whenever any filter other than 0 is
        // active.
        filter.setIcon(context.getResources().getDrawable(
                pos_filter == 0 ? R.drawable.icon_filter_actionbar : R.drawable.icon_filtered_actionbar));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_list_search:
                startActivity(new Intent(context, SearchObjectiveListActivity.class));
                return true;
            case R.id.action_list_filter:
                showFilter();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    void getData(boolean isRefresh) {
        // A refresh with fewer than 20 rows loaded becomes a plain reload from page 1.
        if (isRefresh && arrayList.size() < 20) {
            page = 1;
            isRefresh = false;
            arrayList.clear();
            adapter.notifyDataSetChanged();
        }

        // On refresh, every loaded row is re-fetched in one request as page 1 with size equal to
        // the row count. For example, 60 rows gives page 1, size 60. page keeps its value, so
        // load-more continues where it left off.
        String url = Common.Task_List(
                isRefresh ? 1 : page, isRefresh ? arrayList.size() : 20, "all", "");

        if (pos_filter == 1) {
            // Tương tác của tôi
            url = Common.Task_List(
                    isRefresh ? 1 : page, isRefresh ? arrayList.size() : 20, "mine", "");
        } else if (pos_filter == 2) {
            // Tương tác hôm nay
            url = Common.Task_List(
                    isRefresh ? 1 : page, isRefresh ? arrayList.size() : 20, "today", "");
        } else if (pos_filter == 3) {
            // Tương tác quá hạn
            url = Common.Task_List(
                    isRefresh ? 1 : page, isRefresh ? arrayList.size() : 20, "overdue", "");
        } else if (pos_filter == 4) {
            // Tương tác mới hoàn thành
            url = Common.Task_List(
                    isRefresh ? 1 : page, isRefresh ? arrayList.size() : 20, "completed_within_last_7_days", 1);
        }

        // menu stays null until onCreateOptionsMenu runs, so the first load can happen before the
        // menu exists.
        if (menu != null) {
            MenuItem filter = menu.findItem(R.id.action_list_filter);
            filter.setIcon(context.getResources().getDrawable(
                    pos_filter == 0 ? R.drawable.icon_filter_actionbar : R.drawable.icon_filtered_actionbar));
        }

        // A final copy is needed for use inside the anonymous callback.
        final boolean refresh = isRefresh;
        DebugLog.loge("page: " + page);
        DebugLog.loge("size: " + arrayList.size());
        DebugLog.loge("isRefresh: " + String.valueOf(refresh));

        DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        CustomNetworkService.get(url, new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject result, String error) {
                DialogUtils.dismissCurrentDialog();

                // The footer and the refresh spinner are stopped before the status check, so they
                // clear even when the request fails.
                lstView.onLoadMoreComplete();
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }

                // On any status other than 200, the current rows are left untouched and the empty
                // view is not updated.
                if (response_code != 200) return;

                try {
                    // On a successful refresh, the list is cleared only here, just before
                    // refilling, so the old rows stay visible until the response arrives.
                    if (refresh) {
                        arrayList.clear();
                    }

                    JSONObject jo = Utils.getJSONObjectFromJSONObject(result, "crm_tasks");
                    if (jo != null) {
                        JSONArray j_tasks = Utils.getJSONArrayFromJSONObject(jo, "tasks");
                        if (j_tasks.length() > 0) {
                            for (int i = 0; i < j_tasks.length(); i++) {
                                arrayList.add(j_tasks.getJSONObject(i));
                            }
                        }

                        adapter.notifyDataSetChanged();

                        // The empty-data view follows the list size after each successful load.
                        findViewById(R.id.tvEmptyData).setVisibility(arrayList.size() == 0 ? View.VISIBLE : View.GONE);

                    }
                } catch (Exception ex) {
                    DebugLog.loge(ex);
                }
            }

            @Override
            public void responseCode(int code) {
                response_code = code;
                // 401 logs the user out and 500 shows a toast. Other failing codes show nothing.
                if (code == 401) {
                    logout();
                } else if (code == 500) {
                    Utils.showToast(context, "Có lỗi xảy ra. Vui lòng thử lại sau!");
                }
            }
        });

    }

    /**
     * Opens the filter sheet preselected at the current position. A confirmed choice resets paging
     * and clears the rows before loading, so rows from two filters never mix.
     */
    void showFilter() {
        try {
            ArrayList<JSONObject> list = Common.listTaskFilter();

            DialogUtils.showDialogFromBottom(context, list, pos_filter, new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean isSuccess, Object selected) {
                    if (isSuccess && selected != null) {
                        // The selection is the chosen position, unboxed to int.
                        pos_filter = (int) selected;
                        DebugLog.loge("pos: " + pos_filter);

                        page = 1;
                        arrayList.clear();
                        adapter.notifyDataSetChanged();

                        if (pos_filter == 0) {
                            toolbar_title.setText("Tất cả tương tác");
                        } else if (pos_filter == 1) {
                            toolbar_title.setText("Tương tác của tôi");
                        } else if (pos_filter == 2) {
                            toolbar_title.setText("Tương tác hôm nay");
                        } else if (pos_filter == 3) {
                            toolbar_title.setText("Tương tác quá hạn");
                        } else if (pos_filter == 4) {
                            toolbar_title.setText("Tương tác mới hoàn thành");
                        }

                        // page was reset to 1 above, so this loads the first page of the new
                        // filter.
                        getData(false);
                    }
                }
            });
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
    }

    /**
     * Runs Utils.actionTask for one task, passing the current toolbar title. A progress dialog is
     * shown only for a postponement. On success, the list is refreshed with the same number of
     * loaded rows.
     */
    public void actionTask(final JSONObject jo, boolean isPostponed) {
        if (isPostponed)
            DialogUtils.showProgressDialog(context, "Đang tải dữ liệu..");
        Utils.actionTask(context, jo, toolbar_title.getText().toString().trim(), isPostponed, false, new Utils.ActionTaskResult() {
            @Override
            public void complete(final boolean isSuccess) {
                // The result may arrive off the UI thread, so the toast and the reload are moved
                // onto it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Called on both paths, even when no progress dialog was shown for a
                        // non-postponed action.
                        DialogUtils.dismissCurrentDialog();
                        if (isSuccess) {
                            Utils.showToast(context, "Cập nhật tương tác thành công!");
                            getData(true);
                        } else {
                            Utils.showToast(context, "Cập nhật tương tác không thành công.");
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (navigationView != null) {
            // Highlights this screen's entry in the navigation drawer each time the activity
            // returns to the foreground.
            navigationView.setCheckedItem(R.id.nav_interactive);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
