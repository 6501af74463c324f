/*
 * Tests the customer profile form opened from a lead's menu. One answer is typed and saved, and
 * the server's customer_profiles record then holds it under question key "1" as a one-element
 * value array. Back on the lead detail, the third tab's summary shows the saved value in its first
 * row. The form is built from a definition loaded after the screen opens, hence the wait for its
 * four rows, the first a section header.
 */
package com.norsano.dms.activity.other;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norsano.dms.R;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.activity.lead.LeadAppTest;

import org.json.JSONObject;
import org.junit.Test;

public class CustomerProfileActivityTest extends LeadAppTest {

    @Test
    public void theFormFromTheStandInSavesTheAnswersThatTheProfileTabShows() throws Exception {
        DetailLeadActivity detail = openLead("sale01", "matkhau123", "Cửa hàng Hoa Mai");
        menu(detail, R.id.action_lead_11);
        CustomerProfileActivity profile = follow(detail);
        LinearLayout form = profile.findViewById(R.id.lnViewRoot);
        waitFor(() -> form.getChildCount() == 4);
        assertEquals("Thông tin kinh doanh", text(form.getChildAt(0), R.id.tvTitle));
        ((TextView) form.getChildAt(1).findViewById(R.id.textInputEditText)).setText("12");
        menu(profile, R.id.action_list_done);
        JSONObject answers = server.records("customer_profiles").getJSONObject(0).getJSONObject("answers");
        // The wait covers the save request, which fills answers only after the done action has
        // been handled.
        waitFor(() -> answers.has("1"));
        assertEquals("12", answers.getJSONObject("1").getJSONArray("value").getString(0));

        backTo(detail);
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(2);
        waitFor(() -> detail.findViewById(R.id.lnSummary) != null
                && ((LinearLayout) detail.findViewById(R.id.lnSummary)).getChildCount() == 3
                && text(((LinearLayout) detail.findViewById(R.id.lnSummary)).getChildAt(0), R.id.tvContent).equals("12"));
    }
}
