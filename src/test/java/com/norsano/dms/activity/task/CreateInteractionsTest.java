/*
 * Runs the lead detail's actions that log interactions: a call from the phone number, an email
 * from a template and a note from the menu. Each is checked in the server's records and then in
 * the lead's interactions tab or notes section, and in the interaction list. openLead opens a lead
 * found by text and waits for its phone number, and leadTabShows reloads the interactions tab
 * through its onResume before looking for a subject. The failing cases show that a call needs a
 * result, that the lead found by 0901000003 refuses a call with a permission message, and that a
 * note needs its text.
 */
package com.norsano.dms.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import com.norsano.dms.R;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.view.ViewDetailLeadInteractive;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The interactions that a lead's detail logs, and how they show afterwards. */
public class CreateInteractionsTest extends TaskAppTest {

    static DetailLeadActivity openLead(ListInteractiveActivity list, String text) throws Exception {
        DetailLeadActivity lead = openRecord(list, text);
        // The lead's fields fill after it opens; a non-empty phone number means the detail has
        // loaded.
        waitFor(() -> !text(lead.getWindow().getDecorView(), R.id.tvMobilePhone).isEmpty());
        return lead;
    }

    /** Reloads the lead's interactions tab as its screen does on return. */
    static boolean leadTabShows(DetailLeadActivity lead, String subject) throws Exception {
        // Calling onResume on the tab view makes it fetch its interactions again, as the screen
        // does on return.
        find(lead.getWindow().getDecorView(), ViewDetailLeadInteractive.class).onResume();
        settle();
        return tabShows(lead, subject);
    }

    @Test
    public void aCallIsLoggedWithAFollowUpTaskAndShownInTheLeadAndTheList() throws Exception {
        ListInteractiveActivity list = openInteractions("sale01", "matkhau123");
        DetailLeadActivity lead = openLead(list, "mai");
        click(lead, R.id.tvMobilePhone);
        // Tapping the phone number asks for a confirmation before the call screen opens.
        confirm();
        CreateCallActivity call = follow(lead);
        // The subject is prefilled from the lead's phone number.
        assertEquals("Gọi tới số: 0901000001", call.edtSubject.getText().toString());
        click(call, R.id.frResult);
        // The result at index 1 is sent as result "2", as the check on the logged task shows.
        pick(1);
        call.edtDescription.setText("Khách bận, hẹn gọi lại");
        click(call, R.id.lnCreateTaskCheck);
        // Ticking the create-task box reveals the date field for a follow-up task.
        assertEquals(View.VISIBLE, call.findViewById(R.id.viewDateTime).getVisibility());
        click(call, R.id.frDateTime);
        pickDate(2027, 1, 20);
        done(call);
        waitFor(call::isFinishing);

        // Three tasks are seeded, so the call becomes task 4 and its follow-up task 5.
        JSONObject logged = task("4");
        assertEquals("CALL", logged.getString("type"));
        assertEquals("1", logged.getString("reference_id"));
        assertEquals("2", logged.getString("result"));
        assertEquals("0901000001", logged.getString("reference_phone"));
        // A logged call is stored as already closed.
        assertEquals("true", logged.getString("closed"));
        assertEquals("TASK", task("5").getString("type"));
        // The follow-up's due date is the picked day at midnight.
        assertEquals("2027-01-20 00:00:00", task("5").getString("due_date"));
        assertTrue(leadTabShows(lead, "Gọi tới số: 0901000001"));
        assertTrue(listShows(list, "Gọi tới số: 0901000001"));
    }

    @Test
    public void aCallNeedsAResultAndAnotherSalesLeadRefusesIt() throws Exception {
        ListInteractiveActivity list = openInteractions("sale01", "matkhau123");
        // This lead is found by its phone number.
        DetailLeadActivity lead = openLead(list, "0901000003");
        click(lead, R.id.tvMobilePhone);
        confirm();
        CreateCallActivity call = follow(lead);
        done(call);
        // The result is checked on the screen before anything is sent.
        assertEquals("Kết quả chưa được chọn.", ShadowToast.getTextOfLatestToast());

        click(call, R.id.frResult);
        pick(0);
        done(call);
        // The refusal comes back from the server, so the test waits for its toast; the task count
        // stays at three and the call screen stays open.
        waitFor(() -> toastShown("Bạn không có quyền tạo cuộc gọi này."));
        assertEquals(3, server.records("tasks").length());
        assertEquals(false, call.isFinishing());
    }

    @Test
    public void anEmailFromATemplateIsFilledForTheLeadAndSent() throws Exception {
        ListInteractiveActivity list = openInteractions("sale01", "matkhau123");
        DetailLeadActivity lead = openLead(list, "mai");
        click(lead, R.id.tvEmail);
        CreateEmailActivity email = follow(lead);
        // The recipient is prefilled from the lead's email.
        assertEquals("hoamai@example.com", email.edtSentTo.getText().toString());
        click(email, R.id.frTemplateMail);
        pick(0);
        // Picking template 0 fills the subject and the content, with the lead's name put into the
        // text; the content arrives after a load, so the test waits for it.
        waitFor(() -> email.edtContent.getText().toString().equals("Kính gửi Cửa hàng Hoa Mai, chúng tôi xin giới thiệu dịch vụ."));
        assertEquals("Giới thiệu dịch vụ", email.edtSubject.getText().toString());
        email.edtBcc.setText("quanly@norsano.example");
        done(email);
        waitFor(email::isFinishing);

        JSONObject sent = lastTask();
        assertEquals("EMAIL", sent.getString("type"));
        assertEquals("hoamai@example.com", sent.getString("to"));
        assertEquals("quanly@norsano.example", sent.getString("bcc"));
        // The template picked at index 0 has id 1.
        assertEquals("1", sent.getString("template_id"));
        assertEquals("Kính gửi Cửa hàng Hoa Mai, chúng tôi xin giới thiệu dịch vụ.", sent.getString("description"));
        assertTrue(leadTabShows(lead, "Giới thiệu dịch vụ"));
    }

    @Test
    public void aNoteIsAddedToTheLeadAndNeedsItsText() throws Exception {
        DetailLeadActivity lead = openLead(openInteractions("sale01", "matkhau123"), "mai");
        // action_lead_9 is the menu item that starts the note screen.
        shadowOf(lead).clickMenuItem(R.id.action_lead_9);
        CreateNoteActivity note = follow(lead);
        note.edtSubject.setText("Sở thích");
        done(note);
        // A subject alone is not enough: without its body text the note is refused and nothing is
        // stored.
        assertEquals("Nội dung chưa được nhập.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.records("notes").length());

        note.edtDescription.setText("Thích gói Omni");
        done(note);
        waitFor(note::isFinishing);
        // The stored note points at lead 1 with reference type LEAD and keeps the text as its
        // body.
        JSONObject stored = server.records("notes").getJSONObject(0);
        assertEquals("1", stored.getString("reference_id"));
        assertEquals("LEAD", stored.getString("reference_type"));
        assertEquals("Thích gói Omni", stored.getString("body"));

        backTo(lead);
        LinearLayout notes = lead.findViewById(R.id.lnNotesInfo);
        // The notes section reloads on return and lists one note, titled with its subject.
        waitFor(() -> notes.getChildCount() == 1);
        assertEquals("Sở thích", text(notes.getChildAt(0), R.id.tvTitle));
    }
}
