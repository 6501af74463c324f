/*
 * Tests what a push does on the device. receive builds an FCM message Bundle with a title and
 * body, plus reference_type, reference_id and reference_name in its data. It checks that the
 * manifest routes messaging events to MyFirebaseMessagingService, hands the message to that
 * service and returns the first posted notification. tap pulls the saved Intent from the
 * notification's PendingIntent so a test can open it as the user would. Signed in, that Intent
 * leads through NotificationCheckActivity to the lead detail; with the token cleared, it goes
 * through sign-in and the main screen first.
 */
package com.norsano.dms.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norsano.dms.AppTest;
import com.norsano.dms.activity.lead.DetailLeadActivity;
import com.norsano.dms.activity.other.MainActivity;
import com.norsano.dms.activity.other.NotificationCheckActivity;
import com.norsano.dms.activity.other.SignInActivity;
import com.norsano.dms.common.Common;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyFirebaseMessagingServiceTest extends AppTest {

    /** FCM hands the service a message with a notification part and the record in its data. */
    static Notification receive(String type, String id, String name) throws Exception {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Thông báo mới");
        message.putString("gcm.n.body", "Lead " + name + " vừa được giao cho bạn");
        message.putString("reference_type", type);
        message.putString("reference_id", id);
        message.putString("reference_name", name);
        // FCM hands its messages to the service that the manifest registers for them.
        Context app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        String registered = app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        // The service is found through the manifest with queryIntentServices, so a missing
        // MESSAGING_EVENT filter fails here, and get(0) assumes at least one match.
        assertEquals(MyFirebaseMessagingService.class.getName(), registered);
        // buildService creates the service with the event intent, and onMessageReceived is then
        // called directly with a RemoteMessage wrapping the Bundle.
        Robolectric.buildService(MyFirebaseMessagingService.class, event).create().get().onMessageReceived(new RemoteMessage(message));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first notification the manager holds, so the service must have posted
        // at least one.
        return shadowOf(manager).getAllNotifications().get(0);
    }

    static Intent tap(Notification notification) {
        // The PendingIntent is never sent; its saved Intent is returned so the test can open
        // NotificationCheckActivity itself.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushWhileSignedInOpensTheRecordItNames() throws Exception {
        open(signIn("sale01", "matkhau123"));
        Notification notification = receive("LEAD", "1", "Cửa hàng Hoa Mai");
        assertEquals("Lead Cửa hàng Hoa Mai vừa được giao cho bạn", notification.extras.getString(Notification.EXTRA_TEXT));

        NotificationCheckActivity check = open(tap(notification));
        // With a session, the check activity goes straight to the lead named by reference_id,
        // which is passed on as lead_id.
        Intent detail = shadowOf(check).getNextStartedActivity();
        assertEquals(DetailLeadActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("lead_id"));
    }

    @Test
    public void aPushOpenedAfterARestartGoesThroughSignInAndTheMainScreen() throws Exception {
        signIn("sale01", "matkhau123");
        // The app's process was gone: the token is kept only on the device.
        Common.access_token = "";
        Notification notification = receive("LEAD", "3", "Công ty Điện máy Phát Đạt");

        NotificationCheckActivity check = open(tap(notification));
        // With an empty token, the check activity starts sign-in, sign-in starts MainActivity, and
        // MainActivity starts the lead detail. The record named in the push survives two extra
        // screens.
        SignInActivity signIn = open(shadowOf(check).getNextStartedActivity());
        MainActivity main = open(shadowOf(signIn).getNextStartedActivity());
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailLeadActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("lead_id"));
    }
}
