/*
 * Covers the lead list screen, reached by backing out of the create form. Its list loads pages of
 * 20 and adds more when scrolled to the end. addLeads puts numbered leads on the test server. The
 * first test checks paging and pull to refresh. The second checks that a tap starts the detail
 * screen, while a long press switches taps to selecting rows.
 */
package com.norsano.dms.activity.lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.norsano.dms.R;
import com.norsano.dms.view.LoadMoreListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class ListLeadActivityTest extends LeadAppTest {

    /** The lead list screen, as the create form's back opens it. */
    static ListLeadActivity openList() throws Exception {
        CreateLeadActivity form = CreateLeadActivityTest.openForm(openLeadPage("sale01", "matkhau123"));
        form.onBackPressed();
        ListLeadActivity list = follow(form);
        waitFor(() -> ((ListView) list.findViewById(R.id.lstView)).getAdapter() != null);
        return list;
    }

    /**
     * Each phone is 09100000 followed by 10 plus the index, so lead 1 gets 0910000011, and numbers
     * stay distinct and the same length for counts up to 89.
     */
    static void addLeads(int count) throws Exception {
        for (int i = 1; i <= count; i++) {
            server.add("leads", new JSONObject().put("name", "Khách " + i).put("phone_mobile", "09100000" + (10 + i)).put("status", "NEW").put("roles", new JSONArray()));
        }
    }

    @Test
    public void pagesOf20LoadMoreOnScrollAndPullToRefreshFetchesNewLeads() throws Exception {
        addLeads(22);
        ListLeadActivity list = openList();
        LoadMoreListView rows = list.findViewById(R.id.lstView);
        // The newest lead comes first, and only 20 rows show although more exist.
        assertEquals(20, rows(rows));
        assertEquals("Khách 22", ((JSONObject) rows.getAdapter().getItem(0)).getString("name"));

        // The touch-scroll state is set before onScroll reports the last item as visible, and that
        // pair makes the list fetch the next page.
        rows.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        rows.onScroll(rows, 0, rows.getCount(), rows.getCount());
        // The second page brings the total to 26, so 4 leads were on the server before the 22
        // added here.
        waitFor(() -> rows(rows) == 26);

        addLeads(1);
        pullToRefresh(list);
        // The refreshed list puts the newly added lead on top, while the row count stays at 26.
        waitFor(() -> ((JSONObject) rows.getAdapter().getItem(0)).getString("name").equals("Khách 1") && rows(rows) == 26);
    }

    @Test
    public void aTapOpensTheLeadAndALongPressSelectsRows() throws Exception {
        ListLeadActivity list = openList();
        ListView rows = list.findViewById(R.id.lstView);
        // Position 1 is the second row, lead id 3, and its id and name travel as intent extras.
        rows.performItemClick(null, 1, 1);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("3", detail.getStringExtra("lead_id"));
        assertEquals("Công ty Điện máy Phát Đạt", detail.getStringExtra("lead_name"));

        // The long press on row 0 starts selection mode with that row selected. The tap on row 2
        // then adds a second row instead of opening a lead, which is why no activity is started.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        rows.performItemClick(null, 2, 2);
        assertTrue(list.showSelectItem);
        assertEquals(2, list.listItemSelected.size());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }
}
