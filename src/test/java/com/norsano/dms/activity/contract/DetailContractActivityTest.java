/*
 * Exercises the contract detail screen's three tabs, its quick-action bar and invoice deletion.
 * The first test checks the summary tab and the menu's visibility rule, then the tasks tab. It
 * then taps each quick action and reads the intent it started. The other two tests delete the
 * single invoice, either as the contract's sales role, which succeeds and is logged in history, or
 * after reassigning that role, which is refused and leaves the invoice in place.
 */
package com.norsano.dms.activity.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.norsano.dms.R;
import com.norsano.dms.activity.task.CreateCallActivity;
import com.norsano.dms.activity.task.CreateDateActivity;
import com.norsano.dms.activity.task.CreateMissionActivity;
import com.norsano.dms.common.Utils;

import org.json.JSONObject;
import org.junit.Test;

public class DetailContractActivityTest extends ContractAppTest {

    /**
     * Shared with other tests; valid only after the history tab has been selected and its view
     * created, otherwise viewDetailContractHistory is null.
     */
    static ListView history(DetailContractActivity detail) {
        return detail.adapter.viewDetailContractHistory.findViewById(R.id.lstView);
    }

    @Test
    public void theTabsShowTheContractItsTasksAndHistoryAndTheActionsOpenTheirScreens() throws Exception {
        DetailContractActivity detail = openDetail("HD0001");
        // Waits on the formatted total, because the figures arrive after the screen opens.
        waitFor(() -> Utils.formatMonney("12000000").equals(text(detail.getWindow().getDecorView(), R.id.tvTotalContractPrice)));
        assertEquals("Tiếp nhận > Cài đặt > Đào tạo > Bàn giao > Hoàn thành", text(detail.getWindow().getDecorView(), R.id.tvDeploy));
        // A contract with payments is no longer edited.
        assertFalse(detail.menu.findItem(R.id.action_contract_1).isVisible());

        // Tab 1 holds the tasks, and its view is created lazily, hence the two waits before
        // reading rows.
        detail.tabLayout.getTabAt(1).select();
        waitFor(() -> detail.adapter.viewDetailContractInteractive != null);
        ListView tasks = detail.adapter.viewDetailContractInteractive.findViewById(R.id.lstView_Interactive);
        waitFor(() -> tasks.getAdapter().getCount() == 1);
        assertEquals("Họp bàn giao hợp đồng HD0001", ((JSONObject) tasks.getAdapter().getItem(0)).optString("subject"));

        detail.findViewById(R.id.lnActionCall).performClick();
        // The call action asks for confirmation first; the intent is only started after confirm().
        confirm();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(CreateCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("0902000010", call.getStringExtra("reference_phone"));
        assertEquals("CONTRACT", call.getStringExtra("reference_type"));
        // getNextStartedActivity consumes the queued intent, so each action is tapped after the
        // previous one has been read and the looper has settled.
        settle();
        detail.findViewById(R.id.lnActionDate).performClick();
        assertEquals(CreateDateActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        settle();
        detail.findViewById(R.id.lnActionMission).performClick();
        assertEquals(CreateMissionActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        settle();
        detail.findViewById(R.id.lnActionCheckIn).performClick();
        // The check-in carries the contract's id, "1" for this contract, rather than its code.
        assertEquals("1", shadowOf(detail).getNextStartedActivity().getStringExtra("reference_id"));
        settle();
        detail.findViewById(R.id.lnActionChat).performClick();
        pick("Zalo");
        assertEquals("Zalo", shadowOf(detail).getNextStartedActivity().getStringExtra("chat_type"));
    }

    @Test
    public void theInvoiceIsDeletedAndTheHistoryTellsOfIt() throws Exception {
        DetailContractActivity detail = openDetail("HD0001");
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tvInvoiceReason).equals("Thanh toán đợt 1"));
        detail.findViewById(R.id.tvCancelInvoice).performClick();
        confirm();
        // Waits on the server record instead of the screen, so it proves the deletion was sent.
        waitFor(() -> contract("HD0001").getJSONArray("contract_invoices").length() == 0);

        detail.tabLayout.getTabAt(2).select();
        waitFor(() -> detail.adapter.viewDetailContractHistory != null);
        waitFor(() -> count(history(detail)) == 1);
        JSONObject entry = (JSONObject) history(detail).getAdapter().getItem(0);
        assertEquals("Xóa biên lai", entry.optString("action"));
        assertTrue(entry.optString("msg").startsWith("Thanh toán đợt 1"));
    }

    @Test
    public void onlyTheContractsSalesMayDeleteItsInvoice() throws Exception {
        // Reassigns the contract's first role to user "2" before the screen loads, so the
        // signed-in user no longer holds it and the delete is refused.
        contract("HD0001").getJSONArray("roles").getJSONObject(0).put("user_id", "2");
        DetailContractActivity detail = openDetail("HD0001");
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tvInvoiceReason).equals("Thanh toán đợt 1"));
        detail.findViewById(R.id.tvCancelInvoice).performClick();
        confirm();
        waitFor(() -> "Bạn không có quyền xóa biên lai này.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The invoice count stays at 1 after the refusal.
        assertEquals(1, contract("HD0001").getJSONArray("contract_invoices").length());
    }
}
