/*
 * Checks the lead filter screen opened from the main screen's menu. Picks made there become a
 * query string saved under the lead filter preference key. Once back on the main screen, the lead
 * list shows only matching leads. Reopening the filter shows the saved picks again. The clear
 * buttons drop single filters, and typed text is percent-encoded into the query.
 */
package com.norsano.dms.activity.lead;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.common.Common;

import org.json.JSONObject;
import org.junit.Test;

public class FilterLeadActivityTest extends LeadAppTest {

    static FilterLeadActivity openFilter(MainActivity main) throws Exception {
        menu(main, R.id.action_list_filter);
        return follow(main);
    }

    /**
     * The adapter holds each row as a JSON record, so the name is read from item 0.
     */
    static String firstName(ListView rows) {
        return ((JSONObject) rows.getAdapter().getItem(0)).optString("name");
    }

    @Test
    public void thePickedFiltersAreStoredAndTheListKeepsTheMatchingLeads() throws Exception {
        // Two added leads share a word, so the text query must match the whole phrase, ampersand
        // included, to leave one row.
        server.add("leads", new JSONObject().put("name", "Quán phở & bún Hà Nội").put("status", "NEW"));
        server.add("leads", new JSONObject().put("name", "Quán phở Sài Gòn").put("status", "NEW"));
        MainActivity main = openLeadPage("sale01", "matkhau123");
        FilterLeadActivity filter = openFilter(main);
        click(filter, R.id.tvStatus);
        pick("Đang chăm sóc");
        click(filter, R.id.tvProvince);
        pick("Hồ Chí Minh");
        click(filter, R.id.btnFilter);
        // Status and province are stored by their ids, not by the names shown in the pickers.
        assertEquals("status=WORKING&region_id=79", SharedPreference.get(Common.Keys.FILTER_LEAD_QUERY, ""));

        backTo(main);
        ListView rows = leadRows(main);
        waitFor(() -> rows(rows) == 1 && firstName(rows).equals("Shop Thời trang Lan"));

        FilterLeadActivity again = openFilter(main);
        waitFor(() -> text(again.getWindow().getDecorView(), R.id.tvStatus).equals("Đang chăm sóc")
                && text(again.getWindow().getDecorView(), R.id.tvProvince).equals("Hồ Chí Minh"));
        click(again, R.id.frClearStatus);
        click(again, R.id.frClearProvince);
        ((TextView) again.findViewById(R.id.edtQuery)).setText("phở & bún");
        click(again, R.id.btnFilter);
        // The ampersand and the spaces are encoded and the accented letters are sent as UTF-8
        // bytes, so the ampersand cannot split the query. The cleared status and province leave no
        // key at all.
        assertEquals("query=ph%E1%BB%9F%20%26%20b%C3%BAn", SharedPreference.get(Common.Keys.FILTER_LEAD_QUERY, ""));

        backTo(main);
        waitFor(() -> rows(rows) == 1 && firstName(rows).equals("Quán phở & bún Hà Nội"));
        // The text box is refilled from the saved query, decoded back to the phrase as typed.
        assertEquals("phở & bún", text(openFilter(main).getWindow().getDecorView(), R.id.edtQuery));
    }

    @Test
    public void theLabelRatingAndClassifyPickersFilterByTheirIds() throws Exception {
        MainActivity main = openLeadPage("sale01", "matkhau123");
        FilterLeadActivity filter = openFilter(main);
        click(filter, R.id.tvTag);
        pick("Gấp");
        click(filter, R.id.tvRate);
        pick("Nóng");
        // Clearing the rating right after picking it removes it, so only the label id remains, in
        // array form.
        click(filter, R.id.frClearRate);
        click(filter, R.id.btnFilter);
        assertEquals("search_label_id[]=2", SharedPreference.get(Common.Keys.FILTER_LEAD_QUERY, ""));

        backTo(main);
        ListView rows = leadRows(main);
        waitFor(() -> rows(rows) == 1 && firstName(rows).equals("Công ty Điện máy Phát Đạt"));
    }
}
