/*
 * Handles the delete, keep and swipe actions from a recording's notification. For a RECORDING_PATH
 * with a stored record, delete removes the recording and posts delete and stats-update events,
 * while keep and swipe call saveToCloud on it. In every case the path is then taken out of
 * ACR.keepRecordingList when that list is not empty. The notification with the "id" extra is
 * cancelled for every action except swipe.
 */
package com.solneto.phonerecording.core.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solneto.phonerecording.core.ACR;
import com.solneto.phonerecording.core.db.RecordedFile;
import com.solneto.phonerecording.core.db.RecordedFileSvc;
import com.solneto.phonerecording.core.event.AdapterEvent;
import com.solneto.phonerecording.core.event.UpdateStatsEvent;
import com.solneto.xbqcore.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class KeepRecordingNotificationReceiver extends BroadcastReceiver {
    public static String TAG = "KeepRecordingNotificationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        final String action = intent.getAction();
        if (action == null) return;
        LogUtils.d(TAG, "onReceive action: " + intent.getAction());

        final String recordingPath = intent.getStringExtra("RECORDING_PATH");
        //delete the recorded file or upload it to cloud
        if (recordingPath != null) {
            // A null result means nothing is deleted or uploaded. Delete does nothing, and keep or
            // swipe only log.
            final RecordedFile currentRecordedFile = RecordedFileSvc.getInstance().queryByFile(recordingPath);
            LogUtils.d(TAG, "onReceive RECORDING_PATH: " + recordingPath);

            if (action.equals("com.nll.recording.DELETE")) {
                LogUtils.d(TAG, "onReceive DELETE_INTENT_ACTION");
                if (currentRecordedFile != null) {
                    LogUtils.d(TAG, "Deleting " + currentRecordedFile.getFile());
                    currentRecordedFile.delete(false);
                    LogUtils.d(TAG, "Post AdapterEvent.CMD.DELETE event");
                    // The event carries the deleted record with a DELETE command, and is followed
                    // by a separate stats-update event.
                    EventBus.getDefault().post(new AdapterEvent(currentRecordedFile, AdapterEvent.CMD.DELETE));
                    EventBus.getDefault().post(new UpdateStatsEvent());
                }
            } else if (action.equals("com.nll.recording.SWIPE") || action.equals("com.nll.recording.KEEP")) {
                LogUtils.d(TAG, "onReceive SWIPE_INTENT_ACTION or KEEP_INTENT_ACTION");
                if (currentRecordedFile != null) {
                    LogUtils.d(TAG, "Upload to cloud " + currentRecordedFile.getFile());
                    currentRecordedFile.saveToCloud();
                } else {
                    LogUtils.d(TAG, "currentRecordedFile was null. Nothing to upload to cloud");
                }
            }
        }


        //remove from list if it is there
        if (!ACR.keepRecordingList.isEmpty()) {
            // Runs even when RECORDING_PATH was missing. remove reports whether the path was in
            // the list, and a path that is absent leaves the list unchanged.
            boolean removed = ACR.keepRecordingList.remove(recordingPath);
            LogUtils.d(TAG, recordingPath + " removed from ACR.KeepRecordingListHelper: " + removed);
        }

        //If it is not the swipe action, the recording was deleted or kept.
        //Both actions need to remove the notification
        if (!action.equals("com.nll.recording.SWIPE")) {
            LogUtils.d(TAG, recordingPath + " This was not swipe action. Cancel notification too");
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A missing "id" extra gives -1, which is passed to cancel as is.
            final int notificationId = intent.getIntExtra("id", -1);
            LogUtils.d(TAG, "notificationId " + notificationId);
            manager.cancel(notificationId);
        }
    }
}
