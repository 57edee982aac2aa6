/*
 * Stand-in for the Tencent ad SDK, written for this project: no network, no real ads.
 * Loading answers on the main thread with one blank image ad; showing opens and closes it at once.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;

import java.util.Map;

public class UnifiedInterstitialAD {

    /** How many interstitials were shown. */
    public static int shows;

    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls onNoAD, which the real SDK calls when no ad is filled.
     */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onADReceive();
            }
        });
    }

    public void showAsPopupWindow() {
        shows++;
        listener.onADOpened();
        listener.onADExposure();
        listener.onADClosed();
    }

    /** 1: an image ad (2 would be a video). */
    public int getAdPatternType() {
        return 1;
    }

    /** No price: -1. */
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    /** No extra data. */
    public Map<String, Object> getExt() {
        return null;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        // an image ad plays no video
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void close() {
    }

    public void destroy() {
    }
}
