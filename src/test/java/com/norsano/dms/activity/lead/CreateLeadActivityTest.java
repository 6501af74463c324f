/*
 * Covers the lead creation form opened from the main screen's lead page, through the helpers of
 * LeadAppTest. It checks a full save, the required-field toasts, a phone already on a live lead,
 * and a phone on a dead lead. That last case opens a duplicates dialog from which the dead lead is
 * pulled back. pullFromDuplicates runs the shared steps up to the dialog, runs a caller's callable
 * while the dialog is showing, then taps the first row and opens the pull screen.
 */
package com.norsano.dms.activity.lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class CreateLeadActivityTest extends LeadAppTest {

    /**
     * The add item on the main screen records a start intent, and follow opens that intent as the
     * form.
     */
    static CreateLeadActivity openForm(MainActivity main) throws Exception {
        menu(main, R.id.action_list_add);
        return follow(main);
    }

    static void type(CreateLeadActivity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    @Test
    public void aLeadTypedAndPickedIsStoredOpenedAndListed() throws Exception {
        MainActivity main = openLeadPage("sale01", "matkhau123");
        CreateLeadActivity form = openForm(main);
        click(form, R.id.tvContact);
        pick("Cá nhân");
        click(form, R.id.tvDanhXung);
        pick("Chị");
        type(form, R.id.edtName, "Tiệm bánh Hương Quê");
        type(form, R.id.edtMobilePhone, "0903111222");
        // The service list is a searchable picker, so searchPick is used where plain pick is used
        // for other lists.
        click(form, R.id.tvSPDV);
        searchPick(form, "Web");
        click(form, R.id.tvProvince);
        searchPick(form, "Hà Nội");
        click(form, R.id.tvDistrict);
        searchPick(form, "Cầu Giấy");
        click(form, R.id.tvSubDistrict);
        searchPick(form, "Dịch Vọng");
        click(form, R.id.tvBusinessAreas);
        pick("Mỹ phẩm");
        menu(form, R.id.action_list_done);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(DetailLeadActivity.class.getName(), opened.getComponent().getClassName());
        // The detail intent carries the new lead's id, and lead reads that record from the fake
        // server.
        JSONObject stored = lead(opened.getStringExtra("lead_id"));
        assertEquals("Tiệm bánh Hương Quê", stored.getString("name"));
        assertEquals("MRS", stored.getString("title"));
        assertEquals("2", stored.getString("service_id"));
        assertEquals("167", stored.getString("ward_id"));
        assertEquals("2", stored.getString("category_id"));
        // A new lead is stored with status NEW and the signed-in user, id 1, as its first role.
        assertEquals("NEW", stored.getString("status"));
        assertEquals("1", stored.getJSONArray("roles").getJSONObject(0).getString("user_id"));

        // Back on the main page, the list grows from the four seeded leads to five, with the new
        // lead first.
        backTo(main);
        ListView rows = leadRows(main);
        waitFor(() -> rows(rows) == 5);
        assertEquals("Tiệm bánh Hương Quê", ((JSONObject) rows.getAdapter().getItem(0)).getString("name"));
    }

    @Test
    public void aMissingPhoneOrServiceShowsTheMessageAndSendsNothing() throws Exception {
        CreateLeadActivity form = openForm(openLeadPage("sale01", "matkhau123"));
        type(form, R.id.edtName, "Tiệm bánh Hương Quê");
        menu(form, R.id.action_list_done);
        // With only a name, the phone is the first missing field; once a phone is typed, the
        // missing service is reported.
        assertEquals("Số điện thoại chưa được nhập.", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edtMobilePhone, "0903111222");
        menu(form, R.id.action_list_done);
        assertEquals("Sản phẩm/Dịch vụ chưa được chọn.", ShadowToast.getTextOfLatestToast());
        // The lead count is still the four seeded leads.
        assertEquals(4, server.records("leads").length());
    }

    @Test
    public void aPhoneAlreadyOnALeadIsRefused() throws Exception {
        CreateLeadActivity form = openForm(openLeadPage("sale01", "matkhau123"));
        // This phone already belongs to a stored lead, so the save is refused and the form stays
        // open.
        type(form, R.id.edtMobilePhone, "0901000002");
        click(form, R.id.tvSPDV);
        searchPick(form, "Web");
        menu(form, R.id.action_list_done);
        settle();
        assertEquals(4, server.records("leads").length());
        assertFalse(form.isFinishing());
    }

    /**
     * Saves a lead with the phone of the dead lead 4; the list of duplicates names it, and a tap
     * opens it to be pulled back. Whatever happens in between runs before the tap.
     */
    static PullDeadLeadActivity pullFromDuplicates(Callable<?> meanwhile) throws Exception {
        CreateLeadActivity form = openForm(openLeadPage("sale01", "matkhau123"));
        type(form, R.id.edtMobilePhone, "0901000004");
        click(form, R.id.tvSPDV);
        searchPick(form, "Web");
        menu(form, R.id.action_list_done);
        // The dialog is recognised by its title, so a picker shown earlier cannot satisfy the
        // wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvTitle).equals("Danh sách đầu mối thả nổi bị trùng"));
        // Runs while the dialog is showing, so a test can change the server between the duplicate
        // check and the pull.
        meanwhile.call();
        // The dialog's first row is the dead lead 4.
        pick(0);
        return follow(form);
    }

    @Test
    public void aDeadLeadPulledBackBecomesTheUsersLead() throws Exception {
        PullDeadLeadActivity pull = pullFromDuplicates(() -> null);
        // The pull screen fills from the stored lead after it opens; the phone and district
        // showing mean that load is done.
        waitFor(() -> text(pull.getWindow().getDecorView(), R.id.edtMobilePhone).equals("0901000004")
                && text(pull.getWindow().getDecorView(), R.id.tvDistrict).equals("Ba Đình"));
        assertEquals("Tạp hóa Minh Châu", text(pull.getWindow().getDecorView(), R.id.edtName));
        ((TextView) pull.findViewById(R.id.edtEmail)).setText("chau@example.com");
        menu(pull, R.id.action_list_done);
        waitFor(() -> shadowOf(pull).peekNextStartedActivity() != null);

        // Pulling back keeps id 4, makes it NEW, stores the edited email, and puts user 1 first in
        // its roles.
        assertEquals("4", shadowOf(pull).getNextStartedActivity().getStringExtra("lead_id"));
        assertEquals("NEW", lead("4").getString("status"));
        assertEquals("chau@example.com", lead("4").getString("email"));
        assertEquals("1", lead("4").getJSONArray("roles").getJSONObject(0).getString("user_id"));
    }

    @Test
    public void aLeadThatIsNoLongerDeadCannotBePulled() throws Exception {
        // Another sales takes the lead back while the list of duplicates is showing.
        PullDeadLeadActivity pull = pullFromDuplicates(() -> lead("4").put("status", "NEW"));
        waitFor(() -> text(pull.getWindow().getDecorView(), R.id.edtMobilePhone).equals("0901000004"));
        menu(pull, R.id.action_list_done);
        // The server refuses because lead 4 is no longer dead, and the screen shows that as a
        // toast.
        waitFor(() -> "Đầu mối này không còn thả nổi.".equals(ShadowToast.getTextOfLatestToast()));
        // Lead 4's roles stay empty, so nobody was given the lead.
        assertEquals(0, lead("4").getJSONArray("roles").length());
    }
}
