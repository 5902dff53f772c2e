// Stand-in for the unserved CSJ (com.bytedance) ad SDK: only the members this app calls; ads are placeholder views that show the word 广告 on one colour.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    final int adCount;
    final float expressViewWidth;
    final float expressViewHeight;

    private AdSlot(Builder builder) {
        adCount = builder.adCount;
        expressViewWidth = builder.expressViewWidth;
        expressViewHeight = builder.expressViewHeight;
    }

    public static class Builder {
        private int adCount = 1;
        private float expressViewWidth;
        private float expressViewHeight;

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressViewWidth = width;
            expressViewHeight = height;
            return this;
        }

        // The settings below do not change the placeholder.
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
