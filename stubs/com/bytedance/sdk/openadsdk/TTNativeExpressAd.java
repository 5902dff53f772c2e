// Stand-in for the unserved CSJ (com.bytedance) ad SDK: only the members this app calls; ads are placeholder views that show the word 广告 on one colour.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;

public final class TTNativeExpressAd {
    private final View view;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener listener;
    private boolean destroyed;

    TTNativeExpressAd(View view, AdSlot adSlot) {
        this.view = view;
        this.adSlot = adSlot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TTAdSdk.runOnMain(() -> {
            if (destroyed || listener == null) {
                return;
            }
            listener.onRenderSuccess(view, adSlot.expressViewWidth, adSlot.expressViewHeight);
            listener.onAdShow(view, 0);
        }, 0);
    }

    public void destroy() {
        destroyed = true;
    }

    // One ad per load: nothing to rotate.
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(Arrays.asList(new FilterWord("不感兴趣"), new FilterWord("看过了")));
    }

    // The placeholder has no close button, so nothing opens the dislike choices.
    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
