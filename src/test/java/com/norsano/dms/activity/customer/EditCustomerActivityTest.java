/*
 * Edits customer 1 from its detail screen and checks the change in two places: the fake server's
 * record and a freshly opened detail screen, including its history. It also checks that a blank
 * phone is refused. openEdit waits for the ward label to show, so every test types into a form
 * whose loaded values are already in place.
 */
package com.norsano.dms.activity.customer;

import static com.norsano.dms.activity.customer.DetailCustomerActivityTest.history;
import static com.norsano.dms.activity.customer.DetailCustomerActivityTest.openDetail;
import static com.norsano.dms.activity.customer.ListCustomerActivityTest.openCustomerList;
import static com.norsano.dms.activity.customer.ListCustomerActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EditCustomerActivityTest extends AppTest {

    static EditCustomerActivity openEdit() throws Exception {
        DetailCustomerActivity detail = openDetail(openCustomerList().get(), 1);
        shadowOf(detail).clickMenuItem(R.id.action_customer_4);
        EditCustomerActivity edit = open(shadowOf(detail).getNextStartedActivity());
        // The ward name is one of the later values to arrive; typing before it shows could race
        // with the loaded data.
        waitFor(() -> text(edit.getWindow().getDecorView(), R.id.tvSubDistrict).equals("Phúc Xá"));
        return edit;
    }

    @Test
    public void aSavedChangeShowsInTheDetailAndItsHistory() throws Exception {
        EditCustomerActivity edit = openEdit();
        assertEquals("KH0001", edit.edtCustomerCode.getText().toString());
        assertEquals("Mỹ phẩm Thu Hà", edit.edtName.getText().toString());
        waitFor(() -> edit.tvNoiCap.getText().toString().equals("Hà Nội"));
        type(edit, R.id.edtName, "Mỹ phẩm Thu Hà Đông");
        type(edit, R.id.edtMobilePhone, "0902999999");
        click(edit, R.id.tvProvince);
        // Picking another province clears the district label, so a district from the new province
        // has to be picked.
        pick("Đà Nẵng");
        assertEquals("", edit.tvDistrict.getText().toString());
        click(edit, R.id.tvDistrict);
        pick("Hải Châu");
        shadowOf(edit).clickMenuItem(R.id.action_list_done);
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);

        // Saving starts a new detail screen for the customer, and that screen is opened and
        // awaited like any other detail.
        DetailCustomerActivity detail = openDetail(shadowOf(edit).getNextStartedActivity());
        View page = detail.adapter.viewDetailCustomerDetail;
        assertEquals("Mỹ phẩm Thu Hà Đông", detail.toolbar_title.getText().toString());
        assertEquals("0902999999", text(page, R.id.tvMobilePhone));
        waitFor(() -> text(page, R.id.tvDistrict).equals("Hải Châu"));
        waitFor(() -> text(page, R.id.tvProvince).equals("Đà Nẵng"));
        // After the province changed, only a district was picked, so the stored ward_id is empty.
        assertEquals("", server.find("customers", "1").getString("ward_id"));
        assertEquals("Cập nhật khách hàng", ((JSONObject) history(detail).getAdapter().getItem(0)).getString("action"));
    }

    @Test
    public void anEmptyPhoneSendsNothing() throws Exception {
        EditCustomerActivity edit = openEdit();
        // A single space counts as no phone, so the blank check is not a plain empty-string test.
        type(edit, R.id.edtMobilePhone, " ");
        shadowOf(edit).clickMenuItem(R.id.action_list_done);
        settle();
        assertEquals("Số điện thoại chưa được nhập.", ShadowToast.getTextOfLatestToast());
        // The stored phone is still the seeded value, which shows that no update reached the
        // server.
        assertEquals("0902000010", server.find("customers", "1").getString("phone_mobile"));
        assertNull(shadowOf(edit).getNextStartedActivity());
    }
}
