/*
 * Tests the account detail and its edit screen. openAccount(String) goes from the main screen's
 * opportunity page to that opportunity's detail and taps its account name. openAccount(Intent)
 * opens the account and waits for its detail page and options menu. firstHistory switches to the
 * history page and returns its first row, and openEdit opens the edit screen through the account
 * menu and waits for the address fields. The tests check the shown fields and that an edit is
 * saved to account 1 and logged as the newest history entry. They also check that an empty name is
 * refused with no request.
 */
package com.norsano.dms.activity.other;

import static com.norsano.dms.activity.customer.ListCustomerActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DetailAccountActivityTest extends AppTest {

    /** From the main screen's opportunity list, the account of the opportunity at this id. */
    static DetailAccountActivity openAccount(String opportunityId) throws Exception {
        MainActivity main = open(signIn("sale01", "matkhau123"));
        // Shows page 2, the opportunity page, before its list view is looked up.
        main.showView(2, true);
        ListView rows = main.adapter.getViewListOpportunity().findViewById(R.id.lstView);
        // A one-element array holds the found index because the lambda can only capture
        // effectively final locals.
        int[] row = {-1};
        waitFor(() -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                // The loop keeps the last matching index; the null item check skips the load-more
                // footer, which holds no item.
                if (rows.getAdapter().getItem(i) != null && ((JSONObject) rows.getAdapter().getItem(i)).optString("id").equals(opportunityId)) row[0] = i;
            }
            return row[0] >= 0;
        });
        rows.performItemClick(null, row[0], row[0]);
        DetailOpportunityActivity opportunity = open(shadowOf(main).getNextStartedActivity());
        // The account name is filled only after the opportunity's account has been fetched, so the
        // tap waits for non-empty text.
        waitFor(() -> opportunity.findViewById(R.id.tvAccountName) != null
                && !((TextView) opportunity.findViewById(R.id.tvAccountName)).getText().toString().isEmpty());
        opportunity.findViewById(R.id.tvAccountName).performClick();
        return openAccount(shadowOf(opportunity).getNextStartedActivity());
    }

    static DetailAccountActivity openAccount(Intent intent) throws Exception {
        DetailAccountActivity account = open(intent);
        // The menu must exist because openEdit clicks an account menu item; a filled phone field
        // shows that the detail page has loaded.
        waitFor(() -> account.adapter.viewDetailAccountDetail != null && account.menu != null
                && !text(account.adapter.viewDetailAccountDetail, R.id.tvMobilePhone).isEmpty());
        return account;
    }

    static JSONObject firstHistory(DetailAccountActivity account) throws Exception {
        account.viewPager.setCurrentItem(1);
        // Idling the main looper lets the pager create the history page before its list is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = account.adapter.viewDetailAccountHistory.findViewById(R.id.lstView);
        // Until the rows come, the only row is the load-more footer, which holds no item.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItem(0) != null);
        return (JSONObject) rows.getAdapter().getItem(0);
    }

    static EditAccountActivity openEdit(DetailAccountActivity account) throws Exception {
        shadowOf(account).clickMenuItem(R.id.action_account_1);
        EditAccountActivity edit = open(shadowOf(account).getNextStartedActivity());
        // The test waits for the sub-district to be filled, so the address fields are loaded
        // before a test edits the form.
        waitFor(() -> edit.tvSubDistrict.getText().toString().equals("Phúc Xá"));
        return edit;
    }

    @Test
    public void anOpportunitysAccountShowsItsDetailOpportunitiesAndHistory() throws Exception {
        DetailAccountActivity account = openAccount("10");
        View page = account.adapter.viewDetailAccountDetail;
        assertEquals("Lê Thu Hà", account.toolbar_title.getText().toString());
        assertEquals("0902000010", text(page, R.id.tvMobilePhone));
        assertEquals("3 Đội Cấn", text(page, R.id.tvAddress));
        waitFor(() -> text(page, R.id.tvSubDistrict).equals("Phúc Xá"));
        waitFor(() -> text(page, R.id.tvProvince).equals("Hà Nội"));
        // The account's opportunity block holds a single row.
        assertEquals(1, ((LinearLayout) page.findViewById(R.id.lnOpportunityInfo)).getChildCount());
        assertEquals("Tạo account", firstHistory(account).getString("action"));
    }

    @Test
    public void anEditedAccountIsSavedAndShownAgain() throws Exception {
        EditAccountActivity edit = openEdit(openAccount("10"));
        assertEquals("Lê Thu Hà", edit.edtName.getText().toString());
        type(edit, R.id.edtName, "Lê Thu Hà (Đống Đa)");
        click(edit, R.id.tvBusinessAreas);
        pick("Mỹ phẩm");
        shadowOf(edit).clickMenuItem(R.id.action_list_done);
        // Saving starts the account detail again; the test opens that intent to see the new
        // values.
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);

        DetailAccountActivity account = openAccount(shadowOf(edit).getNextStartedActivity());
        assertEquals("Lê Thu Hà (Đống Đa)", account.toolbar_title.getText().toString());
        waitFor(() -> text(account.adapter.viewDetailAccountDetail, R.id.tvBusinessAreas).equals("Mỹ phẩm"));
        // The picked business area is stored on the server as category_id "2".
        assertEquals("2", server.find("accounts", "1").getString("category_id"));
        // The history is newest first, so the update now heads it.
        assertEquals("Cập nhật account", firstHistory(account).getString("action"));
    }

    @Test
    public void anEmptyNameSendsNothing() throws Exception {
        EditAccountActivity edit = openEdit(openAccount("10"));
        type(edit, R.id.edtName, "");
        shadowOf(edit).clickMenuItem(R.id.action_list_done);
        settle();
        // The toast comes from a check made before any request: the server name stays the same and
        // no screen is started.
        assertEquals("Tên account chưa được nhập.", ShadowToast.getTextOfLatestToast());
        assertEquals("Lê Thu Hà", server.find("accounts", "1").getString("name"));
        assertNull(shadowOf(edit).getNextStartedActivity());
    }
}
