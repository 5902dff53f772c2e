package com.solneto.phonerecording.core.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class SendEmailTask {

    public static String getDeviceInfo(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "Manufacturer: " + Build.MANUFACTURER
                + "\nModel: " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")"
                + "\nApp: " + context.getPackageName() + " " + versionName;
    }
}
