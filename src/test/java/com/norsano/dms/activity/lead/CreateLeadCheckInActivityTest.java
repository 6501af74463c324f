package com.norsano.dms.activity.lead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.norsano.dms.R;

import org.json.JSONObject;
import org.junit.Test;

public class CreateLeadCheckInActivityTest extends LeadAppTest {

    @Test
    public void theCheckInFormSavesTheVisitedShop() throws Exception {
        CreateLeadCheckInActivity form = CreateLeadNewActivityTest.openAfterSignIn(CreateLeadCheckInActivity.class);
        CreateLeadNewActivityTest.type(form, R.id.edtCompanyName, "Tạp hóa Bà Sáu");
        CreateLeadNewActivityTest.type(form, R.id.edtName, "Bà Sáu");
        CreateLeadNewActivityTest.type(form, R.id.edtMobilePhone, "0905123123");
        click(form, R.id.tvSPDV);
        pick("POS");
        click(form, R.id.tvManageForm);
        pick("Haravan");
        click(form, R.id.tvProvince);
        pick("Hồ Chí Minh");
        click(form, R.id.btnDone);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        JSONObject stored = lead(shadowOf(form).getNextStartedActivity().getStringExtra("lead_id"));
        assertEquals("Tạp hóa Bà Sáu", stored.getString("name"));
        assertEquals("Bà Sáu", stored.getString("contact_name"));
        assertEquals("3", stored.getString("service_id"));
        assertEquals("Haravan", stored.getString("business_form_now"));
        assertEquals("79", stored.getString("region_id"));
    }
}
