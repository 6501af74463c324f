/*
 * Tests contract printing end to end. A template is chosen in a dialog from the contract detail
 * menu, and the PDF screen opens with it. The stub server's history counts each print, and the
 * bytes of the print endpoint are fetched directly with HttpPostDownload and checked as text. The
 * test then draws and uploads a signature, checks the contract is marked signed, and checks that
 * returning to the PDF screen prints once more with the signed text. Every helper polls with
 * waitFor because dialogs, requests and history entries arrive asynchronously.
 */
package com.norsano.dms.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.norsano.dms.R;
import com.norsano.dms.activity.contract.ContractAppTest;
import com.norsano.dms.activity.contract.DetailContractActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.service.HttpPostDownload;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.DmsServer;

public class PDFViewActivityTest extends ContractAppTest {

    static AlertDialog latestAlert() throws Exception {
        // Polls until the newest dialog is a showing AlertDialog; the cast on the next line relies
        // on that check.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The history entries the stand-in noted for a contract under an action. */
    static int noted(String id, String action) throws Exception {
        int count = 0;
        for (JSONObject entry : DmsServer.list(server.records("history"))) {
            // Both reference_id and action must match. optString gives an empty string for a
            // missing key, so entries lacking either field are not counted.
            if (entry.optString("reference_id").equals(id) && entry.optString("action").equals(action)) count++;
        }
        return count;
    }

    /** What HttpPostDownload brings back for the contract, as text. */
    static String download(PDFViewActivity pdf) throws Exception {
        AtomicReference<String> text = new AtomicReference<>();
        // The body names contract 1 and template T1, the template picked in the test, so the
        // download matches what the PDF screen was opened with.
        JSONObject body = new JSONObject().put("contract_id", "1").put("template_id", "T1");
        new HttpPostDownload(pdf, Common.BaseUrl + Common.Contract_Print, body, new HttpPostDownload.GetReponse() {
            @Override
            public void result(Object data) {
                try {
                    // ISO_8859_1 maps each byte to exactly one char, so the binary PDF survives as
                    // text and its header and plain-text markers can be matched with startsWith
                    // and contains.
                    text.set(new String(((InputStream) data).readAllBytes(), StandardCharsets.ISO_8859_1));
                } catch (Exception e) {
                    // Failures are stored as text as well, so waitFor still ends and the
                    // assertions then fail showing the exception.
                    text.set(e.toString());
                }
            }

            @Override
            public void error(Exception err) {
                text.set(err.toString());
            }

            @Override
            public void responseStatusCode(int code) {
            }
        }).request();
        // request() returns before a callback runs, and the reference stays null until result or
        // error sets it.
        waitFor(() -> text.get() != null);
        return text.get();
    }

    @Test
    public void theContractIsPrintedWithItsTemplateSignedAndPrintedAgain() throws Exception {
        DetailContractActivity detail = openDetail("HD0001");
        menu(detail, R.id.action_contract_5);
        ListView templates = latestAlert().getListView();
        // The template list fills asynchronously. Row 0 is expected to be T1, as asserted once the
        // PDF screen opens.
        waitFor(() -> templates.getAdapter().getCount() == 2);
        templates.performItemClick(null, 0, 0);
        PDFViewActivity pdf = follow(detail);
        assertEquals("T1", pdf.template_id);
        // Opening the PDF screen prints once, giving one history entry for contract 1.
        waitFor(() -> noted("1", "In hợp đồng") == 1);
        String printed = download(pdf);
        assertTrue(printed.startsWith("%PDF-1.4"));
        assertTrue(printed.contains("Hop dong so: HD0001"));

        menu(pdf, R.id.action_add_signature);
        // The dialog's positive button leads to the signature screen, and settle lets that start
        // be recorded before follow reads it.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        DrawSignatureActivity sign = follow(pdf);
        View pad = ((FrameLayout) sign.findViewById(R.id.frSignature)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // A down, move and up sequence draws one stroke from (20,20) to (120,80) on the pad, so
        // there is something to upload when Done is pressed.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 120, 80, 0));
        sign.findViewById(R.id.btnDone).performClick();
        waitFor(() -> "Tải chữ ký lên thành công!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("true", contract("HD0001").getString("signed"));

        // Back from signing, the contract is printed again (the third print, with the check above).
        backTo(pdf);
        waitFor(() -> noted("1", "In hợp đồng") == 3);
        // The print made after signing is expected to carry the signed-date text.
        assertTrue(download(pdf).contains("Da ky ngay"));
    }
}
