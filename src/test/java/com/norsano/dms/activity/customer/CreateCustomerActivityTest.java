/*
 * Drives the four-step customer creation form from a signed-in customer list and checks both what
 * the fake server stores and what the screens show. openCreate taps the list's add item and opens
 * the activity it started. step reports which step frame is showing, so a test can assert where
 * validation stopped. The first test fills every step, follows the hand-off to the detail screen,
 * finds the stored customer and its opportunity, then checks that the list gains a row after a
 * pause and resume. The other tests check that each step holds on a missing field and that a tax
 * code already on file opens a duplicates dialog and stores nothing.
 */
package com.norsano.dms.activity.customer;

import static com.norsano.dms.activity.customer.ListCustomerActivityTest.openCustomerList;
import static com.norsano.dms.activity.customer.ListCustomerActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CreateCustomerActivityTest extends AppTest {

    /**
     * The list must already be open and loaded. Clicking the menu item only records a start
     * intent, which open then turns into a running activity.
     */
    static CreateCustomerActivity openCreate(ListCustomerActivity list) {
        shadowOf(list).clickMenuItem(R.id.action_list_add);
        return open(shadowOf(list).getNextStartedActivity());
    }

    /**
     * Returns the 1-based number of the first visible step frame, or 0 when none is visible. For
     * example, with only fr_step_2 visible the loop skips index 0 and returns 1 + 1 = 2. If two
     * frames were visible, the lower step would win.
     */
    static int step(CreateCustomerActivity create) {
        View[] steps = {create.fr_step_1, create.fr_step_2, create.fr_step_3, create.fr_step_4};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i].getVisibility() == View.VISIBLE) return i + 1;
        }
        return 0;
    }

    @Test
    public void aCustomerMadeStepByStepIsStoredWithItsOpportunityAndListed() throws Exception {
        ActivityController<ListCustomerActivity> list = openCustomerList();
        CreateCustomerActivity create = openCreate(list.get());
        type(create, R.id.edtOpportunityName, "Shop Hoa Sen - POS");
        // The form of address is chosen from a picker by its label, and the record is later
        // expected to hold the code "MRS" rather than the label.
        click(create, R.id.tvDanhXung);
        pick("Chị");
        type(create, R.id.edtName, "Nguyễn Thị Sen");
        type(create, R.id.edtMobilePhone, "0903000001");
        // Step 1 now has an opportunity name, a form of address, a name and a phone, and the next
        // line checks that it moved on.
        click(create, R.id.btnNext);
        assertEquals(2, step(create));
        type(create, R.id.edtCMT, "079190001234");
        click(create, R.id.tvNoiCap);
        pick("Hồ Chí Minh");
        // Step 2 here has an ID number and a place of issue, and btnNext3 then carries the form to
        // step 4.
        click(create, R.id.btnNext2);
        type(create, R.id.edtNameContact, "Trần Văn Hải");
        type(create, R.id.edtPhoneContact, "0903000002");
        click(create, R.id.btnNext3);
        assertEquals(4, step(create));
        type(create, R.id.edtAddress, "15 Lý Tự Trọng");
        // Province, district and ward are picked in that order; the stored ward_id later reflects
        // the ward that was picked.
        click(create, R.id.tvProvince);
        pick("Hồ Chí Minh");
        click(create, R.id.tvDistrict);
        pick("Quận 1");
        click(create, R.id.tvSubDistrict);
        pick("Bến Nghé");
        click(create, R.id.tvBusinessAreas);
        pick("Thời trang");
        click(create, R.id.btnDone);
        // Saving is asynchronous, so the test waits until the form has started its next screen
        // before reading that intent.
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);

        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(DetailCustomerActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the new customer's id, which is used to read the record back
        // from the fake server.
        JSONObject stored = server.find("customers", detail.getStringExtra("customer_id"));
        assertEquals("Nguyễn Thị Sen", stored.getString("name"));
        assertEquals("MRS", stored.getString("title"));
        assertEquals("079190001234", stored.getString("private_code"));
        // The stored record holds ids for what was picked, not the labels shown in the pickers.
        assertEquals("79", stored.getString("private_place_id"));
        assertEquals("26734", stored.getString("ward_id"));
        assertEquals("1", stored.getString("trade_id"));
        assertEquals("Trần Văn Hải", stored.getJSONArray("represents").getJSONObject(0).getString("name"));
        // The opportunity's id is unknown to the test, so every opportunity is scanned and the
        // last one whose customer_id matches is kept. If none matches, opportunity stays null and
        // the subject check throws.
        JSONObject opportunity = null;
        for (int i = 0; i < server.records("opportunities").length(); i++) {
            JSONObject o = server.records("opportunities").getJSONObject(i);
            if (o.optString("customer_id").equals(stored.getString("id"))) opportunity = o;
        }
        assertEquals("Shop Hoa Sen - POS", opportunity.getString("subject"));

        // The row count is taken before the pause and resume so the wait can look for exactly one
        // more row, with the new customer at position 0.
        int shown = list.get().arrayList.size();
        list.pause().resume();
        waitFor(() -> list.get().arrayList.size() == shown + 1);
        assertEquals("Nguyễn Thị Sen", list.get().arrayList.get(0).getString("name"));
    }

    /**
     * Each toast names the first missing field of the step being left, and the step number shows
     * where the form stopped.
     */
    @Test
    public void eachStepHoldsUntilItsRequiredFieldsAreFilled() throws Exception {
        int before = server.records("customers").length();
        CreateCustomerActivity create = openCreate(openCustomerList().get());
        // With nothing typed, the next button on step 1 shows a toast and leaves the form on step
        // 1.
        click(create, R.id.btnNext);
        assertEquals("Tên cơ hội chưa được nhập.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, step(create));

        type(create, R.id.edtOpportunityName, "Siêu thị Bình An - POS");
        // Picking the organization contact type makes step 1 ask for a company name.
        click(create, R.id.tvContact);
        pick("Tổ chức");
        click(create, R.id.btnNext);
        assertEquals("Tên công ty chưa được nhập.", ShadowToast.getTextOfLatestToast());
        type(create, R.id.edtCompanyName, "Siêu thị Bình An");
        type(create, R.id.edtMobilePhone, "0904000001");
        // A jump to the last step stops at the first step left incomplete.
        click(create, R.id.btnStepFour);
        assertEquals("Mã số thuế chưa được nhập.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, step(create));
        type(create, R.id.edtCMT, "0109999999");
        click(create, R.id.btnNext2);
        // Step 2 passes with only the tax code, without a place of issue, and step 3 then stops on
        // the empty contact name.
        click(create, R.id.btnNext3);
        assertEquals("Tên người liên hệ chưa được nhập.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, step(create));
        // Going back needs nothing.
        click(create, R.id.btnBack3);
        assertEquals(2, step(create));
        // The jump button on step 2 still stops at step 3, because the contact name is empty.
        click(create, R.id.btnStepFour2);
        assertEquals(3, step(create));
        type(create, R.id.edtNameContact, "Lê Bình");
        click(create, R.id.btnNext3);
        // Step 4 is submitted without a province, so it shows the province toast and stays on step
        // 4.
        click(create, R.id.btnDone);
        assertEquals("Tỉnh thành chưa được chọn.", ShadowToast.getTextOfLatestToast());
        assertEquals(4, step(create));
        // settle lets pending work finish first, so the checks that nothing was stored and nothing
        // was started are not made too early.
        settle();
        assertEquals(before, server.records("customers").length());
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    /**
     * Fields on every step are set directly, without pressing next, and the whole form is
     * submitted from the last button.
     */
    @Test
    public void aTaxCodeAlreadyHeldListsTheCustomerThatHoldsItAndStoresNothing() throws Exception {
        int before = server.records("customers").length();
        CreateCustomerActivity create = openCreate(openCustomerList().get());
        type(create, R.id.edtOpportunityName, "Điện máy Sao Mai - POS");
        click(create, R.id.tvContact);
        pick("Tổ chức");
        type(create, R.id.edtCompanyName, "Điện máy Sao Mai");
        type(create, R.id.edtMobilePhone, "0905000001");
        // This tax code is the one already held by the seeded organization that the duplicates
        // dialog is expected to name.
        type(create, R.id.edtCMT, "0312345678");
        type(create, R.id.edtNameContact, "Võ Mai");
        click(create, R.id.tvProvince);
        pick("Đà Nẵng");
        click(create, R.id.tvBusinessAreas);
        pick("Điện máy");
        click(create, R.id.btnDone);
        // The duplicates dialog is recognised by its title, because pickers shown earlier are also
        // dialogs and one of them may still be the latest until the new dialog appears.
        waitFor(() -> {
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle);
            return title != null && title.getText().toString().equals("Danh sách khách hàng bị trùng");
        });
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.lstView);
        // The dialog's rows are JSON records, and the first is the existing customer holding the
        // tax code.
        assertEquals("Điện máy Sao Việt", ((JSONObject) rows.getAdapter().getItem(0)).getString("name"));
        assertEquals(before, server.records("customers").length());
        assertNull(shadowOf(create).getNextStartedActivity());
    }
}
