package com.norsano.dms.activity.receipt;

import android.app.Activity;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Ways into the receipt and transfer receipt screens as the app goes, and the pickers they open. */
public abstract class ReceiptAppTest extends AppTest {
    /** Signs in as sale01 and opens an item of the main screen's More page. */
    protected static <T extends Activity> T openFromMore(int item) throws Exception {
        MainActivity main = open(signIn("sale01", "matkhau123"));
        main.showView(4, false);
        settle();
        main.adapter.getViewMore().navigationView.getMenu().performIdentifierAction(item, 0);
        return follow(main);
    }

    static ListReceiptActivity openReceipts() throws Exception {
        ListReceiptActivity list = openFromMore(R.id.nav_receipt);
        waitFor(() -> list.arrayList.size() > 0);
        return list;
    }

    /** The values of a field of the rows a list holds, in order. */
    protected static List<String> column(List<JSONObject> rows, String field) {
        List<String> out = new ArrayList<>();
        for (JSONObject row : rows) out.add(row.optString(field));
        return out;
    }

    /** Taps a view; its debounced listener takes the next tap only once the main loop has run. */
    protected static void tap(android.view.View view) throws Exception {
        view.performClick();
        settle();
    }

    /** Types into the amount dialog that is showing and confirms it. */
    static void enterAmount(String amount) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edtAmount) != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.TextView) dialog.findViewById(R.id.edtAmount)).setText(amount);
        dialog.findViewById(R.id.btnUpdate).performClick();
        settle();
    }

    protected static JSONObject record(String kind, String id) throws Exception {
        return server.find(kind, id);
    }
}
