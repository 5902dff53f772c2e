/*
 * Polls TelephonyManager's call state on the base class's handler every delayMillis. An idle state
 * fires onIdle and stops polling. Off-hook fires onOffhook and schedules the next check. Ringing
 * or any other state schedules nothing, so polling ends quietly.
 */
package com.solneto.phonerecording.core;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.solneto.xbqcore.utils.LogUtils;

public class LiveCallStatusPoll extends LiveCallStatusPollBase {

    public static String TAG = "LiveCallStatusPoll";

    public TelephonyManager telephonyManager = null;

    class LiveCallStatusPollRunnable implements Runnable {

        public void run() {

            // Catches a tick that was already queued or running when stop() was called, since
            // removeCallbacks cannot cancel a run in progress.
            if (stopped) {
                LogUtils.d(TAG, "LiveCallStatusPoll stopNow set. Do nothing");
                return;
            }

            int callState = telephonyManager.getCallState();

            switch (callState) {
                case TelephonyManager.CALL_STATE_IDLE:
                    listener.onIdle();
                    stop();
                    break;
                // No repost here, so a poll that sees ringing ends without calling either listener
                // method.
                case TelephonyManager.CALL_STATE_RINGING:
                    // Ringing is not polled further
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    listener.onOffhook();
                    // The repost happens after the listener returns. If the listener called
                    // stop(), as ACR's does, this new post still goes in, and the next run exits
                    // at the stopped check.
                    handler.postDelayed(this, delayMillis);
                    break;
                default:
                    break;
            }

        }

    }

    public LiveCallStatusPoll(Context context, LiveCallStatusPollListener listener) {
        super(context, listener);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The runnable must exist before start(), which posts whatever runnable is set at that
        // moment.
        runnable = new LiveCallStatusPollRunnable();
        LogUtils.d(TAG, "LiveCallStatusPoll created");
    }


}
