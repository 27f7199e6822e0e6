/*
 * Bridges the com.oppo.mobad ad SDK to the BaseADManager interface. init starts the SDK with an
 * app id read from ConfigStore. The initX methods build SDK ad objects from ids resolved through
 * ParamStorage, and the loadX and showX methods drive those objects. SDK listener events are
 * forwarded to callback wrappers built from the caller's listeners, and ready flags inherited from
 * BaseADManager are set along the way. initBanner and initInstitial must run before the matching
 * listener setter or load call, because those dereference the ad objects. onDestroy tears down
 * whichever ad objects exist and exits the SDK.
 */
package com.welmetor.glinklibrary.adchannel.oppo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.oppo.mobad.api.InitParams;
import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.ad.BannerAd;
import com.oppo.mobad.api.ad.InterstitialAd;
import com.oppo.mobad.api.ad.RewardVideoAd;
import com.oppo.mobad.api.ad.SplashAd;
import com.oppo.mobad.api.listener.IBannerAdListener;
import com.oppo.mobad.api.listener.IInitListener;
import com.oppo.mobad.api.listener.IInterstitialAdListener;
import com.oppo.mobad.api.listener.IRewardVideoAdListener;
import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;

public class OppoADManager extends BaseADManager{

    /**
     * Shared instance handed out by getInstance, so every caller overwrites the same context, ids
     * and ad objects.
     */
    public static OppoADManager instance;
    private Context mContext;
    private BannerCallBack bannerCallBack;
    private InterstitialCallBack interstitialCallBack;
    private RewardVideoCallBack rewardVideoCallBack;
    private SplashCallBack splashCallBack;
    /**
     * bannerInfo keeps the last non-null ADInfo passed to initBanner; a null argument leaves the
     * earlier value in place.
     */
    private ADInfo videoInfo, bannerInfo, interstitialInfo;

    /**
     * Ids given to the init methods and getSplash; each is turned into the SDK's ad id through
     * ParamStorage.getParam with the current context.
     */
    private String splash, banner, inter, video;

    /**
     * Creates the instance on the first call, checking for null again inside the class lock so two
     * racing callers do not both construct one; later calls return the same object.
     */
    public static OppoADManager getInstance(){
        if(instance == null) {
            synchronized (OppoADManager.class) {
                if(instance == null) {
                    instance = new OppoADManager();
                }
            }
        }
        return instance;
    }

    private SplashAd mSplashAd;
    private BannerAd mBannerAd;
    private InterstitialAd mInterstitialAd;
    private RewardVideoAd mRewardVideoAd;

    @Override
    public void init(Context context, ADListener listener) {
        mContext = context;
        InitParams initParams = new InitParams.Builder()
                .setDebug(GlobalConfig.isDebug)
                .build();
        MobAdManager.getInstance().init(context, ConfigStore.getInstance().getValue("OPPO_appid"), initParams, new IInitListener() {
            @Override
            public void onSuccess() {
                listener.Success();
            }

            @Override
            public void onFailed(String reason) {
                listener.Failed(reason);
                ADLog.log_E("Oppo init failed: " + reason );
            }
        });
    }

    @Override
    public void initBanner(Context context, ADInfo info, String id) {
        super.initBanner(context, info, id);
        mContext = context;
        banner = id;
        if (info != null) {
            bannerInfo = info;
        }
        mBannerAd = new BannerAd((Activity) context,ParamStorage.getParam(mContext, banner));
    }

    @Override
    public void initInstitial(Context context, String id) {
        mContext = context;
        inter = id;
        mInterstitialAd = new InterstitialAd((Activity) mContext,ParamStorage.getParam(mContext, inter));
    }

    @Override
    public void initVideo(Context context, String id) {
        mContext = context;
        video = id;
        mRewardVideoAd = new RewardVideoAd(mContext, ParamStorage.getParam(mContext,video), new MyVideoListener());
    }

    @Override
    public void loadBanner() {
        super.loadBanner();
        View adView = mBannerAd.getAdView();
        if(adView != null) {
            ADLog.log_E("Oppo banner adView is null ");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            bannerViewGroup.setLayoutParams(layoutParams);
            // Clearing first keeps at most one banner view in the container when loadBanner is
            // called repeatedly.
            bannerViewGroup.removeAllViews();
            bannerViewGroup.addView(adView, layoutParams);
        }
        mBannerAd.loadAd();
    }

    @Override
    public void loadInterstitial() {
        mInterstitialAd.loadAd();
    }

    @Override
    public void loadRewardedVideoAd() {
        ADLog.log_D("load oppo 广告");
        isVideoReady = false;
        mRewardVideoAd.loadAd();
    }


    @Override
    public void onDestroy(Activity activity) {

        if(mSplashAd != null)
            mSplashAd.destroyAd();
        if(mBannerAd != null)
            mBannerAd.destroyAd();
        if(mInterstitialAd != null)
            mInterstitialAd.destroyAd();
        if(mRewardVideoAd != null)
            mRewardVideoAd.destroyAd();
        MobAdManager.getInstance().exit(activity);
        ADLog.log_D("Oppo onDestory  ");
        super.onDestroy(activity);
    }


    @Override
    public void getSplash(Activity activity,ADInfo adInfo, String id, SplashListener listener) {
        super.getSplash(activity, adInfo, id, listener);

        this.mContext = activity;
        this.splash = id;
        // The callback is assigned before SplashAd is constructed because MySplashListener reads
        // splashCallBack as soon as the SDK reports an event.
        splashCallBack = new SplashCallBack(listener);
        SplashAdParams splashAdParams = new SplashAdParams.Builder()
                .setFetchTimeout(3000)
                .build();
        mSplashAd = new SplashAd(activity, ParamStorage.getParam(mContext, splash),
                new MySplashListener(),splashAdParams);
    }

    @Override
    public void setBannerListener(BannerListener listener) {
        bannerCallBack = new BannerCallBack(listener);

        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
                // The ready flag is set before the caller is told, so a caller checking readiness
                // inside onReady sees true.
                isBannerReady = true;
                bannerCallBack.onReady();
            }

            @Override
            public void onAdFailed(String s) {
                // The SDK gives only a message, so an empty string is passed as the error code.
                bannerCallBack.onFail("",s);
                ADLog.log_E("Oppo banner onAdFailed " + s);
            }

            @Override
            public void onAdShow() {
                bannerCallBack.onShow();
            }

            @Override
            public void onAdClick() {
                bannerCallBack.onClicked();
            }

            @Override
            public void onAdClose() {
                // A closed banner is taken out of the container so the space is freed before the
                // caller hears of it.
                bannerViewGroup.removeAllViews();
                bannerCallBack.onClose();
            }
        });
    }

    @Override
    public void setInterstitialListener(InterstitialListener listener) {
        interstitialCallBack = new InterstitialCallBack(listener);
        mInterstitialAd.setAdListener(new IInterstitialAdListener(){

            @Override
            public void onAdReady() {
                isInterstitialReady = true;
                interstitialCallBack.onReady();
            }

            @Override
            public void onAdFailed(String s) {
                interstitialCallBack.onFail("",s);
                ADLog.log_E("Oppo interstitial onAdFailed " + s);
            }

            @Override
            public void onAdShow() {

                interstitialCallBack.onShow();
            }

            @Override
            public void onAdClick() {

                interstitialCallBack.onClicked();
            }

            @Override
            public void onAdClose() {

                interstitialCallBack.onClose();
            }
        });
    }


    @Override
    public void setVideoListener(RewardVideoListener listener) {
        ADLog.log_D("设置oppolistener");
        rewardVideoCallBack = new RewardVideoCallBack(listener);

    }


    @Override
    public void showInterstitialAD() {
        super.showInterstitialAD();
        mInterstitialAd.showAd();
    }


    @Override
    public void showRewardVideoAD() {
        super.showRewardVideoAD();
        if(mRewardVideoAd == null || !mRewardVideoAd.isReady()){

            ADLog.log_E("Oppo mRewardVideoAd is null || mRewardVideoAd not ready ");
            return;
        }
        mRewardVideoAd.showAd();
    }
    /**
     * Forwards load success, load failure, close, reward and click to the caller; play start, play
     * complete, play error and the landing page events are ignored.
     */
    class MyVideoListener implements IRewardVideoAdListener{

        @Override
        public void onAdSuccess() {
            ADLog.log_D("oppo onAdSuccess");
            isVideoReady = true;
            rewardVideoCallBack.onReady();
        }

        @Override
        public void onAdFailed(String s) {
            rewardVideoCallBack.onFail("", s);
            ADLog.log_E("Oppo video onAdFailed " + s);

        }

        @Override
        public void onLandingPageOpen() {
        }

        @Override
        public void onVideoPlayStart() {

        }

        @Override
        public void onVideoPlayComplete() {

        }

        @Override
        public void onVideoPlayClose(long l) {
            rewardVideoCallBack.onClose();
        }

        @Override
        public void onVideoPlayError(String s) {

        }

        @Override
        public void onReward(Object... objects) {
            Log.d("GLink", "发奖励了");
            rewardVideoCallBack.onReward();
        }

        @Override
        public void onLandingPageClose() {

        }

        @Override
        public void onAdClick(long l) {
            rewardVideoCallBack.onClicked();
        }
    }

    /**
     * Forwards the four splash events to splashCallBack, using "0" as the error code on failure.
     */
    class MySplashListener implements ISplashAdListener {

        @Override
        public void onAdShow() {
            splashCallBack.onShow();
        }

        @Override
        public void onAdFailed(String s) {
            splashCallBack.onFail("0", s);
            ADLog.log_E("Oppo splash failed: " + s);
        }

        @Override
        public void onAdDismissed() {
            splashCallBack.onClose();
        }

        @Override
        public void onAdClick() {
            splashCallBack.onClicked();
        }
    }


}
