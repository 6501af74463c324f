/*
 * Tests the opportunity lists: the page inside the main screen, the separate list screen opened
 * from the More page's menu, the dashboard warning that opens that list filtered, and the global
 * search. The paging test adds 21 opportunities to the two already on the server so that a page of
 * twenty fills. It then simulates scrolling to the end to fetch the rest, and pulls to refresh to
 * bring a newly added record to the top. Rows are the adapters' JSONObjects; find locates a search
 * hit by its search_type field.
 */
package com.norsano.dms.activity.opportunity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;
import android.widget.ListView;

import com.norsano.dms.R;
import com.norsano.dms.activity.other.DashBoardActivity;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.activity.other.SearchObjectiveListActivity;
import com.norsano.dms.view.LoadMoreListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class ListOpportunityActivityTest extends OpportunityAppTest {

    @Test
    public void theMainScreensPageListsTheOpportunitiesAndOpensOne() throws Exception {
        MainActivity main = openOpportunityPage("sale01", "matkhau123");
        // Two rows: the two opportunities the server starts with.
        assertEquals(2, rows(list(main)));
        DetailOpportunityActivity detail = openDetail(main, list(main), "Mỹ phẩm Thu Hà - gói Pro");
        assertEquals("10", detail.opportunity_id);
        assertEquals("0902000010", text(detail.getWindow().getDecorView(), R.id.tvMobilePhone));
    }

    @Test
    public void theListScreenPagesByTwentyLoadsMoreAndRefreshes() throws Exception {
        // 21 added records plus the two existing ones give 23, so the first page holds 20 and
        // loading more brings the last 3.
        for (int i = 1; i <= 21; i++) {
            server.add("opportunities", new JSONObject().put("subject", "Cơ hội " + i).put("status", "NEW").put("roles", new JSONArray()));
        }
        MainActivity main = open(signIn("sale01", "matkhau123"));
        // Page 4 is the More page, whose navigation menu holds the entry for the separate list
        // screen.
        main.showView(4, false);
        settle();
        main.adapter.getViewMore().navigationView.getMenu().performIdentifierAction(R.id.nav_opportunity, 0);
        ListOpportunityActivity screen = follow(main);
        LoadMoreListView list = screen.findViewById(R.id.lstView);
        waitFor(() -> list.getAdapter() != null && screen.arrayList.size() == 20);
        // Newest first: the last one added heads the first page.
        assertEquals("Cơ hội 21", screen.arrayList.get(0).optString("subject"));

        // A scroll is simulated by hand: first a touch-scroll state, then an onScroll with first
        // row 0, 20 visible and 20 in total, so the end of the loaded rows is on screen.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        list.onScroll(list, 0, 20, 20);
        waitFor(() -> screen.arrayList.size() == 23);
        // Index 22 is the last of the 23 rows. It is an existing opportunity, older than the 21
        // added ones because the list runs newest first.
        assertEquals("Mỹ phẩm Thu Hà - gói Pro", screen.arrayList.get(22).optString("subject"));

        // Added after the first load, so only the refresh can bring it into the list.
        server.add("opportunities", new JSONObject().put("subject", "Cơ hội mới").put("status", "NEW"));
        pullToRefresh(screen);
        waitFor(() -> screen.arrayList.get(0).optString("subject").equals("Cơ hội mới"));
        assertEquals(23, screen.arrayList.size());

        // Tapping position 0 starts the detail for the new first row; the assertion reads the
        // subject from the opportunity_name extra.
        list.performItemClick(null, 0, 0);
        assertEquals("Cơ hội mới", shadowOf(screen).getNextStartedActivity().getStringExtra("opportunity_name"));
    }

    @Test
    public void theDashboardsWarningOpensTheListWithItsSavedFilter() throws Exception {
        MainActivity main = open(signIn("sale01", "matkhau123"));
        main.showView(4, false);
        settle();
        main.adapter.getViewMore().navigationView.getMenu().performIdentifierAction(R.id.nav_home, 0);
        DashBoardActivity dashboard = follow(main);
        // Only opportunity 11 has gone untouched for 30 days.
        waitFor(() -> text(dashboard.getWindow().getDecorView(), R.id.tv_dead_warning_opportunities).equals("1"));
        // The warning block opens the list with the dead_warning filter stored, as
        // DashBoardActivityTest checks, so only opportunity 11 is listed.
        dashboard.findViewById(R.id.lnOpportunityView).performClick();
        ListOpportunityActivity screen = follow(dashboard);
        waitFor(() -> screen.arrayList.size() == 1);
        assertEquals("Điện máy Sao Việt - POS", screen.arrayList.get(0).optString("subject"));
    }

    @Test
    public void aSearchFindsTheOpportunityAndOpensIt() throws Exception {
        MainActivity main = openOpportunityPage("sale01", "matkhau123");
        menu(main, R.id.action_list_search);
        SearchObjectiveListActivity search = follow(main);
        ((android.widget.TextView) search.findViewById(R.id.edtSearch)).setText("sao");
        search.findViewById(R.id.frIconSearch).performClick();
        ListView rows = search.findViewById(R.id.lstView);
        // Search results mix record types, so the wait is for an opportunity hit in particular,
        // not just any row.
        waitFor(() -> find(rows, "opportunity") >= 0);
        int row = find(rows, "opportunity");
        assertEquals("Điện máy Sao Việt - POS", ((JSONObject) rows.getAdapter().getItem(row)).optString("subject"));
        rows.performItemClick(null, row, row);
        DetailOpportunityActivity detail = follow(search);
        waitFor(() -> detail.opportunity_json.has("id"));
        assertEquals("11", detail.opportunity_json.optString("id"));
    }

    /**
     * Returns the index of the first row whose search_type equals type, or -1 while the adapter is
     * unset or no row matches. The adapter null check sits in the loop condition, so an empty or
     * unloaded list returns -1 rather than throwing.
     */
    static int find(ListView rows, String type) {
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            if (((JSONObject) rows.getAdapter().getItem(i)).optString("search_type").equals(type)) return i;
        }
        return -1;
    }
}
