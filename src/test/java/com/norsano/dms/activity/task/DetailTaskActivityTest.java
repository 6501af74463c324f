/*
 * Opens task detail screens from the interaction list and checks what a meeting and a plain task
 * show and do. openRow taps a row's content view and waits until the subject and action type have
 * loaded. The update menu item toggles a task between done and not done, stored as closed true or
 * false on the server. The record name opens the linked lead when reached from the list, but only
 * finishes the screen when reached from that lead. The edit item opens EditMissionActivity for a
 * task or EditDateActivity for a meeting, and each save starts a new detail; a blank subject stops
 * the edit.
 */
package com.norsano.dms.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.norsano.dms.R;
import com.norsano.dms.activity.lead.DetailLeadActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DetailTaskActivityTest extends TaskAppTest {

    /** Opens the list's row as the app does, by tapping its content. */
    static DetailTaskActivity openRow(ListInteractiveActivity list, int row) throws Exception {
        // getView builds a fresh row view for the position, so the row need not be laid out on
        // screen to be tapped.
        list.lstView.getAdapter().getView(row, null, list.lstView).findViewById(R.id.lnContent).performClick();
        DetailTaskActivity detail = follow(list);
        // Both fields fill only after the task has loaded.
        waitFor(() -> !detail.tvSubject.getText().toString().isEmpty() && !detail.tvActionType.getText().toString().isEmpty());
        return detail;
    }

    @Test
    public void aMeetingIsShownAndMarkedDoneAndNotDoneAgain() throws Exception {
        // Row 1 of sale01's list is task 2, the meeting on contract HD0001.
        DetailTaskActivity detail = openRow(openInteractions("sale01", "matkhau123"), 1);
        assertEquals("Họp bàn giao hợp đồng HD0001", detail.tvSubject.getText().toString());
        assertEquals("Cuộc hẹn", detail.tvActionType.getText().toString());
        // For a meeting linked to a contract, the name row is relabelled and shows the contract's
        // code.
        assertEquals("Mã hợp đồng:", detail.tvLeadNameLabel.getText().toString());
        assertEquals("HD0001", detail.tvLeadName.getText().toString());
        assertEquals("10/01/2027", detail.tvExpireDate.getText().toString());
        assertEquals("Chưa hoàn thành", detail.tvStatus.getText().toString());
        // An open meeting offers the update item but not the edit item.
        assertTrue(detail.menu.findItem(R.id.action_list_update).isVisible());
        assertFalse(detail.menu.findItem(R.id.action_list_edit).isVisible());

        shadowOf(detail).clickMenuItem(R.id.action_list_update);
        // The first update marks the meeting done and stores closed as "true"; the second below
        // reverses both.
        waitFor(() -> detail.tvStatus.getText().toString().equals("Hoàn thành"));
        assertEquals("true", task("2").getString("closed"));

        shadowOf(detail).clickMenuItem(R.id.action_list_update);
        waitFor(() -> detail.tvStatus.getText().toString().equals("Chưa hoàn thành"));
        assertEquals("false", task("2").getString("closed"));
    }

    @Test
    public void theRecordNameOpensTheRecordFromTheListButLeadsBackFromTheRecord() throws Exception {
        DetailTaskActivity fromList = openRow(openInteractions("sale01", "matkhau123"), 2);
        click(fromList, R.id.tvLeadName);
        DetailLeadActivity lead = follow(fromList);
        // From the list, the name link opens the lead with lead_id 1.
        assertEquals("1", lead.getIntent().getStringExtra("lead_id"));
        // The lead's interactions tab lists the same task.
        waitFor(() -> tabShows(lead, "Gọi lại cho Hoa Mai"));

        ListView rows = lead.findViewById(R.id.lstView_Interactive);
        // The same task is opened again, this time from the lead's own interaction list.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.lnContent).performClick();
        DetailTaskActivity fromLead = follow(lead);
        click(fromLead, R.id.tvLeadName);
        // Reached from the lead, the name link finishes the detail instead of starting another
        // lead screen, so the lead already open shows again.
        assertTrue(fromLead.isFinishing());
        assertNull(shadowOf(fromLead).getNextStartedActivity());
    }

    @Test
    public void aTaskIsEditedAndTheDetailShowsTheChange() throws Exception {
        // Row 0 is sale02's task on sale02's lead.
        DetailTaskActivity detail = openRow(openInteractions("sale02", "matkhau456"), 0);
        // The priority fills after the subject, so the test waits for it too.
        waitFor(() -> detail.tvPriority.getText().toString().equals("Cao"));
        // Unlike the meeting, sale02's own task offers the edit item.
        assertTrue(detail.menu.findItem(R.id.action_list_edit).isVisible());
        shadowOf(detail).clickMenuItem(R.id.action_list_edit);
        EditMissionActivity edit = follow(detail);
        // Opening the editor finishes the detail; a save later starts a new one.
        assertTrue(detail.isFinishing());
        waitFor(() -> edit.tvPriority.getText().toString().equals("Cao"));
        assertEquals("Gửi báo giá cho Phát Đạt", edit.edtSubject.getText().toString());
        assertEquals("01/02/2027", edit.tvDateTime.getText().toString());

        edit.edtSubject.setText("Gửi báo giá mới");
        click(edit, R.id.frPriority);
        // The priority at index 2 is stored as LOW.
        pick(2);
        click(edit, R.id.frDateTime);
        pickDate(2027, 3, 5);
        done(edit);
        // The save starts a new detail screen from the editor rather than going back to a previous
        // one.
        DetailTaskActivity shown = follow(edit);
        waitFor(() -> shown.tvSubject.getText().toString().equals("Gửi báo giá mới") && shown.tvPriority.getText().toString().equals("Thấp"));
        assertEquals("05/03/2027", shown.tvExpireDate.getText().toString());
        // The due date is stored as the picked day at midnight and shown as dd/MM/yyyy.
        assertEquals("2027-03-05 00:00:00", task("3").getString("due_date"));
        assertEquals("LOW", task("3").getString("priority"));
    }

    @Test
    public void aMeetingIsEditedWithANewTimeAndKeepsItsPlace() throws Exception {
        DetailTaskActivity detail = openRow(openInteractions("sale01", "matkhau123"), 1);
        // The menu offers no edit for a meeting; its handler opens the meeting's editor.
        shadowOf(detail).clickMenuItem(R.id.action_list_edit);
        EditDateActivity edit = follow(detail);
        // The editor opens with the meeting's place and its time to the minute.
        assertEquals("Văn phòng khách hàng", edit.edtLocation.getText().toString());
        assertEquals("10/01/2027 14:00", edit.tvDateTime.getText().toString());

        click(edit, R.id.frDateTime);
        pickDate(2027, 1, 12);
        // For a meeting, the date picker is followed by a time picker, and the field shows both.
        pickTime(15, 30);
        assertEquals("12/01/2027 15:30", edit.tvDateTime.getText().toString());
        done(edit);
        DetailTaskActivity shown = follow(edit);
        waitFor(() -> shown.tvExpireDate.getText().toString().equals("12/01/2027"));
        // The new time is stored with zero seconds, and the location is kept as it was.
        assertEquals("2027-01-12 15:30:00", task("2").getString("due_date"));
        assertEquals("Văn phòng khách hàng", task("2").getString("location"));
    }

    @Test
    public void anEditWithoutASubjectShowsTheMessageAndSendsNothing() throws Exception {
        DetailTaskActivity detail = openRow(openInteractions("sale02", "matkhau456"), 0);
        shadowOf(detail).clickMenuItem(R.id.action_list_edit);
        EditMissionActivity edit = follow(detail);
        // A subject of a single space is refused like an empty one.
        edit.edtSubject.setText(" ");
        done(edit);
        assertEquals("Chủ đề chưa được nhập.", ShadowToast.getTextOfLatestToast());
        // The task keeps its subject, and no detail screen is started.
        assertEquals("Gửi báo giá cho Phát Đạt", task("3").getString("subject"));
        assertNull(shadowOf(edit).getNextStartedActivity());
    }
}
