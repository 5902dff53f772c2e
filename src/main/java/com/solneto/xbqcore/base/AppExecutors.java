/*
 * Runs background work on two shared static pools. A single-thread executor runs database tasks
 * one at a time in submission order, and a fixed pool of ten threads runs network tasks.
 */
package com.solneto.xbqcore.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    private static AppExecutors mInstance;

    private static final Executor dbIO = Executors.newSingleThreadExecutor();
    private static final Executor networkIO = Executors.newFixedThreadPool(10);


    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static AppExecutors getInstance() {
        if (mInstance == null) {
            mInstance = new AppExecutors();
        }
        return mInstance;
    }

    public void init() {
    }

    public static void runNetworkIO(Runnable runnable) {
        networkIO.execute(runnable);
    }

    public static void runDbIO(Runnable runnable) {
        dbIO.execute(runnable);
    }


    /**
     * Posts each runnable to the main looper's queue, so it runs on the UI thread after messages
     * already queued.
     */
    private static class MainThreadExecutor implements Executor {
        public Handler handler = new Handler(Looper.getMainLooper());

        public MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    }


}
