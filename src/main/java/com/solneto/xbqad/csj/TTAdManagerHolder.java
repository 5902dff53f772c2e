/*
 * Initializes the ad SDK, but only when the ad config selects it, its app id is non-empty and the
 * SDK is not already initialized, and then caches one TTAdNative for later ad loading. init either
 * starts doInit or runs onComplete at once; doInit runs onComplete on both success and failure, so
 * startup goes on either way. getGlobalTTAdNative returns null until a successful init has run.
 */
package com.solneto.xbqad.csj;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.solneto.xbqad.utils.AdConfig;

public class TTAdManagerHolder {

    private static final String TAG = "TTAdManagerHolder";

    private static TTAdNative mTTAdNative;

    /**
     * Returns null until the SDK reports a successful init, so callers must check the result.
     */
    public static TTAdManager get() {
        if (!TTAdSdk.isInitSuccess()) {
            return null;
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, Runnable onComplete) {

        if (AdConfig.INSTANCE.isCsj() && AdConfig.INSTANCE.getAppId().length() > 0 && !TTAdSdk.isInitSuccess()) {
            doInit(context, AdConfig.INSTANCE.getAppId(), onComplete);
        } else {
            // onComplete runs here without a null check, so it must not be null when init is
            // skipped.
            onComplete.run();
        }

    }

    private static void doInit(Context context, String appid, Runnable onComplete) {
        TTAdSdk.init(context, buildConfig(context, appid), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                // Caches the native ad loader so that later ad requests reuse it through
                // getGlobalTTAdNative.
                mTTAdNative = get().createAdNative(context);
                if (onComplete != null) {
                    onComplete.run();
                }
            }

            @Override
            public void fail(int code, String msg) {
                // A failed init is only logged; onComplete still runs so the caller is not left
                // waiting.
                Log.e("lhp-ad", "穿山甲广告初始化错误, code:" + code + ", message:" + msg);
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
    }

    private static TTAdConfig buildConfig(Context context, String appid) {
        return new TTAdConfig.Builder()
                .appId(appid)
                .titleBarTheme(-1)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType()
                .supportMultiProcess(true)
                .build();
    }

    public static TTAdNative getGlobalTTAdNative() {
        return mTTAdNative;
    }
}
