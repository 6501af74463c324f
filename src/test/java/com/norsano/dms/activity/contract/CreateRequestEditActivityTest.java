package com.norsano.dms.activity.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norsano.dms.R;

import org.junit.Test;

public class CreateRequestEditActivityTest extends ContractAppTest {

    @Test
    public void theRequestScreensOpenForTheContractAndCloseOnDone() throws Exception {
        DetailContractActivity detail = openDetail("HD0002");
        menu(detail, R.id.action_contract_3);
        CreateRequestEditActivity edit = follow(detail);
        assertEquals("2", edit.reference_id);
        assertEquals("CONTRACT", edit.reference_type);
        menu(edit, R.id.action_list_done);
        assertTrue(edit.isFinishing());

        menu(detail, R.id.action_contract_4);
        CreateRequestExportReceiptActivity receipt = follow(detail);
        assertEquals("2", receipt.reference_id);
        menu(receipt, R.id.action_list_done);
        assertTrue(receipt.isFinishing());
    }
}
