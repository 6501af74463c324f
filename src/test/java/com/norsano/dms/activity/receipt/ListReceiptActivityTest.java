/*
 * Checks the receipt list opened from the More page. Its rows run newest first and carry fields
 * from their contract and label, and a tapped row starts the detail with the receipt's id and
 * code. Scrolling to the end of a full page of 20 fetches the next page, while a pull to refresh
 * reloads without shrinking what is loaded.
 */
package com.norsano.dms.activity.receipt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

public class ListReceiptActivityTest extends ReceiptAppTest {

    @Test
    public void theMoreMenuListsTheReceiptsAndARowOpensItsDetail() throws Exception {
        ListReceiptActivity list = openReceipts();
        assertEquals(List.of("PT0004", "PT0003", "PT0002", "PT0001"), column(list.arrayList, "receipt_code"));
        // The row of PT0001 shows its contract's website and its label colour.
        assertEquals("thuha.example", list.arrayList.get(3).getString("website"));
        assertEquals("#3BB273", list.arrayList.get(3).getJSONObject("receipt_label").getString("color"));

        // Position 3 is PT0001, the oldest receipt, since the list runs newest first.
        list.lstView.performItemClick(null, 3, 3);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailReceiptActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("receipt_id"));
        assertEquals("PT0001", detail.getStringExtra("receipt_code"));
    }

    @Test
    public void aFullPageLoadsTheNextOneAndARefreshKeepsWhatIsLoaded() throws Exception {
        // Twenty copies of receipt 4 under new codes fill the first page, which holds 20 rows, so
        // the seeded four move to a second page.
        for (int i = 0; i < 20; i++) {
            server.add("receipts", new JSONObject(record("receipts", "4").toString()).put("code", "PX" + i));
        }
        ListReceiptActivity list = openReceipts();
        assertEquals(20, list.arrayList.size());

        // A touch scroll followed by a scroll event in which first visible 0 plus 20 visible
        // reaches the total of 20 marks the end of the list and asks for the next page.
        list.lstView.onScrollStateChanged(list.lstView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        list.lstView.onScroll(list.lstView, 0, 20, 20);
        // The second page brings the four seeded receipts: 20 + 4 = 24, with the oldest, PT0001,
        // last.
        waitFor(() -> list.arrayList.size() == 24);
        assertEquals("PT0001", list.arrayList.get(23).getString("receipt_code"));

        server.add("receipts", new JSONObject(record("receipts", "4").toString()).put("code", "PX-new"));
        pullToRefresh(list);
        // After one more record is added, the refresh shows it first but still holds 24 rows, not
        // 20, so it reloads as many rows as were loaded rather than only the first page.
        waitFor(() -> list.arrayList.size() == 24 && list.arrayList.get(0).getString("receipt_code").equals("PX-new"));
        assertEquals(24, list.arrayList.size());
    }
}
