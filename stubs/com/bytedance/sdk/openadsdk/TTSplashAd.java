// Stand-in for the unserved CSJ (com.bytedance) ad SDK: only the members this app calls; ads are placeholder views that show the word 广告 on one colour.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public final class TTSplashAd {
    private static final long SHOW_MILLIS = 1000;
    private final View splashView;

    TTSplashAd(View splashView) {
        this.splashView = splashView;
    }

    public View getSplashView() {
        return splashView;
    }

    // The ad shows once the caller has placed its view, then its countdown runs out.
    public void setSplashInteractionListener(AdInteractionListener listener) {
        TTAdSdk.runOnMain(() -> listener.onAdShow(splashView, 0), 0);
        TTAdSdk.runOnMain(listener::onAdTimeOver, SHOW_MILLIS);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
