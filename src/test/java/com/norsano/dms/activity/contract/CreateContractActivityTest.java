/*
 * Walks the four-step contract form opened from a customer's detail and checks the computed total,
 * the stored contract, the "save more" reset, a customer change and the checks each step makes.
 * openCreate goes from the contract list to a contract, then to its customer, then to that
 * customer's create item. It waits until the customer's name and service are filled in. tap clicks
 * a view and runs the main looper's pending work. pickFrom follows the search screen the form
 * opened, taps the row with a given title and returns that screen's result to the form. fill
 * expects the form at its first step and moves it to the fourth.
 */
package com.norsano.dms.activity.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.norsano.dms.R;
import com.norsano.dms.activity.customer.DetailCustomerActivity;
import com.norsano.dms.activity.other.SearchListActivity;
import com.norsano.dms.view.PaymentCountView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CreateContractActivityTest extends ContractAppTest {

    /** The customer's detail, reached from one of its contracts, opens the create form. */
    static CreateContractActivity openCreate() throws Exception {
        // Opens the detail of contract HD0001, whose customer the new contract is made for.
        DetailContractActivity detail = openDetail("HD0001");
        detail.findViewById(R.id.tvCustomer).performClick();
        DetailCustomerActivity customer = follow(detail);
        menu(customer, R.id.action_customer_3);
        CreateContractActivity create = follow(customer);
        waitFor(() -> create.edtName.getText().toString().equals("Mỹ phẩm Thu Hà") && create.tvSPDV.getText().length() > 0);
        settle();
        return create;
    }

    static void tap(CreateContractActivity create, int id) {
        create.findViewById(id).performClick();
        // idle runs the tasks already posted to the looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the row with this title in the SearchListActivity that the form opened. */
    static void pickFrom(CreateContractActivity create, String title) throws Exception {
        SearchListActivity search = follow(create);
        ListView rows = search.findViewById(R.id.lstView);
        // Waits until the search screen has loaded a row with the title.
        waitFor(() -> rowOf(rows, title) >= 0);
        rows.performItemClick(null, rowOf(rows, title), rowOf(rows, title));
        // returnTo uses the form's next started intent, or the search screen's own intent if none
        // is queued.
        returnTo(create, search);
    }

    static int rowOf(ListView rows, String title) {
        // The adapter check sits in the loop condition, so the result is -1 until the list has an
        // adapter.
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            if (((JSONObject) rows.getAdapter().getItem(i)).optString("title").equals(title)) return i;
        }
        return -1;
    }

    /** Goes through the four steps: dates, the Sapo Pro package with one more branch, transfer in two payments. */
    static void fill(CreateContractActivity create) throws Exception {
        // The first Next leaves step one, whose customer fields were filled in by openCreate.
        tap(create, R.id.btnNext);
        tap(create, R.id.tvDateSignature);
        pickDate(2026, 12, 5);
        tap(create, R.id.tvDateStart);
        pickDate(2026, 12, 15);
        tap(create, R.id.btnNext2);
        tap(create, R.id.tvSPDVPackage);
        pickFrom(create, "Sapo Pro");
        tap(create, R.id.tvVAT);
        pickFrom(create, "Thêm chi nhánh");
        tap(create, R.id.btnNext3);
        tap(create, R.id.tvPaymentType);
        pick("Chuyển khoản");
        tap(create, R.id.tvPaymentTime);
        pick("2 lần");
    }

    @Test
    public void theStepsStoreTheContractWithTheValueTheStandInWorksOut() throws Exception {
        CreateContractActivity create = openCreate();
        fill(create);
        // 500.000 Đ x 12 months + 10% tax, and one branch at 100.000 Đ x 12 months.
        assertEquals("7800000", create.totalPrice);
        // Three Next taps take the form from step 1 to step 4.
        assertEquals(4, create.step);
        tap(create, R.id.btnSave);
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);

        JSONObject stored = contract("HD0004");
        assertEquals(7800000, stored.getLong("total_price"));
        // The expiry date is the start date plus twelve months.
        assertEquals("2027-12-15 00:00:00", stored.getString("date_expired"));
        assertEquals("TRANSFER", stored.getString("pay_type"));
        // Two payments split 7,800,000 into 3,900,000 each; index 1 is the second payment.
        assertEquals(3900000, stored.getJSONArray("payment_time_durations").getJSONObject(1).getLong("amount"));
        assertEquals("1", stored.getString("customer_id"));
        assertEquals("Thêm chi nhánh", stored.getJSONArray("value_added_services").getJSONObject(0).getString("title"));

        DetailContractActivity detail = follow(create);
        waitFor(() -> detail.toolbar_title.getText().toString().equals("HD0004"));
        // The contract list shows it too.
        ListContractActivity list = open(new android.content.Intent(detail, ListContractActivity.class));
        waitFor(() -> !list.arrayList.isEmpty());
        assertEquals("HD0004", list.arrayList.get(0).optString("code"));
    }

    @Test
    public void saveMoreStoresAndStartsAnotherContractForTheSameCustomer() throws Exception {
        CreateContractActivity create = openCreate();
        fill(create);
        tap(create, R.id.btnSaveMore);
        waitFor(() -> contract("HD0004") != null);
        settle();
        // Save more opens no other screen and keeps the form for the same customer.
        assertNull(shadowOf(create).getNextStartedActivity());
        assertEquals(1, create.step);
        // The form goes back to step 1 with its packages cleared.
        assertEquals(0, create.listPackage.size());
        assertEquals("Mỹ phẩm Thu Hà", create.edtName.getText().toString());
    }

    @Test
    public void anotherCustomerPickedDropsTheOpportunityOfTheFirst() throws Exception {
        CreateContractActivity create = openCreate();
        tap(create, R.id.tvOpportunityName);
        // The opportunity is picked first, so that changing the customer afterwards has to drop
        // it.
        pick("Mỹ phẩm Thu Hà - gói Pro");
        tap(create, R.id.tvCustomer);
        pickFrom(create, "Điện máy Sao Việt");
        waitFor(() -> create.edtName.getText().toString().equals("Điện máy Sao Việt"));
        fill(create);
        tap(create, R.id.btnSave);
        waitFor(() -> contract("HD0004") != null);
        assertEquals("2", contract("HD0004").getString("customer_id"));
        // The stored contract has the second customer and no opportunity.
        assertTrue(contract("HD0004").isNull("opportunity"));
    }

    @Test
    public void eachStepChecksItsRequiredFieldsAndNothingIsSentUntilTheyAreFilled() throws Exception {
        CreateContractActivity create = openCreate();
        create.edtName.setText("");
        // Jumping to step four is refused while the name is empty, and the form stays at step 1.
        tap(create, R.id.btnStepFour);
        assertEquals("Tên khách hàng chưa được nhập.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, create.step);

        create.edtName.setText("Mỹ phẩm Thu Hà");
        tap(create, R.id.btnNext);
        tap(create, R.id.btnNext2);
        assertEquals("Ngày ký chưa được chọn.", ShadowToast.getTextOfLatestToast());
        // Without a signing date, Next on step 2 shows a toast and the form stays at step 2.
        assertEquals(2, create.step);

        tap(create, R.id.tvDateSignature);
        pickDate(2026, 12, 5);
        tap(create, R.id.tvDateStart);
        pickDate(2026, 12, 15);
        tap(create, R.id.btnNext2);
        tap(create, R.id.btnSave);
        // Saving before a package is chosen is refused.
        assertEquals("Gói dịch vụ chưa được chọn.", ShadowToast.getTextOfLatestToast());

        fill(create);
        ((PaymentCountView) create.lnPaymentCount.getChildAt(0)).edtPaymentAmount.setText("1000000");
        tap(create, R.id.btnSave);
        assertEquals("Tổng các lần thanh toán chưa bằng giá trị hợp đồng.", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(contract("HD0004"));
        // No contract was stored and the form is still open.
        assertFalse(create.isFinishing());
    }
}
