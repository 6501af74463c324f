/*
 * Tests the drawer dashboard reached from the More page's home entry. openHome signs in, selects
 * the More tab, fires nav_home and opens the intent that this starts. The first test checks the
 * header's user details and the new-lead count. It also checks that each count block stores its
 * filter in SharedPreference before starting its list, and that the lead list then lists just the
 * counted leads. The second opens the drawer with the toolbar home button and checks that the
 * drawer's lead entry clears any stored lead filter.
 */
package com.norsano.dms.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.contract.ListContractActivity;
import com.norsano.dms.activity.lead.ListLeadActivity;
import com.norsano.dms.activity.opportunity.ListOpportunityActivity;
import com.norsano.dms.common.Common;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class DashBoardActivityTest extends AppTest {

    /** The More page's home entry opens the drawer dashboard. */
    static DashBoardActivity openHome() throws Exception {
        MainActivity main = open(signIn("sale01", "matkhau123"));
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.tab_more);
        main.adapter.getViewMore().navigationView.getMenu().performIdentifierAction(R.id.nav_home, 0);
        // open builds and starts the dashboard from the intent that the menu entry recorded.
        return open(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theDrawerDashboardShowsTheUserAndItsCountsOpenTheFilteredLists() throws Exception {
        DashBoardActivity home = openHome();
        View root = home.getWindow().getDecorView();

        waitFor(() -> text(home.navigationView.getHeaderView(0), R.id.tvUserName).equals("Nguyễn Văn An"));
        assertEquals("an.nguyen@norsano.example", text(home.navigationView.getHeaderView(0), R.id.tvUserEmail));
        // Leads 1 and 2 were made this month, the others before.
        waitFor(() -> text(root, R.id.tv_new_leads).equals("2"));

        home.findViewById(R.id.lnLeadViewAll).performClick();
        // The lead block's view-all opens the contract list; only the key of its created_min
        // filter is checked, since the test does not fix the value after it.
        assertEquals(ListContractActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, SharedPreference.get(Common.Keys.FILTER_CONTRACT_QUERY, "").startsWith("created_min="));
        // Settling between taps lets the app finish handling one tap before the next, so each
        // getNextStartedActivity returns the intent of the tap just made.
        settle();
        home.findViewById(R.id.lnOpportunityView).performClick();
        assertEquals(ListOpportunityActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("dead_warning=1", SharedPreference.get(Common.Keys.FILTER_OPPORTINITY_QUERY, ""));
        settle();
        home.findViewById(R.id.lnLeadViewNew).performClick();
        Intent leads = shadowOf(home).getNextStartedActivity();
        assertEquals(ListLeadActivity.class.getName(), leads.getComponent().getClassName());

        // The lead list lists just the leads made this month: 1 and 2.
        ListView list = open(leads).findViewById(R.id.lstView);
        // The footer views are subtracted because the load-more list counts them among its adapter
        // rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
        // Newest first: lead 2 comes before lead 1.
        assertEquals("2", ((JSONObject) list.getItemAtPosition(0)).getString("id"));
        assertEquals("1", ((JSONObject) list.getItemAtPosition(1)).getString("id"));
    }

    @Test
    public void theHomeButtonOpensTheDrawerWhoseEntriesOpenTheirScreens() throws Exception {
        DashBoardActivity home = openHome();
        // The toolbar's up button reaches the activity as the android.R.id.home menu item.
        shadowOf(home).clickMenuItem(android.R.id.home);
        // The drawer slides in as the screen is drawn; Robolectric draws nothing, so one frame is run here.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.mDrawerLayout.computeScroll();
        settle();
        assertTrue(home.mDrawerLayout.isDrawerOpen(Gravity.START));
        // A lead filter is stored first so the assertion below shows that the drawer's lead entry
        // resets it to empty before opening the list.
        SharedPreference.set(Common.Keys.FILTER_LEAD_QUERY, "due_activity=1");
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_lead, 0);
        assertEquals(ListLeadActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreference.get(Common.Keys.FILTER_LEAD_QUERY, ""));
    }
}
