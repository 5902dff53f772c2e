// Stand-in for the unserved CSJ (com.bytedance) ad SDK: only the members this app calls; ads are blank placeholder views.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
