/*
 * Adapts the TT ad SDK (TTAdSdk, TTAdNative) to the BaseADManager interface for splash, banner,
 * interstitial and rewarded video ads. The application-level call initializes the SDK. init then
 * creates the shared TTAdNative loader, which every later load needs. The initX and getSplash
 * calls store the ad code, context and AdSlot; setXListener wraps the caller's listener in a
 * callback object. Each loadX sends a request with an inner listener, which stores the loaded ad,
 * sets the base class's ready flag and forwards SDK events to that callback. mContext is shared
 * state: each init or splash call overwrites it, and the show methods cast the latest value to
 * Activity.
 */
package com.welmetor.glinklibrary.adchannel.toutiao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lantarel.reslibrary.base.listener.ADListener;
import com.welmetor.glinklibrary.base.listener.BannerCallBack;
import com.lantarel.reslibrary.base.listener.BannerListener;
import com.welmetor.glinklibrary.base.listener.InterstitialCallBack;
import com.lantarel.reslibrary.base.listener.InterstitialListener;
import com.welmetor.glinklibrary.base.listener.RewardVideoCallBack;
import com.lantarel.reslibrary.base.listener.RewardVideoListener;
import com.welmetor.glinklibrary.base.listener.SplashCallBack;
import com.lantarel.reslibrary.base.listener.SplashListener;
import com.welmetor.glinklibrary.constant.GlobalConfig;
import com.lantarel.reslibrary.entity.ADInfo;
import com.welmetor.glinklibrary.manager.BaseADManager;
import com.welmetor.glinklibrary.utils.ADLog;
import com.welmetor.glinklibrary.utils.ConfigStore;
import com.welmetor.glinklibrary.utils.DeviceUtils;
import com.welmetor.glinklibrary.utils.ParamStorage;

import java.util.List;

/**
 * 功能：穿山甲广告处理类
 */

public class TTADManager extends BaseADManager {
    /*****************************************公共变量*************************************************/
    public static TTADManager instance;
    /**
     * Last context passed to getSplash, initBanner, initInstitial or initVideo; the show methods
     * and the banner dislike callback cast it to Activity, so by then it must be one.
     */
    private Context mContext;
    private TTAdManager ttAdManager;
    /**
     * Created in init; getSplash and every load method dereference it, so init has to run before
     * any of them.
     */
    private TTAdNative mTTAdNative;

    /*****************************************banner变量*************************************************/
    private String banner;
    /**
     * First ad from the latest banner load, replaced on each successful load and destroyed in
     * onDestroy.
     */
    private TTNativeExpressAd mTtBannerAd;
    private AdSlot bannerAdSlot;
    private ADInfo bannerInfo;
    private BannerCallBack bannerCallBack;//广告接口

    /*****************************************Interstitial 变量*************************************************/
    private String inter;
    private AdSlot interAdSlot;
    private ADInfo interstitialInfo;
    /**
     * Set when an interstitial load returns; showInterstitialAD dereferences it, so showing before
     * the first successful load fails.
     */
    private TTNativeExpressAd mTtInteractionAd;
    private InterstitialCallBack interstitialCallBack;//广告接口

    /*****************************************视频变量*************************************************/
    private String video;
    /**
     * Set in onRewardVideoAdLoad; showRewardVideoAD dereferences it, so show only after the ready
     * callback.
     */
    private TTRewardVideoAd mTtRewardVideoAd;
    private ADInfo videoInfo;
    private AdSlot videoAdSlot;

    private RewardVideoCallBack rewardVideoCallBack;//广告接口
    /*****************************************开屏变量*************************************************/
    private String splash;
    private AdSlot splashAdSlot;
    private ADInfo splashInfo;
    private SplashCallBack splashCallBack;

    /*****************************************公共方法*************************************************/
    public static TTADManager getInstance() {
        // Creates the single instance on first use; the check is repeated inside the class lock so
        // a thread that waited on the lock reuses the instance another thread just made.
        if (instance == null) {
            synchronized (TTADManager.class) {
                if (instance == null) {
                    instance = new TTADManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void getSplash(Activity activity, ADInfo adInfo, String adCode, SplashListener listener) {
        super.getSplash(activity, adInfo, adCode, listener);
        mContext = activity;
        splash = adCode;
        splashInfo = adInfo;
        splashCallBack = new SplashCallBack(listener);
        // The SDK code id is looked up through ParamStorage from the adCode key, and the express
        // size asks for the full screen in the device's measured width and height.
        splashAdSlot = new AdSlot.Builder().setCodeId(ParamStorage.getParam(mContext, splash))
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(DeviceUtils.getScreenWidth(activity),
                        DeviceUtils.getScreenHeight(activity))
                .build();
        // The third argument is the load timeout; exceeding it ends in MySplashListener.onTimeout
        // rather than onError.
        mTTAdNative.loadSplashAd(splashAdSlot, new MySplashListener(), 5000);

    }

    @Override
    public void init(Context context, ADListener callback) {
        super.init(context, callback);
        ttAdManager = TTAdSdk.getAdManager();
        mTTAdNative = ttAdManager.createAdNative(context);
        // Success is reported as soon as the loader object exists, before any ad has been
        // requested.
        callback.Success();
    }

    @Override
    public void initApplication(Application application) {
        TTAdSdk.init(application, new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("方形之路")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(GlobalConfig.isDebug) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(true)
                .build());
    }

    @Override
    public void initBanner(Context context, ADInfo adInfo, String adCode) {
        super.initBanner(context, adInfo, adCode);
        banner = adCode;
        mContext = context;
        // A null adInfo keeps the previously stored bannerInfo instead of clearing it.
        if (adInfo != null) {
            bannerInfo = adInfo;
        }
    }

    @Override
    public void initInstitial(Context context, String adCode) {
        super.initInstitial(context, adCode);
        inter = adCode;
        mContext = context;
        // The interstitial slot is built once here and reused by every loadInterstitial, so a new
        // ad code takes effect only after another initInstitial call. The configured width and
        // height strings are parsed with Integer.valueOf, which throws NumberFormatException if
        // either is missing or not numeric.
        interAdSlot = new AdSlot.Builder()
                .setCodeId(ParamStorage.getParam(mContext, inter))
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setImageAcceptedSize(600, 600)
                .setExpressViewAcceptedSize(Integer.valueOf(ConfigStore.getInstance().getValue("TT_interstitial_w"))
                        , Integer.valueOf(ConfigStore.getInstance().getValue("TT_interstitial_h")))
                .setExpressViewAcceptedSize(350, 350)
                .build();
    }

    @Override
    public void initVideo(Context context, String adCode) {
        video = adCode;
        mContext = context;
        // Built once and reused by each loadRewardedVideoAd. The requested orientation is taken
        // from mContext's current configuration at init time, so a later rotation does not change
        // it.
        videoAdSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(2) //请求广告数量为1到3条
                .setImageAcceptedSize(1080, 1920)//这个参数设置即可，不影响模板广告的size
                .setExpressViewAcceptedSize(500, 500) //期望模板广告view的size,单位dp
                .setRewardName("") //奖励的名称
                .setRewardAmount(0)  //奖励的数量
                .setUserID("")//用户id,必传参数
                .setOrientation(mContext.getResources().getConfiguration().orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .setMediaExtra("") //用户透传的信息，可不传
                .build();
    }

    @Override
    public void loadBanner() {
        // Unlike the interstitial slot, the banner slot is rebuilt on every load: screen width by
        // 80 dp, with the code id read again from ParamStorage.
        bannerAdSlot = new AdSlot.Builder()
                .setCodeId(ParamStorage.getParam(mContext, banner))
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DeviceUtils.getScreenWidth(mContext), 80) //期望模板广告view的size,单位dp
                .build();
        super.loadBanner();
        // A fresh MyBannerListener is attached per request, and each success replaces mTtBannerAd
        // without destroying the previous ad.
        mTTAdNative.loadBannerExpressAd(bannerAdSlot, new MyBannerListener());
    }

    @Override
    public void loadInterstitial() {
        super.loadInterstitial();
        mTTAdNative.loadInteractionExpressAd(interAdSlot, new MyInterListener());
    }


    @Override
    public void loadRewardedVideoAd() {
        super.loadRewardedVideoAd();
        mTTAdNative.loadRewardVideoAd(videoAdSlot, new MyRewardListener());
    }

    @Override
    public void onDestroy(Activity activity) {
        // Only the banner ad is destroyed here; interstitial and video ads are left to the SDK.
        if (mTtBannerAd != null) {
            mTtBannerAd.destroy();
        }
        super.onDestroy(activity);
    }

    @Override
    public void setBannerListener(BannerListener bannerListener) {
        super.setBannerListener(bannerListener);
        // MyBannerListener calls bannerCallBack directly, so this must be set before the first
        // loadBanner; each call replaces the previous wrapper.
        bannerCallBack = new BannerCallBack(bannerListener);
    }

    @Override
    public void setInterstitialListener(InterstitialListener interListener) {
        // As with the banner, MyInterListener dereferences interstitialCallBack, so set it before
        // loadInterstitial.
        interstitialCallBack = new InterstitialCallBack(interListener);
    }

    @Override
    public void setVideoListener(RewardVideoListener videoListener) {
        super.setVideoListener(videoListener);
        rewardVideoCallBack = new RewardVideoCallBack(videoListener);
    }

    @Override
    public void showInterstitialAD() {
        super.showInterstitialAD();
        // The cast throws ClassCastException if the last stored context is not an Activity.
        mTtInteractionAd.showInteractionExpressAd((Activity) mContext);
    }

    @Override
    public void showRewardVideoAD() {
        super.showRewardVideoAD();
        mTtRewardVideoAd.showRewardVideoAd((Activity) mContext);
    }



    /*****************************************私有方法*************************************************/
    class MySplashListener implements TTAdNative.SplashAdListener {

        @Override
        public void onError(int i, String s) {
            // The integer error code is passed on as a string, e.g. code 40004 becomes "40004".
            splashCallBack.onFail(String.valueOf(i), s);
            ADLog.log_E("TT spalsh fialed : " + i + "  " + s);
        }

        @Override
        public void onTimeout() {
            splashCallBack.onTimeOut();
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            // A null ad returns silently, so no ready, fail or timeout callback reaches the
            // listener in that case.
            if (ad == null) {
                return;
            }

            View view = ad.getSplashView();
            // The splash view replaces whatever the container from splashInfo held; splashInfo
            // must be non-null and carry a view group.
            splashInfo.getAdView().removeAllViews();
            splashInfo.getAdView().addView(view);
            ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int i) {
                    splashCallBack.onClicked();
                }

                @Override
                public void onAdShow(View view, int i) {
                    splashCallBack.onShow();
                }

                @Override
                public void onAdSkip() {
                    splashCallBack.onClose();
                }

                @Override
                public void onAdTimeOver() {
                    // The countdown ending is reported as onTimeOut, the same callback used for a
                    // load timeout.
                    splashCallBack.onTimeOut();

                }
            });

        }
    }

    class MyBannerListener implements TTAdNative.NativeExpressAdListener {

        @Override
        public void onError(int i, String s) {
            // Clears the base class's banner container so a failed reload leaves no stale ad.
            bannerViewGroup.removeAllViews();
            bannerCallBack.onFail(String.valueOf(i), s);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            if (list == null || list.size() == 0) {
                return;
            }
            // Ready and onReady are signalled on load, before rendering; the view only enters
            // bannerViewGroup in onRenderSuccess, and a later render failure reaches the callback
            // as onFail.
            isBannerReady = true;
            bannerCallBack.onReady();
            mTtBannerAd = list.get(0);
            mTtBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int i) {
                    bannerCallBack.onClicked();
                }


                @Override
                public void onAdShow(View view, int i) {
                    bannerCallBack.onShow();

                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                    bannerCallBack.onFail(String.valueOf(i), String.valueOf(s));
                    ADLog.log_E("TT banner fialed : " + i + "  msg:" + s);
                }

                @Override
                public void onRenderSuccess(View view, float v, float v1) {
                    //返回view的宽高 单位 dp
                    bannerViewGroup.removeAllViews();
                    // The rendered view replaces any previous banner view in the container.
                    bannerViewGroup.addView(view);
                }
            });
            List<FilterWord> words = mTtBannerAd.getFilterWords();
            // With no filter words, no dislike callback is registered and the ad is rendered at
            // once; either branch ends in exactly one render call.
            if (words == null || words.isEmpty()) {
                mTtBannerAd.render();
                return;
            }


            // Registering the dislike callback casts mContext, so the banner context must be an
            // Activity when filter words exist.
            mTtBannerAd.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s) {
                    //用户选择不喜欢原因后，移除广告展示
                    bannerCallBack.onClose();
                    // After a chosen dislike reason, the callback is told the ad closed and the
                    // container is emptied.
                    bannerViewGroup.removeAllViews();

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onRefuse() {

                }
            });
            mTtBannerAd.render();
        }
    }

    class MyInterListener implements TTAdNative.NativeExpressAdListener {

        @Override
        public void onError(int i, String s) {
            interstitialCallBack.onFail(String.valueOf(i), s);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            if (list == null || list.size() == 0) {
                return;
            }
            mTtInteractionAd = list.get(0);
            // The interstitial is rendered and flagged ready immediately, before the render
            // outcome is known and before its interaction listener is attached.
            mTtInteractionAd.render();
            isInterstitialReady = true;
            interstitialCallBack.onReady();
            mTtInteractionAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int i) {
                    interstitialCallBack.onClicked();
                }

                @Override
                public void onAdShow(View view, int i) {
                    interstitialCallBack.onShow();

                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                    // A render failure after onReady reaches the same onFail as a load error.
                    interstitialCallBack.onFail(String.valueOf(i), s);
                    ADLog.log_E("TT interstitial fialed : " + i + "  msg:" + s);
                }

                @Override
                public void onRenderSuccess(View view, float v, float v1) {
                    // Success is only logged, at error level; ready was already signalled on load.
                    ADLog.log_E("TT interstitial onRenderSuccess ");

                }


                @Override
                public void onAdDismiss() {
                    // Dismissal of the interstitial is forwarded as onClose.
                    interstitialCallBack.onClose();

                }
            });
        }
    }

    class MyRewardListener implements TTAdNative.RewardVideoAdListener {

        @Override
        public void onError(int i, String s) {
            rewardVideoCallBack.onFail(String.valueOf(i), s);
        }

        /**
         * The video counts as ready only once its media is cached, not when onRewardVideoAdLoad
         * delivers the ad object.
         */
        @Override
        public void onRewardVideoCached() {
            isVideoReady = true;
            rewardVideoCallBack.onReady();
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            // Each load replaces the stored ad and attaches a new interaction listener to it.
            mTtRewardVideoAd = ttRewardVideoAd;
            mTtRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    rewardVideoCallBack.onShow();
                }

                @Override
                public void onAdVideoBarClick() {
                    rewardVideoCallBack.onClicked();
                }

                @Override
                public void onAdClose() {
                    rewardVideoCallBack.onClose();
                }

                //视频播放完成回调
                @Override
                public void onVideoComplete() {
                    // The reward is granted on playback completion; onRewardVerify below does
                    // nothing, so the verification flag plays no part.
                    rewardVideoCallBack.onReward();
                }

                @Override
                public void onVideoError() {
                    // Playback errors carry no code or message, so both strings are empty.
                    rewardVideoCallBack.onFail("", "");
                    ADLog.log_E("TT video fialed ");
                }

                //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                }

                // A skipped video produces no callback, so the listener gets neither reward nor
                // close from this event.
                @Override
                public void onSkippedVideo() {
                }
            });
        }
    }
}
