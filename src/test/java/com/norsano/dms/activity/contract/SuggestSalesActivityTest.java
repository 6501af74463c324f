/*
 * Splits a contract's sales between sales people on the suggestion screen. Each row's sales field
 * opens a dialog that shows a description and leads to a list where a sales person is picked. The
 * split is stored on the contract only when every row has a sales person and the percentages total
 * 100. The tests check the stored split and both rejection messages.
 */
package com.norsano.dms.activity.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.norsano.dms.R;
import com.norsano.dms.view.SuggestSaleView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SuggestSalesActivityTest extends ContractAppTest {

    /**
     * Opens the screen for the contract with code HD0002, checks that its menu offers the action,
     * and waits until one row exists and the income data has loaded.
     */
    static SuggestSalesActivity openSuggest() throws Exception {
        DetailContractActivity detail = openDetail("HD0002");
        assertTrue(detail.menu.findItem(R.id.action_contract_6).isVisible());
        menu(detail, R.id.action_contract_6);
        SuggestSalesActivity suggest = follow(detail);
        waitFor(() -> suggest.lnSales.getChildCount() == 1 && suggest.income.has("income_ratio"));
        return suggest;
    }

    /** Taps a row's sales; the dialog shows the stand-in's suggestion and lists its sales to pick from. */
    static String pickSale(SuggestSaleView row, String title) throws Exception {
        row.tvSale.performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The description is read before any further tap, while the dialog is still the latest
        // one.
        String description = text(dialog.getWindow().getDecorView(), R.id.tvDescription);
        // The dialog's tvSale is tapped only while the dialog is still showing; pick then chooses
        // the named sales person.
        if (dialog.isShowing()) dialog.findViewById(R.id.tvSale).performClick();
        pick(title);
        return description;
    }

    @Test
    public void theSuggestedSalesArePickedAndTheSplitIsStored() throws Exception {
        SuggestSalesActivity suggest = openSuggest();
        SuggestSaleView first = (SuggestSaleView) suggest.lnSales.getChildAt(0);
        assertEquals("Chia doanh số hợp đồng HD0002", pickSale(first, "Nguyễn Văn An (Kinh doanh miền Bắc)"));
        first.edtPercent.setText("60");
        // Adds a second row, at child index 1.
        suggest.findViewById(R.id.btnAddSale).performClick();
        SuggestSaleView second = (SuggestSaleView) suggest.lnSales.getChildAt(1);
        pickSale(second, "Trần Thị Bình (Kinh doanh miền Nam)");
        second.edtPercent.setText("40");
        menu(suggest, R.id.action_list_done);
        waitFor(suggest::isFinishing);

        JSONArray stored = contract("HD0002").getJSONArray("income_ratios");
        // Index 1 is the second row: its picked sales person has id "2" and a 40% share, so 60 +
        // 40 = 100 passes the total check.
        assertEquals("2", stored.getJSONObject(1).getString("id"));
        assertEquals(40, stored.getJSONObject(1).getLong("percent"));
    }

    @Test
    public void aRowWithoutSalesOrSharesNotAddingUpTo100AreNotSent() throws Exception {
        SuggestSalesActivity suggest = openSuggest();
        SuggestSaleView first = (SuggestSaleView) suggest.lnSales.getChildAt(0);
        // A full 100% share with no sales person picked fails on the missing sales person first.
        first.edtPercent.setText("100");
        menu(suggest, R.id.action_list_done);
        assertEquals("Nhân viên kinh doanh chưa được chọn.", ShadowToast.getTextOfLatestToast());

        pickSale(first, "Nguyễn Văn An (Kinh doanh miền Bắc)");
        // A sales person is now set, so the 90% total fails the sum check instead.
        first.edtPercent.setText("90");
        menu(suggest, R.id.action_list_done);
        assertEquals("Tổng tỉ lệ doanh số phải bằng 100%.", ShadowToast.getTextOfLatestToast());
        settle();
        // Neither rejected attempt wrote income_ratios to the contract.
        assertEquals(false, contract("HD0002").has("income_ratios"));
    }
}
