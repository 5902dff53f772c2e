package com.solneto.xbqcore.utils;

import android.content.Context;

public class MimeTypeUtils {

    public static void init(Context context) {
    }
}
