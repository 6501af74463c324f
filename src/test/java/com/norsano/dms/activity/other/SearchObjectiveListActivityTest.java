/*
 * Runs the global search from the main menu. The query "sao" is submitted through the keyboard's
 * search action, and results of several record kinds come back in one list. The test finds the row
 * whose search_type is opportunity and checks that tapping it opens the opportunity detail with id
 * 11.
 */
package com.norsano.dms.activity.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.opportunity.DetailOpportunityActivity;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;
import org.junit.Test;

public class SearchObjectiveListActivityTest extends AppTest {

    @Test
    public void searchFindsRecordsOfEveryKindAndOpensThePickedOne() throws Exception {
        MainActivity main = open(signIn("sale01", "matkhau123"));
        shadowOf(main).clickMenuItem(R.id.action_list_search);
        SearchObjectiveListActivity search = open(shadowOf(main).getNextStartedActivity());

        search.edtSearch.setText("sao");
        // The query is submitted the way the keyboard's search key does it, through the editor's
        // IME_ACTION_SEARCH action.
        search.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The opportunity "Điện máy Sao Việt - POS", its customer, and that customer's two contracts.
        waitFor(() -> search.arrayList.size() == 4);

        // No order of kinds in the results is assumed; position stops at the first opportunity
        // row, or equals the list size if none is found.
        int position = 0;
        for (JSONObject item : search.arrayList) {
            if (Utils.getStringFromJSONObject(item, "search_type").equals("opportunity")) break;
            position++;
        }
        search.lstView.performItemClick(null, position, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailOpportunityActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("11", detail.getStringExtra("opportunity_id"));
    }
}
