/*
 * Opens the map list's filter as a screen that returns a result, fills its pickers, and checks the
 * query it saves to shared preferences and the list that results. The fields maps and filterIntent
 * are static and shared, and each call to openFilter sets them again. The filter's result is
 * handed back to maps by hand through receiveResult.
 */
package com.norsano.dms.activity.checkin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.common.Common;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FilterCheckInMapsActivityTest extends CheckInAppTest {

    /** Opens the map list, then its filter from the menu, as the lead list opens its own. */
    static CheckInMapsActivity maps;
    /**
     * Holds the filter's intent together with its request code, so the result can be delivered and
     * the filter reopened from the same intent.
     */
    static ShadowActivity.IntentForResult filterIntent;

    static FilterCheckInMapsActivity openFilter() throws Exception {
        maps = openFromMore("sale01", "matkhau123", R.id.nav_checkin_map);
        // Waiting for the list's three rows makes sure the map screen has loaded before its menu
        // is used.
        waitFor(() -> CheckInMapsActivityTest.rows(maps) == 3);
        shadowOf(maps).clickMenuItem(R.id.action_list_filter);
        // Takes the started-for-result intent off the queue, keeping its request code.
        filterIntent = shadowOf(maps).getNextStartedActivityForResult();
        return open(filterIntent.intent);
    }

    @Test
    public void everyPickerLoadsAndDoneNarrowsTheMapList() throws Exception {
        FilterCheckInMapsActivity filter = openFilter();
        // Each picker lists the stand-in's configuration (the type list is the app's own).
        int[][] pickers = {{R.id.tvSale, 2}, {R.id.tvDepartment, 2}, {R.id.tvSPDV, 3}, {R.id.tvTrial, 2}, {R.id.tvLoaiSPDV, 2},
                {R.id.tvBusinessAreas, 3}, {R.id.tvBusinessFormNow, 3}, {R.id.tvTimeSale, 3}};
        for (int[] picker : pickers) {
            filter.findViewById(picker[0]).performClick();
            assertEquals(picker[1], dialogList().getAdapter().getCount());
            // Each dialog is dismissed so that dialogList waits for the next picker's own dialog.
            ShadowDialog.getLatestDialog().dismiss();
            settle();
        }
        filter.tvTypeSearch.performClick();
        pick(0);
        filter.tvProvince.performClick();
        pick(0);
        filter.tvDistrict.performClick();
        // The district list depends on the chosen province and holds two entries.
        assertEquals(2, dialogList().getAdapter().getCount());
        pick(1);
        filter.tvCreateDate.performClick();
        pickDate(2026, 1, 1);
        filter.tvCreateDate2.performClick();
        pickDate(2026, 1, 31);
        assertEquals("Đầu mối / Hà Nội / Cầu Giấy", filter.tvTypeSearch.getText() + " / " + filter.tvProvince.getText() + " / " + filter.tvDistrict.getText());

        filter.findViewById(R.id.btnFilter).performClick();
        // Only the filled fields appear, in a fixed order, with dates written as yyyy-MM-dd.
        assertEquals("reference_type=LEAD&region_id=1&district_id=5&created_from=2026-01-01&created_to=2026-01-31",
                SharedPreference.get(Common.Keys.FILTER_CHECK_IN_MAPS_QUERY, ""));
        // Passes the filter's result code and intent to the map screen, which reloads its list.
        shadowOf(maps).receiveResult(filterIntent.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Of the January check-ins, only Hoa Mai's was made in Cầu Giấy.
        waitFor(() -> CheckInMapsActivityTest.rows(maps) == 1);
        assertEquals("Cửa hàng Hoa Mai", CheckInMapsActivityTest.name(CheckInMapsActivityTest.list(maps), 0));
    }

    @Test
    public void theSavedFilterComesBackAndClearingAProvinceClearsItsDistrict() throws Exception {
        // Clears any query saved by an earlier test, so the filter opens empty.
        SharedPreference.set(Common.Keys.FILTER_CHECK_IN_MAPS_QUERY, "");
        FilterCheckInMapsActivity filter = openFilter();
        filter.tvProvince.performClick();
        pick(0);
        filter.tvDistrict.performClick();
        pick(1);
        filter.tvBusinessFormNow.performClick();
        pick(2);
        filter.findViewById(R.id.btnFilter).performClick();
        // The business form's text is percent-encoded in the query, with %20 for spaces.
        assertEquals("region_id=1&district_id=5&business_form_now=M%C3%A1y%20b%C3%A1n%20h%C3%A0ng",
                SharedPreference.get(Common.Keys.FILTER_CHECK_IN_MAPS_QUERY, ""));

        // The same intent reopens the filter, which fills its pickers from the saved query; the
        // district appears only after the districts have loaded.
        FilterCheckInMapsActivity again = open(filterIntent.intent);
        waitFor(() -> again.tvDistrict.getText().toString().equals("Cầu Giấy"));
        assertEquals("Máy bán hàng", again.tvBusinessFormNow.getText().toString());

        // Clearing the province also empties the district that depended on it.
        again.findViewById(R.id.frClearProvince).performClick();
        settle();
        assertEquals("", again.tvDistrict.getText().toString());
        again.tvDistrict.performClick();
        settle();
        // Without a province, the district picker shows a toast instead of a list.
        assertEquals("Tỉnh thành chưa được chọn.", ShadowToast.getTextOfLatestToast());
    }
}
