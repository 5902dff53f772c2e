package com.solneto.phonerecording.core.utils;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class NotificationChecker {

    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationChecker(Context context) {
        this.context = context;
        // Looked up once here. Only the 7.0+ path uses it.
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationChecker newInstance(Context context) {
        return new NotificationChecker(context);
    }

    /**
     * Returns true if notifications are enabled for this app and
     * false if they are not.
     * <p>
     * On Android 7.0+ the platform API is used. On Android 4.4+ the hidden
     * AppOps check for OP_POST_NOTIFICATION is used through reflection.
     * <p>
     * Below Android 4.4, or when the reflective check fails, true is returned.
     */
    public boolean areNotificationsEnabled() {
        // Android 7.0+ has a native API method
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The 4.4–6.x path below is reached only on older releases.
            return notificationManager.areNotificationsEnabled();
        }

        // Android 4.4+ support
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            // The uid and package name passed to the check must belong to the same app.
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                // OP_POST_NOTIFICATION is static, so the argument passed to get is ignored.
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                int value = (Integer) opPostNotificationValue.get(Integer.class);

                // Any mode other than MODE_ALLOWED, such as ignored or errored, counts as
                // disabled.
                return ((Integer) checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException
                    | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                return true;
            }
        } else {
            return true;
        }
    }
}
