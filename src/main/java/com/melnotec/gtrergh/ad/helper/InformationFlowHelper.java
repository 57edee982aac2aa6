package com.melnotec.gtrergh.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.melnotec.gtrergh.ad.config.TTAdManagerHolder;
import com.melnotec.gtrergh.ad.util.Constants;
import com.melnotec.gtrergh.ad.util.Logger;

import java.util.List;

/**
 * Singleton that puts a Pangolin express feed ad into a dialog's ad container while ads are on.
 */
public class InformationFlowHelper {

    private static InformationFlowHelper instance = null;

    final private Context context;

    private String TAG = "InformationFlowHelper";

    public InformationFlowHelper(Context context) {
        this.context = context;
    }

    /**
     * Lazy singleton: only the first caller's context is kept, and later calls get that instance
     * whatever context they pass.
     */
    public static InformationFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (InformationFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationFlowHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * The dialogs pass no Activity (null); it is not used.
     */
    public void showInfoAd(final FrameLayout container, int widthDp, int heightDp, Activity activity) {
        // 1: 穿山甲, 2: 腾讯; both show the Pangolin feed ad. Anything else: no ads.
        if (Constants.adStatus != 1 && Constants.adStatus != 2) {
            return;
        }
        // The ad view is built from the container's own context, not the first caller's.
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(container.getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_SCREEN_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, heightDp) //单位dp, 高度0为自适应
                .build();
        // The container changes only after the ad renders; on a load error it stays as it was.
        adNative.loadNativeExpressAd(adSlot, new ExpressAdListener(container, TAG));
    }

    /**
     * Renders the first loaded express ad and puts its view into the container; BannerHelper
     * shares it.
     */
    static class ExpressAdListener implements TTAdNative.NativeExpressAdListener {
        private final ViewGroup container;
        private final String TAG;

        ExpressAdListener(ViewGroup container, String tag) {
            this.container = container;
            this.TAG = tag;
        }

        @Override
        public void onError(int code, String message) {
            Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty reply leaves the container untouched.
            if (ads == null || ads.size() == 0) {
                return;
            }
            // The slot asks for one ad, so only the first is used.
            final TTNativeExpressAd ad = ads.get(0);
            // The listener is set before render() so that the render result reaches it.
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Logger.outPut(TAG, "pangolin onAdClicked");
                }

                @Override
                public void onAdShow(View view, int type) {
                    Logger.outPut(TAG, "pangolin onAdShow");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Logger.outPut(TAG, "pangolin onRenderFail : msg = " + msg + " code = " + code);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // Clearing first makes a repeat load replace the old ad instead of stacking
                    // under it.
                    container.removeAllViews();
                    container.addView(ad.getExpressAdView());
                }
            });
            // The view is attached only in onRenderSuccess; if rendering fails, the container
            // keeps whatever it held.
            ad.render();
        }
    }
}
