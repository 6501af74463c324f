/*
 * Exercises the receipt filter screen opened from the list's filter menu item. Pickers and text
 * fields fill the form, and the filter button stores a query string under FILTER_RECEIPT_QUERY in
 * shared preferences; the list, when returned to, reloads and shows only matching receipts. The
 * tests also check that a saved filter refills the form on the next visit, that clearing it stores
 * an empty query and shows all four receipts again, and that search text containing an ampersand
 * comes back intact.
 */
package com.norsano.dms.activity.receipt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.common.Common;

import org.junit.Test;

import java.util.List;

public class FilterReceiptActivityTest extends ReceiptAppTest {

    /**
     * The filter is started by the list's menu item, and follow returns the activity the list
     * started.
     */
    static FilterReceiptActivity openFilter(ListReceiptActivity list) throws Exception {
        shadowOf(list).clickMenuItem(R.id.action_list_filter);
        return follow(list);
    }

    @Test
    public void theDateRangesAndALabelAreStoredAndTheListShowsOnlyMatches() throws Exception {
        ListReceiptActivity list = openReceipts();
        FilterReceiptActivity filter = openFilter(list);
        // Each date field opens a date picker; tap settles the main loop so the next tap is taken.
        tap(filter.tvCreateDate);
        pickDate(2026, 1, 1);
        tap(filter.tvCreateDate2);
        pickDate(2026, 2, 28);
        tap(filter.tvModifiedDate);
        pickDate(2026, 2, 1);
        tap(filter.edtLabel);
        pick("Nâng cấp");
        tap(filter.findViewById(R.id.btnFilter));

        // Dates go out as yyyy-MM-dd and the label as its code rather than the name picked; the
        // unset modified_max is left out of the query.
        assertEquals("created_min=2026-01-01&created_max=2026-02-28&modified_min=2026-02-01&receipt_label=UPGRADE",
                SharedPreference.get(Common.Keys.FILTER_RECEIPT_QUERY, ""));
        backTo(list);
        // Only PT0003 meets all four conditions.
        waitFor(() -> list.arrayList.size() == 1);
        assertEquals("PT0003", list.arrayList.get(0).getString("receipt_code"));
    }

    @Test
    public void aSearchFindsReceiptsByReasonAndTheSourcePickersNarrowIt() throws Exception {
        ListReceiptActivity list = openReceipts();
        FilterReceiptActivity filter = openFilter(list);
        // The search text has no accents and is lower case, yet it still finds PT0002, whose
        // reason is the accented "Gia hạn POS".
        filter.edtQuery.setText("gia han");
        tap(filter.findViewById(R.id.btnFilter));
        backTo(list);
        waitFor(() -> list.arrayList.size() == 1);
        assertEquals("PT0002", list.arrayList.get(0).getString("receipt_code"));

        filter = openFilter(list);
        // The search text is emptied so that only the three pickers narrow the list this time.
        filter.edtQuery.setText("");
        tap(filter.edtMoneySource);
        pick("Tiền mặt");
        tap(filter.edtMoneyType);
        pick("Tiền Việt Nam");
        tap(filter.edtCreator);
        pick("Nguyễn Văn An");
        tap(filter.findViewById(R.id.btnFilter));
        backTo(list);
        waitFor(() -> list.arrayList.size() == 2);
        // The two matches keep the list's newest-first order, PT0004 before PT0002.
        assertEquals(List.of("PT0004", "PT0002"), column(list.arrayList, "receipt_code"));
    }

    @Test
    public void theSavedFilterComesBackAndClearingItShowsEverything() throws Exception {
        ListReceiptActivity list = openReceipts();
        FilterReceiptActivity filter = openFilter(list);
        tap(filter.edtBank);
        pick("Techcombank - 19033333333");
        filter.edtContractCode.setText("HD0001");
        tap(filter.findViewById(R.id.btnFilter));
        backTo(list);
        waitFor(() -> list.arrayList.size() == 1);

        FilterReceiptActivity again = openFilter(list);
        // The form refills from the stored filter after it opens, so the test waits for the bank
        // field before checking the contract code.
        waitFor(() -> again.edtBank.getText().toString().equals("Techcombank - 19033333333"));
        assertEquals("HD0001", again.edtContractCode.getText().toString());

        // Clear empties the form and done stores that empty state, so the query saved becomes the
        // empty string.
        shadowOf(again).clickMenuItem(R.id.action_list_clear);
        shadowOf(again).clickMenuItem(R.id.action_list_done);
        assertEquals("", SharedPreference.get(Common.Keys.FILTER_RECEIPT_QUERY, ""));
        backTo(list);
        // With no filter, all four seeded receipts are listed again.
        waitFor(() -> list.arrayList.size() == 4);

        filter = openFilter(list);
        // The ampersand must not split the stored query into another parameter; reopening the
        // filter shows the text whole.
        filter.edtQuery.setText("gia han & nang cap");
        tap(filter.findViewById(R.id.btnFilter));
        backTo(list);
        assertEquals("gia han & nang cap", openFilter(list).edtQuery.getText().toString());
    }
}
