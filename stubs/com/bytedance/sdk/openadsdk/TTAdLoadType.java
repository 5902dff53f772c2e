// Stand-in for the unserved CSJ (com.bytedance) ad SDK: only the members this app calls; ads are placeholder views that show the word 广告 on one colour.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD,
    PRELOAD
}
