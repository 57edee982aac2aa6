package com.melnotec.gtrergh.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.melnotec.gtrergh.ad.config.TTAdManagerHolder;
import com.melnotec.gtrergh.ad.util.Constants;
import com.melnotec.gtrergh.ad.util.Tool;

/**
 * Singleton that puts a Pangolin express banner into a screen's ad container while ads are on.
 */
public class BannerHelper {

    private static BannerHelper instance = null;

    final private Context context;

    private String TAG = "BannerHelper";

    public BannerHelper(Context context) {
        this.context = context;
    }

    /**
     * Lazy singleton: only the first caller's context is kept, and later calls get that instance
     * whatever context they pass.
     */
    public static BannerHelper create(Context context) {
        if (instance == null) {
            synchronized (BannerHelper.class) {
                if (instance == null) {
                    instance = new BannerHelper(context);
                }
            }
        }
        return instance;
    }

    public void showBanner(final ViewGroup container, Activity activity) {
        // 1: 穿山甲, 2: 腾讯; both show the Pangolin banner. Anything else: no ads.
        if (Constants.adStatus != 1 && Constants.adStatus != 2) {
            return;
        }
        // The ad view is built from the container's own context, not the first caller's.
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(container.getContext());
        // The container is not laid out yet in onCreate, so the banner takes the screen width.
        int width = Tool.px2dip(context, Tool.getScreenWidth(context));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_SCREEN_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 60) //单位dp
                .build();
        // The listener is shared with the feed ad; TAG marks these log lines as banner ones.
        adNative.loadBannerExpressAd(adSlot, new InformationFlowHelper.ExpressAdListener(container, TAG));
    }
}
