/*
 * Runs as an Android Service that records a phone call's audio to a WAV file and saves it as a
 * RecordedFile. onStartCommand first puts up a foreground notification, checks permissions, and
 * then reads a "cmd" extra in processIntent. Outgoing and incoming commands store the number and
 * direction and call applyRecordingMode, which either starts recording at once or shows a
 * RecButton that may click itself after a delay; the call-end command stops recording. The shared
 * ACR.getRecordGlobal() recording and paused flags gate every start, pause, resume and stop path.
 * LiveCallStatusPoll also stops recording when the call goes idle, and stopRecording then saves or
 * deletes the file, restarts CallAndNotificationService and leaves the foreground.
 */
package com.solneto.phonerecording.core.service;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.ACR;
import com.solneto.phonerecording.core.CallDirectionEnum;
import com.solneto.phonerecording.core.LiveCallStatusPoll;
import com.solneto.phonerecording.core.LiveCallStatusPollBase;
import com.solneto.phonerecording.core.ManualRecAutoStarter;
import com.solneto.phonerecording.core.RecordingDecision;
import com.solneto.phonerecording.core.db.IncludedNumbersSvc;
import com.solneto.phonerecording.core.db.RecordedFile;
import com.solneto.phonerecording.core.event.AdapterEvent;
import com.solneto.phonerecording.core.event.UpdateStatsEvent;
import com.solneto.phonerecording.core.misc.BeepPoll;
import com.solneto.phonerecording.core.recorder.Recorder;
import com.solneto.phonerecording.core.recorder.WavRecorder;
import com.solneto.phonerecording.core.utils.ContextCompatUtils;
import com.solneto.phonerecording.core.utils.DeviceHelper;
import com.solneto.phonerecording.core.utils.NotificationUtils;
import com.solneto.phonerecording.core.utils.PermissionUtil;
import com.solneto.phonerecording.core.utils.PrefUtils;
import com.solneto.phonerecording.core.utils.RecordingConstants;
import com.solneto.phonerecording.core.utils.RecordingHelper;
import com.solneto.phonerecording.core.utils.StorageHelper;
import com.solneto.phonerecording.core.view.RecButton;
import com.solneto.phonerecording.ui.MainActivity;
import com.solneto.xbqcore.utils.LogUtils;
import com.solneto.xbqcore.utils.PublicUtils;

import java.io.File;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Every field is public and is shared across button callbacks, poll callbacks and intent handling;
 * context, notificationManager, recButton, liveCallStatusPoll and beepPoll are all created in
 * onCreate, so they are usable only after it has run.
 */
public class CallRecorderService extends Service {

    private static final String TAG = "CallRecorderService";

    /**
     * Filled from the "call_phone_number" extra; startRecording replaces a null or empty value
     * with the literal text "null" so the file name still has a base.
     */
    public String phoneNumber = null;
    /**
     * Holds a CallDirectionEnum direction number; it goes into the storage path and chooses which
     * start delay showStartRecordingButton uses.
     */
    public int callDirectionNo = 0;


    public Context context;
    /**
     * startRecording makes a new WavRecorder on each start, so this stays null until the first
     * start; stopRecording checks for null before stopping it.
     */
    public Recorder recorder = null;

    /**
     * Built by startRecording; stopRecording later either saves or deletes the file at this path.
     */
    public String recordingPath;
    /**
     * recordingFormat, sampleRate and audioSource are set by applyRecordingMode before
     * startRecording reads them; startRecording may overwrite audioSource with a Bluetooth source.
     */
    public String recordingFormat;
    public int sampleRate;
    public String audioSource;
    /**
     * Started in startRecording and stopped on every stopRecording call; its idle callback is what
     * ends a recording when no call-end command arrives.
     */
    public LiveCallStatusPollBase liveCallStatusPoll;
    public BeepPoll beepPoll;
    /**
     * Will hold the system time when the mRecorder started.
     */
    public long startRecordTimeMillis = 0;
    /**
     * Used to post the permission error notifications and the intro notification.
     */
    public NotificationManager notificationManager;
    /**
     * Sends a recorder failure to onRecordingError, which stops with successfulRecording false, so
     * the partial file is deleted rather than saved.
     */
    public final Recorder.RecorderErrorListener recordErrorListener = exception -> {
        LogUtils.d(TAG, "Recording error on mRecorderErrorListener");
        onRecordingError(exception);
    };
    public RecButton recButton;
    /**
     * Pause, resume and stop do nothing unless the global recording flag is set; start goes
     * straight to startRecording, which does its own check.
     */
    public final RecButton.Listener recButtonListener = new RecButton.Listener() {
        @Override
        public void pauseRecordingClick() {
            if (ACR.getRecordGlobal().isRecording()) {
                // The global paused flag is set before the recorder is told to pause, so other
                // readers see the paused state first.
                ACR.getRecordGlobal().setPaused(true);

                recorder.pauseRecording();

                // Uses the same foreground id 5 as the recording notification, so the visible
                // notification is replaced, not added to.
                showPausedNotification();
            }
        }

        @Override
        public void resumeRecordingClick() {
            if (ACR.getRecordGlobal().isRecording()) {
                ACR.getRecordGlobal().setPaused(false);

                recorder.resumeRecording();
                // show notification
                showRecordingNotification();
            }
        }

        @Override
        public void stopRecordingClick() {
            if (ACR.getRecordGlobal().isRecording()) {
                // A stop from the button counts as a successful recording, so the file is kept
                // unless shouldDeleteShortFile removes it.
                stopRecording(false, true);
            }
        }

        @Override
        public void startRecordingClick() {
            startRecording();
        }

    };

    /**
     * Only sets the FAILED_TO_RECORD_LAST_CALL preference to true; no notification is posted here.
     */
    public final void showRecordFailedNotification() {
        PrefUtils.getInstance().putBoolean(PrefUtils.PrefKeys.FAILED_TO_RECORD_LAST_CALL, true);
    }

    /**
     * Shows the "enabled" notification with the icon flag from SHOW_NOTIFICATION_ICON (default
     * true); besides pause, it also serves as the waiting notification before recording starts.
     */
    public final void showPausedNotification() {
        if (ACR.DEBUG) LogUtils.d(TAG, "showPausedNotification()");

        boolean showIcon = PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.SHOW_NOTIFICATION_ICON, true);
        int notificationId = 5;
        // show notification
        Notification notification = NotificationUtils.getInstance().getRecordingOnNotification(
                MainActivity.class,
                PublicUtils.getAppName(),
                getString(R.string.enabled),
                showIcon);
        // All foreground notifications in this service share id 5, so each startForeground call
        // swaps the text of the one notification.
        startForeground(notificationId, notification);
    }


    public final void showRecordingNotification() {
        if (ACR.DEBUG) LogUtils.d(TAG, "showRecordingNotification()");
        Notification notification = NotificationUtils.getInstance().getRecordingNotification(
                MainActivity.class,
                PublicUtils.getAppName(),
                getString(R.string.tap_to_stop));
        int notificationId = 5;
        startForeground(notificationId, notification);
    }

    /**
     * Sets up and starts a WavRecorder for the current call. The global recording flag is set
     * before the recorder is built, so a failure inside the try still lets stopRecording clean up.
     */
    public final void startRecording() {

        // A repeated call only refreshes the notification, so a second recorder is never opened on
        // the same call.
        if (ACR.getRecordGlobal().isRecording()) {
            if (ACR.DEBUG) LogUtils.d(TAG, "Call was already recording. Why startRecording called again?");
            showRecordingNotification();
            return;
        }

        // play beep tone
        beepPoll.start();

        // For example, a hidden caller with no number gives a file name such as "null.wav".
        if (phoneNumber == null || phoneNumber.equals("")) {
            phoneNumber = "null";
        }

        if (ACR.DEBUG) LogUtils.d(TAG, "Call recording started");

        RecordingHelper.enableHtcIncallRecordingAndVoiceRecordingMode(context);

        // Setting the flag here, before the try, means that if init or prepare throws,
        // onRecordingError's stopRecording still sees recording as true, deletes the file and
        // turns the HTC mode back off.
        ACR.getRecordGlobal().setRecording(true);
        ACR.getRecordGlobal().setPaused(false);

        // Polling from here on lets onIdle stop the recording when the call ends and no call-end
        // command is received.
        liveCallStatusPoll.start();

        hideListeningNotification();

        // show notification
        showRecordingNotification();

        // The file name comes from getRecordingFileName, and the call direction is passed to the
        // path builder.
        recordingPath = StorageHelper.buildRecordingPath(
                false, callDirectionNo,
                getRecordingFileName(phoneNumber, recordingFormat),
                true);
        if (ACR.DEBUG) LogUtils.d(TAG, "Recording file path is :" + recordingPath);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // When Bluetooth A2DP is on, the source is swapped through RecordingHelper; the new value
        // stays in the field until applyRecordingMode sets audioSource again.
        if (audioManager.isBluetoothA2dpOn()) {
            audioSource = RecordingHelper.getBluetoothAudioSource(audioSource);
            if (ACR.DEBUG) {
                LogUtils.d(TAG, "Bluetooth was connected. New audio source is " + audioSource);
            }
        }

        int audioSourceValue = RecordingHelper.getAudioSourceValue(audioSource);

        if (ACR.DEBUG) LogUtils.d(TAG, "mSelectedRecordingFormat is :" + recordingFormat);

        // The recorder is a WavRecorder in every case; recordingFormat only shapes the file name
        // extension.
        recorder = new WavRecorder();

        try {
            // The gain preference falls back to the device default from DeviceHelper.
            int gain = PrefUtils.getInstance().getInt(PrefUtils.PrefKeys.RECORDING_GAIN, DeviceHelper.getDefaultRecordingGain());

            LogUtils.d(TAG, "Gain is: " + gain + " but it may not apply if recording format does not support gain");

            // The error listener and file path are set before init, prepare and start, and in that
            // order.
            recorder.setErrorListener(recordErrorListener);
            recorder.setRecordingFilePath(recordingPath);
            recorder.setGain(gain);
            // Mono, 16-bit PCM at sampleRate, which applyRecordingMode sets to 44100.
            recorder.init(audioSourceValue, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 0);

            recorder.prepare();
            LogUtils.d(TAG, "mRecorder starting");
            recorder.start();
            // Taken right after start; saveRecordedFile subtracts it from the stop time to get a
            // rough duration.
            startRecordTimeMillis = System.currentTimeMillis();
            LogUtils.d(TAG, "mRecorder started");
        } catch (Exception e) {
            LogUtils.d(TAG, "Recording error on startRecording");
            // onRecordingError stops with successfulRecording false, which deletes the partial
            // file at recordingPath.
            onRecordingError(e);
        }
    }


    /**
     * Loads the format and audio source, then picks automatic or manual start from
     * CALL_RECORDING_MODE.
     */
    public final void applyRecordingMode() {

        String storedRecordingFormat = PrefUtils.getInstance().getString(PrefUtils.PrefKeys.RECORDING_FORMAT, RecordingHelper.getDeviceRecordingFormat());

        recordingFormat = RecordingHelper.getRecordingFormat(storedRecordingFormat);

        audioSource = RecordingHelper.getAudioSource();

        // The sample rate is reset to 44100 Hz on every call.
        sampleRate = 44100;

        String callRecordingMode = PrefUtils.getInstance().getString(PrefUtils.PrefKeys.CALL_RECORDING_MODE, "Auto");

        LogUtils.d(TAG, "Selected audio source is " + audioSource + ", callRecordingMode: " + callRecordingMode);

        // Only the exact value "Auto" starts at once; any other stored value takes the manual
        // path.
        if (callRecordingMode.equals("Auto")) {
            startRecording();
        } else {
            // Permission consideration for Android M or higher devices
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtil.getInstance().canDrawOverlays(ACR.getContext())) {
                notificationManager.notify(
                        328,
                        NotificationUtils.getInstance().getErrorNotification(
                                PublicUtils.getAppName(),
                                getString(R.string.permission_error),
                                true,
                                false,
                                false
                        )
                );
                startRecording();
            } else {
                LogUtils.d(TAG, "Calling showStartRecordingButton()");
                // Whether the number is on the included list decides if showStartRecordingButton
                // also schedules an automatic start.
                boolean included = RecordingDecision.isNumberIncluded(phoneNumber, IncludedNumbersSvc.getInstance().allIncludedNumbers());
                showStartRecordingButton(included);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        context = this;

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        recButton = new RecButton(this, recButtonListener);

        initLiveCallStatusPoll();

        beepPoll = new BeepPoll(this);
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy() called");
        if (ACR.getRecordGlobal().isRecording()) {
            LogUtils.d(TAG, "Service was killed while recording! Try to cleanup");
            stopRecording(false, true);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        showWaitingToRecordingNotificationBeforeRecordingStarted();

        processIntentIfHasPermission(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Sends a LISTENING_COMMAND hide request to CallAndNotificationService through startService;
     * that service handles the request.
     */
    public final void hideListeningNotification() {
        LogUtils.d(TAG, "hideListeningNotification() with LISTENING_COMMAND");
        Intent intent = new Intent(this, CallAndNotificationService.class);
        intent.putExtra("LISTENING_COMMAND", CallAndNotificationService.LISTENING_COMMAND_HIDE_NOTIFICATION);
        startService(intent);
    }

    /**
     * onOffhook only logs; onIdle stops and keeps the file, but only if recording is on, so idle
     * polls after a stop do nothing.
     */
    public final void initLiveCallStatusPoll() {
        liveCallStatusPoll = new LiveCallStatusPoll(this, new LiveCallStatusPollBase.LiveCallStatusPollListener() {
            @Override
            public void onOffhook() {
                LogUtils.d(TAG, "LiveCallStatusPollBase.Listener There is an active call. Continue polling call state");
            }

            @Override
            public void onIdle() {
                if (ACR.getRecordGlobal().isRecording()) {
                    LogUtils.d(TAG, "LiveCallStatusPollBase.Listener There was no active call but ACR was recording! Stop recording");
                    stopRecording(false, true);
                }
            }
        });
    }

    /**
     * Maps cmd 1 to an outgoing call, 2 to an incoming call and 4 to call end; 5, a missing extra
     * (0) and any other value only log. For example, cmd 2 with number "123" sets direction IN and
     * runs applyRecordingMode. Exceptions from any branch, including applyRecordingMode, go to
     * onRecordingError.
     */
    public final void processIntent(Intent intent) {
        try {
            int cmd = intent.getIntExtra("cmd", 0);
            if (cmd == 1) {
                phoneNumber = intent.getStringExtra("call_phone_number");
                callDirectionNo = CallDirectionEnum.OUT.getDirectionNo();
                LogUtils.d(TAG, String.format("STATE_OUTGOING => Phone: %s, Direction: %s", phoneNumber, callDirectionNo));
                applyRecordingMode();
            } else if (cmd == 2) {
                phoneNumber = intent.getStringExtra("call_phone_number");
                callDirectionNo = CallDirectionEnum.IN.getDirectionNo();

                LogUtils.d(TAG, String.format("STATE_OUTGOING => Phone: %s, Direction: %s", phoneNumber, callDirectionNo));

                applyRecordingMode();
            } else if (cmd == 4) {
                LogUtils.d(TAG, "STATE_CALL_END");
                stopRecording(false, true);
            } else if (cmd == 5) {
                LogUtils.d(TAG, "START_REC_FROM_NOTIFICATION");
            } else {
                LogUtils.d(TAG, "DEFAULT");
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "Recording error on onStartCommand");
            onRecordingError(e);
        }

    }

    /**
     * Runs only on API 26 and later; below that, no foreground notification appears until
     * startRecording shows one.
     */
    public final void showWaitingToRecordingNotificationBeforeRecordingStarted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            // If the KeyguardManager is null, isKeyguard is false and the waiting notification is
            // shown.
            boolean isKeyguard = km != null && (km.isKeyguardLocked() || km.inKeyguardRestrictedInputMode());
            String callRecMode = PrefUtils.getInstance().getString(PrefUtils.PrefKeys.CALL_RECORDING_MODE, "Auto");

            // In Manual mode with a locked screen, a recording mode notification takes foreground
            // id 5 in place of the waiting one.
            if (callRecMode.equals("Manual") && isKeyguard) {
                LogUtils.d(TAG, "Show notification with start recording because Manual mode is active, Android O and screen is locked as we cannot show System_alert overlay");
                final Notification notif = NotificationUtils.getInstance().getRecordingModeNotification();
                startForeground(5, notif);
            } else {
                LogUtils.d(TAG, "Show waiting to start recording notification before recording started becasue Android O");
                showPausedNotification();
                hideListeningNotification();
            }
        }
    }

    /**
     * An intent that is null or has no extras is ignored.
     */
    public final void processIntentIfHasPermission(Intent intent) {

        if (intent != null && intent.getExtras() != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtil.getInstance().doesAllPermissionGranted(ACR.getContext())) {
                notificationManager.notify(
                        328,
                        NotificationUtils.getInstance().getErrorNotification(
                                MainActivity.class,
                                PublicUtils.getAppName(),
                                context.getString(R.string.permission_error),
                                true,
                                false,
                                false
                        )
                );
                // Without all permissions on Android M and later, an error notification is posted
                // and the service stops itself; onDestroy then stops recording only if a recording
                // is running.
                stopSelf();
            } else {
                processIntent(intent);
            }
        }
    }

    /**
     * Passes overrideAskToKeepRecording true and successfulRecording false, so the file is deleted
     * and the failure preference is set.
     */
    public final void onRecordingError(Exception e) {
        e.printStackTrace();
        showRecordFailedNotification();
        stopRecording(true, false);
    }

    /**
     * Builds the extension by lowercasing the format name; for example "MP3" with "123" gives
     * "123.mp3". Each "-HQ" format maps to its base extension, so "WAV-HQ" gives "123.wav" and not
     * "123.wav-hq". The checks use equals, so at most one matches.
     */
    public final String getRecordingFileName(String phoneNumber, String recordingFormat) {
        String extension = recordingFormat.toLowerCase(Locale.ENGLISH);
        String recordingFileName = phoneNumber + "." + extension;

        if (recordingFormat.equals("M4A-HQ")) {
            recordingFileName = phoneNumber + ".m4a";
        }
        if (recordingFormat.equals("MP3-HQ")) {
            recordingFileName = phoneNumber + ".mp3";
        }
        if (recordingFormat.equals("MP4-HQ")) {
            recordingFileName = phoneNumber + ".mp4";
        }
        if (recordingFormat.equals("WAV-HQ")) {
            recordingFileName = phoneNumber + ".wav";
        }
        if (recordingFormat.equals("OGG-HQ")) {
            recordingFileName = phoneNumber + ".ogg";
        }
        if (recordingFormat.equals("FLAC-HQ")) {
            recordingFileName = phoneNumber + ".flac";
        }

        return recordingFileName;

    }

    /**
     * @param overrideAskToKeepRecording Passed on to saveRecordedFile.
     * @param successfulRecording        Set this to false, if there was an error while recording. This will delete the recording file.
     * @see #saveRecordedFile(File, boolean)
     */
    public final void stopRecording(boolean overrideAskToKeepRecording, boolean successfulRecording) {
        LogUtils.d(TAG, "stopRecording overrideAskToKeepRecording: " + overrideAskToKeepRecording + ", success: " + successfulRecording);
        // The beep, button and poll are stopped on every call; only the recorder and file steps
        // are guarded by the recording flag.
        beepPoll.stop();

        recButton.removeRecButton();
        if (ACR.getRecordGlobal().isRecording()) {
            // The flag is cleared first, so a later stop, for example onIdle after a call-end
            // command, skips the save or delete block.
            ACR.getRecordGlobal().setRecording(false);
            ACR.getRecordGlobal().setPaused(false);

            try {
                if (recorder != null) {
                    LogUtils.d(TAG, "mRecorder stopping");

                    recorder.stop();

                    LogUtils.d(TAG, "mRecorder stopped");
                    recorder.release();
                    LogUtils.d(TAG, "mRecorder released");
                } else {
                    LogUtils.d(TAG, "mRecorder was null");
                }

                // A successful stop saves the file through saveRecordedFile; a failed one deletes
                // the file at recordingPath.
                if (successfulRecording) {
                    File file = new File(recordingPath);
                    saveRecordedFile(file, overrideAskToKeepRecording);
                } else {
                    LogUtils.d(TAG, "There was an error, delete file");
                    // There was an error, delete file.
                    //noinspection ResultOfMethodCallIgnored
                    new File(recordingPath).delete();
                }
            } catch (Exception e) {
                // A failure while stopping or saving only sets the failure preference; the HTC
                // mode is still turned off afterwards, because the catch is inside the guarded
                // block.
                e.printStackTrace();
                showRecordFailedNotification();
            }

            RecordingHelper.disableHtcIncallRecordingAndVoiceRecordingMode(context);
        }

        // Stop call state polling.
        liveCallStatusPoll.stop();

        // The intro notification under id 9 is posted only when Play Store requests are not
        // allowed and the NO_PHONE_NUMBER_WARNING_COUNT preference check passes.
        if (!PermissionUtil.isPlayStoreRequestAllowed()) {
            if (PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.NO_PHONE_NUMBER_WARNING_COUNT, 3)) {
                notificationManager.notify(
                        9,
                        NotificationUtils.getInstance().getAcrIntroNotification(
                                PublicUtils.getAppName(),
                                getString(R.string.noPhoneNumber_title)
                        )
                );
            }
        }

        LogUtils.d(TAG, "Start CallAndNotificationService");
        // CallAndNotificationService is restarted, and then stopForeground(true) removes this
        // service's notification.
        Intent service = new Intent(getApplicationContext(), CallAndNotificationService.class);
        ContextCompatUtils.startService(this, service);

        LogUtils.d(TAG, "stopForeground");
        stopForeground(true);
    }

    /**
     * Build a RecordedFile from the recording on disk and add it to the Db,
     * unless it is shorter than the user preference, in which case it is deleted.
     *
     * @see #stopRecording(boolean, boolean)
     */
    public final void saveRecordedFile(File originalFile, boolean overrideAskToKeepRecording) {
        long roughRecordingDurationMs = System.currentTimeMillis() - startRecordTimeMillis;
        LogUtils.d(TAG, "addToDbAndUpload, file: " + originalFile.getAbsolutePath() + ", overrideAskToKeepRecording: " + overrideAskToKeepRecording + " roughRecordingDurationMs: " + roughRecordingDurationMs);
        RecordedFile recordedFile = new RecordedFile.Builder(context, originalFile).buildFromFileSystem(roughRecordingDurationMs);
        if (!shouldDeleteShortFile(recordedFile)) {
            LogUtils.d(TAG, "shouldDeleteShortFile is false add to db. Adding Recorded file to DB");
            recordedFile.insertToDb();
            AdapterEvent event;
            if (recordedFile.getDirection() == CallDirectionEnum.IN) {
                event = new AdapterEvent(recordedFile, AdapterEvent.CMD.INSERT_INCOMING);
            } else {
                event = new AdapterEvent(recordedFile, AdapterEvent.CMD.INSERT_OUTGOING);
            }
            EventBus.getDefault().post(event);
            EventBus.getDefault().post(new UpdateStatsEvent());
        } else {
            // Was too short. Delete it.
            recordedFile.delete(false);
        }
    }

    /**
     * @param f Recorded file
     * @return true, if the recording is shorter than user preference.
     */
    public final boolean shouldDeleteShortFile(RecordedFile f) {
        String prefValueString = PrefUtils.getInstance().getString(PrefUtils.PrefKeys.AUTO_CLEAN_SHORT, "0");
        int shortRecordingLimit = Integer.parseInt(prefValueString);

        if (shortRecordingLimit > 0) {
            if (f.getDuration() < shortRecordingLimit * 1000) {
                LogUtils.d(TAG, "shouldDeleteShortFile YES");
                return true;
            }
            LogUtils.d(TAG, "shouldDeleteShortFile NO");
        }
        return false;
    }

    /**
     * Show the recording button, check whether phone number is accepted, and decide.
     *
     * @param isNumberIncluded whether the number is in the included numbers list
     */
    public final void showStartRecordingButton(boolean isNumberIncluded) {
        LogUtils.d(TAG, "showStartRecordingButton called. isNumberIncluded? " + isNumberIncluded + " Is Recording? " + ACR.getRecordGlobal().isRecording());

        recButton.showRecButton();

        if (isNumberIncluded) {
            // Both delays are stored as strings of seconds; for example, "3" becomes 3000 ms.
            int actualDelay = Integer.parseInt(PrefUtils.getInstance().getString(PrefUtils.PrefKeys.RECORDING_DELAY, RecordingConstants.recordingDelay)) * 1000;
            int recordingDelayIncoming = Integer.parseInt(PrefUtils.getInstance().getString(PrefUtils.PrefKeys.RECORDING_DELAY_INCOMING, RecordingConstants.recordingDelayIncoming)) * 1000;
            LogUtils.d(TAG, "showStartRecordingButton actualDelay is " + actualDelay);
            // Incoming calls use RECORDING_DELAY_INCOMING in place of RECORDING_DELAY.
            if (callDirectionNo == CallDirectionEnum.IN.getDirectionNo()) {
                actualDelay = recordingDelayIncoming;
                LogUtils.d(TAG, "showStartRecordingButton call is an incoming call, actual delay is changed to value of incoming_recording_delay which is: " + actualDelay);
            }
            delayRecord(actualDelay);
        }
    }

    /**
     * Start recording after a delay.
     * If the recording is already started, the click is skipped.
     *
     * @param delay Delay in milliseconds.
     */
    public final void delayRecord(int delay) {
        ManualRecAutoStarter startTask = new ManualRecAutoStarter(() -> {
            if (!ACR.getRecordGlobal().isRecording()) {
                LogUtils.d(TAG, "ManualRecAutoStarter.Listener ACR was not recording so start recording");
                recButton.performClick();
            } else {
                LogUtils.d(TAG, "ManualRecAutoStarter.Listener ACR was recording skip click");
            }
        });
        startTask.start(delay);
    }

}
