package com.solneto.phonerecording.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solneto.phonerecording.core.service.AndroidOBootStarterService;
import com.solneto.phonerecording.core.utils.ContextCompatUtils;
import com.solneto.xbqcore.utils.LogUtils;

public class BootCompletedReceiver extends BroadcastReceiver {
    public String TAG = "BootCompletedReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            LogUtils.d(TAG, "Boot completed. Start AndroidOBootStarterService");
            ContextCompatUtils.startService(context, new Intent(context, AndroidOBootStarterService.class));
        }
    }
}
