/*
 * Opens receipts from the list by code and checks the detail tab's fields, the photo's full-screen
 * viewer and the link to the contract. It also checks that the edit menu item shows only for a
 * pending receipt created by the signed-in user. openDetail is shared by both tests and waits
 * until the tab view exists and shows the requested code, because the tab is filled after the
 * detail loads.
 */
package com.norsano.dms.activity.receipt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norsano.dms.R;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.common.Utils;

import org.junit.Test;

public class DetailReceiptActivityTest extends ReceiptAppTest {

    /** Taps the list row of a receipt and waits for its detail tab to show it. */
    static DetailReceiptActivity openDetail(ListReceiptActivity list, String code) throws Exception {
        // The row is found by its code's index in the loaded list, so list order does not matter;
        // an unknown code gives index -1.
        list.lstView.performItemClick(null, column(list.arrayList, "receipt_code").indexOf(code), 0);
        DetailReceiptActivity detail = follow(list);
        waitFor(() -> detail.adapter.viewDetailReceiptDetail != null
                && text(detail.adapter.viewDetailReceiptDetail, R.id.tvReceiptCode).equals(code));
        return detail;
    }

    @Test
    public void theDetailShowsTheReceiptItsPhotoAndOpensItsContract() throws Exception {
        DetailReceiptActivity detail = openDetail(openReceipts(), "PT0001");
        View tab = detail.adapter.viewDetailReceiptDetail;
        assertEquals("Thanh toán đợt 1", text(tab, R.id.tvReceiptReason));
        assertEquals("0011000123456", text(tab, R.id.tvBankName));
        assertEquals("Quỹ ngân hàng", text(tab, R.id.tvReceiptFund));
        assertEquals("Hóa đơn VAT", text(tab, R.id.tvReceiptBill));
        assertEquals("Đã duyệt", text(tab, R.id.tvApprovedStatus));
        assertEquals("Trần Thị Bình", text(tab, R.id.tvApprovedName));
        assertEquals("KH0001 - Mỹ phẩm Thu Hà", text(tab, R.id.tvContractCustomer));
        // The total is compared through formatMonney, so the expectation follows the app's own
        // number format.
        assertEquals(Utils.formatMonney("6000000"), text(tab, R.id.tvDetailTotalMoney));

        // The attachment is the picture that the stand-in serves under the receipt's path.
        waitForPicture(tab.findViewById(R.id.imgCapturePhoto1), 16);
        tap(tab.findViewById(R.id.frCapturePhoto1));
        // Tapping the photo shows the slide viewer, and back closes it instead of leaving the
        // screen.
        assertEquals(View.VISIBLE, detail.fr_view_slide.getVisibility());
        detail.onBackPressed();
        assertEquals(View.GONE, detail.fr_view_slide.getVisibility());

        tap(tab.findViewById(R.id.tvContractCode));
        // The contract link passes both the contract's id and its code as extras.
        Intent contract = shadowOf(detail).getNextStartedActivity();
        assertEquals(DetailContractActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals("1", contract.getStringExtra("contract_id"));
        assertEquals("HD0001", contract.getStringExtra("contract_name"));
    }

    @Test
    public void onlyTheCreatorOfAPendingReceiptMayEditIt() throws Exception {
        ListReceiptActivity list = openReceipts();
        // PT0001 is approved, PT0003 was made by sale02, PT0002 is sale01's and pending.
        for (String code : new String[]{"PT0001", "PT0003", "PT0002"}) {
            DetailReceiptActivity detail = openDetail(list, code);
            // menu is only set once the options menu has been created after the activity starts,
            // so the test waits for it.
            waitFor(() -> detail.menu != null);
            // Only PT0002 expects a visible edit item. Each pass opens its detail from the same
            // list.
            assertEquals(code.equals("PT0002"), detail.menu.findItem(R.id.action_list_edit).isVisible());
        }
    }
}
