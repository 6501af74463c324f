/*
 * Exercises the opportunity detail screen, opened by the name of one stored opportunity. Its tabs
 * show the stored record and the customer profile. The account name and the action bar start other
 * screens that carry this opportunity's data. Menu items change its status, labels and rating and
 * add notes. Each change is checked on the test server, where opportunity 10 is read back, and on
 * the screen after it reloads on return from the picking screen. A second sales account shows that
 * a user who is not the opportunity's sales cannot change its status.
 */
package com.norsano.dms.activity.opportunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norsano.dms.R;
import com.norsano.dms.activity.other.DetailAccountActivity;
import com.norsano.dms.activity.other.ListReasonActivity;
import com.norsano.dms.activity.task.CreateCallActivity;
import com.norsano.dms.activity.task.CreateChatActivity;
import com.norsano.dms.activity.task.CreateMissionActivity;
import com.norsano.dms.activity.task.CreateNoteActivity;
import com.norsano.dms.activity.task.CreateRateActivity;
import com.norsano.dms.activity.task.CreateTagActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DetailOpportunityActivityTest extends OpportunityAppTest {
    /**
     * Every test opens this same opportunity, whose server id is 10.
     */
    static final String THU_HA = "Mỹ phẩm Thu Hà - gói Pro";

    @Test
    public void theTabsShowTheStoredRecordAndItsCustomerProfile() throws Exception {
        DetailOpportunityActivity detail = openDetail("sale01", "matkhau123", THU_HA);
        View root = detail.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tvStatus).equals("Đề xuất") && text(root, R.id.tvAccountName).equals("Lê Thu Hà"));
        assertEquals("Sapo", text(root, R.id.tvSPDV));
        assertEquals("Mỹ phẩm", text(root, R.id.tvBusinessAreas));
        assertEquals("Ba Đình", text(root, R.id.tvDistrict));

        // Tab 2 holds the customer profile. Its view may still be null right after switching, so
        // the test waits for it and for its three summary rows.
        detail.viewPager.setCurrentItem(2);
        waitFor(() -> detail.adapter.viewDetailOpportunityCustomerProfile != null
                && ((LinearLayout) detail.adapter.viewDetailOpportunityCustomerProfile.findViewById(R.id.lnSummary)).getChildCount() == 3);
    }

    @Test
    public void theAccountNameOpensTheAccount() throws Exception {
        DetailOpportunityActivity detail = openDetail("sale01", "matkhau123", THU_HA);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tvAccountName).equals("Lê Thu Hà"));
        detail.findViewById(R.id.tvAccountName).performClick();
        // Tapping the account name starts the account detail with the account id as an extra and
        // the account name as its title.
        DetailAccountActivity account = follow(detail);
        assertEquals("1", account.getIntent().getStringExtra("account_id"));
        assertEquals("Lê Thu Hà", account.toolbar_title.getText().toString());
    }

    @Test
    public void theActionBarOpensTheTaskScreensForThisOpportunity() throws Exception {
        DetailOpportunityActivity detail = openDetail("sale01", "matkhau123", THU_HA);
        detail.findViewById(R.id.lnActionCall).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(CreateCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("0902000010", call.getStringExtra("reference_phone"));

        detail.findViewById(R.id.lnActionChat).performClick();
        // The chat action shows a list of chat types, and the picked one is passed on as
        // chat_type.
        pick(1);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(CreateChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Zalo", chat.getStringExtra("chat_type"));

        // The mission screen starts at once, with no dialog, and is linked to this record by id 10
        // and type OPPORTUNITY.
        detail.findViewById(R.id.lnActionMission).performClick();
        Intent mission = shadowOf(detail).getNextStartedActivity();
        assertEquals(CreateMissionActivity.class.getName(), mission.getComponent().getClassName());
        assertEquals("10", mission.getStringExtra("reference_id"));
        assertEquals("OPPORTUNITY", mission.getStringExtra("reference_type"));
    }

    @Test
    public void aStatusPickedFromTheMenuIsStoredShownAndInTheHistory() throws Exception {
        DetailOpportunityActivity detail = openDetail("sale01", "matkhau123", THU_HA);
        menu(detail, R.id.action_opportunity_1);
        // Item 2 of the status list stores WON. The screen shows its local label, and the history
        // tab, index 3, lists a status update entry whose message is that label.
        pick(2);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tvStatus).equals("Thành công"));
        assertEquals("WON", opportunity("10").getString("status"));

        detail.viewPager.setCurrentItem(3);
        waitFor(() -> detail.adapter.viewDetailOpportunityHistory != null
                && rows(detail.adapter.viewDetailOpportunityHistory.findViewById(R.id.lstView)) > 0);
        JSONObject entry = (JSONObject) ((ListView) detail.adapter.viewDetailOpportunityHistory.findViewById(R.id.lstView)).getAdapter().getItem(0);
        assertEquals("Cập nhật trạng thái", entry.optString("action"));
        assertEquals("Thành công", entry.optString("message"));
    }

    @Test
    public void aStatusWithReasonsIsPostedFromTheReasonScreen() throws Exception {
        DetailOpportunityActivity detail = openDetail("sale01", "matkhau123", THU_HA);
        menu(detail, R.id.action_opportunity_1);
        // Item 3 is a status that needs a reason, so the reason screen opens instead of saving
        // directly. The reason picked from its dropdown is posted with status DEAD and stored as
        // reason_title.
        pick(3);
        ListReasonActivity reasons = follow(detail);
        reasons.findViewById(R.id.icDropdown).performClick();
        pick(1);
        menu(reasons, R.id.action_list_done);
        waitFor(() -> opportunity("10").getString("status").equals("DEAD"));
        assertEquals("Đã dùng dịch vụ khác", opportunity("10").getString("reason_title"));
    }

    @Test
    public void onlyTheOpportunitysSalesMayChangeItsStatus() throws Exception {
        DetailOpportunityActivity detail = openDetail("sale02", "matkhau456", THU_HA);
        // For the other user the status item is hidden. Calling updateStatus directly still ends
        // in the permission toast with the status left at PROPOSAL, so the refusal does not rest
        // on the hidden menu item alone.
        assertFalse(detail.menu.findItem(R.id.action_opportunity_1).isVisible());
        detail.updateStatus("WON");
        waitFor(() -> toastShown("Bạn không có quyền cập nhật trạng thái cơ hội này."));
        assertEquals("PROPOSAL", opportunity("10").getString("status"));
    }

    @Test
    public void labelsPickedFromTheMenuAreStoredAndShownAfterReloading() throws Exception {
        DetailOpportunityActivity detail = openDetail("sale01", "matkhau123", THU_HA);
        menu(detail, R.id.action_opportunity_3);
        CreateTagActivity tags = follow(detail);
        ListView rows = tags.findViewById(R.id.lstView);
        // The tag screen lists three labels. Tapping rows 0 and 2 picks two, which the detail
        // shows joined by a newline once it reloads.
        waitFor(() -> rows.getAdapter().getCount() == 3);
        rows.performItemClick(null, 0, 0);
        rows.performItemClick(null, 2, 2);
        menu(tags, R.id.action_list_done);
        waitFor(tags::isFinishing);
        assertEquals(2, opportunity("10").getJSONArray("labels").length());

        backTo(detail);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tvLabel).equals("Tiềm năng\nVIP"));
    }

    @Test
    public void aRatingPickedFromTheMenuIsStoredAndPreselectedNextTime() throws Exception {
        DetailOpportunityActivity detail = openDetail("sale01", "matkhau123", THU_HA);
        menu(detail, R.id.action_opportunity_4);
        CreateRateActivity rate = follow(detail);
        ListView rows = rate.findViewById(R.id.lstView);
        waitFor(() -> rows.getAdapter().getCount() == 3);
        rows.performItemClick(null, 1, 1);
        menu(rate, R.id.action_list_done);
        waitFor(rate::isFinishing);
        // Row 1 is the rating with id 2, stored as a rating object holding rating_id.
        assertEquals("2", opportunity("10").getJSONObject("rating").getString("rating_id"));

        backTo(detail);
        // The rate screen marks the current rating from the reloaded opportunity_json. The test
        // waits for its rating key before reopening, or row 1 would not be marked selected.
        waitFor(() -> detail.opportunity_json.has("rating"));
        menu(detail, R.id.action_opportunity_4);
        CreateRateActivity again = follow(detail);
        ListView rows2 = again.findViewById(R.id.lstView);
        waitFor(() -> rows2.getAdapter().getCount() == 3);
        assertEquals("true", ((JSONObject) rows2.getAdapter().getItem(1)).getString("selected"));
    }

    @Test
    public void aNoteFromTheMenuIsStoredAndShownAfterReloading() throws Exception {
        DetailOpportunityActivity detail = openDetail("sale01", "matkhau123", THU_HA);
        menu(detail, R.id.action_opportunity_5);
        CreateNoteActivity note = follow(detail);
        ((TextView) note.findViewById(R.id.edtSubject)).setText("Hẹn gọi lại");
        ((TextView) note.findViewById(R.id.edtDescription)).setText("Khách muốn xem bảng giá");
        menu(note, R.id.action_list_done);
        waitFor(note::isFinishing);

        backTo(detail);
        LinearLayout notes = detail.findViewById(R.id.lnNotesInfo);
        // After returning, the notes section is rebuilt from the stored notes, one child per note.
        waitFor(() -> notes.getChildCount() == 1);
        assertTrue(server.records("notes").getJSONObject(0).getString("reference_type").equals("LEAD"));
    }
}
