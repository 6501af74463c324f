/*
 * Tests the opportunity edit screen, reached the way a user gets there: sign in, open the main
 * screen's opportunity page, open a detail, then pick the detail's edit menu entry. openEdit waits
 * until the form shows the loaded record, so each test starts from a filled form. The tests check
 * three things. Saving writes the new subject, category and package to opportunity 10 on the
 * server, and the reopened detail shows them. A subject that another opportunity already has is
 * refused. A token the backend rejects sends the user to sign-in.
 */
package com.norsano.dms.activity.opportunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.norsano.dms.R;
import com.norsano.dms.activity.other.SignInActivity;
import com.norsano.dms.common.Common;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EditOpportunityActivityTest extends OpportunityAppTest {

    /**
     * Shared by two tests: it returns only after the form has been filled from opportunity 10.
     */
    static EditOpportunityActivity openEdit() throws Exception {
        DetailOpportunityActivity detail = openDetail("sale01", "matkhau123", "Mỹ phẩm Thu Hà - gói Pro");
        menu(detail, R.id.action_opportunity_2);
        EditOpportunityActivity edit = follow(detail);
        // Both fields are awaited because the business-area label is filled separately from the
        // name; waiting on the name alone could hand back a form whose picker text is still blank.
        waitFor(() -> edit.edtName.getText().toString().equals("Mỹ phẩm Thu Hà - gói Pro") && edit.tvBusinessAreas.getText().toString().equals("Mỹ phẩm"));
        return edit;
    }

    @Test
    public void anEditPostsThePickedFieldsAndTheDetailShowsThem() throws Exception {
        EditOpportunityActivity edit = openEdit();
        edit.edtName.setText("Mỹ phẩm Thu Hà - gói Omni");
        edit.tvBusinessAreas.performClick();
        pick(2);
        edit.tvTrial.performClick();
        pick(1);
        // Save is the toolbar's done action; waiting for the screen to finish means the save
        // request has been answered before the server record is read below.
        menu(edit, R.id.action_list_done);
        waitFor(edit::isFinishing);
        assertEquals("Mỹ phẩm Thu Hà - gói Omni", opportunity("10").getString("subject"));
        assertEquals("3", opportunity("10").getString("category_id"));
        assertEquals("WEB", opportunity("10").getString("package_code"));

        // follow picks up the detail screen that the edit screen started; the wait covers the
        // detail loading the record again instead of showing the old values.
        DetailOpportunityActivity detail = follow(edit);
        View root = detail.getWindow().getDecorView();
        waitFor(() -> detail.toolbar_title.getText().toString().equals("Mỹ phẩm Thu Hà - gói Omni")
                && text(root, R.id.tvBusinessAreas).equals("Điện máy") && text(root, R.id.tvTrialPackage).equals("WEB"));
    }

    @Test
    public void aSubjectThatAnotherOpportunityHasIsRefused() throws Exception {
        EditOpportunityActivity edit = openEdit();
        // This is opportunity 11's subject, as the search test in ListOpportunityActivityTest
        // shows, so it collides with another record.
        edit.edtName.setText("Điện máy Sao Việt - POS");
        menu(edit, R.id.action_list_done);
        waitFor(() -> "Cơ hội đã bị trùng".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open and record 10 keeps its old subject, so the refusal leaves the
        // server untouched.
        assertFalse(edit.isFinishing());
        assertEquals("Mỹ phẩm Thu Hà - gói Pro", opportunity("10").getString("subject"));
    }

    @Test
    public void aSessionTheBackendNoLongerKnowsSignsOut() throws Exception {
        DetailOpportunityActivity detail = openDetail("sale01", "matkhau123", "Mỹ phẩm Thu Hà - gói Pro");
        // The token is replaced only after the detail has loaded, so the edit screen's own request
        // is the first one rejected.
        Common.access_token = "expired-token";
        menu(detail, R.id.action_opportunity_2);
        EditOpportunityActivity edit = follow(detail);
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(SignInActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }
}
