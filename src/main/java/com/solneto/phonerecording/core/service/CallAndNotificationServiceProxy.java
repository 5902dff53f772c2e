/*
 * Forwards each start intent to CallAndNotificationService. It first enters the foreground under
 * id 8 with a loading notification built in onCreate. It then sends the same intent object,
 * retargeted to the main service with its action and extras unchanged, and stops itself.
 */
package com.solneto.phonerecording.core.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.utils.NotificationUtils;
import com.solneto.xbqcore.utils.LogUtils;

public class CallAndNotificationServiceProxy extends Service {
    private static final String TAG = "CallAndNotificationServiceProxy";

    public Notification notification;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, "onCreate()");
        notification = NotificationUtils.getInstance().getRecordingOnNotification(getString(R.string.loading));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG, "onStartCommand called with startId: " + startId + " and flag: " + flags);
        startForeground(8, notification);

        // setClass changes only the target component, so the PROCESS_CALL and LISTENING_COMMAND
        // extras still reach the main service.
        intent.setClass(this, CallAndNotificationService.class);
        startService(intent);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
