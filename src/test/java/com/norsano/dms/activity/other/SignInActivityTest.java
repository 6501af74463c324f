/*
 * Covers sign-in. Valid credentials store an access token and open the dashboard. An empty
 * password is refused locally with a toast, and a wrong one shows the backend's message. A token
 * kept from an earlier sign-in skips the form when the app starts again. Assertions read toasts
 * and the next started intent through Robolectric shadows.
 */
package com.norsano.dms.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nmd.utility.SharedPreference;
import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.common.Common;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInActivityTest extends AppTest {

    @Test
    public void signInOpensTheDashboardWithTheComputedCounts() throws Exception {
        Intent next = signIn("sale01", "matkhau123");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Only the presence of a stored token is checked, since its value comes from the server.
        assertEquals(false, SharedPreference.get(Common.Keys.ACCESS_TOKEN, "").isEmpty());

        MainActivity main = open(next);
        // Leads 1 and 2 were made at the stand-in's start, lead 3 in January: 2 new this month.
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.tv_new_leads).equals("2"));
    }

    @Test
    public void anEmptyPasswordSendsNothing() throws Exception {
        SignInActivity activity = startApp().get();
        activity.edtAccount.setText("sale01");
        activity.edtPassword.setText("");
        activity.findViewById(R.id.btnSignIn).performClick();
        // settle lets any pending work run. The toast and the absent next intent then show the
        // check stops before anything is sent.
        settle();
        assertEquals("Mật khẩu đang trống", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheBackendsError() throws Exception {
        SignInActivity activity = startApp().get();
        activity.edtAccount.setText("sale01");
        activity.edtPassword.setText("sai");
        activity.findViewById(R.id.btnSignIn).performClick();
        // The message is polled because it only appears after the server replies.
        waitFor(() -> "Tên đăng nhập hoặc mật khẩu không đúng".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aStoredTokenSignsInAtStart() throws Exception {
        signIn("sale01", "matkhau123");
        // The token from the first sign-in is still in SharedPreference, so the fresh
        // SignInActivity goes straight to MainActivity.
        SignInActivity again = startApp().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
