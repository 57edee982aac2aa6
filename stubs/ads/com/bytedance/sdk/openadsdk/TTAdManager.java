/*
 * Stand-in for the Pangolin ad SDK, written for this project: no network, no real ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        // no permission is needed: nothing is fetched
    }
}
