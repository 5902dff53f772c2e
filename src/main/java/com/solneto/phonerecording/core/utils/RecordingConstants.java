/*
 * Default recording folder and delay strings, computed once at class load; the delay strings are
 * chosen by DeviceHelper checks on the running device.
 */
package com.solneto.phonerecording.core.utils;

import android.os.Environment;

public class RecordingConstants {
    public static final String recordingFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ACRCalls";
    public static final String recordingDelay =  DeviceHelper.isAndroid71FixRequired() ? "5" : "1";
    public static final String recordingDelayIncoming =  DeviceHelper.isSamsungWithSdkGreatEqualThan26() ? "0" : "1";
}
