/*
 * Stand-in for the Pangolin ad SDK, written for this project: no network, no real ads.
 * Entry point that hands out the one ad manager.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return manager;
    }
}
