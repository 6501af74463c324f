/*
 * Opens seeded lead 1 by name through openLead, as sale01 or sale02, then drives its tabs, menu
 * items and action buttons. Each test checks both the fake server's record, read through lead, and
 * the views. Menu items that start other screens are opened with follow so their done action can
 * be pressed, and backTo returns to the detail so refreshed values can be awaited. Where the
 * detail starts a screen for a result, the request code is checked and the result is delivered by
 * hand. photo writes the JPEG that the gallery hands back.
 */
package com.norsano.dms.activity.lead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norsano.dms.R;
import com.norsano.dms.activity.opportunity.ConvertToOpportunityActivity;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.activity.other.AddWebsiteActivity;
import com.norsano.dms.activity.other.ChangeSalesActivity;
import com.norsano.dms.activity.other.ListReasonActivity;
import com.norsano.dms.activity.other.SignInActivity;
import com.norsano.dms.activity.task.CreateCallActivity;
import com.norsano.dms.activity.task.CreateChatActivity;
import com.norsano.dms.activity.task.CreateDateActivity;
import com.norsano.dms.activity.task.CreateMissionActivity;
import com.norsano.dms.activity.task.CreateRateActivity;
import com.norsano.dms.activity.task.CreateTagActivity;
import com.norsano.dms.common.Common;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

public class DetailLeadActivityTest extends LeadAppTest {
    /**
     * The name of seeded lead 1, which every test here opens.
     */
    static final String HOA_MAI = "Cửa hàng Hoa Mai";

    @Test
    public void theTabsShowTheStoredLeadItsNotesProfileAndHistory() throws Exception {
        // The note is added before opening so it loads with the lead, which gives exactly one note
        // row.
        server.add("notes", new JSONObject().put("reference_id", "1").put("reference_type", "LEAD").put("title", "Hẹn gặp").put("body", "Thứ hai tới"));
        DetailLeadActivity detail = openLead("sale01", "matkhau123", HOA_MAI);
        View root = detail.getWindow().getDecorView();
        // Status and ward fill in after opening; once both show, the other fields are read
        // directly.
        waitFor(() -> text(root, R.id.tvStatus).equals("Mới") && text(root, R.id.tvSubDistrict).equals("Dịch Vọng"));
        assertEquals("0901000001", text(root, R.id.tvMobilePhone));
        assertEquals("Sapo", text(root, R.id.tvSPDV));
        assertEquals("Cầu Giấy", text(root, R.id.tvDistrict));
        assertEquals("Tiềm năng", text(root, R.id.tvLabel));
        assertEquals("Nóng", text(root, R.id.tvRate));
        assertEquals(1, ((LinearLayout) root.findViewById(R.id.lnNotesInfo)).getChildCount());

        ListView tasks = detail.adapter.viewDetailLeadInteractive.findViewById(R.id.lstView_Interactive);
        waitFor(() -> tasks.getCount() > 0);
        assertEquals("Gọi lại cho Hoa Mai", ((JSONObject) tasks.getAdapter().getItem(0)).getString("subject"));

        // Page 2 is the profile page; its view may not exist yet, hence the null check before its
        // summary count.
        detail.viewPager.setCurrentItem(2);
        waitFor(() -> detail.adapter.viewDetailLeadCustomerProfile != null
                && ((LinearLayout) detail.adapter.viewDetailLeadCustomerProfile.findViewById(R.id.lnSummary)).getChildCount() == 3);
    }

    @Test
    public void aStatusWithoutReasonsIsPostedAtOnceAndRecordedInTheHistory() throws Exception {
        DetailLeadActivity detail = openLead("sale01", "matkhau123", HOA_MAI);
        // A status without reasons is posted right after it is picked. The label shows on screen
        // and the server stores WORKING.
        menu(detail, R.id.action_lead_1);
        pick("Đang chăm sóc");
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tvStatus).equals("Đang chăm sóc"));
        assertEquals("WORKING", lead("1").getString("status"));

        // Page 3 is the history page, where the change appears as one entry.
        detail.viewPager.setCurrentItem(3);
        ListView history = detail.adapter.viewDetailLeadHistory.findViewById(R.id.lstView);
        waitFor(() -> rows(history) == 1);
        assertEquals("Đang chăm sóc", ((JSONObject) history.getAdapter().getItem(0)).getString("message"));
    }

    @Test
    public void aStatusWithReasonsIsPostedFromTheReasonScreen() throws Exception {
        DetailLeadActivity detail = openLead("sale01", "matkhau123", HOA_MAI);
        menu(detail, R.id.action_lead_1);
        // This status needs a reason, so picking it starts the reason screen instead of posting.
        pick("Đã chết");
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ListReasonActivity reasons = follow(detail);
        click(reasons, R.id.icDropdown);
        // The other reason shows a free-text field. Its text is stored as status_reason, beside
        // the code OTHER.
        pick("Khác");
        ((TextView) reasons.findViewById(R.id.textInputEditTextOther)).setText("Chuyển sang bán online");
        menu(reasons, R.id.action_list_done);
        waitFor(() -> lead("1").getString("status").equals("DEAD"));
        assertEquals("OTHER", lead("1").getString("status_reason_code"));
        assertEquals("Chuyển sang bán online", lead("1").getString("status_reason"));
        assertTrue(reasons.isFinishing());
    }

    @Test
    public void qualifyingNeedsTheRequiredCustomerProfileFields() throws Exception {
        DetailLeadActivity detail = openLead("sale01", "matkhau123", HOA_MAI);
        menu(detail, R.id.action_lead_1);
        // The first attempt is refused while a required profile answer is empty, so the status
        // stays NEW.
        pick("Đủ điều kiện");
        assertEquals("NEW", lead("1").getString("status"));

        // The answer to question "1" is filled straight on the server's profile record, after
        // which the same pick succeeds.
        server.records("customer_profiles").getJSONObject(0).getJSONObject("answers").put("1", new JSONObject().put("value", new JSONArray().put("12")));
        menu(detail, R.id.action_lead_1);
        pick("Đủ điều kiện");
        waitFor(() -> lead("1").getString("status").equals("QUALIFIED"));
    }

    @Test
    public void aRatingAndLabelsPickedFromTheMenuAreStoredAndShown() throws Exception {
        DetailLeadActivity detail = openLead("sale01", "matkhau123", HOA_MAI);
        menu(detail, R.id.action_lead_7);
        CreateRateActivity rate = follow(detail);
        ListView rates = rate.findViewById(R.id.lstView);
        waitFor(() -> rates.getAdapter().getCount() == 3);
        // Row index 2 of the three ratings stores rating_id "3".
        rates.performItemClick(null, 2, 2);
        menu(rate, R.id.action_list_done);
        waitFor(rate::isFinishing);
        assertEquals("3", lead("1").getJSONObject("rating").getString("rating_id"));

        menu(detail, R.id.action_lead_6);
        CreateTagActivity tags = follow(detail);
        ListView labels = tags.findViewById(R.id.lstView);
        waitFor(() -> labels.getAdapter().getCount() == 3);
        // One tap on row 0 leaves no label selected, so that row starts selected and a tap toggles
        // it. Two taps then leave rows 0 and 2 selected, which gives two labels.
        labels.performItemClick(null, 0, 0);
        menu(tags, R.id.action_list_done);
        assertTrue(toastShown("Nhãn chưa được chọn."));
        labels.performItemClick(null, 0, 0);
        labels.performItemClick(null, 2, 2);
        menu(tags, R.id.action_list_done);
        waitFor(tags::isFinishing);
        assertEquals(2, lead("1").getJSONArray("labels").length());

        backTo(detail);
        // Several labels are shown joined by a newline.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tvLabel).equals("Tiềm năng\nVIP")
                && text(detail.getWindow().getDecorView(), R.id.tvRate).equals("Lạnh"));
    }

    @Test
    public void freeingTheLeadReleasesItAndClosesTheScreen() throws Exception {
        DetailLeadActivity detail = openLead("sale01", "matkhau123", HOA_MAI);
        menu(detail, R.id.action_lead_8);
        // Freeing asks for confirmation. Once confirmed, the status turns DEAD and roles are
        // emptied.
        confirm();
        waitFor(() -> lead("1").getString("status").equals("DEAD"));
        assertEquals(0, lead("1").getJSONArray("roles").length());
        // The screen closes only after the main looper is advanced by one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void onlyTheLeadsSalesMayFreeIt() throws Exception {
        // sale02 is not this lead's sales, so the server refuses and the lead stays NEW.
        DetailLeadActivity detail = openLead("sale02", "matkhau456", HOA_MAI);
        menu(detail, R.id.action_lead_8);
        confirm();
        waitFor(() -> toastShown("Bạn không có quyền thả nổi đầu mối này."));
        assertEquals("NEW", lead("1").getString("status"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aPickedPhotoIsUploadedShownAndDeleted() throws Exception {
        DetailLeadActivity detail = openLead("sale01", "matkhau123", HOA_MAI);
        menu(detail, R.id.action_lead_10);
        // The photo menu item opens a dialog, and its capture frame offers the photo source
        // picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.frCapturePhoto).performClick();
        pick("Chọn ảnh từ thư viện");
        ShadowActivity.IntentForResult gallery = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1009, gallery.requestCode);
        // The gallery covers the screen; its answer arrives as the screen comes back.
        screens.get(detail).pause();
        shadowOf(detail).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo()));
        screens.get(detail).resume();
        // settle lets the returned picture reach the dialog before a description is typed and the
        // upload is pressed.
        settle();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edtDescription)).setText("Mặt tiền cửa hàng");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUploadImage).performClick();
        waitFor(() -> lead("1").has("images") && lead("1").getJSONArray("images").length() == 1);
        assertEquals("Mặt tiền cửa hàng", lead("1").getJSONArray("images").getJSONObject(0).getString("description"));

        waitFor(() -> detail.findViewById(R.id.frCapturePhoto1).getVisibility() == View.VISIBLE);
        // The thumbnail is the uploaded picture, fetched from the address in the lead's record.
        waitForPicture(detail.findViewById(R.id.imgCapturePhoto1), 40);
        // Tapping the thumbnail opens the slide view. Removing and confirming deletes the image on
        // the server and hides the slide view.
        click(detail, R.id.frCapturePhoto1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fr_view_slide).getVisibility());
        click(detail, R.id.tvRemove);
        confirm();
        waitFor(() -> lead("1").getJSONArray("images").length() == 0);
        assertEquals(View.GONE, detail.findViewById(R.id.fr_view_slide).getVisibility());
    }

    /** The file that the gallery hands back: a small JPEG among the device's files. */
    static Uri photo() throws Exception {
        // Kept under the app's files directory so a file Uri resolves. The 40 by 30 bitmap is
        // compressed to JPEG at quality 90, and try-with-resources closes the stream before the
        // Uri is returned.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cua-hang.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void aWebsiteAddedFromTheMenuIsStoredAndShown() throws Exception {
        DetailLeadActivity detail = openLead("sale01", "matkhau123", HOA_MAI);
        menu(detail, R.id.action_lead_3);
        AddWebsiteActivity website = follow(detail);
        // An empty website is refused with a toast and the screen stays open.
        menu(website, R.id.action_list_done);
        assertEquals("Website chưa được nhập.", ShadowToast.getTextOfLatestToast());
        ((TextView) website.findViewById(R.id.edtWebsite)).setText("hoamai.example.vn");
        menu(website, R.id.action_list_done);
        waitFor(website::isFinishing);
        assertEquals("hoamai.example.vn", lead("1").getString("website"));

        backTo(detail);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tvWebsitePrime).equals("hoamai.example.vn"));
    }

    @Test
    public void theSalesChangedFromTheMenuIsStoredAndShown() throws Exception {
        DetailLeadActivity detail = openLead("sale01", "matkhau123", HOA_MAI);
        // The permission flag arrives after loading, so the menu is used only once it is set.
        waitFor(() -> detail.hasHaschangeleadsale);
        menu(detail, R.id.action_lead_5);
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        // The sales screen is started for a result, and the test opens that intent itself.
        assertEquals(1022, asked.requestCode);
        ChangeSalesActivity sales = open(asked.intent);
        click(sales, R.id.tvSale);
        pick("Trần Thị Bình");
        menu(sales, R.id.action_list_done);
        waitFor(sales::isFinishing);
        assertEquals("2", lead("1").getJSONArray("roles").getJSONObject(0).getString("user_id"));

        // The sales screen's result code goes back to the detail with null data, and the detail
        // then shows the new sales user.
        shadowOf(detail).receiveResult(asked.intent, shadowOf(sales).getResultCode(), null);
        LinearLayout saleInfo = detail.findViewById(R.id.lnSaleInfo);
        waitFor(() -> text(saleInfo.getChildAt(0), R.id.tvTitle).equals("Trần Thị Bình"));
    }

    @Test
    public void theSalesMenuNeedsThePermission() throws Exception {
        DetailLeadActivity detail = openLead("sale02", "matkhau456", HOA_MAI);
        // settle lets the permission check finish, so the false flag and the hidden item are not
        // just a load still pending.
        settle();
        assertFalse(detail.hasHaschangeleadsale);
        assertFalse(detail.menu.findItem(R.id.action_lead_5).isVisible());
    }

    @Test
    public void convertingToAnOpportunityMovesTheLeadAndOpensTheOpportunity() throws Exception {
        DetailLeadActivity detail = openLead("sale01", "matkhau123", HOA_MAI);
        menu(detail, R.id.action_lead_2);
        ConvertToOpportunityActivity convert = follow(detail);
        // The conversion screen shows the status once it has loaded the lead.
        waitFor(() -> convert.findViewById(R.id.tvStatus).getVisibility() == View.VISIBLE);
        ((TextView) convert.findViewById(R.id.edtAccount)).setText("Hoa Mai");
        ((TextView) convert.findViewById(R.id.edtName)).setText("Hoa Mai - gói Sapo");
        // Business areas fill in from the lead; waiting keeps the save from going out before that
        // field is set.
        waitFor(() -> !text(convert.getWindow().getDecorView(), R.id.tvBusinessAreas).isEmpty());
        menu(convert, R.id.action_list_done);
        waitFor(() -> shadowOf(convert).peekNextStartedActivity() != null);

        Intent opened = shadowOf(convert).getNextStartedActivity();
        assertEquals(DetailOpportunityActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("opportunity_id"));
        JSONObject opportunity = server.find("opportunities", "1");
        assertEquals("Hoa Mai - gói Sapo", opportunity.getString("subject"));
        assertEquals("Hoa Mai", server.find("accounts", opportunity.getString("account_id")).getString("name"));
        // After conversion, lead 1 is gone from the server.
        assertNull(lead("1"));
    }

    @Test
    public void anExpiredSessionOnTheConversionScreenSignsOut() throws Exception {
        DetailLeadActivity detail = openLead("sale01", "matkhau123", HOA_MAI);
        menu(detail, R.id.action_lead_2);
        // The token is replaced after the menu tap but before the conversion screen opens, so the
        // screen's own request fails. The screen then finishes and starts sign-in.
        Common.access_token = "expired";
        ConvertToOpportunityActivity convert = follow(detail);
        waitFor(convert::isFinishing);
        assertEquals(SignInActivity.class.getName(), shadowOf(convert).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLeadWithoutItsWardGoesToEditingBeforeConverting() throws Exception {
        // With an empty ward, the convert item starts the edit screen instead of conversion.
        lead("1").put("ward_id", "");
        DetailLeadActivity detail = openLead("sale01", "matkhau123", HOA_MAI);
        menu(detail, R.id.action_lead_2);
        assertEquals(EditLeadActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCallChatMeetingAndTaskButtonsOpenTheirScreensForThisLead() throws Exception {
        DetailLeadActivity detail = openLead("sale01", "matkhau123", HOA_MAI);
        // The call button asks for confirmation, then passes the lead's phone to the call screen.
        click(detail, R.id.lnActionCall);
        confirm();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(CreateCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("0901000001", call.getStringExtra("reference_phone"));

        click(detail, R.id.lnActionChat);
        // The chat button first asks for a channel and passes the one picked.
        pick("Zalo");
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(CreateChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Zalo", chat.getStringExtra("chat_type"));

        click(detail, R.id.lnActionDate);
        Intent meeting = shadowOf(detail).getNextStartedActivity();
        assertEquals(CreateDateActivity.class.getName(), meeting.getComponent().getClassName());
        // The meeting screen receives the lead's id as lead_contract_id.
        assertEquals("1", meeting.getStringExtra("lead_contract_id"));

        click(detail, R.id.lnActionMission);
        Intent mission = shadowOf(detail).getNextStartedActivity();
        assertEquals(CreateMissionActivity.class.getName(), mission.getComponent().getClassName());
        assertEquals("LEAD", mission.getStringExtra("reference_type"));
    }
}
