/*
 * Tests password reset from the sign-in screen's forgot-password link. A known address records a
 * reset for user 1 and opens an alert; tapping its text starts an e-mail app. An empty address, a
 * malformed one and an unknown one each leave the form open, with no alert and no reset recorded.
 * openFromSignIn starts the app at sign-in and follows the link.
 */
package com.norsano.dms.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.common.CacheData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ForgotPasswordActivityTest extends AppTest {

    ForgotPasswordActivity openFromSignIn() {
        SignInActivity signIn = startApp().get();
        signIn.findViewById(R.id.tvForgotPassword).performClick();
        return open(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void aKnownEmailRecordsAResetAndTheAlertSaysSo() throws Exception {
        ForgotPasswordActivity forgot = openFromSignIn();
        forgot.edtEmail.setText("an.nguyen@norsano.example");
        forgot.findViewById(R.id.btnForgotPassword).performClick();
        // The alert is started only once the reset request has been answered, so the wait comes
        // before the server is read.
        waitFor(() -> shadowOf(forgot).peekNextStartedActivity() != null);

        assertEquals("1", server.records("password_resets").getJSONObject(0).getString("user_id"));
        ForgotPasswordAlertActivity alert = open(shadowOf(forgot).getNextStartedActivity());
        assertEquals(true, alert.tvContent.getText().toString().contains("kiểm tra email"));
        alert.tvContent.performClick();
        settle();
        // The alert starts an e-mail app by category rather than naming a particular app.
        assertEquals(Intent.CATEGORY_APP_EMAIL, shadowOf(alert).getNextStartedActivity().getCategories().iterator().next());
    }

    @Test
    public void anEmptyMalformedOrUnknownEmailOpensNoAlert() throws Exception {
        ForgotPasswordActivity forgot = openFromSignIn();
        forgot.findViewById(R.id.btnForgotPassword).performClick();
        // Empty and malformed addresses are caught on the device: the toast is already there right
        // after the click, before any settling.
        assertEquals("Email chưa được nhập.", ShadowToast.getTextOfLatestToast());
        settle();

        forgot.edtEmail.setText("sale01");
        forgot.findViewById(R.id.btnForgotPassword).performClick();
        assertEquals("Email chưa đúng định dạng.", ShadowToast.getTextOfLatestToast());
        settle();

        forgot.edtEmail.setText("ai.do@norsano.example");
        // The unknown address passes the local checks, so a request is sent; waiting for the
        // progress dialog to clear shows that its answer has been handled.
        forgot.findViewById(R.id.btnForgotPassword).performClick();
        // The backend's answer closes the progress dialog and leaves the form open.
        waitFor(() -> CacheData.getInstant().getCurrentDialog() == null);
        assertNull(shadowOf(forgot).getNextStartedActivity());
        assertEquals(0, server.records("password_resets").length());
    }
}
