/*
 * Robolectric tests of the interaction list that openInteractions opens as sale01. They narrow the
 * list with the toolbar filter, page it by faking a scroll to the end, tick a row's box, and tap a
 * row through to DetailTaskActivity. Each check reads the activity's arrayList or views, and
 * task(id) reads back what the store holds after a change. The store starts with three tasks
 * visible to sale01, and every count below builds on that seed.
 */
package com.norsano.dms.activity.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;

import com.norsano.dms.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ListInteractiveActivityTest extends TaskAppTest {

    @Test
    public void theListShowsTheStoredTasksAndAFilterNarrowsThem() throws Exception {
        ListInteractiveActivity list = openInteractions("sale01", "matkhau123");
        assertEquals(3, list.arrayList.size());
        assertEquals("Gửi báo giá cho Phát Đạt", list.arrayList.get(0).getString("subject"));

        // The filter menu opens a choice list, and pick(3) takes the entry at index 3. Its name
        // then becomes the toolbar title, and it keeps one of the three tasks.
        shadowOf(list).clickMenuItem(R.id.action_list_filter);
        pick(3);
        waitFor(() -> list.arrayList.size() == 1);
        assertEquals("Tương tác quá hạn", list.toolbar_title.getText().toString());
        assertEquals("Gọi lại cho Hoa Mai", list.arrayList.get(0).getString("subject"));

        // getView, given no recycled view, builds row 0 afresh. The click lands on its lnContent
        // part, which opens the task detail, and follow picks up the started DetailTaskActivity.
        list.lstView.getAdapter().getView(0, null, list.lstView).findViewById(R.id.lnContent).performClick();
        DetailTaskActivity detail = follow(list);
        // The detail fills its fields after it opens, so the test waits for the subject before it
        // reads the lead name.
        waitFor(() -> detail.tvSubject.getText().toString().equals("Gọi lại cho Hoa Mai"));
        assertEquals("Cửa hàng Hoa Mai", detail.tvLeadName.getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnlyAfterAFullPage() throws Exception {
        // Twenty extra open tasks plus the three seeded ones make 23. That fills the first page of
        // 20 and leaves 3 for the second page.
        for (int i = 0; i < 20; i++) {
            server.add("tasks", new JSONObject().put("type", "TASK").put("subject", "Việc " + i).put("closed", "false").put("owner_id", "1"));
        }
        ListInteractiveActivity list = openInteractions("sale01", "matkhau123");
        assertEquals(20, list.arrayList.size());

        scrollToEnd(list);
        // The second page brings the three seeded tasks after the twenty new ones, so the seeded
        // task with this subject ends up at index 22.
        waitFor(() -> list.arrayList.size() == 23);
        assertEquals("Gọi lại cho Hoa Mai", list.arrayList.get(22).getString("subject"));

        // 23 rows is not a full second page: the end has been reached and nothing is asked.
        server.add("tasks", new JSONObject().put("type", "TASK").put("subject", "Việc sau").put("closed", "false"));
        scrollToEnd(list);
        // settle lets any request the scroll might have started finish before the count is
        // checked, so a stray load would show up as 24 rows.
        settle();
        assertEquals(23, list.arrayList.size());
    }

    @Test
    public void tickingARowsBoxClosesTheTaskAndTheRefreshShowsIt() throws Exception {
        ListInteractiveActivity list = openInteractions("sale01", "matkhau123");
        // Row 2's frBox is its tick box. A click on it closes that task, and the list reloads with
        // the same three rows, row 2 now marked closed.
        list.lstView.getAdapter().getView(2, null, list.lstView).findViewById(R.id.frBox).performClick();
        waitFor(() -> list.arrayList.size() == 3 && list.arrayList.get(2).getString("closed").equals("true"));
        // The ticked row is the stored task with id 1, whose closed field the store now holds as
        // true.
        assertEquals("true", task("1").getString("closed"));

        shadowOf(list).clickMenuItem(R.id.action_list_filter);
        pick(4);
        waitFor(() -> list.arrayList.size() == 1);
        assertEquals("Gọi lại cho Hoa Mai", list.arrayList.get(0).getString("subject"));
    }

    @Test
    public void anotherSalesTaskCannotBeTicked() throws Exception {
        ListInteractiveActivity list = openInteractions("sale01", "matkhau123");
        // Row 0 is sale02's task on sale02's lead.
        list.lstView.getAdapter().getView(0, null, list.lstView).findViewById(R.id.frBox).performClick();
        // The refusal comes back as a toast naming the missing permission, and waitFor polls the
        // latest toast until it matches.
        waitFor(() -> "Bạn không có quyền cập nhật trạng thái tương tác này!".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 is task 3 in the store, and a refused tick leaves its closed field at false.
        assertEquals("false", task("3").getString("closed"));
    }

    /**
     * Mimics a fling to the bottom. The touch-scroll state is sent first, then onScroll with first
     * visible 0 and both visible count and total equal to the adapter's count, so the last row
     * counts as shown. The calls go straight to lstView, which handles its own scroll callbacks.
     */
    static void scrollToEnd(ListInteractiveActivity list) {
        int count = list.lstView.getAdapter().getCount();
        list.lstView.onScrollStateChanged(list.lstView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        list.lstView.onScroll(list.lstView, 0, count, count);
    }
}
