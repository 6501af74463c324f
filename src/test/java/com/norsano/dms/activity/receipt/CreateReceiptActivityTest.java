/*
 * Drives the three-step receipt form reached from the receipt list's add menu. Step one takes the
 * reason, revenue type and contract. Step two takes a service with its amount and an invoice type,
 * and step three the payment type and bank. One test completes the flow, then checks the record
 * the stub server stored and the refreshed list. The other checks the toast each step shows for
 * missing input and that no receipt is stored. fillInfo prepares step one for both tests.
 */
package com.norsano.dms.activity.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.norsano.dms.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CreateReceiptActivityTest extends ReceiptAppTest {

    static CreateReceiptActivity openCreate(ListReceiptActivity list) throws Exception {
        shadowOf(list).clickMenuItem(R.id.action_list_add);
        // follow turns the intent started by the menu item into the opened form.
        return follow(list);
    }

    /** Fills the first step: reason, revenue type and contract. */
    static void fillInfo(CreateReceiptActivity create) throws Exception {
        create.edtReason.setText("Thu phí gia hạn web");
        tap(create.tvRevenue);
        pick("Gia hạn");
        tap(create.tvContractCode);
        pick("HD0001");
    }

    @Test
    public void aReceiptMadeInThreeStepsIsStoredAndListed() throws Exception {
        ListReceiptActivity list = openReceipts();
        CreateReceiptActivity create = openCreate(list);
        fillInfo(create);
        // Choosing contract HD0001 fills the website field from that contract.
        assertEquals("thuha.example", create.tvWebsite.getText().toString());
        tap(create.findViewById(R.id.btnNext));
        assertEquals(View.VISIBLE, create.fr_step_2.getVisibility());

        tap(create.tvService);
        pick("Web");
        enterAmount("2.500.000");
        tap(create.tvInvoice);
        pick("Hóa đơn VAT");
        tap(create.findViewById(R.id.btnNext2));
        assertEquals(View.VISIBLE, create.fr_step_3.getVisibility());

        tap(create.tvPaymentType);
        pick("Chuyển khoản");
        tap(create.tvBank);
        pick("Techcombank - 19033333333");
        // Picking a bank sets the fund by itself.
        assertEquals("Quỹ ngân hàng", create.tvFund.getText().toString());
        // The fee is typed as plain digits while the amount above uses dot separators. Both are
        // stored as numbers, 20000 and 2500000.
        create.tvTransactionFee.setText("20000");
        tap(create.findViewById(R.id.btnDone));
        // The form finishes only after the save succeeds, so finishing marks the end of the
        // request.
        waitFor(() -> create.isFinishing());
        assertEquals("Tạo phiếu thu thành công!", ShadowToast.getTextOfLatestToast());

        // Four receipts exist before this one, so the new one gets id 5 and code PT0005.
        JSONObject receipt = record("receipts", "5");
        assertEquals("PT0005", receipt.getString("code"));
        assertEquals("Thu phí gia hạn web", receipt.getString("title"));
        assertEquals("RENEW", receipt.getString("receipt_label"));
        assertEquals("1", receipt.getString("contract_id"));
        assertEquals(2500000, receipt.getLong("total_money"));
        // The Web service picked in step two is stored as a payment against line item 2.
        assertEquals("2", receipt.getJSONArray("line_item_payments").getJSONObject(0).getString("line_item_id"));
        assertEquals("2", receipt.getString("bank_id"));
        assertEquals(20000, receipt.getLong("transaction_fee"));
        assertEquals("1", receipt.getString("creator_id"));

        backTo(list);
        // The list reloads on return and shows the new receipt first, with five rows in all.
        waitFor(() -> list.arrayList.size() == 5 && list.arrayList.get(0).getString("receipt_code").equals("PT0005"));
    }

    @Test
    public void eachStepNamesWhatIsMissingAndNothingIsSentUntilComplete() throws Exception {
        CreateReceiptActivity create = openCreate(openReceipts());
        tap(create.findViewById(R.id.btnNext));
        assertEquals("Vui lòng nhập lý do thu.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, create.fr_step_2.getVisibility());

        fillInfo(create);
        // Jumping to the last step still needs a service with its amount.
        tap(create.findViewById(R.id.btnStepThree));
        assertEquals("Vui lòng chọn dịch vụ thu tiền.", ShadowToast.getTextOfLatestToast());
        tap(create.findViewById(R.id.btnNext));
        tap(create.tvService);
        pick("POS");
        // An empty amount for the chosen POS service is refused at the step-two button with a
        // message naming the service.
        enterAmount("");
        tap(create.findViewById(R.id.btnNext2));
        assertEquals("Vui lòng nhập số tiền thu cho POS.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, create.fr_step_2.getVisibility());

        create.findViewById(R.id.btnEdit).performClick();
        enterAmount("700000");
        tap(create.findViewById(R.id.btnNext2));
        tap(create.tvPaymentType);
        pick("Tiền mặt");
        tap(create.findViewById(R.id.btnDone));
        // Cash also needs a cash type, so Done only shows a toast here.
        assertEquals("Vui lòng chọn loại tiền mặt.", ShadowToast.getTextOfLatestToast());
        settle();
        // After settling, only the four earlier receipts are stored and the form is still open.
        assertEquals(4, server.records("receipts").length());
        assertFalse(create.isFinishing());
    }
}
