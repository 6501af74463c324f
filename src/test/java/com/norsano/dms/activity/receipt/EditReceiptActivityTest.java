/*
 * Drives the receipt edit screen end to end: openEdit reaches it from a receipt's detail, and the
 * tests change fields, confirm through the done menu item, then check the server's stored record
 * and, after going back, the detail's tabs. The first test traces a successful edit into the
 * record, the detail tab and one new history entry. The second shows that a blank reason, and then
 * an empty service list, each stop the save with a toast and leave the stored title unchanged.
 */
package com.norsano.dms.activity.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EditReceiptActivityTest extends ReceiptAppTest {

    /** Opens PT0002 (sale01's, pending, paid in cash) and its edit screen once loaded. */
    static EditReceiptActivity openEdit(DetailReceiptActivity detail) throws Exception {
        // The detail must have created its menu and made the edit item visible before the item is
        // clicked.
        waitFor(() -> detail.menu != null && detail.menu.findItem(R.id.action_list_edit).isVisible());
        shadowOf(detail).clickMenuItem(R.id.action_list_edit);
        EditReceiptActivity edit = follow(detail);
        // The edit screen fills in after it opens, so waiting for PT0002's code means its fields
        // hold that receipt's values before a test reads or changes them.
        waitFor(() -> edit.tvReceiptCode.getText().toString().equals("PT0002"));
        return edit;
    }

    @Test
    public void aChangedReceiptIsSavedAndTheDetailShowsItAndItsHistory() throws Exception {
        DetailReceiptActivity detail = DetailReceiptActivityTest.openDetail(openReceipts(), "PT0002");
        EditReceiptActivity edit = openEdit(detail);
        assertEquals("Gia hạn POS", edit.edtReason.getText().toString());
        assertEquals("Tiền Việt Nam", edit.tvCashType.getText().toString());
        // The amount is compared through the app's own formatter, so the check does not depend on
        // the grouping it uses.
        assertEquals(Utils.formatMonney("3000000"), edit.tvAmountInfo.getText().toString());

        edit.edtReason.setText("Gia hạn POS 12 tháng");
        // btnEdit opens the amount dialog; enterAmount types the dotted form, which is stored as
        // 3600000, as the record check below shows.
        edit.findViewById(R.id.btnEdit).performClick();
        enterAmount("3.600.000");
        shadowOf(edit).clickMenuItem(R.id.action_list_done);
        // The screen finishes once the save has gone through, so the toast and the record are
        // checked only after that.
        waitFor(edit::isFinishing);
        assertEquals("Sửa phiếu thu thành công!", ShadowToast.getTextOfLatestToast());
        JSONObject receipt = record("receipts", "2");
        assertEquals("Gia hạn POS 12 tháng", receipt.getString("title"));
        assertEquals(3600000, receipt.getLong("total_money"));

        // Returning to the detail makes its tabs reload, so the new reason appears there after a
        // wait.
        backTo(detail);
        View tab = detail.adapter.viewDetailReceiptDetail;
        waitFor(() -> text(tab, R.id.tvReceiptReason).equals("Gia hạn POS 12 tháng"));
        assertEquals(Utils.formatMonney("3600000"), text(tab, R.id.tvDetailTotalMoney));
        ListView history = detail.adapter.viewDetailReceiptHistory.findViewById(R.id.lstView);
        // The history adapter counts footer views too, so subtracting them leaves the real
        // entries: exactly one, for this edit.
        waitFor(() -> history.getAdapter().getCount() - history.getFooterViewsCount() == 1);
        JSONObject entry = (JSONObject) history.getAdapter().getItem(0);
        assertEquals("Sửa phiếu thu", entry.getString("action"));
        // The history message pairs the new reason with the raw amount, not the formatted one.
        assertEquals("Lý do: Gia hạn POS 12 tháng\nSố tiền: 3600000", entry.getString("msg"));
    }

    @Test
    public void aReceiptLeftWithoutAReasonOrServiceIsNotSent() throws Exception {
        EditReceiptActivity edit = openEdit(DetailReceiptActivityTest.openDetail(openReceipts(), "PT0002"));
        // A reason of a single space is rejected like an empty one.
        edit.edtReason.setText(" ");
        shadowOf(edit).clickMenuItem(R.id.action_list_done);
        assertEquals("Vui lòng nhập lý do thu.", ShadowToast.getTextOfLatestToast());

        edit.edtReason.setText("Gia hạn");
        // Emptying the form's service lines directly reaches the second check, now that the reason
        // is valid.
        edit.form.lines.clear();
        shadowOf(edit).clickMenuItem(R.id.action_list_done);
        assertEquals("Vui lòng chọn dịch vụ thu tiền.", ShadowToast.getTextOfLatestToast());
        // settle runs any pending work, so a save started by mistake would have finished; the
        // screen stays open and the stored title keeps its old value.
        settle();
        assertFalse(edit.isFinishing());
        assertEquals("Gia hạn POS", record("receipts", "2").getString("title"));
    }
}
