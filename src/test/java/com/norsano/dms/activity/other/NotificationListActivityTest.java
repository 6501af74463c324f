/*
 * Drives the notification list through the UI. A signed-in main screen opens it from the
 * navigation menu on the pager's fifth page. The first test taps each row and checks which screen
 * the row starts and with what extras. The second adds twenty notifications and fakes a scroll to
 * the end so a further page is fetched. Both tests share the openFromTheMoreMenu and tap helpers
 * and wait on arrayList, which fills asynchronously from the stub server's notifications for
 * sale01.
 */
package com.norsano.dms.activity.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import com.nmd.utility.SharedPreference;
import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.activity.customer.ListCustomerActivity;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.common.Common;

import org.json.JSONObject;
import org.junit.Test;

public class NotificationListActivityTest extends AppTest {

    NotificationListActivity openFromTheMoreMenu() throws Exception {
        MainActivity main = open(signIn("sale01", "matkhau123"));
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(4);
        main.adapter.getViewMore().navigationView.getMenu().performIdentifierAction(R.id.nav_notify, 0);
        // Under Robolectric the menu action only records the started intent; open() turns that
        // intent into a live activity.
        return open(shadowOf(main).getNextStartedActivity());
    }

    Intent tap(NotificationListActivity list, int position) {
        // With a null view, performItemClick passes position as both the position and the row id,
        // so either value seen by the list's click listener is the row index.
        list.lstView.performItemClick(null, position, position);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void theUsersNotificationsListAndEachOpensItsRecord() throws Exception {
        NotificationListActivity list = openFromTheMoreMenu();
        // sale01 has four notifications, newest first; sale02's one is not shown.
        waitFor(() -> list.arrayList.size() == 4);
        assertEquals("Có khách hàng mới ở Hà Nội", list.arrayList.get(0).getString("message"));

        Intent customers = tap(list, 0);
        assertEquals(ListCustomerActivity.class.getName(), customers.getComponent().getClassName());
        // The customer row starts the plain customer list, and the region filter reaches it
        // through SharedPreference, so the test reads the stored query rather than an extra.
        assertEquals("&region_id=1", SharedPreference.get(Common.Keys.FILTER_CUSTOMER_QUERY, ""));
        Intent contract = tap(list, 1);
        assertEquals(DetailContractActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals("2", contract.getStringExtra("contract_id"));
        Intent opportunity = tap(list, 2);
        assertEquals(DetailOpportunityActivity.class.getName(), opportunity.getComponent().getClassName());
        assertEquals("10", opportunity.getStringExtra("opportunity_id"));
        Intent lead = tap(list, 3);
        assertEquals(DetailLeadActivity.class.getName(), lead.getComponent().getClassName());
        assertEquals("1", lead.getStringExtra("lead_id"));
        assertEquals("Cửa hàng Hoa Mai", lead.getStringExtra("lead_name"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Twenty extra TASK notifications make the first page full, which the wait below checks as
        // 20 rows.
        for (int i = 0; i < 20; i++) {
            server.add("notifications", new JSONObject().put("message", "Việc " + i).put("reference_type", "TASK").put("reference_id", "1").put("user_id", "1"));
        }
        NotificationListActivity list = openFromTheMoreMenu();
        waitFor(() -> list.arrayList.size() == 20);
        list.lstView.onScrollStateChanged(list.lstView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // The arguments are firstVisibleItem 15, visibleItemCount 6 and totalItemCount 21, so 15 +
        // 6 = 21 reaches the last row. After the touch-scroll state set above, this end position
        // is expected to request the next page.
        list.lstView.onScroll(list.lstView, 15, 6, 21);
        waitFor(() -> list.arrayList.size() == 24);
        // The next page brings the remaining four rows for 24 in all, and the last row, index 23,
        // must carry id 1.
        assertEquals("1", list.arrayList.get(23).getString("id"));
    }
}
