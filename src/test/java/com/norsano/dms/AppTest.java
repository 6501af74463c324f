package com.norsano.dms;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsano.dms.activity.other.SignInActivity;
import com.norsano.dms.common.Common;
import com.norsano.dms.view.LoadMoreListView;

import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.DmsServer;

/**
 * Base of the app's tests: the backend stand-in runs in this JVM and the app reaches it through
 * the dms.server setting; each test starts from SignInActivity as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static DmsServer server;
    protected static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = DmsServer.start(0);
            System.setProperty("dms.server", server.url());
        }
    }

    /**
     * Android creates the manifest's content providers at the app's start; Robolectric does not,
     * and Picasso takes its context from its provider.
     */
    @Before
    public void startPicassoProvider() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** The user has granted what the app asks for at its start. */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
    }

    /**
     * A ButterKnife click blocks further clicks until the main looper runs its reset; a test that
     * ended before that (the looper is cleared between tests) must not block the next test's clicks.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void resetServer() throws Exception {
        screens.clear();
        server.stop();
        server = DmsServer.start(0);
        System.setProperty("dms.server", server.url());
    }

    /** Runs the main looper until the condition holds (the backend answers on it), at most ~10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Waits until Picasso has put a picture of the given width in the view (it hands on its pictures in batches after 200 ms). */
    protected static void waitForPicture(ImageView view, int width) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width;
        });
    }

    /** The user scrolls the list to its end. */
    protected static void scrollToEnd(LoadMoreListView list) {
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        list.onScroll(list, 0, list.getCount(), list.getCount());
    }

    /** Scrolls the list to its end while the backend can't be reached, until the screen's request has ended. */
    protected static void scrollToEndWithoutAnswer(LoadMoreListView list, Callable<Boolean> ended) throws Exception {
        String url = Common.BaseUrl;
        Common.BaseUrl = "http://localhost:1";
        scrollToEnd(list);
        waitFor(ended);
        Common.BaseUrl = url;
    }

    /** Lets pending answers arrive for a short while without waiting for anything in particular. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    protected static ActivityController<SignInActivity> startApp() {
        return Robolectric.buildActivity(SignInActivity.class).setup();
    }

    /** Signs in on the sign-in screen and returns the intent of the screen it opens. */
    protected static Intent signIn(String user, String password) throws Exception {
        SignInActivity activity = startApp().get();
        // Screens started before (a log-out's sign-in screen) are not this sign-in's answer.
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        ((TextView) activity.findViewById(R.id.edtAccount)).setText(user);
        ((TextView) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.btnSignIn).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Starts the screen that an intent of the app names, as Android would, and keeps it so that
     * it can come back to the front.
     */
    protected static <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            screens.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows the screen that an activity started last. */
    protected static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("no screen was started");
        return open(next);
    }

    /** The user comes back to a screen that another one covered. */
    protected static void backTo(Activity activity) throws Exception {
        screens.get(activity).pause().resume();
        settle();
    }

    /** Taps a view of a screen; ButterKnife takes one tap per frame, so the looper runs after. */
    protected static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    protected static void menu(Activity activity, int item) throws Exception {
        shadowOf(activity).clickMenuItem(item);
        settle();
    }

    /** Taps the row with this title in the list dialog that is showing, once it has loaded. */
    protected static void pick(String title) throws Exception {
        waitFor(() -> row(title) >= 0);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lstView);
        list.performItemClick(list.getChildAt(row(title)), row(title), row(title));
        settle();
    }

    private static int row(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.lstView);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (((JSONObject) list.getAdapter().getItem(i)).optString("title").equals(title)) return i;
        }
        return -1;
    }

    /** Taps a row of the list dialog that is showing, once it has loaded. */
    protected static void pick(int row) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lstView) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lstView);
        list.performItemClick(list.getChildAt(row), row, row);
        settle();
    }

    /** The user pulls the list of a screen down to refresh it. */
    protected static void pullToRefresh(Activity screen) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swipe_refresh_layout))).onRefresh();
    }

    /** Presses the positive button of the question that is showing. */
    protected static void confirm() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Sets the date picker that is showing and presses OK. */
    protected static void pickDate(int year, int month, int day) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Whether a toast with this text was shown (a later one may cover it). */
    protected static boolean toastShown(String text) {
        return ShadowToast.showedToast(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
