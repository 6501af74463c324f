package com.norsano.dms.activity.other;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nmd.utility.SharedPreference;
import com.norsano.dms.common.Common;

/**
 * Opened from a push notification. While the app runs signed in, it opens the record that the
 * push names; otherwise it hands the push on to the sign-in screen, which keeps it under
 * PUSH_DATA_STORED for the main screen to open once signed in.
 */
public class NotificationCheckActivity extends AppCompatActivity {

    /**
     * The push payload that a notification's intent carries, or "" when it carries none.
     */
    public static String getCheckingValueFromNotify(Intent intent) {
        if (intent == null || intent.getStringExtra(Common.Keys.PUSH_DATA_KEY) == null) {
            return "";
        }
        return intent.getStringExtra(Common.Keys.PUSH_DATA_KEY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String data = getCheckingValueFromNotify(getIntent());
        if (Common.access_token == null || Common.access_token.isEmpty()) {
            Intent intent = new Intent(this, SignInActivity.class);
            intent.putExtra(Common.Keys.PUSH_DATA_KEY, data);
            startActivity(intent);
        } else {
            SharedPreference.set(this, Common.Keys.PUSH_DATA_STORED, "");
            Common.checkNotificationData(this, data, true);
        }
        finish();
    }
}
