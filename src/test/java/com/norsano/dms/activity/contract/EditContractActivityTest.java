/*
 * Edits a contract whose menu still allows editing. The first test changes the website and,
 * through the service sub-screen, the term. It then checks the recomputed total on the edit
 * screen, the stored record and the refreshed detail screen. The second test blanks the phone and
 * shows that validation stops the whole update, including the website change made at the same
 * time.
 */
package com.norsano.dms.activity.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EditContractActivityTest extends ContractAppTest {

    /**
     * Fails early if the edit action is hidden. It waits for both the code and the single package
     * so that the package row exists before btnEdit is looked up.
     */
    static EditContractActivity openEdit(DetailContractActivity detail) throws Exception {
        assertTrue(detail.menu.findItem(R.id.action_contract_1).isVisible());
        menu(detail, R.id.action_contract_1);
        EditContractActivity edit = follow(detail);
        waitFor(() -> edit.edtContractCode.getText().toString().equals("HD0002") && edit.listPackage.size() == 1);
        settle();
        return edit;
    }

    @Test
    public void theContractAndItsServiceAreChangedAndTheDetailShowsIt() throws Exception {
        DetailContractActivity detail = openDetail("HD0002");
        EditContractActivity edit = openEdit(detail);
        assertEquals("Điện máy Sao Việt", edit.edtName.getText().toString());
        assertEquals("Gia hạn", edit.edtContractGroup.getText().toString());

        edit.edtWebsite.setText("saoviet.vn");
        // The only btnEdit inside the package list belongs to that single package row.
        edit.expListPackageView.findViewById(R.id.btnEdit).performClick();
        EditContractServiceActivity service = follow(edit);
        assertEquals("10", service.edtTime.getText().toString());
        service.edtTime.setText("12");
        service.findViewById(R.id.btnUpdate).performClick();
        // The total is recomputed on the edit screen as soon as the service screen returns, before
        // anything is saved.
        returnTo(edit, service);
        // 800.000 Đ for 12 months now.
        assertEquals("9600000", edit.totalPrice);

        edit.findViewById(R.id.btnUpdate).performClick();
        waitFor(edit::isFinishing);
        JSONObject stored = contract("HD0002");
        assertEquals(9600000, stored.getLong("total_price"));
        assertEquals("saoviet.vn", stored.getString("website"));
        // The expiry date stored with the update reflects the new 12-month term.
        assertEquals("2027-01-15 00:00:00", stored.getString("date_expired"));

        backTo(detail);
        waitFor(() -> Utils.formatMonney("9600000").equals(text(detail.getWindow().getDecorView(), R.id.tvTotalContractPrice)));
        android.view.ViewGroup websites = detail.findViewById(R.id.lnWebsite);
        // The website list's first row shows the new value.
        assertEquals("saoviet.vn", text(websites.getChildAt(0), R.id.tvWebsite));
    }

    @Test
    public void anEmptyPhoneShowsTheMessageAndLeavesTheContractAsItWas() throws Exception {
        EditContractActivity edit = openEdit(openDetail("HD0002"));
        edit.edtMobilePhone.setText("");
        // A second field is changed too, so the unchanged stored website below proves that no
        // update was sent at all.
        edit.edtWebsite.setText("khac.vn");
        edit.findViewById(R.id.btnUpdate).performClick();
        settle();
        assertEquals("Số điện thoại chưa được nhập.", ShadowToast.getTextOfLatestToast());
        assertEquals("saoviet.example", contract("HD0002").getString("website"));
    }
}
