/*
 * Tests of the transfer-receipt filter screen, opened from the list's filter menu. A filter run
 * stores its choices as a query string under Common.Keys.FILTER_TRANSFER_RECEIPT_QUERY. Going back
 * to the list reloads it, so both the stored string and the rows shown are checked. The last run
 * shows that the search text comes back when the filter reopens.
 */
package com.norsano.dms.activity.transferreceipt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.receipt.ReceiptAppTest;
import com.norsano.dms.common.Common;

import org.junit.Test;

import java.util.List;

public class FilterTransferReceiptActivityTest extends ReceiptAppTest {

    /**
     * Presses the toolbar's filter item, and follow returns the FilterTransferReceiptActivity it
     * started.
     */
    static FilterTransferReceiptActivity openFilter(ListTransferReceiptActivity list) throws Exception {
        shadowOf(list).clickMenuItem(R.id.action_list_filter);
        return follow(list);
    }

    @Test
    public void aTypeAndAStatusAreStoredAndTheListShowsOnlyMatches() throws Exception {
        ListTransferReceiptActivity list = ListTransferReceiptActivityTest.openTransfers();
        FilterTransferReceiptActivity filter = openFilter(list);
        tap(filter.tvType);
        pick("Chuyển khoản ngân hàng");
        tap(filter.tvStatus);
        pick("Đã duyệt");
        tap(filter.findViewById(R.id.btnFilter));
        // The type and status choices are stored as their codes, BANK_TRANSFER and APPROVED, in
        // array parameters joined by &.
        assertEquals("types[]=BANK_TRANSFER&statuses[]=APPROVED", SharedPreference.get(Common.Keys.FILTER_TRANSFER_RECEIPT_QUERY, ""));

        backTo(list);
        waitFor(() -> list.arrayList.size() == 1);
        // Only transfer 3 is both a bank transfer and approved.
        assertEquals("3", list.arrayList.get(0).getString("id"));
    }

    @Test
    public void aSearchAndTheDateRangeNarrowTheList() throws Exception {
        ListTransferReceiptActivity list = ListTransferReceiptActivityTest.openTransfers();
        FilterTransferReceiptActivity filter = openFilter(list);
        // A lowercase query still finds the transfer whose text holds HD0002, so the match ignores
        // case.
        filter.edtQuery.setText("hd0002");
        tap(filter.findViewById(R.id.btnFilter));
        backTo(list);
        waitFor(() -> list.arrayList.size() == 1);
        assertEquals("2", list.arrayList.get(0).getString("id"));

        filter = openFilter(list);
        filter.edtQuery.setText("HD0001");
        tap(filter.tvCreateDate);
        pickDate(2026, 1, 1);
        tap(filter.tvCreateDate2);
        pickDate(2026, 1, 31);
        tap(filter.findViewById(R.id.btnFilter));
        // The query text is sent as typed, and the picked dates go into from and to as yyyy-MM-dd.
        assertEquals("query=HD0001&from=2026-01-01&to=2026-01-31", SharedPreference.get(Common.Keys.FILTER_TRANSFER_RECEIPT_QUERY, ""));
        backTo(list);
        waitFor(() -> list.arrayList.size() == 1);
        // Of the transfers matching HD0001, only transfer 3 falls between the two dates.
        assertEquals(List.of("3"), column(list.arrayList, "id"));

        filter = openFilter(list);
        filter.edtQuery.setText("HD0001 & HD0002");
        tap(filter.findViewById(R.id.btnFilter));
        backTo(list);
        // The reopened filter refills the search box with the text exactly as typed, the & and the
        // spaces included.
        assertEquals("HD0001 & HD0002", openFilter(list).edtQuery.getText().toString());
    }
}
