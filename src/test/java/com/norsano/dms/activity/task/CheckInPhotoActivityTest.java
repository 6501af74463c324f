/*
 * Covers checking in at a contract with a photo. openCheckIn signs in, finds the contract on the
 * contract page by its code, opens its detail and starts the check-in screen from it, keeping the
 * detail and the started intent in fields so a test can hand the result back. pickPlace picks the
 * first province, district and ward in that order, and pickPhoto returns a small JPEG file as the
 * picked image. One test follows a full check-in into the server's records and the contract's
 * check-in section; the other walks the required-field messages in turn and shows that nothing is
 * sent.
 */
package com.norsano.dms.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.norsano.dms.R;
import com.norsano.dms.activity.checkin.CheckInAppTest;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.activity.other.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class CheckInPhotoActivityTest extends CheckInAppTest {
    /**
     * Set by openCheckIn, together with photoIntent, and later used to deliver the check-in's
     * result back to the contract detail.
     */
    DetailContractActivity detail;
    Intent photoIntent;

    /** Signs in, opens a contract from the main screen's contract page and taps its check-in action. */
    CheckInPhotoActivity openCheckIn(String code) throws Exception {
        MainActivity main = open(signIn("sale01", "matkhau123"));
        // Index 3 of the main screen shows the contract list.
        main.showView(3, false);
        waitFor(() -> main.adapter.getViewListContract() != null
                && ((ListView) main.adapter.getViewListContract().findViewById(R.id.lstView)).getAdapter() != null);
        ListView list = main.adapter.getViewListContract().findViewById(R.id.lstView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is a JSONObject, and the contract is matched on its code field.
            if (((JSONObject) list.getAdapter().getItem(i)).optString("code").equals(code)) {
                list.performItemClick(list.getChildAt(i), i, i);
                detail = follow(main);
                // Lets the detail finish setting up before its check-in action is tapped.
                settle();
                detail.findViewById(R.id.lnActionCheckIn).performClick();
                photoIntent = shadowOf(detail).getNextStartedActivity();
                return open(photoIntent);
            }
        }
        // Reached only when no row carries the code.
        throw new AssertionError("no contract " + code);
    }

    /** The gallery is a device: a picked file stands in for the photo. */
    static void pickPhoto(CheckInPhotoActivity photo) throws Exception {
        photo.findViewById(R.id.frCapturePhoto).performClick();
        // Item 1 of the choice the capture frame shows is the one that starts an activity for
        // picking an image.
        pick(1);
        File file = new File(photo.getFilesDir(), "cua-hang.jpg");
        // A 40 by 30 RGB image written as JPEG gives the screen a real image file to load.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // The result goes to the exact intent the screen started, with the file's URI as its data.
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    static void pickPlace(CheckInPhotoActivity photo) throws Exception {
        // Levels are picked top-down; the second test shows that tapping the ward before a
        // district is chosen only gives a message.
        photo.tvProvince.performClick();
        pick(0);
        photo.tvDistrict.performClick();
        pick(0);
        photo.tvSubDistrict.performClick();
        pick(0);
    }

    @Test
    public void aCheckInWithAPhotoIsStoredWithItsPlaceAndShownInTheContract() throws Exception {
        // The position set here is the one the screen resolves to an address and later sends as
        // the check-in's coordinates.
        deviceAt(21.0357, 105.8292);
        CheckInPhotoActivity photo = openCheckIn("HD0001");
        // The address the stand-in found for the device's position.
        waitFor(() -> photo.tvLocationInfo.getText().toString().equals("3 Đội Cấn, Ba Đình, Hà Nội, Việt Nam"));
        pickPlace(photo);
        pickPhoto(photo);
        assertEquals(View.VISIBLE, photo.imgCapturePhoto.getVisibility());
        photo.edtDescription.setText("Bàn giao máy in");

        shadowOf(photo).clickMenuItem(R.id.action_list_done);
        waitFor(photo::isFinishing);
        // The newest check-in is the last entry in the server's records.
        JSONObject checkin = server.records("checkins").getJSONObject(server.records("checkins").length() - 1);
        // The check-in references contract 1, the first province, district and ward each carry id
        // 1, and the coordinates are the device's.
        assertEquals("CONTRACT 1 / 1 1 1 / 21.0357 105.8292", checkin.getString("reference_type") + " " + checkin.getString("reference_id") + " / "
                + checkin.getString("region_id") + " " + checkin.getString("district_id") + " " + checkin.getString("ward_id") + " / "
                + checkin.getString("latitude") + " " + checkin.getString("longitude"));
        assertEquals("Bàn giao máy in", checkin.getString("description"));
        // The check-in's image field names an upload the server holds, and that upload is not
        // empty.
        assertFalse(server.files.get(checkin.getString("image")).length == 0);
        // The check-in is also linked through task_id to a task of type CHECKIN.
        JSONObject task = server.find("tasks", checkin.getString("task_id"));
        assertEquals("CHECKIN", task.getString("type"));

        // Back on the contract, its check-in section names the place.
        shadowOf(detail).receiveResult(photoIntent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tvLocationInfo).equals("3 Đội Cấn, Ba Đình, Hà Nội, Việt Nam"));
    }

    @Test
    public void eachRequiredFieldIsCheckedBeforeAnythingIsSent() throws Exception {
        deviceAt(21.0357, 105.8292);
        CheckInPhotoActivity photo = openCheckIn("HD0001");
        // Waits for the address so the checks below start from a loaded screen.
        waitFor(() -> !photo.tvLocationInfo.getText().toString().isEmpty());

        shadowOf(photo).clickMenuItem(R.id.action_list_done);
        // The province is checked first.
        assertEquals("Tỉnh thành chưa được chọn.", ShadowToast.getTextOfLatestToast());
        // Tapping the ward before a district is chosen shows the district message instead of a
        // list.
        photo.tvSubDistrict.performClick();
        settle();
        assertEquals("Quận huyện chưa được chọn.", ShadowToast.getTextOfLatestToast());
        pickPlace(photo);
        shadowOf(photo).clickMenuItem(R.id.action_list_done);
        assertEquals("Bạn chưa thêm ảnh.", ShadowToast.getTextOfLatestToast());

        // A photo picked and removed again is no photo.
        pickPhoto(photo);
        // fr_remove clears the picked photo, so the photo check fails again.
        photo.findViewById(R.id.fr_remove).performClick();
        settle();
        shadowOf(photo).clickMenuItem(R.id.action_list_done);
        settle();
        assertEquals("Bạn chưa thêm ảnh.", ShadowToast.getTextOfLatestToast());
        // Five check-ins are still stored, the same as before the test, so none of the attempts
        // was sent.
        assertEquals(5, server.records("checkins").length());
        assertFalse(photo.isFinishing());
    }
}
