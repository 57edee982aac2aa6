/*
 * Loads and plays a rewarded video ad from one of two ad networks inside a given Activity, then
 * finishes that Activity when the ad closes or fails. create hands out one shared instance, which
 * keeps the Context from the first call. The Pangolin path loads in two stages:
 * onRewardVideoAdLoad stores the ad and attaches its listeners, then onRewardVideoCached shows it
 * and clears the stored reference. The Tencent path builds a new RewardVideoAD on each call and
 * shows it once its video is cached. In both paths the caller's Activity hosts the ad and is
 * closed by the close and error callbacks.
 */
package com.melnotec.gtrergh.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.melnotec.gtrergh.ad.config.TTAdManagerHolder;
import com.melnotec.gtrergh.ad.util.Constants;
import com.melnotec.gtrergh.ad.util.Logger;
import com.melnotec.gtrergh.ad.util.Tool;

public class RewardVideoHelper {

    private static RewardVideoHelper instance = null;

    private TTAdNative mTTAdNative;

    private RewardVideoAD rewardVideoAD;

    private String TAG = "RewardVideoHelper";

    /**
     * Context from the first create call, used for SDK setup, the permission request, the user id
     * and toasts. The Activity passed to each load method is used only to show the ad and to be
     * finished.
     */
    private final Context context;

    public RewardVideoHelper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked lock, so two threads making the first call at once still build one instance.
     * Every later call returns that instance and ignores its own context argument.
     */
    public static RewardVideoHelper create(Context context) {
        if (instance == null) {
            synchronized (RewardVideoHelper.class) {
                if (instance == null) {
                    instance = new RewardVideoHelper(context);
                }
            }
        }
        return instance;
    }

    // 是否下载提示
    private boolean  mHasShowDownloadActive;

    /******************************************************** 穿山甲激励视频  *********************************************************/
    public void loadRewardVideoPangolin(final Activity activity, int adType) {
        // A fresh TTAdNative is created on every call and replaces the one held in mTTAdNative.
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //申请权限并创建TTAdNative对象,用于调用广告请求接口
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        mTTAdNative = ttAdManager.createAdNative(context);

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_VIDEO_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setUserID(Tool.getIMEI(context))//用户id
                .setOrientation(1)//期望视频的播放方向：竖屏
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure closes the host Activity without showing any message.
                activity.finish();
            }

            //视频资源缓存到本地后的回调，在此回调后播放视频
            @Override
            public void onRewardVideoCached() {
                // This callback arrives after onRewardVideoAdLoad has stored the ad. The field is
                // cleared after showing, so a given ad instance is shown only once.
                if (mttRewardVideoAd != null) {
                    //在获取到广告后展示
                    mttRewardVideoAd.showRewardVideoAd(activity);
                    mttRewardVideoAd = null;
                }else {
                    // Reached when the cache callback finds no stored ad, for example after the ad
                    // was already shown and cleared. The user sees a toast and the host Activity
                    // is closed.
                    Toast.makeText(context,"请先加载广告",Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            }

            //视频广告素材加载到,此时视频还在加载中,暂无法展示
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Toast.makeText(context,"加载中，请稍后",Toast.LENGTH_SHORT).show();
                Logger.outPut(TAG, "pangolin onRewardVideoAdLoad");
                // The ad is stored here rather than shown, because its video is still loading.
                // onRewardVideoCached reads it back from this field.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Logger.outPut(TAG, "pangolin onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.outPut(TAG, "pangolin onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Logger.outPut(TAG, "pangolin onAdClose");
                        // Closing the ad ends the host Activity. onVideoError does the same, so
                        // playback that finishes and playback that fails both return the user.
                        activity.finish();
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.outPut(TAG, "pangolin onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Logger.outPut(TAG, "pangolin onVideoError");
                        activity.finish();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The reward result is only logged; this class grants no reward.
                        Logger.outPut(TAG, "pangolin onRewardVerify verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.outPut(TAG, "pangolin onSkippedVideo");
                    }

                });

                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Idle resets the flag, so the next active download is logged again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Progress callbacks repeat during a download, and the flag limits the log
                        // to the first active callback.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Logger.outPut(TAG, "pangolin onDownloadActive");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "pangolin onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "pangolin onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "pangolin onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Logger.outPut(TAG, "pangolin onInstalled");
                    }
                });
            }
        });
    }

    /**
     * Holds the loaded ad between the load and cached callbacks. It is null before any load and
     * again after the ad has been shown.
     */
    private TTRewardVideoAd mttRewardVideoAd; //TTRewardVideoAd实例

    /******************************************************** 腾讯激励视频  *********************************************************/

    public void loadRewardVideoTencent(final Activity activity, int adType) {
        // Each call builds a new RewardVideoAD and replaces the field. The listener reads the
        // field, so it always acts on the latest instance.
        rewardVideoAD = new RewardVideoAD(context, "YOUR_GDT_APP_ID", "YOUR_GDT_REWARD_VIDEO_POS_ID", new RewardVideoADListener(){

            @Override
            public void onADLoad() {
                Logger.outPut(TAG, "tencent onADLoad");
            }

            @Override
            public void onVideoCached() {
                // Showing is tied to caching, so playback starts as soon as the video is ready,
                // without another call from the caller.
                Logger.outPut(TAG, "tencent onVideoCached");
                // 视频缓存成功之后展示广告
                rewardVideoAD.showAD();
            }

            @Override
            public void onADShow() {
                Logger.outPut(TAG, "tencent onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.outPut(TAG, "tencent onADExpose");
            }

            @Override
            public void onReward() {
                Logger.outPut(TAG, "tencent onReward");
            }

            @Override
            public void onADClick() {
                Logger.outPut(TAG, "tencent onADClick");
            }

            @Override
            public void onVideoComplete() {
                Logger.outPut(TAG, "tencent onVideoComplete");
            }

            @Override
            public void onADClose() {
                Logger.outPut(TAG, "tencent onADClose");
                activity.finish();
            }

            @Override
            public void onError(AdError adError) {
                Logger.outPut(TAG, "tencent onError :" + adError.getErrorCode() + " ~ "+adError.getErrorMsg());
                activity.finish();
            }
        });
        // Starts the request; all further work happens in the listener callbacks above.
        rewardVideoAD.loadAD();
    }

}
