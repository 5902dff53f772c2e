package com.solneto.phonerecording.core.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.solneto.phonerecording.R;

public class NotificationChannels {
    public static final String CHANNEL_RECORDING = "acr_recording";
    public static final String CHANNEL_RECORDING_NO_ICON = "acr_recording_no_icon";
    public static final String CHANNEL_ALERTS = "acr_alerts";

    public static void createNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_RECORDING,
                    context.getString(R.string.notification_channel_recording), NotificationManager.IMPORTANCE_LOW));
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_RECORDING_NO_ICON,
                    context.getString(R.string.notification_channel_recording_no_icon), NotificationManager.IMPORTANCE_MIN));
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ALERTS,
                    context.getString(R.string.notification_channel_alerts), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
