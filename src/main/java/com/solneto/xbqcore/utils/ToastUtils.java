package com.solneto.xbqcore.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    private static Context context;

    private static Handler handler;

    public static void init(Context context) {
        ToastUtils.context = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 任意线程可调用
     */
    public static void showToast(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
