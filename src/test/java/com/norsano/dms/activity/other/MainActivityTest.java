/*
 * Tests the main screen. Its ViewPager pages and bottom menu stay in step with the toolbar title
 * and menu. Dashboard count blocks switch to a filtered lead page. A stale session ends in logout.
 * The More page's entries open their screens, and its support actions open a link or a call.
 * Logging out forgets the session, and leads picked in multi-select are handed to a salesperson.
 * Helpers open the screen after sign-in, switch pages by bottom-menu id, count list rows without
 * the footer, and read a lead's first assigned user from the server.
 */
package com.norsano.dms.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.checkin.CheckInMapsActivity;
import com.norsano.dms.activity.checkin.CheckInTimeLineActivity;
import com.norsano.dms.activity.contract.ListContractActivity;
import com.norsano.dms.activity.contract.workdeploymentcheckin.ListWorkDeploymentCheckinActivity;
import com.norsano.dms.activity.customer.ListCustomerActivity;
import com.norsano.dms.activity.lead.ListLeadActivity;
import com.norsano.dms.activity.opportunity.ListOpportunityActivity;
import com.norsano.dms.activity.receipt.ListReceiptActivity;
import com.norsano.dms.activity.report.ReportDashboardActivity;
import com.norsano.dms.activity.task.ListInteractiveActivity;
import com.norsano.dms.activity.transferreceipt.ListTransferReceiptActivity;
import com.norsano.dms.common.Common;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    static MainActivity openMain() throws Exception {
        MainActivity main = open(signIn("sale01", "matkhau123"));
        settle();
        return main;
    }

    /**
     * Selecting by bottom-menu id moves the pager as well, as the first test checks for the
     * opportunity tab at item 2.
     */
    static void showPage(MainActivity main, int tab) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(tab);
    }

    /** The rows a list page shows (without its load-more footer). */
    static int rows(ListView list) {
        // Returns -1 while no adapter is set, so a wait on rows(list) >= n stays false until the
        // list exists; the footer is left out of the count.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    static String saleOf(String leadId) throws Exception {
        JSONObject role = server.find("leads", leadId).getJSONArray("roles").optJSONObject(0);
        // A lead with no roles gives "", so a wait comparing user ids stays false instead of
        // throwing.
        return role == null ? "" : role.getString("user_id");
    }

    @Test
    public void thePagesSwitchByTheBottomMenuAndBySwiping() throws Exception {
        MainActivity main = openMain();
        ViewPager pager = main.findViewById(R.id.viewPager);
        BottomNavigationView bottom = main.findViewById(R.id.bottomNavigation);
        Menu menu = main.menu;

        showPage(main, R.id.tab_opportunity);
        // The opportunity page is pager item 2; it shows filter but not add.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Cơ hội", text(main.getWindow().getDecorView(), R.id.toolbar_title));
        assertTrue(menu.findItem(R.id.action_list_filter).isVisible());
        assertFalse(menu.findItem(R.id.action_list_add).isVisible());

        // Swiping is done by setting the pager item; the bottom selection, title and menu follow
        // it.
        pager.setCurrentItem(1);
        assertEquals(R.id.tab_lead, bottom.getSelectedItemId());
        assertEquals("Lead", text(main.getWindow().getDecorView(), R.id.toolbar_title));
        assertTrue(menu.findItem(R.id.action_list_add).isVisible());

        // Item 4 is the More page, which hides search.
        pager.setCurrentItem(4);
        assertEquals(R.id.tab_more, bottom.getSelectedItemId());
        assertFalse(menu.findItem(R.id.action_list_search).isVisible());
    }

    @Test
    public void aDashboardCountOpensTheLeadPageListingJustThoseLeads() throws Exception {
        MainActivity main = openMain();
        View root = main.getWindow().getDecorView();
        // Lead 1 has an open call that was due on 1 January; leads 1 and 2 were made this month.
        waitFor(() -> text(root, R.id.tv_due_activity_leads).equals("1"));
        assertEquals("2", text(root, R.id.tv_new_leads));

        // The due-activity block stores its filter and switches the pager to the lead page, item
        // 1.
        main.findViewById(R.id.lnLeadViewToday).performClick();
        assertEquals("due_activity=1", SharedPreference.get(Common.Keys.FILTER_LEAD_QUERY, ""));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        ListView list = main.adapter.getViewListLead().findViewById(R.id.lstView);
        waitFor(() -> rows(list) == 1);
        assertEquals("1", ((JSONObject) list.getItemAtPosition(0)).getString("id"));
        // While a lead filter is stored, the filter action shows the filtered icon.
        assertEquals(R.drawable.icon_filtered_actionbar, shadowOf(main.menu.findItem(R.id.action_list_filter).getIcon()).getCreatedFromResId());
    }

    @Test
    public void anExpiredSessionOnTheDashboardLogsOut() throws Exception {
        Intent next = signIn("sale01", "matkhau123");
        // The backend no longer knows the session.
        Common.access_token = "het-han";
        MainActivity main = open(next);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(SignInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreference.get(Common.Keys.ACCESS_TOKEN, ""));
    }

    @Test
    public void everyMoreMenuEntryOpensItsScreen() throws Exception {
        MainActivity main = openMain();
        showPage(main, R.id.tab_more);
        Menu more = main.adapter.getViewMore().navigationView.getMenu();
        // The user that the main screen loaded heads the page.
        waitFor(() -> text(main.adapter.getViewMore(), R.id.tvUserName).equals("Nguyễn Văn An"));
        assertEquals("Version 1.0", more.findItem(R.id.nav_version).getTitle().toString());

        // The two arrays pair entry i with screen i, so they must stay the same length and in the
        // same order.
        int[] entries = {R.id.nav_lead, R.id.nav_opportunity, R.id.nav_interactive, R.id.nav_customer, R.id.nav_contract,
                R.id.nav_work_deployment_checkin, R.id.nav_checkin_map, R.id.nav_receipt, R.id.nav_checkin_timeline,
                R.id.nav_transfer_receipt, R.id.nav_home, R.id.nav_notify, R.id.nav_report};
        Class<?>[] screens = {ListLeadActivity.class, ListOpportunityActivity.class, ListInteractiveActivity.class, ListCustomerActivity.class,
                ListContractActivity.class, ListWorkDeploymentCheckinActivity.class, CheckInMapsActivity.class, ListReceiptActivity.class,
                CheckInTimeLineActivity.class, ListTransferReceiptActivity.class, DashBoardActivity.class, NotificationListActivity.class,
                ReportDashboardActivity.class};
        for (int i = 0; i < entries.length; i++) {
            more.performIdentifierAction(entries[i], 0);
            // getNextStartedActivity removes each intent it returns, so every entry is checked
            // against its own start.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // The support entries use the client configuration that came with the sign-in.
        more.performIdentifierAction(R.id.nav_support_portal, 0);
        // The portal entry opens the configured address as the intent data.
        assertEquals("https://support.example/", shadowOf(main).getNextStartedActivity().getDataString());
        more.performIdentifierAction(R.id.nav_support_pos, 0);
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Gọi tới số: 1800 0000", ((TextView) call.findViewById(android.R.id.message)).getText().toString());
        // The positive button starts a tel: intent; the shown number "1800 0000" becomes
        // "tel:18000000", space removed.
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("tel:18000000", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void logOutForgetsTheSessionAndTheNextStartAsksForThePassword() throws Exception {
        MainActivity main = openMain();
        showPage(main, R.id.tab_more);
        main.adapter.getViewMore().navigationView.getMenu().performIdentifierAction(R.id.nav_logout, 0);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // Logout finishes the main screen and clears both the stored token and the user data.
        assertTrue(main.isFinishing());
        assertEquals("", SharedPreference.get(Common.Keys.ACCESS_TOKEN, ""));
        assertEquals("", SharedPreference.get(Common.Keys.USER_DATA, ""));

        SignInActivity again = open(next);
        settle();
        // No activity is started from sign-in this time, so there is no automatic sign-in; the
        // account name stays and the password does not.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("sale01", again.edtAccount.getText().toString());
        assertEquals("", again.edtPassword.getText().toString());
    }

    @Test
    public void selectedLeadsAreHandedToThePickedSales() throws Exception {
        MainActivity main = openMain();
        showPage(main, R.id.tab_lead);
        ListView list = main.adapter.getViewListLead().findViewById(R.id.lstView);
        waitFor(() -> rows(list) >= 2);
        String first = ((JSONObject) list.getItemAtPosition(0)).getString("id");
        String second = ((JSONObject) list.getItemAtPosition(1)).getString("id");

        // A long press starts selection mode with that row; a tap adds another.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        list.performItemClick(null, 1, 1);
        assertTrue(main.menu.findItem(R.id.action_list_add_sales).isVisible());
        assertFalse(main.menu.findItem(R.id.action_list_filter).isVisible());

        shadowOf(main).clickMenuItem(R.id.action_list_add_sales);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView sales = ShadowDialog.getLatestDialog().findViewById(R.id.lstView);
        // Row 1 of the sales dialog is the salesperson with user id 2, as the wait below shows.
        assertEquals("Trần Thị Bình", ((JSONObject) sales.getItemAtPosition(1)).getString("title"));
        sales.performItemClick(null, 1, 1);

        // Both picked leads now have user 2 as their first role; selection mode has ended, so
        // add-sales hides and filter returns.
        waitFor(() -> saleOf(first).equals("2") && saleOf(second).equals("2"));
        assertFalse(main.menu.findItem(R.id.action_list_add_sales).isVisible());
        assertTrue(main.menu.findItem(R.id.action_list_filter).isVisible());

        // On the contract page a second long press ends selection mode, and search and filter come back.
        showPage(main, R.id.tab_contract);
        waitFor(() -> main.adapter.getViewListContract() != null && rows(main.adapter.getViewListContract().findViewById(R.id.lstView)) >= 1);
        ListView contracts = main.adapter.getViewListContract().findViewById(R.id.lstView);
        // The first long press on the contract page starts selection mode, which hides search.
        contracts.getOnItemLongClickListener().onItemLongClick(contracts, null, 0, 0);
        assertFalse(main.menu.findItem(R.id.action_list_search).isVisible());
        // A second long press on the same row ends selection mode and brings back search and
        // filter.
        contracts.getOnItemLongClickListener().onItemLongClick(contracts, null, 0, 0);
        assertTrue(main.menu.findItem(R.id.action_list_search).isVisible() && main.menu.findItem(R.id.action_list_filter).isVisible());
    }
}
