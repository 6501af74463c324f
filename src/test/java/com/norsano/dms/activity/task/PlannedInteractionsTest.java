/*
 * Tests that plan interactions from a record's action bar: a meeting and a chat for an
 * opportunity, and a task for a contract. Each record is reached through openRecord's search from
 * the interaction list. Each test fills the create screen and presses done through done(), first
 * checking the validation toast while a required picker is still unset. After the screen finishes,
 * it reads the new record as task("4"), the next id after the three seeded tasks. The stored
 * fields show how pickers map to reference types, priority codes and due-date strings.
 */
package com.norsano.dms.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norsano.dms.R;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Meetings, tasks and chats from the action bars of an opportunity and a contract. */
public class PlannedInteractionsTest extends TaskAppTest {

    @Test
    public void aMeetingForAnOpportunityIsStoredAndItsDetailOpensAgain() throws Exception {
        // Searching for 0902000010 opens the opportunity whose id, 10, comes back below as
        // opportunity_id and reference_id.
        DetailOpportunityActivity opportunity = openRecord(openInteractions("sale01", "matkhau123"), "0902000010");
        click(opportunity, R.id.lnActionDate);
        CreateDateActivity date = follow(opportunity);
        date.edtSubject.setText("Demo gói Pro");
        date.edtLocation.setText("Quán cà phê Sông Hàn");
        done(date);
        assertEquals("Thời gian chưa được chọn.", ShadowToast.getTextOfLatestToast());
        // A refused done saves nothing: the store still holds only the three seeded tasks.
        assertEquals(3, server.records("tasks").length());

        click(date, R.id.frDateTime);
        pickDate(2027, 2, 3);
        pickTime(9, 5);
        // With date and time set, done saves and finishes the screen. The stored due_date joins
        // the two as 2027-02-03 09:05:00, with seconds at zero.
        done(date);
        waitFor(date::isFinishing);
        // Finishing starts the opportunity detail again, and follow takes that started activity.
        // Its tab lists the meeting only once it has loaded, hence the wait.
        DetailOpportunityActivity again = follow(date);
        assertEquals("10", again.getIntent().getStringExtra("opportunity_id"));
        waitFor(() -> tabShows(again, "Demo gói Pro"));

        JSONObject meeting = task("4");
        assertEquals("MEETING", meeting.getString("type"));
        // A meeting planned on an opportunity is stored with reference_type LEAD and the
        // opportunity's id.
        assertEquals("LEAD", meeting.getString("reference_type"));
        assertEquals("10", meeting.getString("reference_id"));
        assertEquals("2027-02-03 09:05:00", meeting.getString("due_date"));
        assertEquals("Quán cà phê Sông Hàn", meeting.getString("location"));
    }

    @Test
    public void aTaskForAContractIsStoredAndShownInTheContractsInteractions() throws Exception {
        ListInteractiveActivity list = openInteractions("sale01", "matkhau123");
        DetailContractActivity contract = openRecord(list, "HD0002");
        click(contract, R.id.lnActionMission);
        CreateMissionActivity mission = follow(contract);
        mission.edtSubject.setText("Nhắc gia hạn");
        click(mission, R.id.frDateTime);
        pickDate(2027, 4, 1);
        done(mission);
        // A date alone is not enough: priority is also required, and the refusal toast names it.
        assertEquals("Mức độ ưu tiên chưa được chọn.", ShadowToast.getTextOfLatestToast());

        click(mission, R.id.frPriority);
        // Entry 1 of the priority list is stored as the code MEDIUM.
        pick(1);
        done(mission);
        waitFor(mission::isFinishing);
        JSONObject stored = task("4");
        assertEquals("TASK", stored.getString("type"));
        assertEquals("CONTRACT", stored.getString("reference_type"));
        assertEquals("2", stored.getString("reference_id"));
        assertEquals("MEDIUM", stored.getString("priority"));
        // No time was picked for this task, so its due date is stored at midnight.
        assertEquals("2027-04-01 00:00:00", stored.getString("due_date"));
        // listShows refreshes the list opened at the start, as a pull would. The new task must
        // show there without the screen being reopened.
        assertTrue(listShows(list, "Nhắc gia hạn"));
    }

    @Test
    public void aChatInAnotherAppIsLoggedWithItsChannel() throws Exception {
        DetailOpportunityActivity opportunity = openRecord(openInteractions("sale01", "matkhau123"), "0902000010");
        click(opportunity, R.id.lnActionChat);
        // Entry 1 of the channel choice is Zalo. The toast says Zalo is not installed, yet the
        // chat screen still opens with Zalo as its channel, ready to log the chat.
        pick(1);
        CreateChatActivity chat = follow(opportunity);
        assertEquals("Bạn chưa cài Zalo.", ShadowToast.getTextOfLatestToast());
        assertEquals("Zalo", chat.tvChannel.getText().toString());
        chat.edtSubject.setText("Gửi bảng giá qua Zalo");
        click(chat, R.id.frResult);
        // Result entry 0 is stored as the code 3, not as its list index.
        pick(0);
        done(chat);
        waitFor(chat::isFinishing);

        JSONObject stored = task("4");
        assertEquals("CHAT", stored.getString("type"));
        assertEquals("Zalo", stored.getString("chat_channel"));
        assertEquals("3", stored.getString("result"));
        assertEquals("10", stored.getString("reference_id"));
        // A logged chat is stored as already closed.
        assertEquals("true", stored.getString("closed"));
    }
}
