/*
 * Files an edit request and then an export-receipt request from the same contract detail screen.
 * After each one, it reads the newest history record on the server. The edit request picks a sales
 * person from a search list and returns to the edit screen before submitting.
 */
package com.norsano.dms.activity.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.norsano.dms.R;
import com.norsano.dms.activity.other.SearchListActivity;

import org.json.JSONObject;
import org.junit.Test;

public class CreateRequestEditActivityTest extends ContractAppTest {

    /**
     * Always reads the last history record, so each assertion sees the entry written by the
     * request just submitted. If no history exists, the index becomes -1 and getJSONObject throws.
     */
    static JSONObject lastHistory() throws Exception {
        return server.records("history").getJSONObject(server.records("history").length() - 1);
    }

    @Test
    public void theEditAndExportReceiptRequestsAreStoredInTheContractsHistory() throws Exception {
        DetailContractActivity detail = openDetail("HD0002");
        menu(detail, R.id.action_contract_3);
        CreateRequestEditActivity edit = follow(detail);
        edit.tvEditType.performClick();
        SearchListActivity sales = follow(edit);
        ListView list = sales.findViewById(R.id.lstView);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Position 1 selects the second of the two loaded rows.
        list.performItemClick(null, 1, 1);
        returnTo(edit, sales);
        assertEquals("Trần Thị Bình", edit.tvEditType.getText().toString());
        menu(edit, R.id.action_list_done);
        waitFor(edit::isFinishing);
        assertEquals("Yêu cầu chỉnh sửa", lastHistory().getString("action"));
        // The history entry is linked to the contract's id, not to its code.
        assertEquals("2", lastHistory().getString("reference_id"));
        assertEquals("Nhân viên kinh doanh: Trần Thị Bình", lastHistory().getString("message"));

        menu(detail, R.id.action_contract_4);
        CreateRequestExportReceiptActivity receipt = follow(detail);
        receipt.edtCustomerName.setText("Công ty Sao Việt");
        menu(receipt, R.id.action_list_done);
        waitFor(receipt::isFinishing);
        assertEquals("Khách hàng: Công ty Sao Việt", lastHistory().getString("message"));
        // One record for each request submitted in this test.
        assertTrue(server.records("contract_requests").length() == 2);
    }
}
