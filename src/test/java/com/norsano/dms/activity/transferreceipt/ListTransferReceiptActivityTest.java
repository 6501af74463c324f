/*
 * Tests of the transfer-receipt list opened from the More menu. They cover row contents and order,
 * opening a detail, paging, the swipe actions on a draft row, and the email action with its
 * address check. openTransfers and row are shared helpers. historyOf counts the store's history
 * entries for one transfer, so the email tests can see whether a send was logged. Down the three
 * seeded rows the transfer ids run 3, 2, 1.
 */
package com.norsano.dms.activity.transferreceipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norsano.dms.R;
import com.norsano.dms.activity.other.SearchListActivity;
import com.norsano.dms.activity.receipt.ReceiptAppTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ListTransferReceiptActivityTest extends ReceiptAppTest {

    /**
     * Waits until the first load has filled arrayList, so callers, including the detail and filter
     * tests, start from a loaded list.
     */
    static ListTransferReceiptActivity openTransfers() throws Exception {
        ListTransferReceiptActivity list = openFromMore(R.id.nav_transfer_receipt);
        waitFor(() -> list.arrayList.size() > 0);
        return list;
    }

    static View row(ListTransferReceiptActivity list, int position) {
        // Builds the row for a position afresh from the activity's current adapter, with no
        // recycled view, so the test reads the buttons as bound for that record.
        return list.adapter.getView(position, null, list.lstView);
    }

    /** The history entries the stand-in keeps for a transfer receipt. */
    static int historyOf(String id) throws Exception {
        int count = 0;
        for (int i = 0; i < server.records("history").length(); i++) {
            JSONObject entry = server.records("history").getJSONObject(i);
            // An entry counts only if both its reference type and its id match; 0 means nothing
            // was logged.
            if (entry.getString("reference_type").equals("TRANSFER_RECEIPT") && entry.getString("reference_id").equals(id)) count++;
        }
        return count;
    }

    @Test
    public void theMoreMenuListsTransferReceiptsAndARowOpensItsDetail() throws Exception {
        ListTransferReceiptActivity list = openTransfers();
        assertEquals(List.of("CK HD0001 dot 1", "The POS HD0002 gia han", "CK HD0001 nang cap"), column(list.arrayList, "transaction_description"));
        // Totals are read as long, and the draft at row 2 holds 1500000 before a receipt is added
        // to it.
        assertEquals(1500000, list.arrayList.get(2).getLong("total_money"));

        // Row position 2 holds the transfer with id 1, which is passed to the detail as
        // reference_id.
        list.lstView.performItemClick(null, 2, 2);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailTransferReceiptActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("reference_id"));
    }

    @Test
    public void aLoadMoreWithoutAnAnswerIsAskedAgain() throws Exception {
        // Twenty new drafts plus the three seeded transfers make 23. The first load shows a full
        // page of 20, and the next page brings the other 3.
        for (int i = 0; i < 20; i++) {
            server.add("transfer_receipts", new JSONObject().put("transaction_type", "CASH").put("transaction_description", "Nop tien " + i)
                    .put("status", "DRAFT").put("creator_id", "1").put("internals", new JSONArray()));
        }
        ListTransferReceiptActivity list = openTransfers();
        waitFor(() -> list.arrayList.size() == 20);
        // scrollToEndWithoutAnswer leaves a load-more unanswered and waits until isRequest is
        // false again. The next scroll must then ask again, so a request that never gets an answer
        // cannot leave paging stuck.
        scrollToEndWithoutAnswer(list.lstView, () -> !list.isRequest);
        scrollToEnd(list.lstView);
        waitFor(() -> list.arrayList.size() == 23);
    }

    @Test
    public void aDraftsSwipeActionsCopyItsContentAndAddAReceiptToIt() throws Exception {
        ListTransferReceiptActivity list = openTransfers();
        // Approved: no actions; pending: copy only; draft: copy and edit.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btnCopy).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.btnEdit).getVisibility());
        View draft = row(list, 2);

        // Copy puts the row's transaction description on the clipboard as the first clip item.
        tap(draft.findViewById(R.id.btnCopy));
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CK HD0001 nang cap", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(draft.findViewById(R.id.btnEdit));
        // Edit starts SearchListActivity for a result. The test opens that intent itself, then
        // hands the search's result code and intent back to the list with receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        SearchListActivity search = open(request.intent);
        ListView receipts = search.findViewById(R.id.lstView);
        // Only PT0004 is in no transfer receipt yet.
        waitFor(() -> receipts.getAdapter().getCount() == 1);
        receipts.performItemClick(null, 0, 0);
        shadowOf(list).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        // Adding receipt 4 raises the draft's total from 1500000 to 2000000, so that receipt holds
        // 500000; the list reloads with the new total.
        waitFor(() -> list.arrayList.size() == 3 && list.arrayList.get(2).getLong("total_money") == 2000000);
        // The receipt id is appended to the transfer's internals, after the one it already held at
        // index 0.
        assertEquals("4", server.find("transfer_receipts", "1").getJSONArray("internals").getString(1));
        assertEquals("Đã thêm phiếu thu vào phiếu chuyển tiền.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLongPressShowsTheButtonRowsWhoseEmailIsSent() throws Exception {
        ListTransferReceiptActivity list = openTransfers();
        // The long-click listener is called directly for row 0. It swaps the list's adapter for
        // buttonAdapter, which shows the button row.
        list.lstView.getOnItemLongClickListener().onItemLongClick(list.lstView, null, 0, 0);
        assertSame(list.buttonAdapter, list.adapter);

        // Row 1's email button opens a dialog. Two comma-separated addresses pass the check and
        // are logged as one Gửi email history entry for transfer 2, with the addresses as its
        // message.
        tap(row(list, 1).findViewById(R.id.btnEmail));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edtEmails)).setText("ketoan@thuha.example, an@thuha.example");
        tap(dialog.findViewById(R.id.btnUpdate));
        waitFor(() -> historyOf("2") == 1);
        // The last history entry is the one just added.
        JSONObject entry = server.records("history").getJSONObject(server.records("history").length() - 1);
        assertEquals("Gửi email", entry.getString("action"));
        assertEquals("ketoan@thuha.example, an@thuha.example", entry.getString("message"));
    }

    @Test
    public void aWrongAddressKeepsTheEmailDialogAndSendsNothing() throws Exception {
        ListTransferReceiptActivity list = openTransfers();
        // actionSendEmail is called straight with row 1's record, skipping the long press.
        list.actionSendEmail(list.arrayList.get(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edtEmails)).setText("ketoan@thuha.example, ketoan");
        tap(dialog.findViewById(R.id.btnUpdate));
        // The check names the bad part in quotes, keeps the dialog open and logs nothing.
        assertEquals("\"ketoan\" không đúng định dạng.", ShadowToast.getTextOfLatestToast());
        assertEquals(true, dialog.isShowing());
        assertEquals(0, historyOf("2"));
    }
}
