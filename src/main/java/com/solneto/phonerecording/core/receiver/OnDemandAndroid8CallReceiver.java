/*
 * Forwards a received broadcast to a call-processing service by copying the intent, adding a
 * processing flag and the phone number, and starting the proxy service on Android 8+ or the plain
 * service on older versions.
 */
package com.solneto.phonerecording.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.solneto.phonerecording.core.service.CallAndNotificationService;
import com.solneto.phonerecording.core.service.CallAndNotificationServiceProxy;
import com.solneto.xbqcore.utils.LogUtils;

public class OnDemandAndroid8CallReceiver extends BroadcastReceiver {
    public String TAG = "OnDemandAndroid8CallReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            LogUtils.d(TAG, "Start call receiver service");
            // The current result data of an ordered broadcast is taken as the phone number and
            // passed on as is, even when null.
            String number = getResultData();
            // Copying keeps the original action and extras, so the service sees the same broadcast
            // data plus the added keys.
            Intent serviceIntent = new Intent(intent);
            serviceIntent.putExtra("PROCESS_CALL", true);
            serviceIntent.putExtra("EXTRACTED_PHONE_NUMBER", number);
            // For Android 8+ use startForegroundService(serviceIntent); and proxy service
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LogUtils.d(TAG, "Android 8+ use startService to start  CallAndNotificationServiceProxy.");
                serviceIntent.setClass(context, CallAndNotificationServiceProxy.class);
                // A service started this way must call startForeground soon after starting, or the
                // system stops the app.
                context.startForegroundService(serviceIntent);
            } else {
                LogUtils.d(TAG, "Android 7 use startService to start  CallAndNotificationService");
                serviceIntent.setClass(context, CallAndNotificationService.class);
                context.startService(serviceIntent);
            }
        }
    }
}
