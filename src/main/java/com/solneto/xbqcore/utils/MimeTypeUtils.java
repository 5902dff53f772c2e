package com.solneto.xbqcore.utils;

import android.content.Context;

public class MimeTypeUtils {

    static Context context;

    public static void init(Context context) {
        MimeTypeUtils.context = context.getApplicationContext();
    }
}
