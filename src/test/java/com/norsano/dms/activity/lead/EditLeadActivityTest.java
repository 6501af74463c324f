/*
 * Drives the lead edit screen end to end. openEdit reaches it from a lead's detail menu and waits
 * for the form to fill, so both tests start from a loaded record. The first test changes the name
 * and the province, district and ward chain, saves, and checks the stored record and the detail
 * screen shown afterwards. The second blanks the phone and checks that saving is refused.
 */
package com.norsano.dms.activity.lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.norsano.dms.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EditLeadActivityTest extends LeadAppTest {

    static EditLeadActivity openEdit() throws Exception {
        DetailLeadActivity detail = openLead("sale01", "matkhau123", "Shop Thời trang Lan");
        menu(detail, R.id.action_lead_4);
        // Choosing the edit item finishes the detail screen, and the edit screen is the activity
        // it started.
        assertTrue(detail.isFinishing());
        EditLeadActivity edit = follow(detail);
        // The ward text is used as the sign of a filled form, so tests change fields only after
        // the stored record is shown.
        waitFor(() -> text(edit.getWindow().getDecorView(), R.id.tvSubDistrict).equals("Bến Nghé"));
        return edit;
    }

    @Test
    public void theChangedLeadIsPostedWholeAndTheDetailShowsIt() throws Exception {
        EditLeadActivity edit = openEdit();
        assertEquals("0901000002", text(edit.getWindow().getDecorView(), R.id.edtMobilePhone));
        ((TextView) edit.findViewById(R.id.edtName)).setText("Shop Lan Boutique");
        click(edit, R.id.tvProvince);
        pick("Hà Nội");
        // A new province empties the district, so district and then ward must be picked again in
        // that order.
        assertEquals("", text(edit.getWindow().getDecorView(), R.id.tvDistrict));
        click(edit, R.id.tvDistrict);
        pick("Ba Đình");
        click(edit, R.id.tvSubDistrict);
        pick("Phúc Xá");
        menu(edit, R.id.action_list_done);
        // The save is awaited by polling the stored lead. Status WORKING is not touched by the
        // form, so its presence shows the whole record was posted, with the ward sent by its id.
        waitFor(() -> lead("2").getString("name").equals("Shop Lan Boutique"));
        assertEquals("1", lead("2").getString("ward_id"));
        assertEquals("WORKING", lead("2").getString("status"));

        // After saving, the edit screen starts the detail screen, which must show the new name and
        // ward.
        DetailLeadActivity detail = follow(edit);
        View root = detail.getWindow().getDecorView();
        waitFor(() -> detail.toolbar_title.getText().toString().equals("Shop Lan Boutique") && text(root, R.id.tvSubDistrict).equals("Phúc Xá"));
    }

    @Test
    public void anEmptiedPhoneShowsTheMessageAndSendsNothing() throws Exception {
        EditLeadActivity edit = openEdit();
        ((TextView) edit.findViewById(R.id.edtMobilePhone)).setText(" ");
        menu(edit, R.id.action_list_done);
        assertEquals("Số điện thoại chưa được nhập.", ShadowToast.getTextOfLatestToast());
        // The stored phone is unchanged and no screen starts, so the refusal happens before
        // anything is sent.
        assertEquals("0901000002", lead("2").getString("phone_mobile"));
        assertEquals(null, shadowOf(edit).getNextStartedActivity());
    }
}
