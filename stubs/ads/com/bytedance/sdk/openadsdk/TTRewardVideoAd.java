/*
 * Stand-in for the Pangolin ad SDK, written for this project: no network, no real ads.
 * Showing plays nothing: it fires show, complete, reward and close at once.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {

    /** How many reward videos were shown. */
    public static int shows;

    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        // nothing is ever downloaded
    }

    public void showRewardVideoAd(Activity activity) {
        shows++;
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, 0, "");
        listener.onAdClose();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
