/*
 * Drives the three-step new lead form: contact and phones, then service and classification, then
 * address and a photo. It checks the stored record and the rule that a jump forward stops at the
 * first missing field. The form is opened by openAfterSignIn, which signs in and starts the given
 * activity with the main screen as the intent's context. The photo comes from the gallery,
 * answered by hand with the file that DetailLeadActivityTest.photo writes.
 */
package com.norsano.dms.activity.lead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * No screen of the first commit opens the new lead form or the check-in form yet (Utils only
 * routes the camera's answer to the new form): they are started after signing in, as their host
 * would.
 */
public class CreateLeadNewActivityTest extends LeadAppTest {

    /**
     * The type parameter lets one helper open any activity class; open returns it already typed.
     */
    static <T extends Activity> T openAfterSignIn(Class<T> form) throws Exception {
        MainActivity main = open(signIn("sale01", "matkhau123"));
        return open(new Intent(main, form));
    }

    static void type(Activity form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    @Test
    public void theThreeStepsSaveTheLeadWithItsPhoto() throws Exception {
        CreateLeadNewActivity form = openAfterSignIn(CreateLeadNewActivity.class);
        click(form, R.id.tvContact);
        pick("Tổ chức");
        type(form, R.id.edtCompanyName, "Công ty Nội thất Gia Phát");
        type(form, R.id.edtMobilePhone, "0904555666");
        // This tap shows a second phone field, which the test fills with the home phone.
        click(form, R.id.frAddMobilePhone);
        type(form, R.id.edtMobilePhoneHome, "0243777888");
        click(form, R.id.btnNext);
        assertEquals(View.VISIBLE, form.fr_step_2.getVisibility());

        click(form, R.id.tvSPDV);
        pick("Sapo");
        click(form, R.id.tvClassify);
        pick("Doanh nghiệp");
        click(form, R.id.btnNext2);
        assertEquals(View.VISIBLE, form.fr_step_3.getVisibility());

        click(form, R.id.tvProvince);
        pick("Đà Nẵng");
        click(form, R.id.tvDistrict);
        pick("Hải Châu");
        // The source picker starts an activity for a result. The test answers it with RESULT_OK
        // and a file Uri, after which the preview image becomes visible.
        click(form, R.id.frCapturePhoto);
        pick("Chọn ảnh từ thư viện");
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(DetailLeadActivityTest.photo()));
        assertEquals(View.VISIBLE, form.imgCapturePhoto.getVisibility());
        click(form, R.id.btnDone);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        JSONObject stored = lead(shadowOf(form).getNextStartedActivity().getStringExtra("lead_id"));
        assertEquals("Công ty Nội thất Gia Phát", stored.getString("name"));
        // Picking the organization contact type stores company as "true".
        assertEquals("true", stored.getString("company"));
        assertEquals("0243777888", stored.getString("phone_home"));
        assertEquals("2", stored.getJSONObject("classify").getString("id"));
        assertEquals("490", stored.getString("district_id"));
        // The one picked photo is stored as the lead's only image.
        assertEquals(1, stored.getJSONArray("images").length());
    }

    @Test
    public void aStepIsLeftOnlyWithItsRequiredField() throws Exception {
        CreateLeadNewActivity form = openAfterSignIn(CreateLeadNewActivity.class);
        // The first jump stops on the missing phone. The second passes step 1 but stops on step
        // 2's missing service, so step 1 stays visible and step 3 stays gone.
        click(form, R.id.btnStepThree);
        assertEquals("Số điện thoại chưa được nhập.", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edtMobilePhone, "0904555666");
        click(form, R.id.btnStepThree);
        assertEquals("Sản phẩm/Dịch vụ chưa được chọn.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, form.fr_step_1.getVisibility());
        assertEquals(View.GONE, form.fr_step_3.getVisibility());
    }
}
