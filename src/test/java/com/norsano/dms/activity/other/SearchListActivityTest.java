/*
 * Checks the generic picker. The lead creation form opens it for a province and three items load.
 * Typing narrows the list, and the picked row comes back as an OK result that the form shows. The
 * result is passed back by hand with receiveResult because Robolectric does not deliver activity
 * results on its own.
 */
package com.norsano.dms.activity.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.lead.CreateLeadActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class SearchListActivityTest extends AppTest {

    @Test
    public void aPickerFiltersAsTextIsTypedAndReturnsThePickedItem() throws Exception {
        MainActivity main = open(signIn("sale01", "matkhau123"));
        shadowOf(main).clickMenuItem(R.id.action_list_add);
        CreateLeadActivity create = open(shadowOf(main).getNextStartedActivity());

        create.findViewById(R.id.tvProvince).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(create).getNextStartedActivityForResult();
        SearchListActivity search = open(picker.intent);
        waitFor(() -> search.arrayList.size() == 3);

        search.edtSearch.setText("ho chi");
        // Filtering runs synchronously on setText, so the count is checked without waiting. The
        // lowercase, unaccented "ho chi" matches exactly one accented name.
        assertEquals(1, search.arrayList.size());
        search.lstView.performItemClick(null, 0, 0);

        Intent picked = shadowOf(search).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        assertEquals("Hồ Chí Minh", text(create.getWindow().getDecorView(), R.id.tvProvince));
    }
}
