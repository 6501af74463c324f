package com.norsano.dms.activity.lead;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;

/** Ways into the lead screens as the app goes, and the dialogs and pickers they open. */
public abstract class LeadAppTest extends AppTest {
    /** Signs in as sale01 and shows the main screen's lead page once it has loaded. */
    protected static MainActivity openLeadPage(String user, String password) throws Exception {
        MainActivity main = open(signIn(user, password));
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

    /** Picks an item on the SearchListActivity that a screen opened for a result, and returns it. */
    protected static void searchPick(Activity from, String title) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        Activity search = open(asked.intent);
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

    protected static JSONObject lead(String id) throws Exception {
        return server.find("leads", id);
    }
}
