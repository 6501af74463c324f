/*
 * Runs an Android service that, when started with the stop action, hands the stop to a registered
 * callback or, if none is registered, removes notifications itself through the helper. A client
 * that binds receives a LocalBinder whose getService returns this instance, and can then register
 * a callback with setCallbacks. That callback field is the state shared between the bound client
 * and onStartCommand. onCreate builds the helper before any start command runs.
 */
package com.norsano.dms.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.nmd.utility.DebugLog;
import com.norsano.dms.common.NotificationHelper2;

public class NotificationService extends Service {
    private NotificationHelper2 notificationHelper;
    public static final String NOTIFICATION_STOP_SERVICE = "NOTIFICATION_STOP_SERVICE";

    public interface NotificationServiceCallbacks {
        void stop();
    }

    private NotificationServiceCallbacks callback;

    /**
     * The same binder instance is returned to every bind.
     */
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        /**
         * Package-private, so only callers in this package can reach the service instance.
         */
        NotificationService getService() {
            return NotificationService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Passing null clears the callback, so later stop actions fall back to removing notifications
     * directly.
     */
    public void setCallbacks(NotificationServiceCallbacks callbacks) {
        callback = callbacks;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationHelper = new NotificationHelper2(this);
        DebugLog.loge("onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            try {
                String action = intent.getAction();
                if (action != null) {
                    // Any action other than the stop action is ignored.
                    switch (action) {
                        case NOTIFICATION_STOP_SERVICE:
                            if (callback != null) {
                                callback.stop();
                            } else {
                                DebugLog.loge("callback == null");
                                try {
                                    notificationHelper.remove(221868);
                                } catch (Exception e) {
                                    notificationHelper.removeAll();
                                    DebugLog.loge(e);
                                }
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        // Uses Service's default return value for restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        DebugLog.loge("onDestroy");
        super.onDestroy();
    }
}
