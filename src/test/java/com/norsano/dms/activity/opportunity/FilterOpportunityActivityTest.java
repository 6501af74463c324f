/*
 * Tests the opportunity filter screen, opened from the main screen's list page. Each picked value
 * goes into a query string stored in SharedPreference under FILTER_OPPORTINITY_QUERY. The list
 * page uses that string when shown again, and the free-text query comes back into the form the
 * next time it opens. Another test counts the rows of every picker. Dependent pickers (trial after
 * service, district after province, sub-district after district) get rows only once their parent
 * has a choice. A district picker with no province shows a toast and no dialog. pickerRows opens a
 * picker and counts its rows.
 */
package com.norsano.dms.activity.opportunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.common.Common;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FilterOpportunityActivityTest extends OpportunityAppTest {

    @Test
    public void doneStoresTheQueryAndThePageListsOnlyMatchingOpportunities() throws Exception {
        MainActivity main = openOpportunityPage("sale01", "matkhau123");
        menu(main, R.id.action_list_filter);
        FilterOpportunityActivity filter = follow(main);
        filter.tvStatus.performClick();
        pick(0);
        filter.tvSPDV.performClick();
        pick(2);
        filter.findViewById(R.id.btnFilter).performClick();
        // The stored string shows that status picks are sent as an array parameter and the service
        // as a single id, joined in form order.
        assertEquals("status[]=NEW&service_id=3", SharedPreference.get(Common.Keys.FILTER_OPPORTINITY_QUERY, ""));

        // On its return the main screen's page reloads with the stored filter, leaving one
        // matching row.
        backTo(main);
        waitFor(() -> rows(list(main)) == 1);
        assertEquals("Điện máy Sao Việt - POS", ((JSONObject) list(main).getAdapter().getItem(0)).getString("subject"));

        menu(main, R.id.action_list_filter);
        FilterOpportunityActivity again = follow(main);
        // The ampersand is also the query-string separator; the last assertion checks that the
        // text comes back whole into the field when the filter opens again.
        again.edtQuery.setText("Sao & Việt");
        again.findViewById(R.id.btnFilter).performClick();
        backTo(main);
        menu(main, R.id.action_list_filter);
        assertEquals("Sao & Việt", ((FilterOpportunityActivity) follow(main)).edtQuery.getText().toString());
    }

    @Test
    public void everyPickerLoadsItsListAndThePlacesFollowTheirParent() throws Exception {
        MainActivity main = openOpportunityPage("sale01", "matkhau123");
        menu(main, R.id.action_list_filter);
        FilterOpportunityActivity filter = follow(main);
        // Each pickerRows call first dismisses the dialog left open by the one before.
        assertEquals(2, pickerRows(filter.tvDepartment));
        assertEquals(2, pickerRows(filter.tvSale));
        assertEquals(4, pickerRows(filter.tvStatus));
        assertEquals(3, pickerRows(filter.tvTag));
        assertEquals(2, pickerRows(filter.tvClassify));
        assertEquals(3, pickerRows(filter.tvSPDV));
        // Each pick answers the dialog that pickerRows left open. It gives the next dependent
        // picker a parent: the service choice enables the trial list, the province the districts,
        // and the district the sub-districts.
        pick(0);
        assertEquals(2, pickerRows(filter.tvTrial));
        assertEquals(3, pickerRows(filter.tvProvince));
        pick(0);
        assertEquals(2, pickerRows(filter.tvDistrict));
        pick(1);
        assertEquals(1, pickerRows(filter.tvSubDistrict));
    }

    @Test
    public void aDistrictNeedsAProvinceFirst() throws Exception {
        MainActivity main = openOpportunityPage("sale01", "matkhau123");
        menu(main, R.id.action_list_filter);
        FilterOpportunityActivity filter = follow(main);
        filter.tvDistrict.performClick();
        // The toast appears without any dialog being built; the check below allows either no
        // dialog at all or one that is not showing.
        settle();
        assertEquals("Tỉnh thành chưa được chọn.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens a picker and counts the rows its dialog shows once loaded (the dialog stays open). */
    static int pickerRows(android.view.View field) throws Exception {
        // Dismissing the previous picker first means getLatestDialog refers to the dialog this
        // click opens, not one left from an earlier call.
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        field.performClick();
        // The dialog can show before its list has loaded, so a count above zero is also required;
        // a picker whose list stays empty never meets this condition.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lstView) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lstView)).getAdapter().getCount() > 0);
        // Reads the count from the same list that the wait has just checked.
        return ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lstView)).getAdapter().getCount();
    }
}
