package com.norsano.dms.activity.task;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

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

    /** Follows the screen that an activity started last. */
    static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no screen was started");
        return open(next);
    }

    /** Taps a row of the list dialog that is showing once it has loaded. */
    static void pick(int row) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lstView) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lstView);
        list.performItemClick(list.getChildAt(row), row, row);
        settle();
    }

    /** Sets the date picker that is showing and presses OK. */
    static void pickDate(int year, int month, int day) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Taps a view of a screen; ButterKnife takes one tap per frame, so the looper runs after. */
    static void tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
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
}
