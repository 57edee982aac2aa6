/*
 * Stand-in for the Pangolin ad SDK, written for this project: no network, no real ads.
 * Only the express view size is used; the other settings are accepted and dropped.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private float expressWidth;
    private float expressHeight;

    /** Width of the express view in dp. */
    public float getExpressViewAcceptedWidth() {
        return expressWidth;
    }

    /** Height of the express view in dp; 0 means as high as its content. */
    public float getExpressViewAcceptedHeight() {
        return expressHeight;
    }

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidth = widthDp;
            slot.expressHeight = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setRewardName(String name) {
            return this;
        }

        public Builder setRewardAmount(int amount) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
