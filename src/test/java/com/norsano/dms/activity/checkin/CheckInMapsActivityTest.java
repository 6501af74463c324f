/*
 * Tests the check-in map list opened from the More page: its order and tap-through, paged loading,
 * the rows kept on the device when the backend stops, and a lead created at the device's location.
 * The helpers read the list inside viewListCheckIn. rows leaves out footer views so the loading
 * footer is not counted, and gives -1 while no adapter is set, so a wait on a count cannot pass
 * early.
 */
package com.norsano.dms.activity.checkin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ListView;

import com.norsano.dms.R;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.activity.lead.CreateLeadCheckInActivity;

import org.json.JSONObject;
import org.junit.Test;

public class CheckInMapsActivityTest extends CheckInAppTest {

    static ListView list(CheckInMapsActivity maps) {
        return maps.viewListCheckIn.lstView;
    }

    /** The rows shown, without the list's loading footer. */
    static int rows(CheckInMapsActivity maps) {
        // For example, 21 items with one footer give 20 rows; -1 tells "not loaded" apart from an
        // empty list.
        return list(maps).getAdapter() == null ? -1 : list(maps).getCount() - list(maps).getFooterViewsCount();
    }

    /** The user scrolls the list to its end. */
    static void scrollToEnd(CheckInMapsActivity maps) {
        scrollToEnd(maps.viewListCheckIn.lstView);
    }

    /**
     * Gives "" for an item without a reference_name, via optString.
     */
    static String name(ListView list, int row) {
        return ((JSONObject) list.getAdapter().getItem(row)).optString("reference_name");
    }

    @Test
    public void theMapListShowsTodaysCheckInsAndOpensTheOneTapped() throws Exception {
        CheckInMapsActivity maps = openFromMore("sale01", "matkhau123", R.id.nav_checkin_map);
        waitFor(() -> rows(maps) == 3);
        // Today's three check-ins of the seed, the last made first; those of January are left out.
        assertEquals("Công ty Điện máy Phát Đạt", name(list(maps), 0));
        assertEquals("Điện máy Sao Việt", name(list(maps), 1));
        assertEquals("Mỹ phẩm Thu Hà - gói Pro", name(list(maps), 2));

        // Tapping the second row opens a contract detail; getNextStartedActivity takes the intent
        // off the queue.
        list(maps).performItemClick(list(maps).getChildAt(1), 1, 1);
        Intent next = shadowOf(maps).getNextStartedActivity();
        assertEquals(DetailContractActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("contract_id"));
    }

    @Test
    public void theEndOfTheListLoadsTheNextPageWhileTheBackendHasMore() throws Exception {
        // Twenty extra check-ins plus the seed's three make 23, so the first page fills with 20.
        for (int i = 0; i < 20; i++) {
            server.add("checkins", new JSONObject().put("reference_id", String.valueOf(100 + i)).put("reference_type", "LEAD").put("user_id", "1")
                    .put("latitude", "21.03").put("longitude", "105.8").put("address", "Điểm " + i));
        }
        CheckInMapsActivity maps = openFromMore("sale01", "matkhau123", R.id.nav_checkin_map);
        waitFor(() -> rows(maps) == 20);

        // A load-more that gets no answer is asked again for the same page.
        scrollToEndWithoutAnswer(maps.viewListCheckIn.lstView, () -> !maps.isRequest);
        scrollToEnd(maps);
        // The second page brings the remaining 3, for 23 rows in all.
        waitFor(() -> rows(maps) == 23);
        // The last row is the oldest of the seed's check-ins.
        assertEquals("Mỹ phẩm Thu Hà - gói Pro", name(list(maps), 22));

        // All 23 have arrived: nothing more is asked.
        server.add("checkins", new JSONObject().put("reference_id", "200").put("reference_type", "LEAD").put("user_id", "1"));
        // A further request would bring the count to 24; the count staying at 23 shows none was
        // made.
        scrollToEnd(maps);
        settle();
        assertEquals(23, rows(maps));
    }

    @Test
    public void withoutAnAnswerTheCheckInsKeptOnTheDeviceAreShown() throws Exception {
        CheckInMapsActivity maps = openFromMore("sale01", "matkhau123", R.id.nav_checkin_map);
        waitFor(() -> rows(maps) == 3);

        // After the server stops, a new map screen can only show the check-ins that the first
        // screen left on the device.
        server.stop();
        CheckInMapsActivity offline = open(new Intent(maps, CheckInMapsActivity.class));
        // The device keeps check-ins of distinct times; the seed's three were made in the same second.
        waitFor(() -> rows(offline) == 1);
        assertEquals("Công ty Điện máy Phát Đạt", name(list(offline), 0));
    }

    @Test
    public void aLeadMadeHereIsSavedWithItsFieldsAtThePlaceNearestTheDevice() throws Exception {
        // The device's fix, which the new lead is expected to take as its coordinates.
        deviceAt(10.7732, 106.7011);
        CheckInMapsActivity maps = openFromMore("sale01", "matkhau123", R.id.nav_checkin_map);
        shadowOf(maps).clickMenuItem(R.id.action_list_add);
        waitFor(() -> shadowOf(maps).peekNextStartedActivity() != null);
        CreateLeadCheckInActivity form = follow(maps);
        ((TextView) form.findViewById(R.id.edtCompanyName)).setText("Tạp hóa Bà Sáu");
        ((TextView) form.findViewById(R.id.edtName)).setText("Bà Sáu");
        ((TextView) form.findViewById(R.id.edtMobilePhone)).setText("0905123123");
        click(form, R.id.tvSPDV);
        pick("POS");
        click(form, R.id.tvManageForm);
        pick("Haravan");
        click(form, R.id.tvProvince);
        pick("Hồ Chí Minh");
        click(form, R.id.btnDone);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        // The lead_id extra of the screen opened after saving names the stored lead.
        JSONObject stored = server.find("leads", shadowOf(form).getNextStartedActivity().getStringExtra("lead_id"));
        // The service and province are stored as ids and the business form as its text.
        assertEquals("Tạp hóa Bà Sáu / Bà Sáu / 3 / Haravan / 79", stored.getString("name") + " / " + stored.getString("contact_name")
                + " / " + stored.getString("service_id") + " / " + stored.getString("business_form_now") + " / " + stored.getString("region_id"));
        // The address is that of the nearest known place, while the coordinates are the device's
        // own fix.
        assertEquals("5 Lê Lợi, Quận 1, Hồ Chí Minh, Việt Nam / 10.7732 106.7011", stored.getString("address") + " / "
                + stored.getString("latitude") + " " + stored.getString("longitude"));
    }
}
