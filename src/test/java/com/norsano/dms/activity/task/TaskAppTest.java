package com.norsano.dms.activity.task;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.activity.other.MainActivity;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/** Ways into the task screens as the app goes, and the pickers they open. */
abstract class TaskAppTest extends AppTest {

    /** Signs in and opens the interaction list from the main screen's More page. */
    static ListInteractiveActivity openInteractions(String user, String password) throws Exception {
        MainActivity main = open(signIn(user, password));
        main.showView(4, false);
        settle();
        main.adapter.getViewMore().navigationView.getMenu().performIdentifierAction(R.id.nav_interactive, 0);
        ListInteractiveActivity list = open(shadowOf(main).getNextStartedActivity());
        waitFor(() -> list.lstView.getAdapter().getCount() > 0);
        return list;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the toolbar's done item. */
    static void done(Activity activity) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_list_done);
        settle();
    }

    static JSONObject task(String id) throws Exception {
        return server.find("tasks", id);
    }

    static JSONObject lastTask() throws Exception {
        return server.records("tasks").getJSONObject(server.records("tasks").length() - 1);
    }

    /** The list's search entry: finds a record by a text and opens the first row found. */
    static <T extends Activity> T openRecord(ListInteractiveActivity list, String text) throws Exception {
        shadowOf(list).clickMenuItem(R.id.action_list_search);
        Activity search = follow(list);
        ((TextView) search.findViewById(R.id.edtSearch)).setText(text);
        click(search, R.id.frIconSearch);
        ListView rows = search.findViewById(R.id.lstView);
        waitFor(() -> rows.getAdapter().getCount() > 0);
        rows.performItemClick(null, 0, 0);
        return follow(search);
    }

    /** The first view of a type under a root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether a record's interactions tab lists a subject. */
    static boolean tabShows(Activity detail, String subject) throws Exception {
        ListView rows = detail.findViewById(R.id.lstView_Interactive);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((JSONObject) rows.getAdapter().getItem(i)).getString("subject").equals(subject)) return true;
        }
        return false;
    }

    /** Refreshes the interaction list as a pull does and tells whether it lists a subject. */
    static boolean listShows(ListInteractiveActivity list, String subject) throws Exception {
        pullToRefresh(list);
        settle();
        for (JSONObject row : list.arrayList) {
            if (row.getString("subject").equals(subject)) return true;
        }
        return false;
    }

    /** Sets the time picker that is showing and presses OK. */
    static void pickTime(int hour, int minute) throws Exception {
        waitFor(() -> latestDialog() instanceof TimePickerDialog && latestDialog().isShowing());
        TimePickerDialog dialog = (TimePickerDialog) latestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }
}
