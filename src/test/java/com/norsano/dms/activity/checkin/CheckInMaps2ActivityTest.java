/*
 * Opens the second check-in map from a lead's detail and checks what a check-in records for a
 * given device location. openLeadMap adds a closed CHECKIN task for lead 1 so that its detail
 * shows a last check-in and its menu offers the map. It then looks for the lead's row by name
 * rather than by position. Each test sets the device's fix with deviceAt before opening the map,
 * so the screen reads that fix when it starts.
 */
package com.norsano.dms.activity.checkin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norsano.dms.R;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.activity.other.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CheckInMaps2ActivityTest extends CheckInAppTest {

    /** Signs in, opens Hoa Mai from the lead page and its check-in map from the menu once offered. */
    static CheckInMaps2Activity openLeadMap() throws Exception {
        // Hoa Mai was checked in before, so its detail offers the check-in map.
        server.add("tasks", new JSONObject().put("type", "CHECKIN").put("reference_id", "1").put("reference_type", "LEAD").put("owner_id", "1")
                .put("subject", "12 Trần Thái Tông, Cầu Giấy, Hà Nội, Việt Nam").put("closed", "true").put("latitude", "21.0325").put("longitude", "105.7905"));
        // Page index 1 is the page whose list is read through getViewListLead; the test waits
        // until that list has an adapter.
        MainActivity main = open(signIn("sale01", "matkhau123"));
        main.showView(1, false);
        waitFor(() -> main.adapter.getViewListLead() != null
                && ((ListView) main.adapter.getViewListLead().findViewById(R.id.lstView)).getAdapter() != null);
        ListView leads = main.adapter.getViewListLead().findViewById(R.id.lstView);
        // The row is found by name because its position depends on the order in which the server
        // returns leads.
        for (int i = 0; i < leads.getAdapter().getCount(); i++) {
            if (((JSONObject) leads.getAdapter().getItem(i)).optString("name").equals("Cửa hàng Hoa Mai")) {
                leads.performItemClick(leads.getChildAt(i), i, i);
                DetailLeadActivity detail = follow(main);
                // The detail's check-in section shows the last check-in; the menu then offers the map.
                waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tvLocationInfo).equals("12 Trần Thái Tông, Cầu Giấy, Hà Nội, Việt Nam"));
                shadowOf(detail).clickMenuItem(R.id.action_lead_13);
                return follow(detail);
            }
        }
        // Reached only when no adapter item has the expected name.
        throw new AssertionError("no lead");
    }

    @Test
    public void aCheckInIsMadeAtThePlaceNearestTheDevice() throws Exception {
        // The fix is 0.0002° of latitude and 0.0003° of longitude from the task's coordinates, a
        // few tens of metres away.
        deviceAt(21.0327, 105.7908);
        CheckInMaps2Activity maps = openLeadMap();
        waitFor(() -> maps.tvLocationInfo.getText().toString().equals("12 Trần Thái Tông, Cầu Giấy, Hà Nội, Việt Nam"));
        // The lead's check-in of January.
        waitFor(() -> maps.lstView.getAdapter().getCount() == 1);

        maps.findViewById(R.id.btnCheckIn).performClick();
        // The check-in dialog is recognised by its btnCheckLocation button, since other dialogs
        // may also be the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnCheckLocation) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("12 Trần Thái Tông, Cầu Giấy, Hà Nội, Việt Nam", ((TextView) dialog.findViewById(R.id.tvLocationInfo)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edtDescription)).setText("Khảo sát cửa hàng");
        dialog.findViewById(R.id.btnCheckLocation).performClick();

        // The list grows from one row to two once the new check-in is saved.
        waitFor(() -> maps.lstView.getAdapter().getCount() == 2);
        // The last record in the checkins store is the one this check-in just sent.
        JSONObject checkin = server.records("checkins").getJSONObject(server.records("checkins").length() - 1);
        // The stored coordinates are the device's fix, not the task's, while district and city
        // come from the place that was matched.
        assertEquals("LEAD 1 / 21.0327 105.7908 / Cầu Giấy, Hà Nội", checkin.getString("reference_type") + " " + checkin.getString("reference_id") + " / "
                + checkin.getString("latitude") + " " + checkin.getString("longitude") + " / " + checkin.getString("district") + ", " + checkin.getString("city"));
        assertEquals("Khảo sát cửa hàng", checkin.getString("description"));
        // The check-in is tied through task_id to a task of type CHECKIN.
        assertEquals("CHECKIN", server.find("tasks", checkin.getString("task_id")).getString("type"));
        // The new check-in is listed first, at index 0.
        assertEquals("Khảo sát cửa hàng", ((JSONObject) maps.lstView.getAdapter().getItem(0)).getString("description"));
    }

    @Test
    public void farFromEveryKnownPlaceNothingIsCheckedIn() throws Exception {
        // This fix lies about 20° of latitude from the seeded coordinates, so no known place is
        // near it.
        deviceAt(1.3, 103.8);
        CheckInMaps2Activity maps = openLeadMap();
        waitFor(() -> maps.lstView.getAdapter().getCount() == 1);
        settle();
        // With no place matched, the location line stays empty.
        assertEquals("", maps.tvLocationInfo.getText().toString());

        maps.findViewById(R.id.btnCheckIn).performClick();
        waitFor(() -> "Có lỗi xảy ra! Vui lòng thử lại sau.\n(Không lấy được thông tin vị trí!)".equals(ShadowToast.getTextOfLatestToast()));
        // The checkins store still holds 5 records after the refused check-in.
        assertEquals(5, server.records("checkins").length());
    }
}
