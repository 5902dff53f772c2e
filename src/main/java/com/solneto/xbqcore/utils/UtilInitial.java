/*
 * Hands one Context to the init methods of five utility classes, in a fixed order.
 */
package com.solneto.xbqcore.utils;

import android.content.Context;

public class UtilInitial {
    public static void init(Context context) {
        PublicUtils.init(context);
        ToastUtils.init(context);
        CacheUtils.init(context);
        PermissionPageUtils.init(context);
        MimeTypeUtils.init(context);
    }
}
