/*
 * Checks the lead page of the main screen for sale01: it lists the four stored leads, and a tap on
 * a row starts DetailLeadActivity with that lead's id and name.
 */
package com.norsano.dms.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.activity.lead.LeadAppTest;
import com.norsano.dms.activity.other.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

public class ViewListLeadTest extends LeadAppTest {

    @Test
    public void theMainLeadPageListsTheStoredLeadsNewestFirstAndOpensOne() throws Exception {
        MainActivity main = openLeadPage("sale01", "matkhau123");
        ListView rows = leadRows(main);
        assertEquals(4, rows(rows));
        assertEquals("Tạp hóa Minh Châu", ((JSONObject) rows.getAdapter().getItem(0)).getString("name"));
        // Row 3, the last, is the lead with id 1, and its name goes along as lead_name.
        rows.performItemClick(null, 3, 3);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailLeadActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("lead_id"));
        assertEquals("Cửa hàng Hoa Mai", detail.getStringExtra("lead_name"));
    }
}
