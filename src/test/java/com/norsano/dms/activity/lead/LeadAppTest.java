package com.norsano.dms.activity.lead;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** Ways into the lead screens as the app goes, and the dialogs and pickers they open. */
public abstract class LeadAppTest extends AppTest {
    static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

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

    /** Signs in as sale01 and shows the main screen's lead page once it has loaded. */
    protected static MainActivity openLeadPage(String user, String password) throws Exception {
        MainActivity main = start(signIn(user, password));
        main.showView(1, false);
        waitFor(() -> main.adapter.getViewListLead() != null && leadRows(main).getAdapter() != null);
        return main;
    }

    /** The rows of a list, less its loading footer. */
    protected static int rows(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    protected static ListView leadRows(MainActivity main) {
        return main.adapter.getViewListLead().findViewById(R.id.lstView);
    }

    /** Taps the row of a lead on the main screen and opens its detail once its record is shown. */
    protected static DetailLeadActivity openLead(String user, String password, String name) throws Exception {
        MainActivity main = openLeadPage(user, password);
        ListView list = leadRows(main);
        for (int i = 0; i < rows(list); i++) {
            if (((JSONObject) list.getAdapter().getItem(i)).optString("name").equals(name)) {
                list.performItemClick(list.getChildAt(i), i, i);
                DetailLeadActivity detail = follow(main);
                waitFor(() -> detail.lead_json.has("id"));
                settle();
                return detail;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps the row with this title in the list dialog that is showing, once it has loaded. */
    protected static void pick(String title) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lstView) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lstView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((JSONObject) list.getAdapter().getItem(i)).optString("title").equals(title)) {
                list.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    /** Presses the positive button of the question that is showing. */
    protected static void confirm() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Picks an item on the SearchListActivity that a screen opened for a result, and returns it. */
    protected static void searchPick(Activity from, String title) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        Activity search = start(asked.intent);
        ListView list = search.findViewById(R.id.lstView);
        waitFor(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((JSONObject) list.getAdapter().getItem(i)).optString("title").equals(title)) {
                list.performItemClick(null, i, i);
                shadowOf(from).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    /** Taps a view of a screen; a tap is taken once the last one was handled. */
    protected static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    protected static void menu(Activity activity, int item) throws Exception {
        shadowOf(activity).clickMenuItem(item);
        settle();
    }

    protected static JSONObject lead(String id) throws Exception {
        return server.find("leads", id);
    }
}
