package cafe.adriel.androidaudiorecorder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class AudioRecordService extends Service {
    private static final String ACTION_NAME = "action_type";
    private static final String PARAM_PATH = "path";
    private static final int ACTION_INVALID = 0;
    private static final int ACTION_START_RECORD = 1;
    private static final int ACTION_STOP_RECORD = 2;
    private static final int ACTION_RESUME_RECORD = 3;
    private static final int ACTION_PAUSE_RECORD = 4;
    private static final String TAG = "AudioRecordService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            showNotification("正在为您的录音保驾护航");
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey(ACTION_NAME)) {
                int action = bundle.getInt(ACTION_NAME, ACTION_INVALID);
                switch (action) {
                    case ACTION_START_RECORD:
                        doStartRecording(bundle.getString(PARAM_PATH));
                        break;
                    case ACTION_STOP_RECORD:
                        doStopRecording();
                        break;
                    case ACTION_RESUME_RECORD:
                        doResumeRecording();
                        break;
                    case ACTION_PAUSE_RECORD:
                        doPauseRecording();
                        break;
                }
                return START_STICKY;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void doStartRecording(String path) {
        Log.v(TAG, "doStartRecording path: " + path);
        AudioRecordHelper.getInstance().startRecording(path);
    }

    private void doResumeRecording() {
        Log.v(TAG, "doResumeRecording");
        showNotification("正在为您的录音保驾护航");
        AudioRecordHelper.getInstance().resumeRecording();
    }

    private void doPauseRecording() {
        Log.v(TAG, "doPauseRecording");
        showNotification("录音已暂停");
        AudioRecordHelper.getInstance().pauseRecording();
    }

    private void doStopRecording() {
        Log.v(TAG, "doStopRecording");
        AudioRecordHelper.getInstance().stopRecording();
        stopSelf();
    }

    private void showNotification(String contentText) {
        String channelID = getPackageName() + "_commonRecord";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelID, "现场录音", NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationService != null && notificationService.getNotificationChannel(channelID) == null) {
                notificationService.createNotificationChannel(notificationChannel);
            }
        }
        Intent intent = new Intent(this, AudioRecorderActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelID).setSmallIcon(getAppIconId()).setLargeIcon(BitmapFactory.decodeResource(getResources(), getAppIconId())).setContentTitle(getAppName()).setContentText(contentText).setContentIntent(pendingIntent);
        Notification notification = builder.build();
        startForeground(12321, notification);
    }

    private int getAppIconId() {
        return getApplicationInfo().icon;
    }

    private CharSequence getAppName() {
        return getApplicationInfo().loadLabel(getPackageManager());
    }

    public static void startRecording(Context context, String path) {
        Intent intent = new Intent(context, AudioRecordService.class);
        intent.putExtra(ACTION_NAME, ACTION_START_RECORD);
        intent.putExtra(PARAM_PATH, path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stopRecording(Context context) {
        Intent intent = new Intent(context, AudioRecordService.class);
        intent.putExtra(ACTION_NAME, ACTION_STOP_RECORD);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void resumeRecording(Context context) {
        Intent intent = new Intent(context, AudioRecordService.class);
        intent.putExtra(ACTION_NAME, ACTION_RESUME_RECORD);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void pauseRecording(Context context) {
        Intent intent = new Intent(context, AudioRecordService.class);
        intent.putExtra(ACTION_NAME, ACTION_PAUSE_RECORD);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
