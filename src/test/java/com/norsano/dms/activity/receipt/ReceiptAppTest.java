package com.norsano.dms.activity.receipt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;

import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Ways into the receipt and transfer receipt screens as the app goes, and the pickers they open. */
public abstract class ReceiptAppTest extends AppTest {
    static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** Android starts the manifest's providers, and Picasso takes its context from its own. */
    @Before
    public void startPicassoProvider() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Starts the screen that an intent names and keeps it, so that it can come back to the front. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.put(controller.get(), controller);
        return controller.get();
    }

    /** Follows the screen that an activity started last. */
    protected static <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no screen was started");
        return start(next);
    }

    /** The user comes back to a screen that another one covered. */
    protected static void backTo(Activity activity) throws Exception {
        screens.get(activity).pause().resume();
        settle();
    }

    /** Signs in as sale01 and opens an item of the main screen's More page. */
    protected static <T extends Activity> T openFromMore(int item) throws Exception {
        MainActivity main = start(signIn("sale01", "matkhau123"));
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

    /** Taps the row titled title in the list dialog that is showing, once it has loaded. */
    protected static void pick(String title) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lstView) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lstView)).getAdapter().getCount() > 0);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lstView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((JSONObject) list.getAdapter().getItem(i)).optString("title").equals(title)) {
                list.performItemClick(list.getChildAt(i), i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Sets the date picker that is showing and presses OK. */
    protected static void pickDate(int year, int month, int day) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
