// Stand-in for the unserved CSJ (com.bytedance) ad SDK: only the members this app calls; ads are blank placeholder views.
package com.bytedance.sdk.openadsdk;

public final class FilterWord {
    private final String name;

    FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
