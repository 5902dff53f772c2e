package com.solneto.phonerecording.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public class PermissionUtil {
    public static PermissionUtil _instance;

    // 通话录音所需的权限
    private static final String[] RECORDING_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static PermissionUtil getInstance() {
        if (_instance == null) {
            _instance = new PermissionUtil();
        }
        return _instance;
    }

    public boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public boolean doesAllPermissionGranted(Context context) {
        for (String permission : RECORDING_PERMISSIONS) {
            if (!isPermissionGranted(ContextCompat.checkSelfPermission(context, permission))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPermissionGranted(int grantResult) {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否可读取来电号码（incoming_number）并使用录音延迟设置；为false时录音后提示无号码
     */
    public static boolean isPlayStoreRequestAllowed() {
        return true;
    }
}
