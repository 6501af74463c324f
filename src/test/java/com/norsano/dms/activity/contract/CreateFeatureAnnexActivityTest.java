/*
 * Drives the feature annex flow from a contract's detail screen and checks both the saved result
 * and the refusal path. The happy path removes one of the two offered features, then goes from
 * step 1 to step 3 and saves. It then checks that the stored annex points back to its parent
 * contract and that the detail screen's history tab shows a matching entry. The second test
 * removes every feature and checks that the save is refused with a toast and no annex record.
 */
package com.norsano.dms.activity.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.norsano.dms.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CreateFeatureAnnexActivityTest extends ContractAppTest {

    /**
     * Opens the annex screen from the detail menu and returns only once both features have loaded,
     * so callers can address rows 0 and 1 right away.
     */
    static CreateFeatureAnnexActivity openAnnex(DetailContractActivity detail) throws Exception {
        menu(detail, R.id.action_contract_2);
        CreateFeatureAnnexActivity annex = follow(detail);
        waitFor(() -> annex.listVAT.size() == 2);
        return annex;
    }

    /** Taps "remove" on the feature at this row. */
    static void remove(CreateFeatureAnnexActivity annex, int row) {
        // Rows are found by view tag, 2000 plus the row index, so row 1 is the view tagged 2001.
        View detail = annex.vatView.lnView.findViewWithTag(2000 + row);
        detail.findViewById(R.id.btnRemove).performClick();
    }

    @Test
    public void theAnnexKeepsTheChosenFeaturesAndTheContractsHistoryTellsOfIt() throws Exception {
        DetailContractActivity detail = openDetail("HD0002");
        CreateFeatureAnnexActivity annex = openAnnex(detail);
        assertEquals("HD0002", annex.tvContractCode.getText().toString());
        annex.findViewById(R.id.btnNext).performClick();
        settle();
        // The features offered are those of the contract's package, Sapo Basic; the website one goes.
        remove(annex, 1);
        annex.findViewById(R.id.btnNext2).performClick();
        settle();
        // btnNext and then btnNext2 must both be pressed, in that order, to reach step 3, where
        // btnSave is used.
        assertEquals(3, annex.step);
        annex.findViewById(R.id.btnSave).performClick();
        waitFor(annex::isFinishing);

        // The annex is stored under the parent code with a suffix, and only the one feature left
        // after removing row 1 is kept.
        JSONObject stored = contract("HD0002-PL1");
        assertEquals("APPENDIX", stored.getString("type"));
        assertEquals("2", stored.getString("parent_id"));
        assertEquals(1, stored.getJSONArray("value_added_services").length());
        backTo(detail);
        detail.tabLayout.getTabAt(2).select();
        // The history list is built only after its tab is selected, so the wait checks that the
        // view exists before counting rows.
        waitFor(() -> detail.adapter.viewDetailContractHistory != null && count(DetailContractActivityTest.history(detail)) == 1);
        JSONObject entry = (JSONObject) DetailContractActivityTest.history(detail).getAdapter().getItem(0);
        assertEquals("Tạo phụ lục tính năng HD0002-PL1", entry.optString("action"));
        assertTrue(entry.optString("msg").startsWith(stored.getJSONArray("value_added_services").getJSONObject(0).getString("title")));
    }

    @Test
    public void anAnnexWithoutFeaturesIsNotSent() throws Exception {
        CreateFeatureAnnexActivity annex = openAnnex(openDetail("HD0002"));
        // Both calls target row 0, so the test expects the remaining feature to take row 0's tag
        // after the first removal, leaving no features.
        remove(annex, 0);
        remove(annex, 0);
        annex.findViewById(R.id.btnSave).performClick();
        settle();
        assertEquals("Phụ lục chưa có tính năng nào.", ShadowToast.getTextOfLatestToast());
        // A null lookup shows that nothing reached the server, not only that a toast appeared.
        assertNull(contract("HD0002-PL1"));
    }
}
