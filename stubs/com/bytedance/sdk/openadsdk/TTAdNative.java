// Stand-in for the unserved CSJ (com.bytedance) ad SDK: only the members this app calls; ads are blank placeholder views.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    // The placeholder is ready at once, so the timeout never passes.
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        TTAdSdk.runOnMain(() -> listener.onSplashAdLoad(new TTSplashAd(new View(context))), 0);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAds(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAds(adSlot, listener);
    }

    private void loadExpressAds(AdSlot adSlot, NativeExpressAdListener listener) {
        TTAdSdk.runOnMain(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            // the express view has the size the slot asked for, in dp
            float density = context.getResources().getDisplayMetrics().density;
            for (int i = 0; i < adSlot.adCount; i++) {
                View view = new View(context);
                view.setLayoutParams(new ViewGroup.LayoutParams((int) (adSlot.expressViewWidth * density + 0.5f),
                        (int) (adSlot.expressViewHeight * density + 0.5f)));
                ads.add(new TTNativeExpressAd(view, adSlot));
            }
            listener.onNativeExpressAdLoad(ads);
        }, 0);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
