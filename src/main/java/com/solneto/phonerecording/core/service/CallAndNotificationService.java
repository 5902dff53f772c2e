/*
 * Turns phone-state intents into recording start and stop commands, and keeps the listening status
 * notification in step with preferences. Each start intent that carries a PROCESS_CALL extra goes
 * to processCall. Every other start intent, including a null one, goes to processNotification.
 * Per-call state (active flag, direction, number, video flag) lives in the shared ACR record
 * global. Dialing or ringing fills in that state. Off-hook rereads settings, decides whether to
 * record and, after a delay, sends a start command to CallRecorderService. Idle sends a stop
 * command and clears the state.
 */
package com.solneto.phonerecording.core.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.ACR;
import com.solneto.phonerecording.core.CallDirectionEnum;
import com.solneto.phonerecording.core.RecordingDecision;
import com.solneto.phonerecording.core.utils.ContextCompatUtils;
import com.solneto.phonerecording.core.utils.NotificationUtils;
import com.solneto.phonerecording.core.utils.PermissionUtil;
import com.solneto.phonerecording.core.utils.PrefUtils;
import com.solneto.phonerecording.core.utils.RecordingConstants;
import com.solneto.phonerecording.core.utils.RecordingHelper;
import com.solneto.phonerecording.ui.MainActivity;
import com.solneto.xbqcore.utils.LogUtils;
import com.solneto.xbqcore.utils.PublicUtils;

public class CallAndNotificationService extends Service {
    private static final String TAG = "CallAndNotificationService";

    /**
     * Values of the LISTENING_COMMAND extra handled by processNotification; any other value
     * matches no branch there and leaves the notification unchanged.
     */
    private static final int LISTENING_COMMAND_ACTIVE = 1;
    private static final int LISTENING_COMMAND_DISABLE = 0;
    static final int LISTENING_COMMAND_HIDE_NOTIFICATION = 3;
    /**
     * Extra read as a fallback source of the number, and only when
     * PermissionUtil.isPlayStoreRequestAllowed() is true.
     */
    private static final String KEY_INCOMING_NUMBER = "incoming_number";
    public Context mContext;

    /**
     * readSettings fills in the mode fields before every record decision, and the delayed doRecord
     * methods reread them, so both checks for one call see the values read at off-hook.
     */
    public String outgoingRecordingMode;
    public String incomingRecordingMode;
    public String callRecordingMode;
    public NotificationManager mNotificationManager;
    public AudioManager audioManager;
    /**
     * Delays in milliseconds, set by readSettings only when Play Store requests are allowed;
     * otherwise they keep their last value, 0 at first.
     */
    public int incomingRecordingDelay = 0;
    public int outGoingRecordingDelay = 0;
    public boolean recordOnWifi;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d(TAG, "onCreate()");
        mContext = this;
        // Used to cancel the other listening notification and to post the Wi-Fi skip warning;
        // onCreate runs before any onStartCommand, so it is set by then.
        mNotificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG, "onStartCommand()");
        // Because of START_STICKY the system may restart the service with a null intent; that
        // falls into the notification branch, which rebuilds the notification from preferences.
        if (intent != null && intent.hasExtra("PROCESS_CALL")) {
            LogUtils.d(TAG, "onStartCommand() processCall");
            processCall(intent);
        } else {
            LogUtils.d(TAG, "onStartCommand() processNotification");
            processNotification(intent);
        }

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Keeps the ACR record global in step with the call: new outgoing call and RINGING store
     * number, direction and video flag, OFFHOOK triggers the record decision, and IDLE stops the
     * recorder and resets all four fields.
     */
    public final void processCall(Intent intent) {
        if (intent == null) {
            LogUtils.d(TAG, "processCall() Intent was null, return and don't do anything");
            return;
        }

        // Listening defaults to on when the preference was never written.
        boolean isListeningEnabled = PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.LISTEN_ENABLED, true);
        LogUtils.d(TAG, "processCall() Phone state received, isListeningEnabled: " +
                isListeningEnabled);

        if (!isListeningEnabled) {
            LogUtils.d(TAG, "processCall() LISTEN_ENABLED was false, return and don't do anything");
            return;
        }

        String intentAction = intent.getAction();
        LogUtils.d(TAG, "processCall() Intent action was: " + intentAction);

        if (intentAction.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            LogUtils.d(TAG, "processCall() --- Outgoing call intent received ---");
            // Number lookup order is EXTRACTED_PHONE_NUMBER, then EXTRA_PHONE_NUMBER, then the
            // literal string "null", which the off-hook branch treats the same as a missing
            // number.
            String phoneNumber = intent.getStringExtra("EXTRACTED_PHONE_NUMBER");
            if (phoneNumber == null) {
                phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                if (phoneNumber == null) {
                    phoneNumber = "null";
                }
                LogUtils.d(TAG, "processCall() Number from " +
                        "EXTRACTED_PHONE_NUMBER was null, " +
                        "number from EXTRA_PHONE_NUMBER: " + phoneNumber);
            }
            LogUtils.d(TAG, "processCall() Number is: " + phoneNumber);

            // Do not try to record/notify for USSD codes
            if (isUSSDNumber(phoneNumber)) {
                LogUtils.d(TAG, "processCall() USSD number dialed. ACR is not interested");
                return;
            }

            // The active flag is set already at dial time, so a RINGING state that arrives while
            // this call is up is ignored.
            ACR.getRecordGlobal().setHasActiveCall(true);
            ACR.getRecordGlobal().setIncomingCall(false);
            ACR.getRecordGlobal().setPhoneNumber(phoneNumber);

            // Call type 2 is taken as a video call; canNotRecord later refuses to record it.
            int extraCallType = intent.getIntExtra("android.phone.extra.calltype", 0);
            boolean isVideoCall = (extraCallType == 2);
            ACR.getRecordGlobal().setVideoCall(isVideoCall);
        } else if (intentAction.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            LogUtils.d(TAG, "processCall() --- Phone state changed, new state is " +
                    phoneState + " ---");

            // Ringing stores the number and direction but does not mark the call active; that
            // happens only at OFFHOOK.
            if (phoneState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                LogUtils.d(TAG, "processCall() Phone is ringing");

                // A second incoming call during an active one returns early, so the first call's
                // number and direction stay in place.
                if (ACR.getRecordGlobal().hasActiveCall()) {
                    LogUtils.d(TAG, "processCall() There is already an " +
                            "active call do not restart recording service. In " +
                            "the feature we can add listenEnabled user defined " +
                            "option and ask user what to do!");
                    return;
                }

                // The number may stay null here; canNotRecord then returns false at once, and
                // RecordingDecision receives the null.
                String incomingNumber = intent.getStringExtra("EXTRACTED_PHONE_NUMBER");
                if (PermissionUtil.isPlayStoreRequestAllowed() && incomingNumber == null) {
                    incomingNumber = intent.getStringExtra(KEY_INCOMING_NUMBER);
                }

                ACR.getRecordGlobal().setPhoneNumber(incomingNumber);
                ACR.getRecordGlobal().setIncomingCall(true);

                int extraCallType = intent.getIntExtra("android.phone.extra.calltype", 0);
                boolean isVideoCall = (extraCallType == 2);
                ACR.getRecordGlobal().setVideoCall(isVideoCall);
            } else if (phoneState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                LogUtils.d(TAG, "processCall() Call is answered and " +
                        "phone is off hook");

                // Marks the call active; the delayed doRecord methods check this flag to see
                // whether the call is still up.
                ACR.getRecordGlobal().setHasActiveCall(true);

                // No number known yet for a non-incoming call: fall back to the incoming_number extra
                if ((ACR.getRecordGlobal().getPhoneNumber() == null ||
                        ACR.getRecordGlobal().getPhoneNumber().equals("null")) &&
                        !ACR.getRecordGlobal().isIncomingCall() &&
                        PermissionUtil.isPlayStoreRequestAllowed()) {
                    String incomingNumber =
                            intent.getStringExtra(KEY_INCOMING_NUMBER);
                    if (incomingNumber != null) {
                        ACR.getRecordGlobal().setPhoneNumber(incomingNumber);
                    }
                }

                // Direction comes only from the RINGING step: an off-hook that was not preceded by
                // ringing counts as outgoing.
                if (ACR.getRecordGlobal().isIncomingCall()) {
                    recordIncomingCall();
                } else {
                    recordOutgoingCall();
                }
            } else if (phoneState.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                LogUtils.d(TAG, "processCall() Call ended phone is idle");

                // cmd 4 tells CallRecorderService the call has ended; it is sent only if off-hook
                // or an outgoing dial marked the call active, so a missed call sends nothing.
                if (ACR.getRecordGlobal().hasActiveCall()) {
                    Intent stopIntent = new Intent(getApplicationContext(),
                            CallRecorderService.class);
                    stopIntent.putExtra("cmd", 4);
                    ContextCompatUtils.startService(this, stopIntent);
                    LogUtils.d(TAG, "processCall() There was an active call. Recorder " +
                            "service started with STATE_CALL_END");
                } else {
                    LogUtils.d(TAG, "processCall() There was not an active call. Was " +
                            "call missed?");
                }
                // State is cleared whichever branch ran above, so the next call starts with no
                // number, no direction and no video flag.
                ACR.getRecordGlobal().setHasActiveCall(false);
                ACR.getRecordGlobal().setIncomingCall(false);
                ACR.getRecordGlobal().setPhoneNumber(null);
                ACR.getRecordGlobal().setVideoCall(false);
            }
        }
    }

    /*
     * Is the dialed number a USSD code (starts with * or # and ends with #)?
     * Such numbers are not recorded.
     *
     * @return true if this is a USSD address
     */
    public final boolean isUSSDNumber(String number) {
        // For example, "*#06#" gives true, while "#123" and "123#" give false; an empty string
        // gives false because it starts with neither character.
        return (number.startsWith("*") || number.startsWith("#")) &&
                number.endsWith("#");
    }

    /* Small function to check if this is a Video Call or SIP call,
     * which are not recorded
     *
     * @return true if this is a call we cannot record
     */
    public final boolean canNotRecord() {
        // When no number is known, the method returns false before the video flag is checked, so a
        // video call with an unknown number is treated as recordable.
        if (ACR.getRecordGlobal().getPhoneNumber() == null) {
            return false;
        }

        if (ACR.getRecordGlobal().isVideoCall()) {
            LogUtils.d(TAG, "Cannot record Video Calls!");
            Toast.makeText(this, R.string.no_video_rec, Toast.LENGTH_LONG).show();
            return true;
        }

        // A number containing "@", such as user@host, is taken as a SIP address.
        if (ACR.getRecordGlobal().getPhoneNumber().contains("@")) {
            LogUtils.d(TAG, "Cannot record SIP Calls!");
            Toast.makeText(this, R.string.no_sip_rec, Toast.LENGTH_LONG).show();
            return true;
        }

        return false;
    }

    /**
     * Based on user setting and source of call, start or do not start recording of the call.
     *
     * Check {@link RecordingDecision} for more detail
     */
    public final void recordIncomingCall() {
        LogUtils.d(TAG, "recordIncomingCall() --- Record incoming call ---");

        // Settings are reread on every off-hook, so preference changes take effect from the next
        // call.
        readSettings();

        if (canNotRecord()) {
            return;
        }

        // Wi-Fi calls are skipped only when the user has turned recording on Wi-Fi off; the toast
        // is always shown, and the notification only if the warning preference allows it.
        if (!recordOnWifi && RecordingHelper.isWiFiCall(this)) {
            LogUtils.d(TAG, "This is a Wi-Fi and user disabled recording of Wi-Fi calls");
            Toast.makeText(this, R.string.wifi_call_rec_skipped, Toast.LENGTH_LONG).show();

            if (PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.WIFI_CALL_SKIPPED_WARNING, 3)) {
                Notification notification = NotificationUtils.getInstance()
                        .getNotification(MainActivity.class, ACR.getRecordGlobal().getPhoneNumber(),
                                getString(R.string.wifi_call_rec_skipped));
                // Id 0 is separate from the listening notification ids 6 and 7, so the warning
                // does not replace the foreground notification.
                mNotificationManager.notify(0, notification);
            }
            return;
        }

        if (RecordingDecision.shouldRecord(callRecordingMode, incomingRecordingMode,
                ACR.getRecordGlobal().getPhoneNumber(), CallDirectionEnum.IN)) {
            LogUtils.d(TAG, "recordIncomingCall() RecordingDecision returned true. Call will be recorded");

            // The Handler is bound to the looper of the calling thread (the main thread inside
            // onStartCommand); a delay of 0 still runs the callback on a later message-loop pass,
            // not inline.
            new Handler().postDelayed(this::doRecordIncomingCall, incomingRecordingDelay);
        } else {
            LogUtils.d(TAG, "recordIncomingCall() RecordingDecision returned false. Call will NOT be " +
                    "recorded");
        }

    }

    /**
     * Runs after the incoming delay and checks both the active flag and the record decision again,
     * because the call may have ended or the settings may have changed while waiting. cmd 2 starts
     * an incoming recording; the speakerphone step comes after the start command here, but before
     * it in the outgoing path.
     */
    public void doRecordIncomingCall() {
        LogUtils.d(TAG, String.format("recordIncomingCall() Incoming recording " +
                        "delay of %d passed. Check if there is still an " +
                        "active call",
                incomingRecordingDelay));

        // The call may have ended during the delay; record only if it is still active
        if (ACR.getRecordGlobal().hasActiveCall()) {
            LogUtils.d(TAG, "recordIncomingCall() There is still an active " +
                    "call. This is an incoming call and number is: " +
                    ACR.getRecordGlobal().getPhoneNumber());

            if (RecordingDecision.shouldRecord(callRecordingMode, incomingRecordingMode,
                    ACR.getRecordGlobal().getPhoneNumber(), CallDirectionEnum.IN)) {
                LogUtils.d(TAG, "recordIncomingCall() Start recording");

                Intent intent = new Intent(getApplicationContext(), CallRecorderService.class);
                intent.putExtra("cmd", 2);
                intent.putExtra("call_phone_number", ACR.getRecordGlobal().getPhoneNumber());
                ContextCompatUtils.startService(mContext, intent);
                openSpeakerphone();
            } else {
                LogUtils.d(TAG, "recordIncomingCall() Number: " +
                        ACR.getRecordGlobal().getPhoneNumber() + " was excluded/ignored");
            }
        } else {
            LogUtils.d(TAG, "recordIncomingCall() There is NO  active call. Do not record");
        }
    }

    /**
     * Mirrors recordIncomingCall but uses the outgoing mode, the OUT direction and the outgoing
     * delay.
     */
    public final void recordOutgoingCall() {
        LogUtils.d(TAG, "recordOutgoingCall() --- Record outgoing call ---");

        readSettings();

        if (canNotRecord()) {
            return;
        }

        if (!recordOnWifi && RecordingHelper.isWiFiCall(this)) {
            LogUtils.d(TAG, "Is this a Wi-Fi call and user disabled " +
                    "recording of Wi-Fi calls. Do not record and notify user");
            Toast.makeText(this, R.string.wifi_call_rec_skipped, Toast.LENGTH_LONG).show();

            if (PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.WIFI_CALL_SKIPPED_WARNING, 3)) {
                Notification notification = NotificationUtils.getInstance()
                        .getNotification(MainActivity.class, ACR.getRecordGlobal().getPhoneNumber(),
                                getString(R.string.wifi_call_rec_skipped));
                mNotificationManager.notify(0, notification);
            }
            return;
        }

        if (RecordingDecision.shouldRecord(callRecordingMode, outgoingRecordingMode,
                ACR.getRecordGlobal().getPhoneNumber(), CallDirectionEnum.OUT)) {
            LogUtils.d(TAG, "recordOutgoingCall() RecordingDecision returned true. Call will be recorded");

            new Handler().postDelayed(this::doRecordOutgoingCall, outGoingRecordingDelay);
        } else {
            LogUtils.d(TAG, "recordOutgoingCall() RecordingDecision returned false. Call will NOT be " +
                    "recorded");
        }
    }

    /**
     * cmd 1 starts an outgoing recording, carrying the stored number; the call-still-active check
     * is logged here only when ACR.DEBUG is set.
     */
    public void doRecordOutgoingCall() {
        LogUtils.d(TAG, "recordOutgoingCall() Outgoing recording delay of " +
                outGoingRecordingDelay + " passed. Check if there is " +
                "still an active call");

        // The call may have ended during the delay; record only if it is still active
        if (ACR.getRecordGlobal().hasActiveCall()) {
            LogUtils.d(TAG, "recordOutgoingCall() There is still an active call. " +
                    "This is an outgoing call and number is: " +
                    ACR.getRecordGlobal().getPhoneNumber());

            if (RecordingDecision.shouldRecord(callRecordingMode, outgoingRecordingMode,
                    ACR.getRecordGlobal().getPhoneNumber(), CallDirectionEnum.OUT)) {
                LogUtils.d(TAG, "recordOutgoingCall() Start recording");
                openSpeakerphone();

                Intent intent = new Intent(getApplicationContext(), CallRecorderService.class);
                intent.putExtra("cmd", 1);
                intent.putExtra("call_phone_number", ACR.getRecordGlobal().getPhoneNumber());
                ContextCompatUtils.startService(mContext, intent);
            } else {
                LogUtils.d(TAG, "Number: " + ACR.getRecordGlobal().getPhoneNumber() +
                        " was excluded/ignored");
            }
        } else {
            if (ACR.DEBUG) {
                LogUtils.d(TAG, "recordOutgoingCall() " +
                        "There is NO  active call. Do not record");
            }
        }
    }

    /**
     * AUTO_TURN_ON_LOUND_SPEAKER takes priority over US_GALAXY_WORKAROUND. Both wait 2000 ms
     * before switching the speaker on; the workaround also switches it off 2000 ms later, so the
     * speaker is on from about 2 s to 4 s after this call. With neither preference set, nothing
     * happens.
     */
    public final void openSpeakerphone() {
        if (PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.AUTO_TURN_ON_LOUND_SPEAKER, false)) {
            new Handler().postDelayed(() -> {
                try {
                    openSpeakerphone(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 2000);
        } else if (PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.US_GALAXY_WORKAROUND, false)) {
            new Handler().postDelayed(() -> {
                try {
                    openSpeakerphone(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 2000);
        }
    }

    public final void openSpeakerphone(boolean autoOff) {
        LogUtils.d("toggleSpeakerPhone", "audioManager.setSpeakerphoneOn(true)");
        // The AudioManager is fetched again on every call and stored in the field; the delayed
        // auto-off lambda reads that field when it runs.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //noinspection deprecation
        audioManager.setSpeakerphoneOn(true);
        if (autoOff) {
            new Handler().postDelayed(() -> {
                LogUtils.d("toggleSpeakerPhone", "audioManager.setSpeakerphoneOn(false)");
                try {
                    //noinspection deprecation
                    audioManager.setSpeakerphoneOn(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 2000);
        }
    }

    /**
     * Mode defaults are passed through to RecordingDecision exactly as written. Delay preferences
     * are stored as seconds in strings: "3" becomes 3000 ms. A non-numeric stored value makes
     * Integer.parseInt throw NumberFormatException out of this method.
     */
    public final void readSettings() {
        PrefUtils prefUtils = PrefUtils.getInstance();

        outgoingRecordingMode = prefUtils.getString(PrefUtils.PrefKeys.OUTGOING_RECORDING_MODE, "A11");
        incomingRecordingMode = prefUtils.getString(PrefUtils.PrefKeys.INCOMING_RECORDING_MODE, "A11");
        callRecordingMode = prefUtils.getString(PrefUtils.PrefKeys.CALL_RECORDING_MODE, "Auto");
        recordOnWifi = prefUtils.getBoolean(PrefUtils.PrefKeys.RECORD_ON_WIFI, false);

        if (PermissionUtil.isPlayStoreRequestAllowed()) {
            outGoingRecordingDelay = Integer.parseInt(prefUtils.getString(PrefUtils.PrefKeys.RECORDING_DELAY,
                    RecordingConstants.recordingDelay)) * 1000;
            incomingRecordingDelay = Integer.parseInt(prefUtils.getString(PrefUtils.PrefKeys.RECORDING_DELAY_INCOMING,
                    RecordingConstants.recordingDelayIncoming)) * 1000;
        }

        LogUtils.d(TAG, "readSettings() Settings: "
                + "callRecordingMode: " + callRecordingMode + ", "
                + "outGoingRecordMode: " + outgoingRecordingMode + ", "
                + "incomingRecordMode: " + incomingRecordingMode + " "
                + "outGoingRecordingDelay: " + outGoingRecordingDelay + ", "
                + "incomingRecordingDelay: " + incomingRecordingDelay + ", "
                + "recordOnWifi: " + recordOnWifi);
    }

    /**
     * Picks one listening command and applies it. The default comes from preferences:
     * SHOW_NOTIFICATION off gives HIDE (3); otherwise LISTEN_ENABLED gives ACTIVE (1) or DISABLE
     * (0). For example, notification on and listening off with no extras gives 0, so the disabled
     * notification is shown.
     */
    public final void processNotification(Intent intent) {
        LogUtils.d(TAG, "processNotification() called");

        boolean showingNotification = PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.SHOW_NOTIFICATION, true);
        boolean showingNotificationIcon = PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.SHOW_NOTIFICATION_ICON, true);
        boolean listening = PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.LISTEN_ENABLED, true);
        boolean isDisabledByBluetooth = PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.DISABLED_BY_BLUETOOTH, false);
        boolean showDisabledNotification = PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.SHOW_DISABLED_NOTIFICATION, true);

        int commandType;
        int defaultListeningCommand = showingNotification ? (listening ? LISTENING_COMMAND_ACTIVE : LISTENING_COMMAND_DISABLE)
                : LISTENING_COMMAND_HIDE_NOTIFICATION;
        // The LISTENING_COMMAND extra overrides the default only when the intent has extras; a
        // null intent from a sticky restart uses the default.
        if (intent != null && intent.getExtras() != null) {
            commandType = intent.getIntExtra("LISTENING_COMMAND", defaultListeningCommand);
        } else {
            commandType = defaultListeningCommand;
        }

        LogUtils.d(TAG, "processNotification() "
                + "showingNotification:" + showingNotification + ", "
                + "showingNotificationIcon: " + showingNotificationIcon + ", "
                + "showDisabledNotification:" + showDisabledNotification + ", "
                + "listening:" + listening + ", "
                + "isDisabledByBluetooth:" + isDisabledByBluetooth + ", "
                + "commandType:" + commandType);


        // DISABLE shows the disabled foreground notification, marked with Bluetooth when that flag
        // is set, unless SHOW_DISABLED_NOTIFICATION is off; in that case the foreground
        // notification is removed.
        if (commandType == LISTENING_COMMAND_DISABLE) {
            LogUtils.d(TAG, "processNotification() LISTENING_COMMAND_DISABLE and showDisabledNotification is " + showDisabledNotification);
            if (showDisabledNotification) {
                // 2 marks "disabled by Bluetooth"
                showRecordingDisabledNotification(isDisabledByBluetooth ? 2 : 0);
            } else {
                removeListeningNotification();
            }
        } else if (commandType == LISTENING_COMMAND_ACTIVE) {
            LogUtils.d(TAG, "processNotification() LISTENING_COMMAND_ACTIVE " + "showingNotificationIcon:" + showingNotificationIcon);
            showRecordingNoNotification(showingNotificationIcon);
        } else if (commandType == LISTENING_COMMAND_HIDE_NOTIFICATION) {
            LogUtils.d(TAG, "processNotification() LISTENING_COMMAND_HIDE_NOTIFICATION");
            // On Android O and newer, HIDE first puts the service in the foreground with the
            // enabled notification and then removes it at once; on older versions it only removes
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                showRecordingNoNotification(true);
            }
            removeListeningNotification();
        }
    }

    public final void showRecordingNoNotification(boolean showIcon) {
        // Id 6 holds the enabled notification and id 7 the disabled one; each show method cancels
        // the other id, so at most one of the two stays visible.
        startForeground(6,
                NotificationUtils.getInstance().
                        getRecordingOnNotification(MainActivity.class,
                                PublicUtils.getAppName(),
                                getString(R.string.enabled),
                                showIcon));
        mNotificationManager.cancel(7);
    }

    public final void showRecordingDisabledNotification(int disabledReason) {
        String subTitle = getString(R.string.disabled);

        if (disabledReason == 2) {
            // With reason 2 the subtitle becomes the disabled text followed by the Bluetooth text
            // in parentheses, in the form "Disabled (Bluetooth)".
            subTitle = String.format("%s (%s)", getString(R.string.disabled), getString(R.string.bluetooth));
        }
        startForeground(7,
                NotificationUtils.getInstance().
                        getRecordingDisabledNotification(MainActivity.class,
                                PublicUtils.getAppName(),
                                subTitle,
                                PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.SHOW_NOTIFICATION_ICON, true)));
        mNotificationManager.cancel(6);
    }

    public final void removeListeningNotification() {
        LogUtils.d(TAG, "removeListeningNotification");
        // Passing true also removes the foreground notification from the status bar, not just the
        // foreground status.
        stopForeground(true);
    }
}
