/*
 * Adapts the vivo ad SDK to the BaseADManager contract for four formats: splash, banner,
 * interstitial and rewarded video. Each format follows one path: an init or getSplash call stores
 * the slot key and builds the SDK object from the parameter ParamStorage resolves for that key, a
 * load call requests the ad, and an inner listener turns SDK events into calls on the CallBack
 * wrapper made by the matching set*Listener method. The mContext field is shared by all formats
 * and overwritten by each init call, and later code casts it to Activity. The set*Listener methods
 * need to run before events arrive, because the listeners use the callback fields without null
 * checks.
 */
package com.welmetor.glinklibrary.adchannel.vivo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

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
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

public class VivoADManager extends BaseADManager {
    /**
     * Shared manager, created lazily by getInstance.
     */
    public static VivoADManager instance;
    private Context mContext;
    private VideoAdResponse mVideoAdResponse;     //视频实例
    private RewardVideoCallBack rewardVideoCallBack;
    private InterstitialCallBack interstitialCallBack;
    private VivoBannerAd mBannerAd;
    private BannerCallBack bannerCallBack;
    private VivoInterstitialAd mInterstitialAd;
    private VivoVideoAd mVivoVideoAd;

    private String splash;
    private String banner;
    private String inter;
    private String video;
    private ActivityBridge mActivityBridge;
    private SplashCallBack splashCallBack;
    private VivoSplashAd mSplash;
    private ADInfo videoInfo;
    private ADInfo bannerInfo;
    private ADInfo interstitialInfo;


    /**
     * Lazily creates the single manager; the second null check inside the lock stops a thread that
     * waited on the lock from making another one.
     */
    public static VivoADManager getInstance() {
        if (instance == null) {
            synchronized (VivoADManager.class) {
                if (instance == null) {
                    instance = new VivoADManager();
                }
            }
        }
        return instance;
    }


    @Override
    public void init(Context context, ADListener adListener) {
        mContext = context;
        ADLog.log_E("vivo的appid: "+ConfigStore.getInstance().getValue("VIVO_appid"));

        // The context is cast to Activity only to reach its Application; the app id comes from
        // ConfigStore under "VIVO_appid".
        VivoAdManager.getInstance().init(((Activity)context).getApplication(), ConfigStore.getInstance().getValue("VIVO_appid"));

        // Success is reported as soon as the SDK init call returns, without waiting for any SDK
        // result.
        adListener.Success();
    }

    @Override
    public void getSplash(Activity mContext, ADInfo adInfo, String ads, SplashListener splashListener) {
        super.getSplash(mContext, adInfo, ads, splashListener);
        this.mContext = mContext;
        this.splash = ads;
        splashCallBack = new SplashCallBack(splashListener);
        // The ads key is not the slot id itself; ParamStorage maps it to the value the SDK gets.
        SplashAdParams.Builder builder = new SplashAdParams.Builder(ParamStorage.getParam(this.mContext,splash));
        builder.setFetchTimeout(3000);
        // Appending "" turns a missing config value into the text "null" rather than passing null
        // to the builder.
        builder.setAppTitle(ConfigStore.getInstance().getValue("VIVO_splash_title")+"");
        builder.setAppDesc(ConfigStore.getInstance().getValue("VIVO_splash_desc")+"");
        // Landscape gives 2; portrait or an undefined orientation gives 1.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            builder.setSplashOrientation(2);
        }else{
            builder.setSplashOrientation(1);
        }
        // mSplash is kept so that MySplashListener.onNoAD can close it.
        mSplash = new VivoSplashAd(mContext, new MySplashListener(), builder.build());
        mSplash.loadAd();
    }

    @Override
    public void initBanner(Context context, ADInfo adInfo, String ads) {
        super.initBanner(context, adInfo, ads);
        this.banner = ads;
        this.mContext = context;
        if (adInfo!=null){
            this.bannerInfo = adInfo;
        }
    }


    @Override
    public void initInstitial(Context context, String ads) {
        this.mContext = context;
        this.inter = ads;
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(ParamStorage.getParam(this.mContext,inter));
        mInterstitialAd = new VivoInterstitialAd((Activity)context, builder.build(), new MyInterstitialListener());
    }

    @Override
    public void initVideo(Context context, String ads) {
        mContext = context;
        this.video = ads;
        ADLog.log_E("vivo的参数"+ParamStorage.getParam(this.mContext,video));
        VideoAdParams.Builder builder = new VideoAdParams.Builder(ParamStorage.getParam(this.mContext,video));
        mVivoVideoAd = new VivoVideoAd((Activity)context, builder.build(), new MyVideoListener());
    }

    @Override
    public void loadBanner() {
        super.loadBanner();
        // Uses the context stored by the last init call, which must be an Activity for the cast
        // below.
        BannerAdParams.Builder builder = new BannerAdParams.Builder(ParamStorage.getParam(this.mContext,banner));
        builder.setRefreshIntervalSeconds(30);
        // Each call replaces the banner, so the previous one is destroyed first rather than left
        // alive.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        mBannerAd = new VivoBannerAd((Activity)mContext, builder.build(),  new MyBannerListener());
        View adView = mBannerAd.getAdView();
        // When the SDK gives no view, bannerViewGroup is left as it was; otherwise it is cleared
        // so that it holds only this banner.
        if (adView  != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            bannerViewGroup.removeAllViews();
            bannerViewGroup.addView(adView, layoutParams);
        }
    }

    @Override
    public void loadInterstitial() {
        mInterstitialAd.load();
    }

    @Override
    public void loadRewardedVideoAd() {
        mVivoVideoAd.loadAd();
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
    public void showRewardVideoAD() {
        if (mVideoAdResponse!=null){
            mActivityBridge = mVivoVideoAd.getActivityBridge();
            mVideoAdResponse.playVideoAD((Activity) mContext);
            super.showRewardVideoAD();
        }
    }

    @Override
    public void showInterstitialAD() {
        // The base class is told before the SDK show call is made.
        super.showInterstitialAD();
        mInterstitialAd.showAd();
    }


    @Override
    public void onResume(Activity mActivity) {
        super.onResume(mActivity);
        if (mActivityBridge != null) {
            mActivityBridge.onResume();
        }
    }

    @Override
    public void onPause(Activity mActivity) {
        super.onPause(mActivity);
        if (mActivityBridge != null) {
            mActivityBridge.onPause();
        }
    }

    @Override
    public void onDestroy(Activity mActivity) {
        super.onDestroy(mActivity);
        if (mBannerAd != null){
            mBannerAd.destroy();
        }
        super.onDestroy(mActivity);
    }


    /**
     * Feeds interstitial SDK events into interstitialCallBack; the ready flag is set before
     * onReady so that a listener reacting to it already sees the flag true.
     */
    class MyInterstitialListener implements IAdListener {

        @Override
        public void onAdReady() {
            isInterstitialReady = true;
            interstitialCallBack.onReady();
        }

        @Override
        public void onAdShow() {
            interstitialCallBack.onShow();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // The numeric error code is turned into a string to fit the callback signature.
            interstitialCallBack.onFail(vivoAdError.getErrorCode()+"",vivoAdError.getErrorMsg());
            ADLog.log_E("vivo interstitial fialed "+vivoAdError.getErrorCode()+"  msg:"+vivoAdError.getErrorMsg());
        }

        @Override
        public void onAdClick() {
            interstitialCallBack.onClicked();
        }

        @Override
        public void onAdClosed() {
            interstitialCallBack.onClose();
        }
    }



    /**
     * Feeds banner SDK events into bannerCallBack and raises isBannerReady when a banner is ready.
     */
    class MyBannerListener implements IAdListener {

        @Override
        public void onAdReady() {
            isBannerReady = true;
            bannerCallBack.onReady();
        }

        @Override
        public void onAdShow() {
            bannerCallBack.onShow();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            bannerCallBack.onFail(vivoAdError.getErrorCode()+"",vivoAdError.getErrorMsg());
            ADLog.log_E("vivo banner fialed "+vivoAdError.getErrorCode()+"  msg:"+vivoAdError.getErrorMsg());
        }

        @Override
        public void onAdClick() {
            bannerCallBack.onClicked();
        }

        @Override
        public void onAdClosed() {
            bannerCallBack.onClose();
        }
    }


    /**
     * Feeds video SDK events into rewardVideoCallBack. Load, network and playback errors all map
     * to onFail with an empty code, since they carry only a message.
     */
    class MyVideoListener implements VideoAdListener {

        @Override
        public void onAdLoad(VideoAdResponse videoAdResponse) {
            // Stored so that showRewardVideoAD can play it; here onReady fires before isVideoReady
            // is set.
            mVideoAdResponse = videoAdResponse;
            rewardVideoCallBack.onReady();
            isVideoReady = true;
        }

        @Override
        public void onAdFailed(String s) {
            rewardVideoCallBack.onFail("",s);
            ADLog.log_E("vivo video fialed 1  msg:"+s);
        }


        /**
         * Frequency, request-limit, start and close-after-complete events are accepted and
         * ignored.
         */
        public void onFrequency() {

        }

        @Override
        public void onNetError(String s) {
            rewardVideoCallBack.onFail("",s);
            ADLog.log_E("vivo video fialed 3   msg:"+s);
        }

        @Override
        public void onRequestLimit() {

        }

        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoCompletion() {
            // The reward is granted when playback completes, not when the ad closes.
            rewardVideoCallBack.onReward();
        }

        @Override
        public void onVideoError(String s) {
            rewardVideoCallBack.onFail("",s);
            ADLog.log_E("vivo video fialed 2   msg:"+s);
        }

        @Override
        public void onVideoClose(int i) {
            // The close code passed in is not used.
            rewardVideoCallBack.onClose();
        }

        @Override
        public void onVideoCloseAfterComplete() {

        }
    }


    /**
     * Feeds splash SDK events into splashCallBack.
     */
    class MySplashListener implements SplashAdListener{

        @Override
        public void onNoAD(AdError adError) {
            // On a missing ad the splash is closed before the failure is reported.
            mSplash.close();
            splashCallBack.onFail(adError.getErrorCode()+"",adError.getErrorMsg());
            ADLog.log_E("vivo splash fialed "+adError.getErrorCode()+"  msg:"+adError.getErrorMsg());
        }

        @Override
        public void onADPresent() {
            splashCallBack.onShow();
        }

        @Override
        public void onADClicked() {
            splashCallBack.onClicked();
        }

        @Override
        public void onADDismissed() {
            splashCallBack.onClose();
        }
    }

}
