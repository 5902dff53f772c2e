package com.solneto.xbqcore.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.solneto.xbqcore.base.AppExecutors;

import java.util.concurrent.Callable;

/**
 * 后台执行、主线程回调；页面销毁后不再回调
 */
public class SafeHandler implements LifecycleEventObserver {

    public interface UICallback<T> {
        void run(T result);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private volatile boolean destroyed;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroyed = true;
            handler.removeCallbacksAndMessages(null);
        }
    }

    public ChainRunBuilder newChainRunBuilder() {
        return new ChainRunBuilder();
    }

    public class ChainRunBuilder {
        public <T> Chain<T> beginOnMulti(Callable<T> task) {
            return new Chain<>(task);
        }
    }

    public class Chain<T> {

        private final Callable<T> task;

        private UICallback<T> uiCallback;

        Chain(Callable<T> task) {
            this.task = task;
        }

        public Chain<T> continueOnUI(UICallback<T> uiCallback) {
            this.uiCallback = uiCallback;
            return this;
        }

        public void start() {
            AppExecutors.runNetworkIO(() -> {
                T result;
                try {
                    result = task.call();
                } catch (Exception e) {
                    LogUtils.e(e);
                    return;
                }
                handler.post(() -> {
                    if (!destroyed && uiCallback != null) {
                        uiCallback.run(result);
                    }
                });
            });
        }
    }
}
