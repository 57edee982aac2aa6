/*
 * Requests an interstitial ad from either of two ad networks and pops it up over a given Activity.
 * create hands out one shared instance, which holds the first caller's Context. showPangolinScreen
 * creates a TTAdNative once, requests one express ad sized from the screen width, renders it and
 * shows it from onRenderSuccess. showTencentScreen discards any previous UnifiedInterstitialAD,
 * builds a new one, applies video options through setVideoOption, loads it and shows it as a popup
 * in onADReceive. destroyAd releases whichever ad objects are currently held.
 */
package com.melnotec.gtrergh.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.melnotec.gtrergh.ad.config.TTAdManagerHolder;
import com.melnotec.gtrergh.ad.util.Constants;
import com.melnotec.gtrergh.ad.util.Logger;
import com.melnotec.gtrergh.ad.util.TToast;
import com.melnotec.gtrergh.ad.util.Tool;

import java.util.List;
import java.util.Locale;

public class ScreenHelper {

    private static ScreenHelper instance = null;

    /**
     * Captured on the first create call. Later calls reuse it for SDK setup, toasts and the
     * connectivity check.
     */
    final private Context context;

    private String TAG = "ScreenHelper";


    /**
     * Created on the first Pangolin request and reused after that.
     */
    private TTAdNative mTTAdNative;
    /**
     * Latest Pangolin ad from onNativeExpressAdLoad. onRenderSuccess reads this field to show the
     * ad, and destroyAd releases it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Set on the first active download and never reset in this class, so the "downloading" toast
     * appears at most once for the life of the shared instance.
     */
    private boolean mHasShowDownloadActive = false;


    /**
     * Holds at most one interstitial, because showTencentScreen closes and destroys the previous
     * one before creating another.
     */
    private UnifiedInterstitialAD iad;//插页广告


    public ScreenHelper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked lock; the first caller's context wins and later context arguments are
     * ignored.
     */
    public static ScreenHelper create(Context context) {
        if (instance == null) {
            synchronized (ScreenHelper.class) {
                if (instance == null) {
                    instance = new ScreenHelper(context);
                }
            }
        }
        return instance;
    }

    public void showPangolinScreen(final Activity activity) {
        // The permission request runs only when the TTAdNative is first created, since later calls
        // skip this block.
        if (mTTAdNative == null) {
            TTAdManager ttAdManager = TTAdManagerHolder.get();
            mTTAdNative = ttAdManager.createAdNative(context);
            TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        }

        int expressViewWidth = Tool.getScreenWidth(context); //单位px
        // Height is four fifths of the screen width in px, and the division happens first. A 1080
        // px width gives 1080/5 = 216, times 4 = 864 px. A 1081 px width also gives 864, because
        // the remainder is dropped. The result is then converted to dp.
        int hh = expressViewWidth / 5 * 4;
        int expressViewHeight = Tool.px2dip(context, hh);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_SCREEN_ID)
                .setSupportDeepLink(true)
                .setAdCount(1) // 请求广告数量
                .setExpressViewAcceptedSize(expressViewHeight, expressViewHeight) // 期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();

        // Load errors are only logged; nothing is shown and the host Activity is left open.
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.e(TAG, "pangolin onNativeExpressAdLoad");
                // A null or empty result ends the callback with nothing rendered.
                if (ads == null || ads.size() == 0) {
                    Logger.outPut(TAG, "ads == null || ads.size() == 0 = " + (ads == null || ads.size() == 0));
                    return;
                }
                // Only the first ad is used, which matches the request count of 1.
                mTTAd = ads.get(0);

                if (mTTAd == null) {
                    Logger.outPut(TAG, "mTTAd==null ");
                } else {
                    Logger.outPut(TAG, "mTTAd!=null ");
                }

                // The listener is attached before either render() call below, because the ad is
                // shown only from its onRenderSuccess.
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        Logger.outPut(TAG, "pangolin onAdDismiss");
                    }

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
                        // Showing waits for a successful render. After a render failure the ad is
                        // only logged and never shown.
                        Logger.outPut(TAG, "pangolin onRenderSuccess");
                        //返回view的宽高 单位 dp
                        mTTAd.showInteractionExpressAd(activity);
                    }

                });
                //只有下载类广告(交互类型4)才设置下载监听
                if (mTTAd.getInteractionType() != 4) {
                    // Ads that are not downloads render at once and return without a download
                    // listener. Both branches end in render().
                    mTTAd.render();
                    return;
                }
                mTTAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "pangolin onAdDismiss");
                        // The guard keeps repeated progress callbacks from showing the toast more
                        // than once.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            TToast.show(context, "下载中，点击暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(context, "下载暂停，点击继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(context, "下载失败，点击重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        TToast.show(context, "点击安装");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        TToast.show(context, "安装完成，点击图片打开");
                    }
                });

                //调用render方法后在onRenderSuccess回调中展示
                mTTAd.render();

            }
        });
    }



    public void showTencentScreen(final Activity activity) {
        // The previous interstitial is closed and destroyed first, so the field only ever holds
        // the newest instance.
        if (this.iad != null) {
            this.iad.close();
            this.iad.destroy();
            this.iad = null;
        }
        // The Activity, not the stored Context, hosts this ad, so the popup appears over that
        // Activity.
        this.iad = new UnifiedInterstitialAD(activity, "YOUR_GDT_APP_ID", "YOUR_GDT_INTERSTITIAL_POS_ID", new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Logger.outPut(TAG,"tencent onADReceive");
                // 2: 视频类广告
                if (iad.getAdPatternType() == 2) {
                    // The media listener is attached only for video-pattern ads, and it only logs.
                    iad.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoInit() {
                            Logger.outPut(TAG,"tencent onVideoInit");
                        }

                        @Override
                        public void onVideoLoading() {
                            Logger.outPut(TAG,"tencent onVideoLoading");
                        }

                        @Override
                        public void onVideoReady(long l) {
                            Logger.outPut(TAG,"tencent onVideoReady :videoDuration = " + l);
                        }

                        @Override
                        public void onVideoStart() {
                            Logger.outPut(TAG,"tencent onVideoStart");
                        }

                        @Override
                        public void onVideoPause() {
                            Logger.outPut(TAG,"tencent onVideoPause");
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.outPut(TAG,"tencent onVideoComplete");
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            Logger.outPut(TAG,"tencent onVideoError :  code = " + adError.getErrorCode() + ", msg = " + adError.getErrorMsg());
                        }

                        @Override
                        public void onVideoPageOpen() {
                            Logger.outPut(TAG,"tencent onVideoPageOpen");
                        }

                        @Override
                        public void onVideoPageClose() {
                            Logger.outPut(TAG,"tencent onVideoPageClose");
                        }
                    });
                }
                // The ad is shown as soon as its data arrives. onVideoCached only logs and does
                // not trigger the popup.
                if (iad != null) {
                    iad.showAsPopupWindow();
                }
            }

            @Override
            public void onVideoCached() {
                Logger.outPut(TAG,"tencent onVideoCached");
            }

            @Override
            public void onNoAD(AdError adError) {
                // The failure is formatted and logged only; the request is not retried.
                String noticeStr = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                Logger.outPut(TAG,"tencent onNoAD : " + noticeStr);
            }

            @Override
            public void onADOpened() {
                Logger.outPut(TAG,"tencent onADOpened : eCPM = " + iad.getECPM() + " , eCPMLevel = " + iad.getECPMLevel());
            }

            @Override
            public void onADExposure() {
                Logger.outPut(TAG,"tencent onADExposure  ");
            }

            @Override
            public void onADClicked() {
                // Falls back to an empty string when the ad has no extra data, so the map lookup
                // is skipped on null.
                Object clickUrl = iad.getExt() != null ? iad.getExt().get("clickUrl") : "";
                Logger.outPut(TAG,"tencent onADClicked " + clickUrl);
            }

            @Override
            public void onADLeftApplication() {
                Logger.outPut(TAG,"tencent onADLeftApplication  ");
            }

            @Override
            public void onADClosed() {
                Logger.outPut(TAG,"tencent onADClosed  ");
                // The instance stays held after close() until the next showTencentScreen or
                // destroyAd destroys it.
                if (iad != null) {
                    iad.close();
                }
            }
        });
        // Must run after iad is assigned, because setVideoOption dereferences this.iad. It also
        // runs before loadAD.
        setVideoOption();
        /**
         * 请求插屏广告，广告数据获取成功后在onADReceive回调中展示广告
         * */
        iad.loadAD();
    }


    // 设置视频播放策略
    private void setVideoOption() {
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(0) // WIFI 环境下可以自动播放视频
                .setDetailPageMuted(true)
                .build(); // 传入 option 到广告实例中
        this.iad.setVideoOption(option);
        // The accepted video duration range is 5 to 15.
        this.iad.setMinVideoDuration(5);
        this.iad.setMaxVideoDuration(15);
        // The play policy starts at 1 and becomes 2 when there is no Wi-Fi network info or Wi-Fi
        // is not connected. A device on mobile data alone therefore gets 2.
        int policy = 1;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo == null || !networkInfo.isConnected()) {
            policy = 2;
        }
        this.iad.setVideoPlayPolicy(policy);
    }

    /**
     * Releases whichever of the two held ads exists. The fields still hold their references
     * afterwards.
     */
    public void destroyAd() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
        if (this.iad != null) {
            this.iad.destroy();
        }
    }


}
