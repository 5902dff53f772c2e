/*
 * Turns call listening off when a headset-class Bluetooth device connects, if the user chose not
 * to record over Bluetooth. It turns listening back on when a device disconnects, but only if this
 * receiver was the one that turned it off. onReceive adds the device from each broadcast to a set
 * and recomputes the static isInBluetoothHeadset flag from that set; while the flag is false,
 * broadcasts are ignored. Each change to LISTEN_ENABLED is paired with the DISABLED_BY_BLUETOOTH
 * marker in preferences, and each change is followed by starting the call service.
 */
package com.solneto.phonerecording.core.receiver;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.service.CallAndNotificationService;
import com.solneto.phonerecording.core.service.CallAndNotificationServiceProxy;
import com.solneto.phonerecording.core.utils.PrefUtils;
import com.solneto.xbqcore.utils.LogUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BluetoothReceiverNew extends BroadcastReceiver {
    private static final String TAG = "BluetoothReceiverNew";
    // device classes treated as headsets
    public static final List<Integer> bluetoothHeadset = Arrays.asList(
            BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE,
            BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES,
            BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET,
            BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO,
            BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE);
    /**
     * Static, so its value outlives a single broadcast and is shared by all instances. Every call
     * to isBluetoothHeadset resets and recomputes it.
     */
    public static boolean isInBluetoothHeadset = false;
    /**
     * Filled from each broadcast's EXTRA_DEVICE. This class only adds to it, and being a HashSet
     * it holds each device once.
     */
    public final Set<BluetoothDevice> bluetoothDevices = new HashSet<>();

    /**
     * On API 26 and above, the intent is redirected to CallAndNotificationServiceProxy and started
     * as a foreground service. Below that, it keeps the CallAndNotificationService target set in
     * onReceive.
     */
    public final void startCallAndNotificationServiceProxy(Context context, Intent serviceIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogUtils.d(TAG, "Android 8+ use startService to start  CallAndNotificationServiceProxy.");

            serviceIntent.setClass(context, CallAndNotificationServiceProxy.class);
            context.startForegroundService(serviceIntent);
        } else {
            LogUtils.d(TAG, "Android 7- use startService to start  CallAndNotificationService");

            context.startService(serviceIntent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without extras are dropped here, because the device lookup reads from the
        // extras bundle.
        if (intent == null || intent.getExtras() == null) return;

        LogUtils.d(TAG, "ACTION: " + intent.getAction());

        BluetoothDevice device = intent.getExtras().getParcelable(BluetoothDevice.EXTRA_DEVICE);
        if (device != null) {
            bluetoothDevices.add(device);
            isInBluetoothHeadset = isBluetoothHeadset(bluetoothDevices);
        }

        // When no device in the set has a headset class, neither connect nor disconnect changes
        // preferences.
        if (!isInBluetoothHeadset) return;

        final String action = intent.getAction();
        Intent startIntent = new Intent(context.getApplicationContext(), CallAndNotificationService.class);

        // Both preferences default to true when they have never been set.
        boolean listenEnabled = PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.LISTEN_ENABLED, true);
        boolean recordOnBluetooth = PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.RECORD_ON_BLUETOOTH, true);

        LogUtils.d(TAG, "LISTEN_ENABLED " + listenEnabled);
        switch (action) {
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                LogUtils.d(TAG, "ACTION_ACL_CONNECTED");
                // Listening is disabled only if it is currently on and recording over Bluetooth is
                // off. The DISABLED_BY_BLUETOOTH marker set next lets the disconnect branch know
                // it should restore listening.
                if (listenEnabled) {
                    LogUtils.d(TAG, "Connected and LISTEN_ENABLED is true");
                    if (!recordOnBluetooth) {
                        LogUtils.d(TAG, "RECORD_ON_BLUETOOTH is false, disable ACR");
                        PrefUtils.getInstance().putBoolean(PrefUtils.PrefKeys.LISTEN_ENABLED, false);
                        //record that we disable ACR because of bluetooth and not user
                        PrefUtils.getInstance().putBoolean(PrefUtils.PrefKeys.DISABLED_BY_BLUETOOTH, true);
                        startCallAndNotificationServiceProxy(context, startIntent);
                        Toast.makeText(context, String.format("%s %s (%s)", context.getString(R.string.app_name), context.getString(R.string.disabled), context.getString(R.string.bluetooth)), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                LogUtils.d(TAG, "ACTION_ACL_DISCONNECTED");
                // Read before the branch, because both paths decide on it. It defaults to false,
                // meaning Bluetooth did not turn listening off.
                boolean disabledByBluetooth = PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.DISABLED_BY_BLUETOOTH, false);
                if (listenEnabled) {
                    //user may have switched on ACR while still connected to bluetooth, so make the DISABLED_BY_BLUETOOTH as false;
                    if (disabledByBluetooth) {
                        PrefUtils.getInstance().putBoolean(PrefUtils.PrefKeys.DISABLED_BY_BLUETOOTH, false);
                    }
                } else {
                    // Listening is restored only when the marker says Bluetooth turned it off. If
                    // the user turned it off, it stays off.
                    if (disabledByBluetooth) {
                        PrefUtils.getInstance().putBoolean(PrefUtils.PrefKeys.LISTEN_ENABLED, true);
                        LogUtils.d(TAG, "ACR enabled");
                        PrefUtils.getInstance().putBoolean(PrefUtils.PrefKeys.DISABLED_BY_BLUETOOTH, false);
                        startCallAndNotificationServiceProxy(context, startIntent);
                        Toast.makeText(context, context.getString(R.string.menu_record_is_now_enabled), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Resets the static flag, then checks every device in the set. The result is true if at least
     * one device has a class listed in bluetoothHeadset. A device whose getBluetoothClass throws
     * or returns null is skipped. For example, a set holding a car kit and a phone-class device
     * yields true.
     */
    public final boolean isBluetoothHeadset(Set<BluetoothDevice> connectedDevices) {
        isInBluetoothHeadset = false;
        for (BluetoothDevice connectedDevice : connectedDevices) {
            BluetoothClass bluetoothClass = null;
            try {
                bluetoothClass = connectedDevice.getBluetoothClass();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bluetoothClass != null) {
                int deviceClass = bluetoothClass.getDeviceClass();
                // contains boxes deviceClass to an Integer and compares it with the list entries
                // by value.
                if (bluetoothHeadset.contains(deviceClass)) {
                    isInBluetoothHeadset = true;
                    LogUtils.d(TAG, "Device is Bluetooth headset and DeviceClass is: " + deviceClass);
                }
            }
        }
        return isInBluetoothHeadset;
    }

}
