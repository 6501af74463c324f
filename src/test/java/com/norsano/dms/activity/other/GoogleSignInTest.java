/*
 * Drives the sign-in screen's Google button. The test takes the intent started for a result,
 * builds a GoogleSignInAccount from the given token and returns it as a successful result. A known
 * account leads to MainActivity, with user id 1 stored and a session the dashboard accepts. An
 * unknown account starts nothing and leaves the access token empty.
 */
package com.norsano.dms.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.common.CacheData;
import com.norsano.dms.common.Common;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashSet;

/**
 * Google sign-in: Play services' own screen is not here, so its answer (the signed-in account,
 * whose id token the stand-in reads as the account's e-mail) is handed back as that screen would.
 */
public class GoogleSignInTest extends AppTest {

    SignInActivity signInWithGoogle(String idToken) {
        SignInActivity activity = startApp().get();
        activity.findViewById(R.id.btnSignInGoogle).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The request code is checked so that the result delivered below reaches the handler for
        // this request.
        assertEquals(1000, request.requestCode);
        // Removes the same start from the plain started-activity list, so the later peek sees only
        // what the sign-in itself starts.
        shadowOf(activity).getNextStartedActivity();
        // The value built from the clock lies one hour ahead, in seconds.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-1", idToken, idToken, "", "", "", null,
                System.currentTimeMillis() / 1000 + 3600, "g-1", new HashSet<>());
        // The account travels in the googleSignInAccount extra of a RESULT_OK intent, as the
        // sign-in screen's answer would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        return activity;
    }

    @Test
    public void aKnownGoogleAccountOpensTheMainScreen() throws Exception {
        SignInActivity activity = signInWithGoogle("an.nguyen@norsano.example");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", SharedPreference.get(Common.Keys.USER_ID, ""));
        // The session that the stand-in handed out serves the main screen.
        MainActivity main = open(next);
        // A dashboard count that loads shows the new session token is accepted.
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.tv_new_leads).equals("2"));
    }

    @Test
    public void anUnknownGoogleAccountStaysSignedOut() throws Exception {
        SignInActivity activity = signInWithGoogle("la@example.com");
        // Waiting for the progress dialog to close shows the backend's refusal has been handled
        // before anything is checked.
        waitFor(() -> CacheData.getInstant().getCurrentDialog() == null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", Common.access_token);
    }
}
