package com.norsano.dms.activity.contract;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;

import org.json.JSONObject;

/** Ways into the contract screens as the app goes, and the pickers they open. */
public abstract class ContractAppTest extends AppTest {
    /** Hands what a screen returned to the screen that asked for it. */
    public static void returnTo(Activity from, Activity picker) throws Exception {
        Intent asked = shadowOf(from).getNextStartedActivity();
        if (asked == null) asked = picker.getIntent();
        shadowOf(from).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** Signs in and shows the main screen's contract page once it has loaded. */
    public static MainActivity openContractPage() throws Exception {
        MainActivity main = open(signIn("sale01", "matkhau123"));
        main.showView(3, false);
        waitFor(() -> main.adapter.getViewListContract() != null && list(main).getAdapter() != null);
        return main;
    }

    public static ListView list(MainActivity main) {
        return main.adapter.getViewListContract().findViewById(R.id.lstView);
    }

    /** Taps the row of a contract and opens its detail once the contract is shown. */
    public static DetailContractActivity openDetail(Activity from, ListView list, String code) throws Exception {
        int row = row(list, code);
        if (row < 0) throw new AssertionError("no row " + code);
        list.performItemClick(null, row, row);
        DetailContractActivity detail = follow(from);
        waitFor(() -> detail.contract_json.has("contract") && detail.toolbar_title.getText().toString().equals(code));
        settle();
        return detail;
    }

    public static DetailContractActivity openDetail(String code) throws Exception {
        MainActivity main = openContractPage();
        return openDetail(main, list(main), code);
    }

    /** The rows of a list, without its loading footer. */
    public static int count(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    public static int row(ListView list, String code) {
        for (int i = 0; i < count(list); i++) {
            if (((JSONObject) list.getAdapter().getItem(i)).optString("code").equals(code)) return i;
        }
        return -1;
    }

    public static JSONObject contract(String code) throws Exception {
        for (JSONObject contract : stubserver.DmsServer.list(server.records("contracts"))) {
            if (contract.optString("code").equals(code)) return contract;
        }
        return null;
    }
}
