package com.solneto.phonerecording.core.utils;

import static com.solneto.phonerecording.core.utils.NotificationChannels.CHANNEL_ALERTS;
import static com.solneto.phonerecording.core.utils.NotificationChannels.CHANNEL_RECORDING;
import static com.solneto.phonerecording.core.utils.NotificationChannels.CHANNEL_RECORDING_NO_ICON;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.ACR;
import com.solneto.phonerecording.core.service.CallRecorderService;
import com.solneto.phonerecording.ui.MainActivity;
import com.solneto.xbqcore.utils.PublicUtils;

/**
 * 各服务显示的通知
 */
public class NotificationUtils {
    private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT
            | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

    public static NotificationUtils _instance;
    public Context context;

    public NotificationUtils(Context context) {
        this.context = context;
    }

    public static NotificationUtils getInstance() {
        if (_instance == null) {
            _instance = new NotificationUtils(ACR.getContext());
        }
        return _instance;
    }

    // 前台服务启动时的临时通知
    public Notification getRecordingOnNotification(String text) {
        return builder(CHANNEL_RECORDING, PublicUtils.getAppName(), text, null).setOngoing(true).build();
    }

    // 监听已开启
    public Notification getRecordingOnNotification(Class<?> act, String title, String text, boolean showIcon) {
        return builder(showIcon ? CHANNEL_RECORDING : CHANNEL_RECORDING_NO_ICON, title, text, activityIntent(act))
                .setOngoing(true)
                .setPriority(showIcon ? NotificationCompat.PRIORITY_LOW : NotificationCompat.PRIORITY_MIN)
                .build();
    }

    // 监听已关闭
    public Notification getRecordingDisabledNotification(Class<?> act, String title, String subtitle, boolean showIcon) {
        return getRecordingOnNotification(act, title, subtitle, showIcon);
    }

    // 录音中，点击通知停止录音（CallRecorderService cmd 4）
    public Notification getRecordingNotification(Class<?> act, String title, String text) {
        return builder(CHANNEL_RECORDING, title, text, serviceIntent(4)).setOngoing(true).build();
    }

    // 手动模式锁屏时无法显示悬浮按钮，点击通知开始录音（CallRecorderService cmd 5）
    public Notification getRecordingModeNotification() {
        return builder(CHANNEL_RECORDING, PublicUtils.getAppName(), context.getString(R.string.start_recording), serviceIntent(5))
                .setOngoing(true).build();
    }

    public Notification getErrorNotification(String title, String text, boolean autoCancel, boolean ongoing, boolean onlyAlertOnce) {
        return getErrorNotification(null, title, text, autoCancel, ongoing, onlyAlertOnce);
    }

    public Notification getErrorNotification(Class<?> act, String title, String text, boolean autoCancel, boolean ongoing, boolean onlyAlertOnce) {
        return builder(CHANNEL_ALERTS, title, text, activityIntent(act))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing)
                .setOnlyAlertOnce(onlyAlertOnce)
                .build();
    }

    // 取不到通话号码的说明
    public Notification getAcrIntroNotification(String title, String text) {
        return getNotification(MainActivity.class, title, text);
    }

    public Notification getNotification(Class<?> act, String title, String text) {
        return builder(CHANNEL_ALERTS, title, text, activityIntent(act))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .build();
    }

    private NotificationCompat.Builder builder(String channelId, String title, String text, PendingIntent contentIntent) {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_start_record_black)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent);
    }

    private PendingIntent activityIntent(Class<?> act) {
        if (act == null) {
            return null;
        }
        Intent intent = new Intent(context, act).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, 0, intent, FLAGS);
    }

    private PendingIntent serviceIntent(int cmd) {
        Intent intent = new Intent(context, CallRecorderService.class).putExtra("cmd", cmd);
        return PendingIntent.getService(context, cmd, intent, FLAGS);
    }
}
