// Stand-in for the unserved CSJ (com.bytedance) ad SDK: only the members this app calls; ads are placeholder views that show the word 广告 on one colour.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    // The placeholder is ready at once, so the timeout never passes.
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        TTAdSdk.runOnMain(() -> listener.onSplashAdLoad(new TTSplashAd(placeholder())), 0);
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
            // the express view has the size the slot asked for, in dp; a height of 0 leaves it to the ad: square
            float density = context.getResources().getDisplayMetrics().density;
            float height = adSlot.expressViewHeight > 0 ? adSlot.expressViewHeight : adSlot.expressViewWidth;
            for (int i = 0; i < adSlot.adCount; i++) {
                View view = placeholder();
                view.setLayoutParams(new ViewGroup.LayoutParams((int) (adSlot.expressViewWidth * density + 0.5f),
                        (int) (height * density + 0.5f)));
                ads.add(new TTNativeExpressAd(view, adSlot));
            }
            listener.onNativeExpressAdLoad(ads);
        }, 0);
    }

    private View placeholder() {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF333333);
        view.setBackgroundColor(0xFFFFE0B2);
        return view;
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
