package com.norsano.dms.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.norsano.dms.R;

/**
 * Builds and posts platform notifications on its own channel. Vibration and sound are chosen
 * before getNotification; an empty sound means a silent notification.
 */
public class NotificationHelper2 {
    public static final String CHANNEL_ID = "dms_notification_helper2";

    private Context context;
    private NotificationManager manager;
    private boolean vibrate = true;
    private String sound = "";

    public NotificationHelper2(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /**
     * sound is a Uri string. An empty string turns sound off.
     */
    public void setSound(String sound) {
        this.sound = sound;
    }

    /**
     * On Android O and later the channel is created here with the current vibration and sound
     * choice. A channel keeps the settings of its first creation, later calls do not change them.
     */
    void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(vibrate);
            if (sound.isEmpty()) {
                channel.setSound(null, null);
            } else {
                channel.setSound(Uri.parse(sound), new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build());
            }
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * The builder is returned unbuilt so the caller can add actions and flags. It cancels itself
     * on tap unless the caller changes that. An empty bigText gives no expanded style.
     */
    public Notification.Builder getNotification(String title, String content, String bigText, int icon, PendingIntent pendingIntent) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
            if (!sound.isEmpty()) {
                builder.setSound(Uri.parse(sound));
            }
            if (vibrate) {
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
            }
        }
        builder.setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        if (!bigText.isEmpty()) {
            builder.setStyle(new Notification.BigTextStyle().bigText(bigText));
        }
        return builder;
    }

    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }

    public void remove(int id) {
        manager.cancel(id);
    }

    public void removeAll() {
        manager.cancelAll();
    }
}
