/*
 * Receives push messages, takes the title and body from the notification payload and the data map
 * as JSON, and shows them as a system notification. Opening the notification starts
 * NotificationCheckActivity with the data. Before posting, it sends a broadcast and stores a
 * received flag and the data in SharedPreference. Screens that are running can react to the
 * broadcast, and ones started later can read the stored values. New registration tokens are saved
 * for later use.
 */
package com.norsano.dms.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.dms.R;
import com.norsano.dms.activity.other.NotificationCheckActivity;
import com.norsano.dms.common.Common;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final String NOTIFICATION_CHANNEL_ID = "10689";

    /**
     * Set at the start of onMessageReceived, and createNotification depends on that having
     * happened.
     */
    private Context mContext;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        mContext = this;
        String title = "";
        String body = "";
        try {
            // getNotification() is null for data-only messages. The exception is caught and the
            // title stays "".
            title = remoteMessage.getNotification().getTitle();
            DebugLog.loge("Title: "+title);
        }catch (Exception e){
            DebugLog.loge(e);
        }
        try {
            body = remoteMessage.getNotification().getBody();
            DebugLog.loge("Body: "+body);
        }catch (Exception e){
            DebugLog.loge(e);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            Map<String, String> data = remoteMessage.getData();
            if (data!=null) {
                // Each data key becomes a string field of the JSON. With no data, an empty object
                // is passed on.
                jsonObject = new JSONObject(data);
                DebugLog.loge(jsonObject);
            }

        }catch (Exception e){
            DebugLog.loge(e);
        }
        createNotification(title, body, jsonObject);
    }

    void createNotification(String title, String message, JSONObject jsonObject){
        sendBroadcast(new Intent(Common.Keys.NOTIFICATION_RECEIVED.toString()));
        SharedPreference.set(mContext, Common.Keys.NOTIFICATION_RECEIVED, "YES");
        // Only the latest message's data is kept, because each push overwrites this value.
        SharedPreference.set(mContext, Common.Keys.PUSH_DATA_STORED, jsonObject.toString());
        DebugLog.loge("pushdata:\n"+jsonObject.toString());

        Intent resultIntent = new Intent(mContext, NotificationCheckActivity.class);
        resultIntent.putExtra(Common.Keys.PUSH_DATA_KEY.toString(), jsonObject.toString());
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Every notification uses request code 0 with FLAG_UPDATE_CURRENT, so they share one
        // PendingIntent whose extras hold the newest message's data.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext,0,resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder;
        // From Android O a notification needs a channel ID, and older versions use the builder
        // without one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
        } else {
            mBuilder = new NotificationCompat.Builder(mContext);
        }
        mBuilder
                .setSmallIcon(R.mipmap.ic_launcher_new_foreground)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Creating a channel that already exists does not reset the settings the user changed,
            // so doing it for every message is harmless.
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, mContext.getResources().getString(R.string.app_name), importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // The ID is the current time in seconds. For example, 1700000000123 ms gives 1700000000,
        // so two messages in the same second share an ID and the second replaces the first.
        mNotificationManager.notify((int) (System.currentTimeMillis()/1000), mBuilder.build());
    }

    @Override
    public void onNewToken(String s) {
        DebugLog.loge(s);
        // Only stored here, under FCM_TOKEN.
        SharedPreference.set(Common.Keys.FCM_TOKEN, s);
    }
}
