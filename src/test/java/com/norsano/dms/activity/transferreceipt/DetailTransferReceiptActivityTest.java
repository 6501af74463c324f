/*
 * Checks the transfer-receipt detail screen reached from the first row of the transfer list. The
 * detail tab shows the transfer's status, code, type, formatted total and creator, and the history
 * tab lists one approval entry. A tap on the linked receipt starts DetailReceiptActivity. The tabs
 * are views held by detail.adapter that load after the activity opens, so each check waits for its
 * data first.
 */
package com.norsano.dms.activity.transferreceipt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norsano.dms.R;
import com.norsano.dms.activity.receipt.DetailReceiptActivity;
import com.norsano.dms.activity.receipt.ReceiptAppTest;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;
import org.junit.Test;

public class DetailTransferReceiptActivityTest extends ReceiptAppTest {

    @Test
    public void theDetailShowsTheTransferItsHistoryAndOpensItsReceipts() throws Exception {
        ListTransferReceiptActivity list = ListTransferReceiptActivityTest.openTransfers();
        list.lstView.performItemClick(null, 0, 0);
        DetailTransferReceiptActivity detail = follow(list);
        // The tab view is null until the adapter creates it, so the null test must come before its
        // text is read.
        waitFor(() -> detail.adapter.viewDetailTransferReceiptDetail != null
                && text(detail.adapter.viewDetailTransferReceiptDetail, R.id.tvTransferStatus).equals("Đã duyệt"));
        View tab = detail.adapter.viewDetailTransferReceiptDetail;
        assertEquals("CK HD0001 dot 1", text(tab, R.id.tvTransferCode));
        assertEquals("Chuyển khoản ngân hàng", text(tab, R.id.tvTransferType));
        // The total is compared through Utils.formatMonney, so it matches whatever format the app
        // gives 6000000.
        assertEquals(Utils.formatMonney("6000000"), text(tab, R.id.tvTotalMoney));
        assertEquals("Nguyễn Văn An", text(tab, R.id.tvCreatorName));

        ListView history = detail.adapter.viewDetailTransferReceiptHistory.findViewById(R.id.lstView);
        // The adapter's count includes footer views, so they are subtracted to count only real
        // history rows.
        waitFor(() -> history.getAdapter().getCount() - history.getFooterViewsCount() == 1);
        assertEquals("Duyệt phiếu chuyển tiền", ((JSONObject) history.getAdapter().getItem(0)).getString("action"));

        LinearLayout receipts = tab.findViewById(R.id.lnPaymentInfo);
        assertEquals(1, receipts.getChildCount());
        // Tapping frView on the only receipt row starts the receipt detail, and the intent carries
        // both the receipt id and its code.
        tap(receipts.getChildAt(0).findViewById(R.id.frView));
        Intent receipt = shadowOf(detail).getNextStartedActivity();
        assertEquals(DetailReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("1", receipt.getStringExtra("receipt_id"));
        assertEquals("PT0001", receipt.getStringExtra("receipt_code"));
    }
}
