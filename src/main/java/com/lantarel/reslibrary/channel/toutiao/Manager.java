/*
 * Connects the TTAdSdk advertising library to the ResManger interface, serving splash, banner,
 * interstitial and rewarded-video ads. initApplication must run first to start the SDK, and init
 * then creates the shared TTAdNative loader that every load request goes through. Each format
 * follows the same order. An init or get method stores the context and key and builds an AdSlot. A
 * listener setter wraps the caller's listener in a callback object. A load call then hands the
 * slot to the loader together with an inner listener class. That inner listener stores the loaded
 * ad in a field, sets the inherited ready flag and forwards SDK events to the callback, and the
 * show methods display the stored ad.
 */
package com.lantarel.reslibrary.channel.toutiao;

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
import com.lantarel.reslibrary.base.listener.BannerCallBack;
import com.lantarel.reslibrary.base.listener.BannerListener;
import com.lantarel.reslibrary.base.listener.InterstitialCallBack;
import com.lantarel.reslibrary.base.listener.InterstitialListener;
import com.lantarel.reslibrary.base.listener.RewardVideoCallBack;
import com.lantarel.reslibrary.base.listener.RewardVideoListener;
import com.lantarel.reslibrary.base.listener.SplashCallBack;
import com.lantarel.reslibrary.base.listener.SplashListener;
import com.lantarel.reslibrary.constant.Constant;
import com.lantarel.reslibrary.entity.ADInfo;
import com.lantarel.reslibrary.manager.ResManger;
import com.lantarel.reslibrary.utils.ADLog;
import com.lantarel.reslibrary.utils.AppConfig;
import com.lantarel.reslibrary.utils.ParamsUtils;
import com.welmetor.glinklibrary.utils.DeviceUtils;

import java.util.List;

/**
 * A single shared object. mContext is overwritten by every init or get call, so the show methods
 * and the banner dislike dialog use whichever context was supplied last and cast it to Activity.
 */
public class Manager extends ResManger {


    /**
     * Creates the instance lazily. It tests for null a second time inside the class lock, so two
     * threads that both pass the first test still create only one Manager.
     */
    public static Manager getInstance()
    {
        if (instance == null)
        {
            synchronized (Manager.class)
            {
                if(instance == null) {
                    instance = new Manager();
                }
            }
        }
        return  instance;
    }


    public static Manager instance;
    private Context mContext;
    private String splash;
    /**
     * Created in init and used by every load method and by getSplash, so init must run before any
     * ad is requested.
     */
    private TTAdNative mTTAdNative;
    private TTAdManager ttAdManager;
    private AdSlot bannerAdSlot;
    private TTNativeExpressAd mTtBannerAd;
    private AdSlot splashAdSlot;
    private SplashCallBack splashCallBack;
    private ADInfo bannerInfo;
    private String banner;
    private BannerCallBack bannerCallBack;
    private String inter;
    private AdSlot interAdSlot;
    private ADInfo interstitialInfo;
    private InterstitialCallBack interstitialCallBack;
    private ADInfo splashInfo;
    private AdSlot videoAdSlot;
    private ADInfo videoInfo;
    private String video;
    private RewardVideoCallBack rewardVideoCallBack;
    private TTNativeExpressAd mTtInteractionAd;
    private TTRewardVideoAd mTtRewardVideoAd;


    @Override
    public void initApplication(Application application) {
        // The app id and name come from the AppConfig keys TT_appid and TT_appName. This needs the
        // Application object and must run before init, because init asks TTAdSdk for its manager.
        TTAdSdk.init(application,
                new TTAdConfig.Builder()
                        .appId(AppConfig.getInstance().getConfigValue("TT_appid"))
                        .useTextureView(false)
                        .appName(AppConfig.getInstance().getConfigValue("TT_appName"))
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true)
                        .debug(Constant.isDebug)// test should true ,public should false
                        .directDownloadNetworkType(4, 3)
                        .supportMultiProcess(true)
                        .build());

    }


    @Override
    public void init(Context context, ADListener listener) {
        super.init(context, listener);
        //step3:创建TTAdManager对象
        ttAdManager = TTAdSdk.getAdManager();
        mTTAdNative = ttAdManager.createAdNative(context);
        // Success is reported synchronously as soon as the loader exists; nothing is fetched here.
        listener.Success();
    }


    @Override
    public void getSplash(Activity context, ADInfo splashContainer, String splashKey, SplashListener listener) {
        super.getSplash(context, splashContainer, splashKey, listener);
        // The context is stored before the slot is built because ParamsUtils resolves the code id
        // for splashKey through it.
        this.mContext = context;
        this.splash = splashKey;
        this.splashInfo = splashContainer;
        // A new callback is created on each request. MySplashListener reads this field only when
        // an event arrives, so events always reach the callback of the latest getSplash call.
        this.splashCallBack = new SplashCallBack(listener);
        //step5:创建广告请求参数AdSlot,具体参数含义参考文档
        splashAdSlot = new AdSlot.Builder()
                .setCodeId(ParamsUtils.getValue(mContext,splash))
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(DeviceUtils.getScreenWidth(context), DeviceUtils.getScreenHeight(context))
                .build();

        // 拉取超时时长 5000 毫秒
        mTTAdNative.loadSplashAd(splashAdSlot, new MySplashListener(), 5000);
    }



    @Override
    public void initBanner(Context context, ADInfo bannerInfo, String bannerKey) {
        super.initBanner(context, bannerInfo, bannerKey);
        this.banner = bannerKey;
        this.mContext = context;
        // A null bannerInfo keeps the previously stored one instead of clearing it.
        if (bannerInfo != null) {
            this.bannerInfo = bannerInfo;
        }

    }

    @Override
    public void setBannerListener(BannerListener listener) {
        super.setBannerListener(listener);
        // MyBannerListener reads this field for every event, so set the listener before
        // loadBanner, or callbacks will hit a null field.
        bannerCallBack = new BannerCallBack(listener);
    }

    @Override
    public void loadBanner() {
        // The slot is rebuilt on each load from the stored key, with the full screen width and a
        // fixed height of 80. initBanner must run first so that mContext and banner are set.
        bannerAdSlot = new AdSlot.Builder()
                .setCodeId(ParamsUtils.getValue(mContext,banner))
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DeviceUtils.getScreenWidth(mContext), 80)
                .build();
        super.loadBanner();
        mTTAdNative.loadBannerExpressAd(bannerAdSlot, new MyBannerListener());
    }

    @Override
    public void initInstitial(Context context, String interstitialKey) {
        super.initInstitial(context, interstitialKey);
        this.inter = interstitialKey;
        this.mContext = context;
        // The slot is built once here and reused by every loadInterstitial call. The
        // TT_interstitial_w and TT_interstitial_h values go through Integer.valueOf, so a missing
        // or non-numeric value throws NumberFormatException at this point.
        interAdSlot = new AdSlot.Builder()
                .setCodeId(ParamsUtils.getValue(mContext,inter))
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                //setImageAcceptedSize()参数不能为0或负数
                .setImageAcceptedSize(600, 600)
                .setExpressViewAcceptedSize(Integer.valueOf(AppConfig.getInstance().getConfigValue("TT_interstitial_w")), Integer.valueOf(AppConfig.getInstance().getConfigValue("TT_interstitial_h")))
                // 后设置的尺寸覆盖上面的配置值
                .setExpressViewAcceptedSize(350, 350)
                .build();
    }

    @Override
    public void loadInterstitial() {
        super.loadInterstitial();
        // Uses the slot from initInstitial, so that method must run first. The result arrives
        // asynchronously in MyInterListener.
        mTTAdNative.loadInteractionExpressAd(interAdSlot, new MyInterListener());
    }

    @Override
    public void setInterstitialListener(InterstitialListener listener) {
        this.interstitialCallBack = new InterstitialCallBack(listener);
    }


    @Override
    public void showInterstitialAD() {
        super.showInterstitialAD();
        // Shows the ad stored by MyInterListener. It needs a finished load and an Activity in
        // mContext; otherwise the field is null or the cast throws.
        mTtInteractionAd.showInteractionExpressAd((Activity) mContext);
    }

    @Override
    public void initVideo(Context context, String videoKey) {
        this.video = videoKey;
        this.mContext = context;

        // The value "true" selects a slot with a 500x500 express size. Any other value builds the
        // same slot without an express size. Both request two ads, set empty reward fields and
        // take the orientation from the current resource configuration.
        if (AppConfig.getInstance().getConfigValue("isVideoModel").equals("true")) {
            videoAdSlot = new AdSlot.Builder()
                    .setCodeId(ParamsUtils.getValue(mContext,video))
                    .setSupportDeepLink(true)
                    .setAdCount(2) //请求广告数量为1到3条
                    //setImageAcceptedSize()参数不能为0或负数
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(500, 500)
                    .setRewardName("") //奖励的名称
                    .setRewardAmount(0)  //奖励的数量
                    .setUserID("")
                    .setOrientation(mContext.getResources().getConfiguration().orientation)
                    .setMediaExtra("")
                    .build();

        } else {
            videoAdSlot = new AdSlot.Builder()
                    .setCodeId(ParamsUtils.getValue(mContext,video))
                    .setSupportDeepLink(true)
                    .setAdCount(2) //请求广告数量为1到3条
                    //setImageAcceptedSize()参数不能为0或负数
                    .setImageAcceptedSize(1080, 1920)
                    .setRewardName("") //奖励的名称
                    .setRewardAmount(0)  //奖励的数量
                    .setUserID("")
                    .setOrientation(mContext.getResources().getConfiguration().orientation)
                    .setMediaExtra("")
                    .build();
        }

    }

    @Override
    public void setVideoListener(RewardVideoListener listener) {
        super.setVideoListener(listener);
        // Replaced on each call; MyRewardListener reads it when events arrive.
        this.rewardVideoCallBack = new RewardVideoCallBack(listener);
    }

    @Override
    public void loadRewardedVideoAd() {
        super.loadRewardedVideoAd();
        // Uses the slot from initVideo. The SDK first calls onRewardVideoAdLoad and later
        // onRewardVideoCached.
        mTTAdNative.loadRewardVideoAd(videoAdSlot, new MyRewardListener());
    }

    @Override
    public void showRewardVideoAD() {
        super.showRewardVideoAD();
        // Plays the ad stored in onRewardVideoAdLoad. A load must have completed and mContext must
        // be an Activity.
        mTtRewardVideoAd.showRewardVideoAd((Activity) mContext);
    }

    @Override
    public void onDestroy(Activity context) {
        // These two ads are null-checked because the fields are assigned only when a load returns
        // an ad.
        if (mTtBannerAd != null) {
            mTtBannerAd.destroy();
        }
        if (mTtInteractionAd != null) {
            mTtInteractionAd.destroy();
        }
        super.onDestroy(context);
    }


    /**
     * 激励视频广告
     */
    class MyRewardListener implements TTAdNative.RewardVideoAdListener {
        @Override
        public void onError(int code, String message) {
            // The numeric code is turned into a string to fit the callback's (code, message)
            // signature.
            rewardVideoCallBack.onFail(code + "", message);
        }


        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            // Each new load replaces the stored ad, so showRewardVideoAD plays the most recently
            // loaded one.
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

                @Override
                public void onVideoComplete() {
                    // The reward is granted when playback completes. onRewardVerify below is
                    // empty, so its verification result plays no part.
                    rewardVideoCallBack.onReward();
                }

                @Override
                public void onVideoError() {
                    // Playback errors have no code or message here, so empty strings are passed.
                    rewardVideoCallBack.onFail("", "");
                    ADLog.log_E("TT video fialed ");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                }

                @Override
                public void onSkippedVideo() {

                }
            }
            );
        }

        @Override
        public void onRewardVideoCached() {
            // Readiness is flagged only once the video is cached, not on load, so a ready report
            // means the video can play without downloading.
            isVideoReady = true;
            rewardVideoCallBack.onReady();
        }
    }


    /**
     * 插屏广告
     */
    class MyInterListener implements TTAdNative.NativeExpressAdListener {


        @Override
        public void onError(int code, String message) {
            interstitialCallBack.onFail("" + code, message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty list returns without any callback, so the caller hears neither ready
            // nor fail.
            if (ads == null || ads.size() == 0) {
                return;
            }
            // Only the first ad is used, which matches the slot's ad count of 1.
            mTtInteractionAd = ads.get(0);
            mTtInteractionAd.render();
            // Ready is reported right after render() is requested, before onRenderSuccess; a later
            // render failure still arrives through onRenderFail.
            isInterstitialReady = true;
            interstitialCallBack.onReady();

            //设置广告互动监听回调
            mTtInteractionAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {

                @Override
                public void onAdClicked(View view, int type) {
                    interstitialCallBack.onClicked();
                }

                @Override
                public void onAdShow(View view, int type) {
                    interstitialCallBack.onShow();
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // A render failure is sent to the same onFail as a load error, so the caller
                    // cannot tell the two apart.
                    interstitialCallBack.onFail("" + code, msg);
                    ADLog.log_E("TT interstitial fialed : " + code + "  msg:" + msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    ADLog.log_E("TT interstitial onRenderSuccess ");
                }

                @Override
                public void onAdDismiss() {
                    interstitialCallBack.onClose();
                }

            });
        }
    }


    /**
     * 开屏广告
     */
    class MySplashListener implements TTAdNative.SplashAdListener {

        @Override
        public void onError(int code, String message) {
            // Load errors are both reported and logged; a timeout goes to onTimeOut instead.
            splashCallBack.onFail(code + "", message);
            ADLog.log_E("TT spalsh fialed : " + code + "  " + message);
        }

        @Override
        public void onTimeout() {
            splashCallBack.onTimeOut();
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            // A null ad returns without a callback, leaving the caller waiting until some other
            // event arrives.
            if (ad == null) {
                return;
            }
            View view = ad.getSplashView();
            // splashInfo must hold a container view. It is emptied first so that only this splash
            // view is shown.
            splashInfo.getAdView().removeAllViews();
            splashInfo.getAdView().addView(view);

            //设置TTSplashAd的交互监听器
            ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                @Override
                public void onAdClicked(View view, int type) {
                    splashCallBack.onClicked();
                }

                @Override
                public void onAdShow(View view, int type) {
                    splashCallBack.onShow();
                }

                @Override
                public void onAdSkip() {
                    // Skipping is reported as a normal close.
                    splashCallBack.onClose();
                }

                @Override
                public void onAdTimeOver() {
                    // The countdown ending uses the same onTimeOut as a load timeout, so the
                    // caller handles both the same way.
                    splashCallBack.onTimeOut();
                }
            });
        }
    }


    /**
     * banner广告
     */
    class MyBannerListener implements TTAdNative.NativeExpressAdListener {

        @Override
        public void onError(int code, String message) {
            // The banner container is emptied on failure so that no stale banner stays visible.
            bannerViewGroup.removeAllViews();
            bannerCallBack.onFail(code + "", message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            if (ads == null || ads.size() == 0) {
                return;
            }
            // Ready is reported before rendering. The view is added to bannerViewGroup only in
            // onRenderSuccess, so ready does not mean anything is on screen yet.
            isBannerReady = true;
            bannerCallBack.onReady();
            mTtBannerAd = ads.get(0);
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
                    bannerCallBack.onFail(i + "", "" + s);
                    ADLog.log_E("TT banner fialed : " + i + "  msg:" + s);
                }

                @Override
                public void onRenderSuccess(View view, float v, float v1) {
                    // The old banner is removed before the new view is added, so the container
                    // never holds two banners.
                    bannerViewGroup.removeAllViews();
                    bannerViewGroup.addView(view);
                }
            });

            //设置广告的不喜欢，只有存在过滤词时才设置，无过滤词时直接渲染
            List<FilterWord> words = mTtBannerAd.getFilterWords();
            // With no filter words there is nothing to offer in a dislike dialog, so the banner
            // renders at once and the dislike callback is never set.
            if (words == null || words.isEmpty()) {
                mTtBannerAd.render();
                return;
            }

            // The dislike dialog needs an Activity, so mContext must be one here. Choosing a
            // reason closes the banner and empties its container; cancel and refuse change
            // nothing.
            mTtBannerAd.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s) {
                    bannerCallBack.onClose();
                    bannerViewGroup.removeAllViews();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onRefuse() {
                }
            });
            //调用render方法后sdk才会开始渲染banner
            mTtBannerAd.render();
        }
    }


}
