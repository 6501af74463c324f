/*
 * Adds an opportunity to a customer from the customer detail menu. After a service is picked, the
 * add screen creates the opportunity on the server and starts the customer detail screen. The
 * tests check that the new record is stored with the expected fields, that the customer detail and
 * its history show it, and that the opportunity list page lists its id. Without a service, the add
 * is refused with a toast, no record is created and no screen is started.
 */
package com.norsano.dms.activity.customer;

import static com.norsano.dms.activity.customer.DetailCustomerActivityTest.history;
import static com.norsano.dms.activity.customer.DetailCustomerActivityTest.openDetail;
import static com.norsano.dms.activity.customer.ListCustomerActivityTest.openCustomerList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AddOpportunityToCustomerActivityTest extends AppTest {

    /**
     * Opens the customer at list index 1, fires the detail menu's add action and opens the screen
     * that action started.
     */
    static AddOpportunityToCustomerActivity openAdd(MainActivity main) throws Exception {
        DetailCustomerActivity detail = openDetail(openCustomerList(main).get(), 1);
        shadowOf(detail).clickMenuItem(R.id.action_customer_1);
        return open(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void theOpportunityAddedShowsInTheCustomerAndTheOpportunityList() throws Exception {
        // The count before the add, so the new record is found at index before.
        int before = server.records("opportunities").length();
        MainActivity main = open(signIn("sale01", "matkhau123"));
        AddOpportunityToCustomerActivity add = openAdd(main);
        assertEquals("Khách hàng: Mỹ phẩm Thu Hà", add.tvStatus.getText().toString());
        click(add, R.id.tvOpportunityName);
        pick("POS");
        click(add, R.id.btnAdd);
        // The add is finished once it starts the customer detail screen.
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);

        DetailCustomerActivity detail = openDetail(shadowOf(add).getNextStartedActivity());
        LinearLayout opportunities = detail.adapter.viewDetailCustomerDetail.findViewById(R.id.lnLeadList);
        // The customer now has two opportunities.
        assertEquals(2, opportunities.getChildCount());
        assertEquals(before + 1, server.records("opportunities").length());
        JSONObject stored = server.records("opportunities").getJSONObject(before);
        // The subject is the customer's name, " - ", and the picked service.
        assertEquals("Mỹ phẩm Thu Hà - POS", stored.getString("subject"));
        assertEquals("1", stored.getString("customer_id"));
        assertEquals("3", stored.getString("service_id"));
        assertEquals("Thêm cơ hội", ((JSONObject) history(detail).getAdapter().getItem(0)).getString("action"));

        // Page 2 of the main screen is the opportunity list.
        main.showView(2, true);
        ListView rows = main.adapter.getViewListOpportunity().findViewById(R.id.lstView);
        // Rows load asynchronously, so the wait scans for the new id and skips a null adapter or
        // null rows.
        waitFor(() -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                if (rows.getAdapter().getItem(i) != null && ((JSONObject) rows.getAdapter().getItem(i)).optString("id").equals(stored.getString("id"))) return true;
            }
            return false;
        });
    }

    @Test
    public void withoutAServiceNothingIsSent() throws Exception {
        int before = server.records("opportunities").length();
        AddOpportunityToCustomerActivity add = openAdd(open(signIn("sale01", "matkhau123")));
        click(add, R.id.btnAdd);
        settle();
        assertEquals("Sản phẩm/Dịch vụ chưa được chọn.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.records("opportunities").length());
        // No screen was started, so the refused add never reached the customer detail.
        assertNull(shadowOf(add).getNextStartedActivity());
    }
}
