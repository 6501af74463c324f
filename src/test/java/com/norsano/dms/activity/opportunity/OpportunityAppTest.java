package com.norsano.dms.activity.opportunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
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

/** Ways into the opportunity screens as the app goes, and the pickers they open. */
abstract class OpportunityAppTest extends AppTest {
    static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** Starts the screen that an intent names and keeps it, so that it can come back to the front. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.put(controller.get(), controller);
        return controller.get();
    }

    /** The user comes back to a screen that another one covered. */
    static void backTo(Activity activity) throws Exception {
        screens.get(activity).pause().resume();
        settle();
    }

    /** Follows the screen that an activity started last. */
    static <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no screen was started");
        return start(next);
    }

    /** Signs in and shows the main screen's opportunity page once it has loaded. */
    static MainActivity openOpportunityPage(String user, String password) throws Exception {
        MainActivity main = start(signIn(user, password));
        main.showView(2, false);
        waitFor(() -> main.adapter.getViewListOpportunity() != null && list(main).getAdapter() != null);
        return main;
    }

    static ListView list(MainActivity main) {
        return main.adapter.getViewListOpportunity().findViewById(R.id.lstView);
    }

    /** The rows of a list that loads more (its footer left out). */
    static int rows(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : list.getAdapter().getCount();
    }

    /** Taps the row of an opportunity and opens its detail once its record is shown. */
    static DetailOpportunityActivity openDetail(Activity from, ListView list, String subject) throws Exception {
        for (int i = 0; i < rows(list); i++) {
            if (((JSONObject) list.getAdapter().getItem(i)).optString("subject").equals(subject)) {
                list.performItemClick(list.getChildAt(i), i, i);
                DetailOpportunityActivity detail = follow(from);
                waitFor(() -> detail.opportunity_json.has("id"));
                settle();
                return detail;
            }
        }
        throw new AssertionError("no row " + subject);
    }

    static DetailOpportunityActivity openDetail(String user, String password, String subject) throws Exception {
        MainActivity main = openOpportunityPage(user, password);
        return openDetail(main, list(main), subject);
    }

    /** Taps a row of the list dialog that is showing once it has loaded. */
    static void pick(int row) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lstView) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lstView);
        list.performItemClick(list.getChildAt(row), row, row);
        settle();
    }

    static void menu(Activity activity, int item) throws Exception {
        shadowOf(activity).clickMenuItem(item);
        settle();
    }

    static JSONObject opportunity(String id) throws Exception {
        return server.find("opportunities", id);
    }
}
