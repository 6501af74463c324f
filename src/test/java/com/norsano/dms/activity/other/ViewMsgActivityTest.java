/*
 * Writes one line into the debug log file and raises the debug-log notification. The test opens
 * the activity named by the notification's content intent and checks that the log text is shown.
 * It then clears the log from the menu and checks that the file is deleted.
 */
package com.norsano.dms.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.norsano.dms.AppTest;
import com.norsano.dms.R;
import com.norsano.dms.common.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.TimeUnit;

public class ViewMsgActivityTest extends AppTest {

    @Test
    public void theDebugLogNotificationShowsTheLogAndClearDeletesIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File log = ViewMsgActivity.getFileLog(app);
        // The log's folder may not exist in a fresh test sandbox, so it is created before writing.
        log.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(log)) {
            writer.write("SignInActivity.signin: đăng nhập sale01\n");
        }

        Utils.showPushNotificationDebugLog(app);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the fixed id that showPushNotificationDebugLog posts it
        // under.
        Notification notification = shadowOf(manager).getNotification(221868);
        // getSavedIntent unwraps the PendingIntent, so the activity opens as a tap on the
        // notification would open it.
        ViewMsgActivity view = open(shadowOf(notification.contentIntent).getSavedIntent());
        // Runs the main looper one second forward so queued work that fills tvContent completes
        // before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("SignInActivity.signin: đăng nhập sale01\n", view.tvContent.getText().toString());

        shadowOf(view).clickMenuItem(R.id.action_list_clear);
        assertFalse(log.exists());
    }
}
