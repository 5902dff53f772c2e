/*
 * Holds app-wide static state for call recording and wires up startup. onCreate stores the
 * application context first, because init, registerContentObserver and initLiveCallStatusPoll all
 * read _context. It then resets logging and the pro flag, creates notification channels, starts a
 * one-shot check of the current call state, and watches contacts. On devices that need it, it also
 * registers a call receiver at runtime. Other classes read the shared fields directly, such as
 * DEBUG, the lazily built RecordGlobal and the context.
 */
package com.solneto.phonerecording.core;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.solneto.phonerecording.core.db.ContactUpdateObserver;
import com.solneto.phonerecording.core.receiver.OnDemandAndroid8CallReceiver;
import com.solneto.phonerecording.core.task.SendEmailTask;
import com.solneto.phonerecording.core.utils.DeviceHelper;
import com.solneto.phonerecording.core.utils.HuaweiHelper;
import com.solneto.phonerecording.core.utils.NotificationChannels;
import com.solneto.phonerecording.core.utils.PermissionUtil;
import com.solneto.phonerecording.core.utils.PrefUtils;
import com.solneto.xbqcore.base.AppExecutors;
import com.solneto.xbqcore.constants.FeatureEnum;
import com.solneto.xbqcore.utils.CacheUtils;
import com.solneto.xbqcore.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ACR {
    public static final String TAG = "ACR";
    public static boolean DEBUG = false;
    public static boolean isPro = false;
    /**
     * Wrapped with Collections.synchronizedList so each single add, remove or contains call is
     * serialized across threads; iterating over it still needs a synchronized block on the list.
     */
    public static final List<String> keepRecordingList = Collections.synchronizedList(new ArrayList<String>());
    public static boolean forceRecordingReload = false;
    public static Context _context;

    public static void setForceRecordingReload(boolean forceRecordingReload) {
        ACR.forceRecordingReload = forceRecordingReload;
    }

    public static RecordGlobal recordGlobal;

    // Singleton instance
    public static RecordGlobal getRecordGlobal() {
        // Built on the first call; every later call returns that same instance until the field is
        // reassigned.
        if (recordGlobal == null) {
            recordGlobal = new RecordGlobal();
        }
        return recordGlobal;
    }

    public static Context getContext() {
        return _context;
    }

    /**
     * Set to true only in onCreate, right after the runtime registerReceiver call succeeds.
     */
    public static boolean onDemandAndroid8CallReceiverRegistered = false;

    public static boolean isForceRecordingReload() {
        return forceRecordingReload;
    }

    /**
     * Returns an empty string when no locale has been saved.
     */
    public static String getSelectedLocale() {
        return PrefUtils.getInstance().getString(PrefUtils.PrefKeys.SELECTED_LOCALE, "");
    }

    /**
     * Reads _context, so it must run after onCreate has set it. The observer gets a main-looper
     * Handler, so its callbacks run on the main thread. Passing false for notifyForDescendants
     * limits notifications to changes on the Contacts URI itself.
     */
    public static final void registerContentObserver() {
        // Register ContactUpdateObserver only if permission is granted
        if (PermissionUtil.isPermissionGranted(
                ContextCompat.checkSelfPermission(_context, Manifest.permission.READ_CONTACTS))) {
            if (DEBUG) {
                LogUtils.d(TAG, "LOLLIPOP and above and have READ_CONTACTS permission. Register ContactUpdateObserver");
            }
            _context.getContentResolver().registerContentObserver(
                    ContactsContract.Contacts.CONTENT_URI, false, new ContactUpdateObserver(new Handler(Looper.getMainLooper())));
        } else if (DEBUG) {
            LogUtils.d(TAG,
                    "LOLLIPOP and above and does not have READ_CONTACTS permission yet. Do not register until user is prompted and accepted permissions. Otherwise crashes");
        }
    }

    public static void onCreate(Context context) {
        AppExecutors.getInstance().init();
        _context = context;
        LogUtils.d(TAG, "onCreate()");
        // init(false) always turns DEBUG off at startup and logs device info; that needs _context,
        // which is why it follows the assignment above.
        init(false);
        NotificationChannels.createNotificationChannels(context);
        // This sets only the field; the isPro() method ignores it and asks CacheUtils instead.
        isPro = false;
        initLiveCallStatusPoll();
        registerContentObserver();
        // Register the call receiver programmatically when the device needs it
        if (DeviceHelper.shouldUseOnDemandAndroid8CallReceiver()) {
            LogUtils.d(TAG, "shouldUseOnDemandAndroid8CallReceiver is true. Use programmatically registered OnDemandAndroid8CallReceiver");
            // One filter covers both outgoing-call broadcasts and phone state changes, so a single
            // receiver instance handles both.
            IntentFilter actionFilter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
            actionFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            OnDemandAndroid8CallReceiver onDemandAndroid8CallReceiver = new OnDemandAndroid8CallReceiver();
            _context.registerReceiver(onDemandAndroid8CallReceiver, actionFilter);
            onDemandAndroid8CallReceiverRegistered = true;
        }
        HuaweiHelper.create(context, false);
    }

    /**
     * Computed on each call from the feature cache for CALL_RECORDING; it does not read the static
     * isPro field of the same name.
     */
    public static final boolean isPro() {
        return CacheUtils.isFreeOrCanUse(FeatureEnum.CALL_RECORDING);
    }

    /**
     * DEBUG is assigned only after the log lines, so these startup lines are written whatever
     * value is passed in.
     */
    public static void init(boolean enableDebug) {
        LogUtils.d(TAG, "\n\n\n\n");
        LogUtils.d(TAG, "Debug is " + enableDebug);
        LogUtils.d(TAG, "Device info is\n" + SendEmailTask.getDeviceInfo(ACR.getContext()));
        LogUtils.d(TAG, "\n\n\n\n");
        DEBUG = enableDebug;
    }


    public static LiveCallStatusPollBase liveCallStatusPoll;

    /**
     * Runs a single startup check that compares the phone's call state with RecordGlobal's
     * recording flag and only logs mismatches. Each callback clears liveCallStatusPoll so the
     * poller can be collected. onOffhook calls stop() itself because the runnable reposts after an
     * off-hook tick. onIdle does not, because the runnable calls stop() right after onIdle.
     */
    public static void initLiveCallStatusPoll() {
        liveCallStatusPoll = new LiveCallStatusPoll(_context, new LiveCallStatusPollBase.LiveCallStatusPollListener() {
            @Override
            public void onOffhook() {
                if (!getRecordGlobal().isRecording()) {
                    LogUtils.d(TAG, "LiveCallStatusPollBase.Listener There is an active call. ACR was not recording, should it?");
                }
                liveCallStatusPoll.stop();
                liveCallStatusPoll = null;
            }

            @Override
            public void onIdle() {
                LogUtils.d(TAG, "LiveCallStatusPollBase.Listener There was no active call. Do nothing");
                if (getRecordGlobal().isRecording()) {
                    LogUtils.d(TAG, "LiveCallStatusPollBase.Listener ACR was recording but there was no call! How is it possible?");
                }
                liveCallStatusPoll = null;
            }
        });
        // The first state check runs after delayMillis, which is 2500 ms by default, and not
        // immediately.
        liveCallStatusPoll.start();
    }


}
