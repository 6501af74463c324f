/*
 * Opens customer detail screens, either from a row of the list or from an intent, and checks their
 * tabs and their menu actions. Both openDetail overloads wait until the detail page view, a loaded
 * customer with an id, and the options menu all exist, because each one arrives separately. The
 * menu tests depend on that wait. history moves the pager to the history page, runs the main
 * looper so the page gets built, then waits for real rows. The action test signs in as two
 * different sales users to check that the contract item depends on who is signed in.
 */
package com.norsano.dms.activity.customer;

import static com.norsano.dms.activity.customer.ListCustomerActivityTest.openCustomerList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.contract.CreateContractActivity;
import com.norsano.dms.activity.other.ChangeSalesActivity;
import com.norsano.dms.activity.other.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

public class DetailCustomerActivityTest extends AppTest {

    /** Opens the customer at this row of the list, once its detail has loaded. */
    static DetailCustomerActivity openDetail(ListCustomerActivity list, int row) throws Exception {
        // The row is passed as both the position and the id. With a null view, the click still
        // reaches the list's item listener.
        list.lstView.performItemClick(null, row, row);
        return openDetail(shadowOf(list).getNextStartedActivity());
    }

    static DetailCustomerActivity openDetail(Intent intent) throws Exception {
        DetailCustomerActivity detail = open(intent);
        waitFor(() -> detail.adapter.viewDetailCustomerDetail != null && detail.customer_view_reponse.has("id") && detail.menu != null);
        return detail;
    }

    /** The rows of the history tab, once they have come. */
    static ListView history(DetailCustomerActivity detail) throws Exception {
        // Page index 2 is the history page. Idling the main looper lets the pager create that
        // page's view before findViewById runs on it.
        detail.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = detail.adapter.viewDetailCustomerHistory.findViewById(R.id.lstView);
        // Until the rows come, the only row is the load-more footer, which holds no item.
        waitFor(() -> rows.getAdapter().getItem(0) != null);
        return rows;
    }

    @Test
    public void theTabsShowTheCustomerItsProfileAndItsHistory() throws Exception {
        DetailCustomerActivity detail = openDetail(openCustomerList().get(), 0);
        View page = detail.adapter.viewDetailCustomerDetail;
        assertEquals("Điện máy Sao Việt", detail.toolbar_title.getText().toString());
        assertEquals("0902000011", text(page, R.id.tvMobilePhone));
        assertEquals("Tổ chức", text(page, R.id.tvContact));
        assertEquals("0312345678", text(page, R.id.tvCMTHC));
        assertEquals("20/03/2015", text(page, R.id.tvNoiCap));
        assertEquals("Điện máy", text(page, R.id.tvBusinessAreas));
        // The ward and province names fill in after the page shows, so they are awaited rather
        // than asserted at once.
        waitFor(() -> text(page, R.id.tvSubDistrict).equals("Bến Nghé"));
        waitFor(() -> text(page, R.id.tvProvince).equals("Hồ Chí Minh"));
        // The seeded customer has one lead, one contact and one sales entry, and each is rendered
        // as a single child row.
        assertEquals(1, ((LinearLayout) page.findViewById(R.id.lnLeadList)).getChildCount());
        assertEquals(1, ((LinearLayout) page.findViewById(R.id.lnContactList)).getChildCount());
        assertEquals(1, ((LinearLayout) page.findViewById(R.id.lnSaleInfo)).getChildCount());

        LinearLayout profile = detail.adapter.viewDetailCustomerCustomerProfile.findViewById(R.id.lnSummary);
        // The profile summary fills in later; three children are expected for the seeded profile.
        waitFor(() -> profile.getChildCount() == 3);

        JSONObject entry = (JSONObject) history(detail).getAdapter().getItem(0);
        assertEquals("Tạo khách hàng", entry.getString("action"));
        assertEquals("Nguyễn Văn An", entry.getJSONObject("created_by").getString("fullname"));
    }

    @Test
    public void theActionsOpenTheirScreensForThisCustomerAndOnlyItsSalesMayMakeAContract() throws Exception {
        // Row 1 of sale01's list is customer 1, as the extras checked below confirm.
        MainActivity main = open(signIn("sale01", "matkhau123"));
        DetailCustomerActivity detail = openDetail(openCustomerList(main).get(), 1);
        assertTrue(detail.menu.findItem(R.id.action_customer_3).isVisible());

        // Each menu item records a start intent, read and cleared by getNextStartedActivity before
        // the next click, so each assertion sees only its own intent.
        shadowOf(detail).clickMenuItem(R.id.action_customer_4);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditCustomerActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("1", edit.getStringExtra("customer_id"));
        assertEquals("0", edit.getStringExtra("customer_type"));
        shadowOf(detail).clickMenuItem(R.id.action_customer_1);
        Intent add = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddOpportunityToCustomerActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("1", add.getStringExtra("customer_id"));
        shadowOf(detail).clickMenuItem(R.id.action_customer_3);
        Intent contract = shadowOf(detail).getNextStartedActivity();
        assertEquals(CreateContractActivity.class.getName(), contract.getComponent().getClassName());
        // The contract screen receives the customer's code rather than its id.
        assertEquals("KH0001", contract.getStringExtra("customer_code"));
        shadowOf(detail).clickMenuItem(R.id.action_customer_2);
        Intent sales = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChangeSalesActivity.class.getName(), sales.getComponent().getClassName());
        assertEquals("1", sales.getStringExtra("reference_id"));
        assertEquals("CUSTOMER", sales.getStringExtra("reference_type"));

        // sale01 logs out first, then sale02 signs in and opens the same row. The contract item
        // must be hidden for sale02.
        main.logout();
        DetailCustomerActivity other = openDetail(openCustomerList(open(signIn("sale02", "matkhau456"))).get(), 1);
        assertFalse(other.menu.findItem(R.id.action_customer_3).isVisible());
    }
}
