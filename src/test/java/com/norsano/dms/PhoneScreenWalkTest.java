/*
 * Walks the app from sign-in to each main tab by synthetic taps, checking on every screen reached
 * that visible controls have a size and fit the display's width. touch first runs controlsFit over
 * the whole window. It then sends a down and up pair at the control's centre to the root view and
 * asserts that a temporarily wrapped touch listener saw it. frames then advances the main looper
 * and draws the tree so sliding pages and list rows finish laying out. next checks which activity
 * the last screen started before following it. The sign-in, main and lead screens stay in use
 * after their children open, so the order of steps matters.
 */
package com.norsano.dms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norsano.dms.activity.lead.CreateLeadActivity;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.activity.lead.FilterLeadActivity;
import com.norsano.dms.activity.other.ForgotPasswordActivity;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.activity.other.SignInActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The ways in from the start on a phone of 360 by 740 dp, by touch: every control that a screen
 * shows has a size, lies across the screen's width, and a finger at its centre reaches it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenWalkTest extends AppTest {

    /** Lets the frames run (a page that slides in, a list that lays out its rows). */
    static void frames(View root) throws Exception {
        // The root must already be laid out with a non-zero width and height, since
        // Bitmap.createBitmap rejects zero dimensions.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Twenty rounds of 50 ms move the main looper's clock on by one second in all, with a draw
        // after each so that work driven by drawing keeps advancing.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(new Canvas(picture));
        }
        settle();
    }

    /** Every control that shows on the screen has a size and lies within the screen's width. */
    static void controlsFit(View root) {
        // The display's width in pixels is used, not the root's, so a control fails if it runs
        // past the physical screen even inside a wider parent.
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        // For messages, a view with an id is named by its resource entry name; View.NO_ID is -1,
        // so views without an id fall back to their class name.
        String name = root.getId() > 0 ? root.getResources().getResourceEntryName(root.getId()) : root.getClass().getSimpleName();
        // Only clickable views, edit fields and text views with non-empty text are checked;
        // layouts and empty labels are only walked through.
        boolean control = root.isClickable() || root instanceof EditText
                || root instanceof TextView && ((TextView) root).getText().length() > 0;
        // isShown is false when this view or any ancestor is not VISIBLE, so hidden controls and
        // their hidden children pass unchecked.
        if (control && root.isShown()) {
            assertTrue(name + " is 0 px", root.getWidth() > 0 && root.getHeight() > 0);
            // Only the horizontal span is checked: with a 1080 px display, a control at x = 1000
            // with a width of 100 ends at 1100 and fails, while one below the fold still passes.
            assertTrue(name + " lies off the screen", at[0] >= 0 && at[0] + root.getWidth() <= width);
        }
        // The rows of a ListView are not descended into, so list rows are never checked here.
        if (root instanceof ViewGroup && !(root instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                // A pager keeps the pages beside the one it shows ready off the screen.
                if (!(root instanceof ViewPager) || child.getLeft() == root.getScrollX()) controlsFit(child);
            }
        }
    }

    /** A finger on the control's centre: the touch must reach the control, not a view above it. */
    static void touch(View control) throws Exception {
        controlsFit(control.getRootView());
        // The flag is a one-element array so the listener lambda can set it.
        boolean[] reached = {false};
        // The control's own touch listener, if the code set one, still gets the touch.
        Object listeners = ReflectionHelpers.getField(control, "mListenerInfo");
        // The listener is read through View's private mListenerInfo; a null holder means no
        // listener was ever set.
        View.OnTouchListener own = listeners == null ? null : ReflectionHelpers.getField(listeners, "mOnTouchListener");
        // The wrapper notes the touch and returns the control's own listener's answer, or false,
        // so the control's normal touch and click handling still runs.
        control.setOnTouchListener((v, event) -> {
            reached[0] = true;
            return own != null && own.onTouch(v, event);
        });
        int[] at = new int[2];
        // Window coordinates are used because the event goes to the root view, which takes
        // coordinates in its window.
        control.getLocationInWindow(at);
        // For a control at (40, 600) that is 280 by 48 px, the tap lands at (180, 624).
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = control.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows 50 ms after the down at the same point, which makes the pair a tap
        // rather than a drag.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Restoring the original listener, or null, before asserting keeps a later touch from
        // wrapping this wrapper.
        control.setOnTouchListener(own);
        assertTrue(control.getClass().getSimpleName() + " was not reached by the touch", reached[0]);
        // The frames afterwards let a screen or dialog opened by the tap draw before the next
        // check.
        frames(root);
    }

    /**
     * Asserts that the screen has already started the expected activity, then follows it and lets
     * its window draw.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        // peekNextStartedActivity leaves the intent in place, so follow can still take it.
        assertEquals(screen.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        T activity = follow(from);
        frames(activity.getWindow().getDecorView());
        return activity;
    }

    @Test
    public void theWaysInFromTheStartWorkByTouch() throws Exception {
        SignInActivity signIn = startApp().get();
        frames(signIn.getWindow().getDecorView());
        touch(signIn.findViewById(R.id.tvForgotPassword));
        // The forgot-password screen is only checked for fit; the later taps still go to the
        // sign-in window.
        controlsFit(next(signIn, ForgotPasswordActivity.class).getWindow().getDecorView());
        touch(signIn.findViewById(R.id.frSelectServer));
        // The server picker opens as a dialog, so the latest dialog's window is checked, then
        // dismissed before the next tap.
        controlsFit(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ShadowDialog.getLatestDialog().dismiss();

        // The field is tapped to prove it can be reached; its text is then set directly.
        touch(signIn.findViewById(R.id.edtAccount));
        ((TextView) signIn.findViewById(R.id.edtAccount)).setText("sale01");
        ((TextView) signIn.findViewById(R.id.edtPassword)).setText("matkhau123");
        touch(signIn.findViewById(R.id.btnSignIn));
        // Signing in is asynchronous, so the test waits until an activity has been started before
        // checking which one it is.
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        MainActivity main = next(signIn, MainActivity.class);

        touch(main.findViewById(R.id.tab_lead));
        ListView leads = main.adapter.getViewListLead().findViewById(R.id.lstView);
        // The rows must exist before the list is drawn and its first row tapped.
        waitFor(() -> leads.getChildCount() > 0);
        frames(leads);
        touch(leads.getChildAt(0));
        DetailLeadActivity lead = next(main, DetailLeadActivity.class);
        controlsFit(lead.getWindow().getDecorView());

        // Taps go to the main screen's window, which stays attached while the opened screens are
        // checked.
        touch(main.findViewById(R.id.action_list_filter));
        FilterLeadActivity filter = next(main, FilterLeadActivity.class);
        // The filter's sales picker is only tapped; the dialog it may open is not checked.
        touch(filter.findViewById(R.id.tvSale));
        touch(main.findViewById(R.id.action_list_add));
        controlsFit(next(main, CreateLeadActivity.class).getWindow().getDecorView());

        // Each tab tap runs controlsFit over the main window first, so the page shown by the
        // previous tab is checked too.
        for (int tab : new int[]{R.id.tab_opportunity, R.id.tab_contract, R.id.tab_more, R.id.tab_dashboard}) {
            touch(main.findViewById(tab));
        }
    }
}
