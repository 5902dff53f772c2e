/*
 * Fires a listener's record-start callback once, after a delay, unless stop comes first; start
 * posts the runnable on a Handler for the calling thread, and stop sets a volatile flag and
 * removes the post.
 */
package com.solneto.phonerecording.core;

import android.os.Handler;

import com.solneto.xbqcore.utils.LogUtils;

public class ManualRecAutoStarter {

    public static String TAG = "ManualRecAutoStarter";

    public Handler handler;

    // Should be set from other threads then the thread this instance was created on thus make it volatile
    public volatile boolean stopped = false;

    public Listener listener;

    public final Runnable runnable;

    public interface Listener {
        void onRecordStart();
    }

    public ManualRecAutoStarter(Listener listener) {
        this.listener = listener;
        runnable = new Runnable() {
            @Override
            public void run() {
                // Checked because stop may run on another thread after the post began; a stop
                // before start also makes the run do nothing.
                if (stopped) {
                    LogUtils.d(TAG, "ManualRecAutoStarter stopNow set. Do nothing");
                    return;
                }
                ManualRecAutoStarter.this.listener.onRecordStart();
                stop();
            }
        };
        LogUtils.d(TAG, "ManualRecAutoStarter created");
    }

    public final void stop() {
        stopped = true;
        if (handler != null) {
            handler.removeCallbacks(runnable);
            LogUtils.d(TAG, "ManualRecAutoStarter stopped");
        }
    }

    public void start(int delayMillis) {
        // The no-argument Handler binds to the calling thread's Looper, so start needs a Looper
        // thread and the listener runs there.
        handler = new Handler();
        handler.postDelayed(runnable, delayMillis);
        LogUtils.d(TAG, "ManualRecAutoStarter started");
    }


}
