/*
 * Hosts five pages in a ViewPager and keeps the bottom navigation, toolbar title and toolbar
 * actions in step with the current page. A bottom-menu tap goes through showView, which moves the
 * pager; the pager's onPageSelected then checks the menu item, sets the title and actions through
 * checkMenu and reloads the page through resumePage, so both ways of switching take the same path.
 * The options menu is kept in the menu field once created, and each method that changes it returns
 * early while it is null. In selection mode the lead page switches to the add-sales action, and
 * addSales posts one change request per selected lead.
 */
package com.norsano.dms.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.BaseActivity;
import com.norsano.dms.activity.contract.FilterContractActivity;
import com.norsano.dms.activity.lead.CreateLeadActivity;
import com.norsano.dms.activity.lead.FilterLeadActivity;
import com.norsano.dms.activity.opportunity.FilterOpportunityActivity;
import com.norsano.dms.adapter.CustomMainPagerAdapter;
import com.norsano.dms.common.Common;
import com.norsano.dms.common.DialogUtils;
import com.norsano.dms.common.Utils;
import com.norsano.dms.service.CustomNetworkService;
import com.norsano.dms.view.ViewListLead;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Main screen after sign-in: five pages (dashboard, leads, opportunities, contracts, more) that
 * switch by the bottom menu and by swiping. The list pages share the toolbar's search, filter and
 * add actions.
 */
public class MainActivity extends BaseActivity {
    /**
     * Public so that pages and other classes can reach each page through its getters; a getter
     * returning null means that page is not built, and the calls here skip it.
     */
    public CustomMainPagerAdapter adapter;
    ViewPager viewPager;
    BottomNavigationView bottomNavigation;
    TextView toolbar_title;
    Menu menu;
    Context context;

    /**
     * Indexed by page position 0 to 4; the order must match the pager's pages and the bottom
     * menu's items.
     */
    static final String[] TITLES = {"Trang chủ", "Lead", "Cơ hội", "Hợp đồng", "Thêm"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        setupNavigationView();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(false);
        }
        toolbar_title = findViewById(R.id.toolbar_title);
        viewPager = findViewById(R.id.viewPager);
        bottomNavigation = findViewById(R.id.bottomNavigation);

        adapter = new CustomMainPagerAdapter(context);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // getItem(position) relies on the bottom menu's items being in the same order as
                // the pages.
                bottomNavigation.getMenu().getItem(position).setChecked(true);
                checkMenu(position);
                resumePage(position);
            }
        });
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // The tapped item's index is found by identity. Tapping the current page's item
                // calls showView with reload false, which does nothing.
                for (int i = 0; i < bottomNavigation.getMenu().size(); i++) {
                    if (bottomNavigation.getMenu().getItem(i) == item) {
                        showView(i, false);
                    }
                }
                return true;
            }
        });
        toolbar_title.setText(TITLES[0]);
        // The user record is fetched again every time this screen is created.
        getUserData();

        // A push opened while signed out was kept until now.
        String data = SharedPreference.get(context, Common.Keys.PUSH_DATA_STORED, "");
        if (!data.isEmpty()) {
            // The stored push is cleared before it is handled, so it is opened once only.
            SharedPreference.set(context, Common.Keys.PUSH_DATA_STORED, "");
            Common.checkNotificationData(this, data, false);
        }
    }

    /**
     * The signed-in user, kept under USER_DATA for the screens that read it (as the drawer
     * dashboard does) and shown in the More page's header.
     */
    void getUserData() {
        CustomNetworkService.get(Common.User_Getbyid(Common.getCurrentUserID()), new CustomNetworkService.OnGetResponse() {
            @Override
            public void result(JSONObject response, String message) {
                JSONObject objUser = Utils.getJSONObjectFromJSONObject(response, "user");
                if (objUser != null) {
                    // Stored as the user object's JSON string. The More page's header is updated
                    // only if that page is already built.
                    SharedPreference.set(Common.Keys.USER_DATA, objUser.toString());
                    if (adapter.getViewMore() != null) {
                        adapter.getViewMore().updateNavigationHeader(objUser);
                    }
                }
            }

            @Override
            public void responseCode(int code) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current page on every return to this screen, e.g. after a filter screen.
        resumePage(viewPager.getCurrentItem());
    }

    /**
     * Reloads a page that is built, e.g. after a filter screen has stored a new query.
     */
    void resumePage(int position) {
        // Page 0 is never reloaded here, and a page whose view is not built yet is skipped.
        if (position == 1 && adapter.getViewListLead() != null) {
            adapter.getViewListLead().onResume();
        } else if (position == 2 && adapter.getViewListOpportunity() != null) {
            adapter.getViewListOpportunity().onResume();
        } else if (position == 3 && adapter.getViewListContract() != null) {
            adapter.getViewListContract().onResume();
        } else if (position == 4 && adapter.getViewMore() != null) {
            adapter.getViewMore().onResume();
        }
    }

    /**
     * Shows a page; reload reloads it even when it is already the current one.
     */
    public void showView(int position, boolean reload) {
        // Moving the pager fires onPageSelected, which already reloads the page, so reload only
        // matters when staying. Example: showView(2, true) on page 2 calls resumePage(2); on page
        // 0 the pager moves and the listener reloads page 2.
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        } else if (reload) {
            resumePage(position);
        }
    }

    /**
     * The toolbar of a page: the list pages get search, filter and (for leads) add.
     */
    public void checkMenu(int position) {
        toolbar_title.setText(TITLES[position]);
        // onPageSelected can run before onCreateOptionsMenu; the title is still set and the
        // actions are synced later from onCreateOptionsMenu.
        if (menu == null) {
            return;
        }
        // Pages 1 to 3 are the lists; add shows only on page 1, and add-sales is hidden on every
        // page change.
        boolean isList = position >= 1 && position <= 3;
        menu.findItem(R.id.action_list_search).setVisible(isList);
        menu.findItem(R.id.action_list_filter).setVisible(isList);
        menu.findItem(R.id.action_list_add).setVisible(position == 1);
        menu.findItem(R.id.action_list_add_sales).setVisible(false);
    }

    /**
     * The toolbar of a list page in selection mode: only the add-sales action, which hands leads
     * to a sales, so it shows on the lead page. The contract page calls it when it leaves
     * selection mode too; then its own toolbar comes back.
     */
    public void showAddSale(int position) {
        if (menu == null) {
            return;
        }
        // On the contract page outside selection mode, this call restores the normal toolbar
        // instead.
        if (viewPager.getCurrentItem() == 3 && !adapter.getViewListContract().showSelectItem) {
            checkMenu(3);
            return;
        }
        menu.findItem(R.id.action_list_search).setVisible(false);
        menu.findItem(R.id.action_list_filter).setVisible(false);
        menu.findItem(R.id.action_list_add).setVisible(false);
        // On page 1 only add-sales is shown; on pages 2 and 3 all four actions are hidden.
        menu.findItem(R.id.action_list_add_sales).setVisible(viewPager.getCurrentItem() == 1);
    }

    /**
     * Hands every selected lead to the sales picked from the list (the same request as
     * ChangeSalesActivity), then leaves selection mode and reloads the page.
     */
    void addSales() {
        final ViewListLead page = adapter.getViewListLead();
        // With nothing selected, no picker is shown.
        if (page == null || page.listItemSelected.isEmpty()) {
            return;
        }
        Common.getListSaleWorking(new Common.GetConfigurationResult() {
            @Override
            public void success(ArrayList<JSONObject> list) {
                DialogUtils.showDialogList(context, "Chọn sales", list, -1, new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isOK, Object object) {
                        // Cancelling or choosing nothing leaves the selection as it was.
                        if (!isOK || object == null) {
                            return;
                        }
                        // listItemSelected holds list positions, so each lead's id is read from
                        // lstView's item at that position before the selection is cleared.
                        ListView lstView = page.findViewById(R.id.lstView);
                        // A one-element array lets the callbacks share a counter. Example: 3 leads
                        // selected gives 3 posts, and the page reloads once, when the third
                        // responseCode arrives.
                        final int[] left = {page.listItemSelected.size()};
                        for (int position : page.listItemSelected) {
                            String id = Utils.getStringFromJSONObject((JSONObject) lstView.getItemAtPosition(position), "id");
                            JSONObject param = new JSONObject();
                            try {
                                param.put("id", id);
                                param.put("user_id", Utils.getStringFromJSONObject((JSONObject) object, "id"));
                            } catch (Exception e) {
                                // A failing put is only logged; the request is still sent with
                                // what param holds.
                                DebugLog.loge(e);
                            }
                            CustomNetworkService.post(Common.Lead_Changesales(id), param, new CustomNetworkService.OnGetResponse() {
                                @Override
                                public void result(JSONObject json, String err) {
                                    Utils.checkError(context, json, err);
                                }

                                @Override
                                public void responseCode(int code) {
                                    if (code == 403) {
                                        Utils.showToast(context, "Bạn không có quyền đổi sales.");
                                    }
                                    if (--left[0] == 0) {
                                        page.onResume();
                                    }
                                }
                            });
                        }
                        // The selection ends and the toolbar is reset without waiting for the
                        // responses; each request already carries its own id.
                        page.showSelectItem = false;
                        page.listItemSelected.clear();
                        checkMenu(1);
                    }
                });
            }
        });
    }

    /**
     * The filter icon tells whether the page's saved filter is set.
     */
    public void checkIconMenuFilter(boolean isFiltered) {
        if (menu == null) {
            return;
        }
        // The icon shows whether the page's saved filter is set.
        menu.findItem(R.id.action_list_filter).setIcon(isFiltered ? R.drawable.icon_filtered_actionbar : R.drawable.icon_filter_actionbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_list, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        // The pager may already be on any page when the menu is created, so its actions are synced
        // here.
        checkMenu(viewPager.getCurrentItem());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int position = viewPager.getCurrentItem();
        switch (item.getItemId()) {
            case R.id.action_list_search:
                startActivity(new Intent(context, SearchObjectiveListActivity.class));
                return true;
            case R.id.action_list_filter:
                // Page 1 opens the lead filter, page 2 the opportunity filter, and any other page
                // the contract filter; the filter action is visible only on pages 1 to 3.
                Class<?> filter = position == 1 ? FilterLeadActivity.class : position == 2 ? FilterOpportunityActivity.class : FilterContractActivity.class;
                startActivity(new Intent(context, filter));
                return true;
            case R.id.action_list_add:
                startActivity(new Intent(context, CreateLeadActivity.class));
                return true;
            case R.id.action_list_add_sales:
                addSales();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
