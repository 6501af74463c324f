/*
 * Checks the contract list in its three entry points: the main screen's contract page, the
 * standalone list screen with paging and pull-to-refresh, and the dashboard's new-contracts link.
 * It also checks the global search. The paging test adds 21 contracts to the 3 already on the
 * server, so there are 24 in all. The find helper restricts matches to contract rows, because the
 * search mixes result kinds.
 */
package com.norsano.dms.activity.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.activity.other.SearchObjectiveListActivity;
import com.norsano.dms.view.LoadMoreListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class ListContractActivityTest extends ContractAppTest {

    @Test
    public void theMainScreensPageListsTheContractsAndOpensOne() throws Exception {
        MainActivity main = openContractPage();
        // Three contracts exist before any test adds more.
        assertEquals(3, count(list(main)));
        DetailContractActivity detail = openDetail(main, list(main), "HD0001");
        // The detail screen receives the contract's id, not its code.
        assertEquals("1", detail.contract_id);
        // The amount collected is the stand-in's sum of the contract's approved receipts.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tvTotalContractPriceCollected).startsWith("6"));
        assertEquals("Mỹ phẩm Thu Hà", text(detail.getWindow().getDecorView(), R.id.tvCustomer));
    }

    @Test
    public void theListScreenPagesByTwentyLoadsMoreAndRefreshes() throws Exception {
        // 21 added plus the 3 already present gives 24 in total, which is more than one page of
        // 20.
        for (int i = 1; i <= 21; i++) {
            server.add("contracts", new JSONObject().put("code", "HDX" + i).put("roles", new JSONArray()));
        }
        MainActivity main = open(signIn("sale01", "matkhau123"));
        // Page 4 of the main screen holds the navigation menu that opens the standalone list.
        main.showView(4, false);
        settle();
        main.adapter.getViewMore().navigationView.getMenu().performIdentifierAction(R.id.nav_contract, 0);
        ListContractActivity screen = follow(main);
        LoadMoreListView list = screen.findViewById(R.id.lstView);
        waitFor(() -> screen.arrayList.size() == 20);
        // Newest first: the last one added heads the first page.
        assertEquals("HDX21", screen.arrayList.get(0).optString("code"));

        // A touch-scroll state followed by a scroll where first visible 0 plus visible 20 reaches
        // total 20 marks the end of the list, which triggers the next page.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        list.onScroll(list, 0, 20, 20);
        // The second page adds the remaining 4, so 20 + 4 = 24.
        waitFor(() -> screen.arrayList.size() == 24);
        // The oldest contract ends up last, at index 23.
        assertEquals("HD0001", screen.arrayList.get(23).optString("code"));

        server.add("contracts", new JSONObject().put("code", "HDMOI").put("roles", new JSONArray()));
        pullToRefresh(screen);
        waitFor(() -> screen.arrayList.get(0).optString("code").equals("HDMOI"));
        // The refresh puts the newest contract first, and the list still holds 24 rows.
        assertEquals(24, screen.arrayList.size());

        list.performItemClick(null, 0, 0);
        // The row's code is passed as contract_name.
        assertEquals("HDMOI", shadowOf(screen).getNextStartedActivity().getStringExtra("contract_name"));
    }

    @Test
    public void theDashboardsNewContractsShowThePageWithItsSavedFilter() throws Exception {
        // Backdating one contract below leaves only the other two counted on the dashboard.
        server.find("contracts", "2").put("created_at", "2020-01-01 00:00:00");
        MainActivity main = open(signIn("sale01", "matkhau123"));
        waitFor(() -> main.adapter.getViewDashboard() != null && text(main.adapter.getViewDashboard(), R.id.tv_new_leads).equals("2"));
        main.adapter.getViewDashboard().findViewById(R.id.lnLeadViewAll).performClick();
        waitFor(() -> main.adapter.getViewListContract() != null && list(main).getAdapter() != null);
        settle();
        // Contracts made this month only: the one moved back to 2020 is left out.
        assertEquals(2, count(list(main)));
        // row returns -1 when the code is absent from the list.
        assertEquals(-1, row(list(main), "HD0002"));
    }

    @Test
    public void aSearchFindsTheContractsOfACustomerAndOpensOne() throws Exception {
        MainActivity main = openContractPage();
        menu(main, R.id.action_list_search);
        SearchObjectiveListActivity search = follow(main);
        ((TextView) search.findViewById(R.id.edtSearch)).setText("sao");
        search.findViewById(R.id.frIconSearch).performClick();
        ListView rows = search.findViewById(R.id.lstView);
        waitFor(() -> find(rows, "HD0002") >= 0);
        // Both contracts of Điện máy Sao Việt, found by the customer's name without accents.
        assertTrue(find(rows, "HD0003") >= 0);
        // Position and id are both the row index.
        rows.performItemClick(null, find(rows, "HD0002"), find(rows, "HD0002"));
        DetailContractActivity detail = follow(search);
        assertEquals("2", detail.contract_id);
    }

    /**
     * Returns the index of the first contract row with this code. Rows of other search kinds are
     * skipped, and -1 is returned if the adapter is null or no row matches.
     */
    static int find(ListView rows, String code) {
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            JSONObject row = (JSONObject) rows.getAdapter().getItem(i);
            if (row.optString("search_type").equals("contract") && row.optString("code").equals(code)) return i;
        }
        return -1;
    }
}
