/*
 * Adapts the Xiaomi mediation ad SDK to the BaseADManager contract for splash, banner,
 * interstitial and rewarded video ads. The SDK is started in initApplication with the app id and
 * name from ConfigStore; init only stores the context and reports success. The splash loads as
 * soon as getSplash is called, and the banner loads and shows in one call into bannerInfo.adView.
 * Interstitial and video loads return ad objects that are stored for the show methods and wired to
 * inner interaction listeners, which forward events to the CallBack wrappers made by the
 * set*Listener methods. Most SDK calls sit in try/catch blocks that only log, so an exception from
 * a missing earlier call becomes a log line, not a thrown error or a failure callback.
 */
package com.welmetor.glinklibrary.adchannel.xiaomi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;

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
import com.welmetor.glinklibrary.utils.ParamStorage;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.banner.MMAdBanner;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class XiaoMiADManager extends BaseADManager {
    /**
     * Shared manager, created lazily by getInstance.
     */
    public static XiaoMiADManager instance;

    private Context mContext;

    private String splash;
    private String banner;
    private String inter;
    private String video;

    private SplashCallBack splashCallBack;
    private BannerCallBack bannerCallBack;
    private InterstitialCallBack interstitialCallBack;
    private RewardVideoCallBack rewardVideoCallBack;

    private MMAdSplash mAdSplash;
    private MMAdBanner mAdBanner;
    private MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
    private MMAdRewardVideo mAdRewardVideo;

    private MMFullScreenInterstitialAd mFullScreenInterstitialAd;
    private MMRewardVideoAd mRewardVideoAd;
    private ADInfo videoInfo;
    private ADInfo bannerInfo;
    private ADInfo interstitialInfo;

    /**
     * Lazily creates the single manager; the second null check inside the lock stops a thread that
     * waited on the lock from making another one.
     */
    public static XiaoMiADManager getInstance() {
        if (instance == null) {
            synchronized (XiaoMiADManager.class) {
                if (instance == null) {
                    instance = new XiaoMiADManager();
                }
            }
        }
        return instance;
    }



    @Override
    public void init(Context context, ADListener adListener) {
        mContext = context;
        adListener.Success();
    }


    @Override
    public void initApplication(Application application) {
        super.initApplication(application);
        // One flag drives both setDebug and setStaging, so the two are always on or off together.
        boolean isDebug = GlobalConfig.isDebug;
        MiMoNewSdk.init(application, ConfigStore.getInstance().getValue("XM_appid"), ConfigStore.getInstance().getValue("XM_appName"),
                new MIMOAdSdkConfig.Builder()
                        .setDebug(isDebug)
                        // 是否开启预览模式
                        .setStaging(isDebug)
                        .build());
    }

    @Override
    public void getSplash(Activity mContext, ADInfo adInfo, String ads, SplashListener splashListener) {
        super.getSplash(mContext, adInfo, ads, splashListener);
        this.mContext = mContext;
        this.splash = ads;
        splashCallBack = new SplashCallBack(splashListener);
        try {
            mAdSplash = new MMAdSplash(this.mContext, ParamStorage.getParam(this.mContext,splash));
            MMAdConfig mAdConfig = new MMAdConfig();
            mAdConfig.supportDeeplink = true;
            // Requests a 1080 by 1920 image, with deeplinks allowed.
            mAdConfig.imageHeight=1920;
            mAdConfig.imageWidth=1080;
            //开屏自定义跳过时间, 单位ms
            mAdConfig.splashAdTimeOut = 3000;
            //设置开屏渲染activity
            mAdConfig.setSplashActivity(mContext);
            //设置开屏标语颜色
            mAdConfig.sloganColor = Color.parseColor("#FFFFFF");
            mAdSplash.load(mAdConfig, new MySplashAdListener());
        } catch (Exception e) {
            ADLog.log_E("xiaomi getSplash Exception： "+ e.toString());
        }
    }

    @Override
    public void initBanner(Context context, ADInfo adInfo, String ads) {
        super.initBanner(context, adInfo, ads);
        this.mContext = context;
        this.banner = ads;
        // A null adInfo keeps any bannerInfo stored earlier; loadBanner reads bannerInfo.adView,
        // so some non-null adInfo must have come in before a load.
        if (adInfo!=null){
            this.bannerInfo = adInfo;
        }
        mAdBanner = new MMAdBanner(context, ParamStorage.getParam(this.mContext,banner));
        mAdBanner.onCreate();
    }

    @Override
    public void initInstitial(Context context, String ads) {
        this.mContext = context;
        this.inter = ads;
        try {
            mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(context, ParamStorage.getParam(this.mContext,inter));
            mVerFullScreenInterstitialAd.onCreate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initVideo(Context context, String ads) {
        try {
            this.video = ads;
            this.mContext = context;
            mAdRewardVideo = new MMAdRewardVideo(context, ParamStorage.getParam(this.mContext,video));
            mAdRewardVideo.onCreate();
        } catch (Exception e) {
            ADLog.log_E(e.toString());
        }
    }

    @Override
    public void loadBanner() {
        try {
            super.loadBanner();
            if (bannerInfo.adView!=null){
                bannerInfo.adView.removeAllViews();
            }
            MMAdConfig mmAdConfig = new MMAdConfig();
            mmAdConfig.supportDeeplink = true;
            // Asks for a 640 by 320 image shown in a 600 by 90 view.
            mmAdConfig.imageWidth = 640;
            mmAdConfig.imageHeight = 320;
            mmAdConfig.viewWidth = 600;
            mmAdConfig.viewHeight = 90;
            mmAdConfig.setBannerContainer(bannerInfo.adView);
            mmAdConfig.setBannerActivity((Activity) mContext);
            mAdBanner.loadAndShow(mmAdConfig, new MyBannerListener());
        } catch (Exception e) {
            ADLog.log_E(e.toString());
        }
    }

    @Override
    public void loadInterstitial() {
        try {
            // A new config is built on each load; deeplinks are allowed and the image is requested
            // at 1920 wide by 1080 high.
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.supportDeeplink = true;
            adConfig.imageWidth=1920;
            adConfig.imageHeight=1080;
            adConfig.setBannerActivity((Activity) mContext);
            mVerFullScreenInterstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                    interstitialCallBack.onFail(mmAdError.errorCode+"",mmAdError.errorMessage);
                }

                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    // The loaded ad is stored for showInterstitialAD and gets its interaction
                    // listener only after onReady has been called.
                    interstitialCallBack.onReady();
                    isInterstitialReady = true;
                    mFullScreenInterstitialAd = mmFullScreenInterstitialAd;
                    mFullScreenInterstitialAd.setInteractionListener(new MyInterstitialListener());
                }
            });
        } catch (Exception e) {
            ADLog.log_E(e.toString());
        }
    }

    @Override
    public void loadRewardedVideoAd() {
        try {
            // Requests a vertical 1080 by 1920 video with a reward count of 5, played in the
            // stored Activity.
            MMAdConfig adConfig = new MMAdConfig();
            adConfig.imageWidth=1080;
            adConfig.imageHeight=1920;
            adConfig.rewardCount=5;
            adConfig.setRewardVideoActivity((Activity) mContext);
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    rewardVideoCallBack.onFail(mmAdError.errorCode+"",mmAdError.errorMessage);
                }

                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    // As with interstitials, the ad is stored for showRewardVideoAD and wired to
                    // MyVideoListener after the onReady callback.
                    rewardVideoCallBack.onReady();
                    isVideoReady = true;
                    mRewardVideoAd = mmRewardVideoAd;
                    mRewardVideoAd.setInteractionListener(new MyVideoListener());
                }
            });
        } catch (Exception e) {
            ADLog.log_E(e.toString());
        }
    }


    @Override
    public void setBannerListener(BannerListener listener) {
        bannerCallBack = new BannerCallBack(listener);
    }

    @Override
    public void setVideoListener(RewardVideoListener adListener) {
        rewardVideoCallBack = new RewardVideoCallBack(adListener);
    }

    @Override
    public void setInterstitialListener(InterstitialListener adListener) {
        interstitialCallBack = new InterstitialCallBack(adListener);
    }


    @Override
    public void showInterstitialAD() {
        try {
            mFullScreenInterstitialAd.showAd((Activity) mContext);
            super.showInterstitialAD();
        } catch (Exception e) {
            ADLog.log_E(e.toString());
        }
    }


    @Override
    public void showRewardVideoAD() {
        try {
            mRewardVideoAd.showAd((Activity) mContext);
        } catch (Exception e) {
            ADLog.log_E(e.toString());
        }
        super.showRewardVideoAD();
    }

    @Override
    public void onDestroy(Activity mActivity) {
        try {
            if (mAdBanner!=null){
                mAdBanner.destroy();
            }
            if (mFullScreenInterstitialAd!=null){
                mFullScreenInterstitialAd.onDestroy();
            }
        } catch (Exception e) {
            ADLog.log_E(e.toString());
        }
        super.onDestroy(mActivity);
    }

    /**
     * Feeds interstitial interaction events into interstitialCallBack; a render failure counts as
     * a failure, its int code turned into a string.
     */
    class MyInterstitialListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {

        @Override
        public void onAdClicked(MMFullScreenInterstitialAd mmInterstitialAd) {
            interstitialCallBack.onClicked();
        }

        @Override
        public void onAdRenderFail(MMFullScreenInterstitialAd mmInterstitialAd, int i, String s) {
            interstitialCallBack.onFail(i+"",s);
            ADLog.log_E("xiaomi interstitial fialed    msg:"+s);
        }

        @Override
        public void onAdShown(MMFullScreenInterstitialAd mmInterstitialAd) {
            interstitialCallBack.onShow();
        }

        @Override
        public void onAdClosed(MMFullScreenInterstitialAd mmInterstitialAd) {
            interstitialCallBack.onClose();
        }

        /**
         * Skip and complete events for interstitial video are ignored.
         */
        @Override
        public void onAdVideoSkipped(MMFullScreenInterstitialAd mmInterstitialAd) {

        }

        @Override
        public void onAdVideoComplete(MMFullScreenInterstitialAd mmInterstitialAd) {

        }
    }



    /**
     * Feeds splash events into splashCallBack; onAdDismissed maps to onClose and skip events are
     * ignored.
     */
    class MySplashAdListener implements MMAdSplash.SplashAdInteractionListener {
        @Override
        public void onAdDismissed() {
            splashCallBack.onClose();
        }

        @Override
        public void onAdShow() {
            splashCallBack.onShow();
        }

        @Override
        public void onAdSkip() {

        }

        @Override
        public void onAdClicked() {
            splashCallBack.onClicked();
        }

        @Override
        public void onError(MMAdError mmAdError) {
            splashCallBack.onFail(mmAdError.errorCode+"",mmAdError.errorMessage);
            ADLog.log_E("xiaomi splash fialed    msg:"+mmAdError);
        }
    }

    /**
     * Feeds banner events into bannerCallBack; onAdLoad is the point where isBannerReady is
     * raised, after onReady.
     */
    class MyBannerListener implements MMAdBanner.BannerAdInteractionListener {
        @Override
        public void onAdClicked() {
            bannerCallBack.onClicked();
        }

        @Override
        public void onError(MMAdError error) {
            bannerCallBack.onFail(error.errorCode+"",error.errorMessage);
            ADLog.log_E("xiaomi banner fialed    msg:"+error.errorCode);
        }

        @Override
        public void onAdShow() {
            bannerCallBack.onShow();
        }

        @Override
        public void onAdDismissed() {
            bannerCallBack.onClose();
        }

        @Override
        public void onAdLoad() {
            bannerCallBack.onReady();
            isBannerReady = true;
        }
    }



    /**
     * Feeds rewarded video events into rewardVideoCallBack; video complete and skip events are
     * ignored.
     */
    class MyVideoListener implements MMRewardVideoAd.RewardVideoAdInteractionListener {
        @Override
        public void onAdVideoComplete(MMRewardVideoAd rewardVideoAd) {

        }

        @Override
        public void onAdVideoSkipped(MMRewardVideoAd rewardVideoAd) {

        }

        @Override
        public void onAdClicked(MMRewardVideoAd rewardVideoAd) {
            rewardVideoCallBack.onClicked();
        }

        @Override
        public void onAdClosed(MMRewardVideoAd rewardVideoAd) {
            rewardVideoCallBack.onClose();
        }

        @Override
        public void onAdError(MMRewardVideoAd rewardVideoAd, MMAdError error) {
            rewardVideoCallBack.onFail(error.errorCode+"",error.errorMessage);
            ADLog.log_E("xiaomi splash fialed    msg:"+error.errorMessage);
        }

        /**
         * The reward comes from the SDK's reward event, not from playback completion.
         */
        @Override
        public void onAdReward(MMRewardVideoAd mmAd, MMAdReward mmAdReward) {
            rewardVideoCallBack.onReward();
        }

        @Override
        public void onAdShown(MMRewardVideoAd rewardVideoAd) {
            rewardVideoCallBack.onShow();
        }
    }

}
