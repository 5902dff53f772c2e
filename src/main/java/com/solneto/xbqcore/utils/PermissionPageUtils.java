package com.solneto.xbqcore.utils;

import android.content.Context;

public class PermissionPageUtils {

    public static void init(Context context) {
    }
}
