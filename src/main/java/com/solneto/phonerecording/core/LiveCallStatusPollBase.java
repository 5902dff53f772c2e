/*
 * Shared skeleton for a delayed, repeating call-state check. A subclass supplies the runnable and
 * the listener gets the results. start() posts the first tick and stop() cancels pending ticks and
 * raises a flag that the runnable checks.
 */
package com.solneto.phonerecording.core;

import android.content.Context;
import android.os.Handler;

import com.solneto.xbqcore.utils.LogUtils;

public abstract class LiveCallStatusPollBase {

    public static String TAG = "LiveCallStatusPollBase";

    public LiveCallStatusPollListener listener;

    public Handler handler;
    public Runnable runnable;

    /**
     * Used both for the first delay after start() and for each later repost; the default of 2500
     * gives a check about every 2.5 seconds.
     */
    public int delayMillis = 2500;

    // Should be set from other threads then the thread this instance was created on thus make it volatile
    public volatile boolean stopped = false;

    public interface LiveCallStatusPollListener {
        void onOffhook();

        void onIdle();
    }

    public LiveCallStatusPollBase(Context context, LiveCallStatusPollListener listener) {
        this.listener = listener;
    }

    public void start() {
        // The no-argument Handler binds to the calling thread's Looper, so start() must be called
        // on a thread that has one, such as the main thread.
        handler = new Handler();
        handler.postDelayed(runnable, delayMillis);
        LogUtils.d(TAG, "LiveCallStatusPollBase started");
    }

    public void stop() {
        // The flag is set before removing callbacks, so a tick that slips past removeCallbacks
        // still sees stopped and returns.
        stopped = true;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            LogUtils.d(TAG, "Handler stopped");
        }
        LogUtils.d(TAG, "LiveCallStatusPollBase stopped");
    }


}
