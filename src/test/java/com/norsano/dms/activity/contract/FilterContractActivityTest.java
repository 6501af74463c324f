/*
 * Covers the contract filter screen opened from the main screen's contract page. The chosen
 * contract type and province are turned into a query string saved in shared preferences, and the
 * page reloads using it. Reopening the screen restores the picks from that saved state. Clearing
 * the filter and pressing done empties the saved query, and the page lists every contract again.
 */
package com.norsano.dms.activity.contract;

import static org.junit.Assert.assertEquals;

import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.common.Common;

import org.junit.Test;

public class FilterContractActivityTest extends ContractAppTest {

    /** Filters the main screen's contract page to new contracts in Hồ Chí Minh. */
    static FilterContractActivity filter(MainActivity main) throws Exception {
        menu(main, R.id.action_list_filter);
        FilterContractActivity filter = follow(main);
        filter.findViewById(R.id.tvLoaiHD).performClick();
        pick("Ký mới");
        filter.findViewById(R.id.tvProvince).performClick();
        pick("Hồ Chí Minh");
        filter.findViewById(R.id.btnFilter).performClick();
        return filter;
    }

    @Test
    public void thePickersLoadAndDoneKeepsOnlyTheMatchingContracts() throws Exception {
        MainActivity main = openContractPage();
        FilterContractActivity filter = filter(main);
        // The two picks become the saved query in pick order, type first and then region.
        assertEquals("type=NEW&region_id=79", SharedPreference.get(Common.Keys.FILTER_CONTRACT_QUERY, ""));
        assertEquals(true, filter.isFinishing());
        backTo(main);
        // Only one of the three contracts matches both conditions, and it is the first row.
        waitFor(() -> count(list(main)) == 1);
        assertEquals(0, row(list(main), "HD0003"));
    }

    @Test
    public void theSavedFilterComesBackAndClearingItListsEveryContract() throws Exception {
        MainActivity main = openContractPage();
        filter(main);
        backTo(main);
        menu(main, R.id.action_list_filter);
        FilterContractActivity again = follow(main);
        // The province label is filled in asynchronously, so it is waited on before the other
        // fields are read.
        waitFor(() -> again.tvProvince.getText().toString().equals("Hồ Chí Minh"));
        assertEquals("Ký mới", again.tvLoaiHD.getText().toString());
        assertEquals("79", again.province_id);
        // The text contains "&", the same character that separates the saved query's parts, and it
        // must still come back unchanged.
        again.edtQuery.setText("HD & PL");
        menu(again, R.id.action_list_done);
        backTo(main);
        menu(main, R.id.action_list_filter);
        // A new filter screen is opened to check that the free-text query was restored from the
        // saved state.
        assertEquals("HD & PL", ((FilterContractActivity) follow(main)).edtQuery.getText().toString());

        // These actions are sent to the earlier filter screen instance.
        menu(again, R.id.action_list_clear);
        menu(again, R.id.action_list_done);
        assertEquals("", SharedPreference.get(Common.Keys.FILTER_CONTRACT_QUERY, ""));
        backTo(main);
        // After clearing, all three contracts are listed again.
        waitFor(() -> count(list(main)) == 3);
    }
}
