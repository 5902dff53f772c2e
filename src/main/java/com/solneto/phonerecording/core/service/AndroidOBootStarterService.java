/*
 * A relay service: onCreate builds a loading notification, and each start command puts the service
 * in the foreground with it, launches CallAndNotificationService, then stops itself. The
 * notification is ready before onStartCommand uses it, because the Service lifecycle calls
 * onCreate first.
 */
package com.solneto.phonerecording.core.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.utils.NotificationUtils;
import com.solneto.xbqcore.utils.LogUtils;

public class AndroidOBootStarterService extends Service {
    public Notification notification;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("AndroidOBootStarterService", "onCreate()");
        notification = NotificationUtils.getInstance().getRecordingOnNotification(getString(R.string.loading));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("AndroidOBootStarterService", "onDestroy()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LogUtils.d("AndroidOBootStarterService", "onStartCommand called with startId: " + startId + " and flag: " + flags);
        startForeground(8, notification);
        startService(new Intent(getApplicationContext(), CallAndNotificationService.class));
        // Stopping right after the hand-off means this service lives only long enough to start the
        // other one.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
