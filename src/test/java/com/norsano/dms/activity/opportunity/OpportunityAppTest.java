package com.norsano.dms.activity.opportunity;

import android.app.Activity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;

import org.json.JSONObject;

/** Ways into the opportunity screens as the app goes, and the pickers they open. */
abstract class OpportunityAppTest extends AppTest {
    /** Signs in and shows the main screen's opportunity page once it has loaded. */
    static MainActivity openOpportunityPage(String user, String password) throws Exception {
        MainActivity main = open(signIn(user, password));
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

    static JSONObject opportunity(String id) throws Exception {
        return server.find("opportunities", id);
    }
}
