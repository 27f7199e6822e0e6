/*
 * Bridges the com.shenqi ad SDK to the BaseADManager interface. A static context is stored by
 * getInstance and by every init method, and the show methods cast it to Activity. Interstitial and
 * video SDK objects are created in their init methods with listeners already attached, while the
 * banner object is only built in loadBanner, inside the view held by the banner's ADInfo. The
 * listener setters just wrap the caller's listener, so they must run before SDK events arrive.
 * Activity resume and pause reach only the interstitial, and onDestroy releases every SDK object
 * created so far.
 */
package com.welmetor.glinklibrary.adchannel.sqads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lantarel.reslibrary.base.listener.ADListener;
import com.welmetor.glinklibrary.base.listener.BannerCallBack;
import com.lantarel.reslibrary.base.listener.BannerListener;
import com.welmetor.glinklibrary.base.listener.InterstitialCallBack;
import com.lantarel.reslibrary.base.listener.InterstitialListener;
import com.welmetor.glinklibrary.base.listener.RewardVideoCallBack;
import com.lantarel.reslibrary.base.listener.RewardVideoListener;
import com.welmetor.glinklibrary.base.listener.SplashCallBack;
import com.lantarel.reslibrary.base.listener.SplashListener;
import com.lantarel.reslibrary.entity.ADInfo;
import com.welmetor.glinklibrary.manager.BaseADManager;
import com.welmetor.glinklibrary.utils.ADLog;
import com.welmetor.glinklibrary.utils.ConfigStore;
import com.welmetor.glinklibrary.utils.ParamStorage;
import com.shenqi.sdk.listener.FullScreenListener;
import com.shenqi.sdk.listener.IInitListener;
import com.shenqi.sdk.listener.VideoListener;
import com.shenqi.sqsdk.SQBanner;
import com.shenqi.sqsdk.SQFullScreen;
import com.shenqi.sqsdk.SQInit;
import com.shenqi.sqsdk.SQInterstitial;
import com.shenqi.sqsdk.SQVideo;

public class SqADManager extends BaseADManager {

    public static SqADManager instance;
    /**
     * Static, so it is shared by all callers and replaced by each getInstance and init call;
     * showInterstitialAD and showRewardVideoAD cast it to Activity, so the last context stored
     * must be an Activity.
     */
    private static Context mContext;
    private BannerCallBack bannerCallBack;
    private InterstitialCallBack interstitialCallBack;
    private RewardVideoCallBack rewardVideoCallBack;
    private SplashCallBack splashCallBack;
    private ADInfo videoInfo, bannerInfo, interstitialInfo;

    private String splash, banner, inter, video;

    private SQFullScreen sqFullScreen = null;
    private SQBanner sqBanner = null;
    private SQInterstitial sqInterstitial = null;
    private SQVideo sqVideo = null;


    /**
     * The context is stored on every call, even when the instance already exists, before the null
     * check and lock.
     */
    public static SqADManager getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            synchronized (SqADManager.class) {
                if (instance == null) {
                    instance = new SqADManager();
                }
            }
        }
        return instance;
    }


    @Override
    public void init(Context context, ADListener listener) {
        try {
            SQInit.Init(context, ConfigStore.getInstance().getValue("SQ_appid"), new IInitListener() {
                @Override
                public void onInit(int code, String msg) {
                    if (code == 0) {
                        listener.Success();
                        ADLog.log_D("SQ init Success");
                    }else{
                        listener.Failed(msg);
                        ADLog.log_E("SQ init  failed: " + msg );
                    }
                }
            });

        } catch (Exception e) {
            ADLog.log_E( "init SQ exception");
            listener.Failed(e.toString());
        }
    }


    @Override
    public void initApplication(Application context) {
        super.initApplication(context);
    }

    @Override
    public void initBanner(Context context, ADInfo info, String id) {
        super.initBanner(context, info, id);

        banner = id;
        mContext = context;
        if (info != null) {
            bannerInfo = info;
        }
    }

    @Override
    public void initInstitial(Context context, String id) {
        mContext = context;
        this.inter = id;
        sqInterstitial = new SQInterstitial(mContext,ParamStorage.getParam(mContext, inter),
                ConfigStore.getInstance().getValue("SQ_interstitial_extra"), new MyInterstitialListener());
    }

    @Override
    public void initVideo(Context context, String id) {
        mContext = context;
        video = id;
        sqVideo = new SQVideo(mContext, ParamStorage.getParam(mContext,video), new MyVideoListener());
    }



    @Override
    public void loadBanner() {
        super.loadBanner();

        bannerViewGroup.removeAllViews();
        // A new SQBanner is built on every call, inside the view returned by bannerInfo.getAdView.
        sqBanner = new SQBanner(mContext,ParamStorage.getParam(mContext, banner), bannerInfo.getAdView(), new MyBanneListener());
        // The ready flag is set right after the banner is constructed rather than by an SDK event,
        // since MyBanneListener has no ready callback.
        isBannerReady = true;
    }

    @Override
    public void loadInterstitial() {

        sqInterstitial.loadInterstitialAd();
    }

    @Override
    public void loadRewardedVideoAd() {
        if(sqVideo != null)
            sqVideo.fetcgedVideo();
    }


    @Override
    public void getSplash(Activity activity, ADInfo adInfo, String id, SplashListener listener) {
        super.getSplash(activity, adInfo, id, listener);
        this.splash = id;
        splashCallBack = new SplashCallBack(listener);
        sqFullScreen = new SQFullScreen(activity, adInfo.getAdView(), ParamStorage.getParam(mContext,
                this.splash), new MySplashListener(), 3000);
    }

    @Override
    public void setBannerListener(BannerListener listener) {
        bannerCallBack = new BannerCallBack(listener);

    }

    @Override
    public void setInterstitialListener(InterstitialListener listener) {
        interstitialCallBack = new InterstitialCallBack(listener);

    }


    @Override
    public void setVideoListener(RewardVideoListener listener) {

        rewardVideoCallBack = new RewardVideoCallBack(listener);

    }


    @Override
    public void showInterstitialAD() {
        if (sqInterstitial != null){
            if(sqInterstitial.isInterstitialAdReady()) {
                super.showInterstitialAD();
                sqInterstitial.showInterstitialAd((Activity)mContext);
            }else{
                sqInterstitial.loadInterstitialAd();
            }
        }
    }


    @Override
    public void showRewardVideoAD() {
        if (sqVideo.isVideoReady()) {
            super.showRewardVideoAD();
            ADLog.log_D("SQ show video");
            sqVideo.playVideoAd((Activity)mContext);
        }
    }


    /**
     * Calls the caller's onReady before setting the inherited flag, so a caller checking readiness
     * inside onReady still sees false.
     */
    class MyInterstitialListener implements com.shenqi.sdk.listener.InterstitialListener{

        @Override
        public void onInterstitialAdReady() {

            interstitialCallBack.onReady();
            isInterstitialReady = true;
        }

        @Override
        public void onInterstitialAdFailed(String s) {
            interstitialCallBack.onFail("", s);
            ADLog.log_E("SQ interstitial Failed : " + s);
        }

        @Override
        public void onInterstitialAdShow() {

            interstitialCallBack.onShow();
        }

        @Override
        public void onInterstitialAdClick() {

            interstitialCallBack.onClicked();
        }

        @Override
        public void onInterstitialAdClose() {

            interstitialCallBack.onClose();
        }

    }

    /**
     * The reward is granted when playback completes; play failures and load failures both go to
     * onFail, told apart by their code strings.
     */
    class MyVideoListener implements VideoListener{

        @Override
        public void onVideoAdReady() {
            rewardVideoCallBack.onReady();
            isVideoReady = true;
            ADLog.log_D("SQ video ready");
        }

        @Override
        public void onVideoAdPlayFailed(String s) {
            rewardVideoCallBack.onFail("onVideoAdPlayFailed", s);
            ADLog.log_E("SQ video Failed : " + s);
        }

        @Override
        public void onVideoAdPlayComplete() {
            rewardVideoCallBack.onReward();
        }

        @Override
        public void onVideoAdFailed(String s) {
            rewardVideoCallBack.onFail("onVideoAdFailed", s);

        }

        @Override
        public void onVideoAdClose() {
            rewardVideoCallBack.onClose();
        }
    }

    /**
     * Carries no ready event; banner readiness is set directly in loadBanner.
     */
    class MyBanneListener implements com.shenqi.sdk.listener.BannerListener{

        @Override
        public void onAdShow() {
            bannerCallBack.onShow();
        }

        @Override
        public void onAdError(String error) {
            bannerCallBack.onFail("", error);
            ADLog.log_E("SQ banner Failed : " + error);
        }

        @Override
        public void onAdClick() {
            bannerCallBack.onClicked();
        }

        @Override
        public void onAdClose() {
            bannerCallBack.onClose();
        }
    }

    /**
     * Forwards splash show, failure and dismissal; failures use "0" as the error code.
     */
    class MySplashListener implements FullScreenListener{

        @Override
        public void onFullScreenAdShow() {
            splashCallBack.onShow();
        }

        @Override
        public void onFullScreenAdFailed(String error) {
            splashCallBack.onFail("0",error);
            ADLog.log_E("SQ onFullScreenAdFailed : " + error);

        }

        @Override
        public void onFullScreenAdDismiss() {
            splashCallBack.onClose();
        }
    }

    @Override
    public void onResume(Activity activity) {

        if (sqInterstitial != null)
            sqInterstitial.onResume();
        super.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (sqInterstitial != null)
            sqInterstitial.onPause();
        super.onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        ADLog.log_D("SQ onDestroy ");
        if(sqFullScreen != null)
            sqFullScreen.onDestory();
        if(sqBanner != null)
            sqBanner.onDestory();
        if(sqVideo != null)
            sqVideo.onDestory();
        if(sqInterstitial != null)
            sqInterstitial.onDestory();
        super.onDestroy(activity);
    }
}
