package com.solneto.xbqcore.utils;

import android.content.Context;

public class PermissionPageUtils {

    static Context context;

    public static void init(Context context) {
        PermissionPageUtils.context = context.getApplicationContext();
    }
}
