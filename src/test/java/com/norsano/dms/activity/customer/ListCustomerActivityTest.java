/*
 * Covers the customer list reached from the main screen's More page: its first rows, tapping a
 * row, search, paging on scroll, pull-to-refresh, and a list opened from a notification with a
 * query. openCustomerList returns the ActivityController rather than the activity, so tests can
 * pause and resume the list. type is shared with the other customer tests and sets text straight
 * on a view by id.
 */
package com.norsano.dms.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.activity.other.SearchObjectiveListActivity;
import com.norsano.dms.common.Common;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ListCustomerActivityTest extends AppTest {

    /** Signs in (or not) and opens the customer list from the main screen's More page. */
    static ActivityController<ListCustomerActivity> openCustomerList() throws Exception {
        return openCustomerList(open(signIn("sale01", "matkhau123")));
    }

    static ActivityController<ListCustomerActivity> openCustomerList(MainActivity main) throws Exception {
        // showView moves the main screen to page 4, and settle lets that page be built before its
        // navigation menu is used.
        main.showView(4, false);
        settle();
        main.adapter.getViewMore().navigationView.getMenu().performIdentifierAction(R.id.nav_customer, 0);
        // The navigation action only records an intent. buildActivity with setup takes the list
        // through create, start and resume from that intent.
        ActivityController<ListCustomerActivity> list = Robolectric.buildActivity(ListCustomerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Waiting for a non-empty list means the first page has arrived before any test reads
        // rows.
        waitFor(() -> !list.get().arrayList.isEmpty());
        return list;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theMoreMenuListsTheCustomersATapOpensOneAndSearchOpensTheSearchScreen() throws Exception {
        ListCustomerActivity list = openCustomerList().get();
        // The seed holds two customers, with customer 2 listed first.
        assertEquals(2, list.adapter.getCount());
        assertEquals("Điện máy Sao Việt", list.arrayList.get(0).getString("name"));
        assertEquals("0902000011", list.arrayList.get(0).getJSONArray("phones").getString(0));

        // Row 1 is customer 1, so rows are not in id order.
        list.lstView.performItemClick(null, 1, 1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailCustomerActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("customer_id"));
        assertEquals("Mỹ phẩm Thu Hà", detail.getStringExtra("customer_name"));

        // Search is the app's common search screen.
        shadowOf(list).clickMenuItem(R.id.action_list_search);
        assertEquals(SearchObjectiveListActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScrollToTheEndLoadsTheNextPageAndARefreshReloadsAllRows() throws Exception {
        // The 25 added customers, each with user 1 in roles, raise the total above one page of 20.
        for (int i = 1; i <= 25; i++) {
            server.add("customers", new JSONObject().put("name", "Khách " + i).put("phone_mobile", "09100000" + i)
                    .put("roles", new org.json.JSONArray().put(new JSONObject().put("user_id", "1"))));
        }
        int total = server.records("customers").length();
        ListCustomerActivity list = openCustomerList().get();
        assertEquals(20, list.arrayList.size());

        // A touch-scroll state followed by onScroll with first visible 0, 20 visible and 20 total
        // reports the end of the list, since 0 + 20 = 20, and that asks for the next page.
        list.lstView.onScrollStateChanged(list.lstView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        list.lstView.onScroll(list.lstView, 0, 20, 20);
        waitFor(() -> list.arrayList.size() == total);
        // After all pages have loaded, customer 1 is the last row.
        assertEquals("1", list.arrayList.get(total - 1).getString("id"));

        // The record is changed on the server after loading, so only a real reload can show the
        // new name.
        server.find("customers", "1").put("name", "Mỹ phẩm Thu Hà 2");
        pullToRefresh(list);
        // The refresh reloads every page: the changed last row appears and the size stays at total
        // instead of dropping back to 20.
        waitFor(() -> list.arrayList.get(total - 1).getString("name").equals("Mỹ phẩm Thu Hà 2"));
        assertEquals(total, list.arrayList.size());
    }

    @Test
    public void aCustomerNotificationWithAQueryListsOnlyTheMatchingCustomers() throws Exception {
        MainActivity main = open(signIn("sale01", "matkhau123"));
        // The notification has an empty reference_id and a query, and it opens the list filtered
        // by that query.
        Common.checkNotificationData(main, new JSONObject().put("reference_type", "CUSTOMER").put("reference_id", "")
                .put("reference_query", "query=sao").toString(), false);
        ListCustomerActivity list = open(shadowOf(main).getNextStartedActivity());
        waitFor(() -> !list.arrayList.isEmpty());
        // settle after the first rows arrive, so any later load would also show in the count of
        // one.
        settle();
        assertEquals(1, list.arrayList.size());
        assertEquals("2", list.arrayList.get(0).getString("id"));
    }
}
