package com.norsano.dms.activity.contract;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Ways into the contract screens as the app goes, and the pickers they open. */
public abstract class ContractAppTest extends AppTest {
    static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** Starts the screen that an intent names and keeps it, so that it can come back to the front. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.put(controller.get(), controller);
        return controller.get();
    }

    /** The user comes back to a screen that another one covered. */
    public static void backTo(Activity activity) throws Exception {
        screens.get(activity).pause().resume();
        settle();
    }

    /** Follows the screen that an activity started last. */
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no screen was started");
        return start(next);
    }

    /** Hands what a screen returned to the screen that asked for it. */
    public static void returnTo(Activity from, Activity picker) throws Exception {
        Intent asked = shadowOf(from).getNextStartedActivity();
        if (asked == null) asked = picker.getIntent();
        shadowOf(from).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** Signs in and shows the main screen's contract page once it has loaded. */
    public static MainActivity openContractPage() throws Exception {
        MainActivity main = start(signIn("sale01", "matkhau123"));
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

    /** Taps the row with this title in the list dialog that is showing, once it has loaded. */
    public static void pick(String title) throws Exception {
        waitFor(() -> position(title) >= 0);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lstView);
        list.performItemClick(null, position(title), position(title));
        settle();
    }

    public static int position(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.lstView);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (((JSONObject) list.getAdapter().getItem(i)).optString("title").equals(title)) return i;
        }
        return -1;
    }

    public static void menu(Activity activity, int item) throws Exception {
        shadowOf(activity).clickMenuItem(item);
        settle();
    }

    public static JSONObject contract(String code) throws Exception {
        for (JSONObject contract : stubserver.DmsServer.list(server.records("contracts"))) {
            if (contract.optString("code").equals(code)) return contract;
        }
        return null;
    }
}
