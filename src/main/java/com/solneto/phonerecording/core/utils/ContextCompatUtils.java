package com.solneto.phonerecording.core.utils;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public class ContextCompatUtils {

    /**
     * Android 8+ 以前台服务启动（服务自己调用startForeground），更早的版本用startService
     */
    public static void startService(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
