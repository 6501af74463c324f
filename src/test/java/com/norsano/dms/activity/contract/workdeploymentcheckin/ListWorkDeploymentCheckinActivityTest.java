/*
 * Opens the deployment check-in list from the main screen's navigation menu. It checks a row's
 * title and time span, narrows the list with the step filter, which is also saved as a query
 * string, and checks that tapping a row passes the contract's id.
 */
package com.norsano.dms.activity.contract.workdeploymentcheckin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.contract.ContractAppTest;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.common.Common;

import org.junit.Test;

public class ListWorkDeploymentCheckinActivityTest extends ContractAppTest {

    @Test
    public void theMoreMenuListsTheDeploymentCheckInsAndTheStepFilterKeepsOnlyItsOwn() throws Exception {
        MainActivity main = open(signIn("sale01", "matkhau123"));
        // Page 4 holds the navigation menu; settle lets it build before the menu action is run.
        main.showView(4, false);
        settle();
        main.adapter.getViewMore().navigationView.getMenu().performIdentifierAction(R.id.nav_work_deployment_checkin, 0);
        ListWorkDeploymentCheckinActivity screen = follow(main);
        waitFor(() -> screen.arrayList.size() == 3);
        ListView list = screen.findViewById(R.id.lstView);
        // The row view is built directly from the adapter, so its text can be read without laying
        // out the list.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("HD0001", text(first, R.id.tvTitle));
        // The start and end times are shown as one range.
        assertEquals("12/01/2026 09:00 - 12/01/2026 11:00", text(first, R.id.tvDateTime));

        menu(screen, R.id.action_list_filter);
        pick("Đào tạo");
        waitFor(() -> screen.arrayList.size() == 1);
        // The picked step is saved as the filter query, and only the one check-in at that step
        // remains.
        assertEquals("step=TRAINING", SharedPreference.get(Common.Keys.FILTER_WORK_DEPLOYMENT_CHECKIN_QUERY, ""));
        assertEquals("TRAINING", screen.arrayList.get(0).optString("step"));

        list.performItemClick(null, 0, 0);
        // The intent carries the contract's id, "1", not its code.
        assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("contract_id"));
    }
}
