/*
 * Adapts the AdUnion ad SDK to the BaseADManager interface for splash, banner, interstitial and
 * rewarded video. A caller first runs init to start the SDK. The initX methods then store the
 * Activity context and placement ids, and the setXListener methods wrap the caller's listeners in
 * callback objects. After that, the loadX and showX methods create or drive the SDK ad objects.
 * Each SDK event arrives in one of the inner listener classes, which forwards it to the matching
 * callback and sets the inherited ready flags where a load succeeds. Stored placement ids are
 * resolved through ParamStorage only when an ad is requested, not when they are stored.
 */
package com.welmetor.glinklibrary.adchannel.ftnn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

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
import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionParams;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.AdUnionVideo;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.mob4399.adunion.listener.OnAuSplashAdListener;
import com.mob4399.adunion.listener.OnAuVideoAdListener;

public class FtnnManager extends BaseADManager {

    /**
     * Creates the one shared manager lazily. It checks instance again inside the class lock, so
     * two threads that both pass the first null test still build only one object.
     */
    public static FtnnManager getInstance() {
        if (instance == null) {
            synchronized (FtnnManager.class) {
                if (instance == null) {
                    instance = new FtnnManager();
                }
            }
        }
        return instance;
    }

    //---------------  init  --------------------------

    @Override
    public void initApplication(Application context) {

    }

    /**
     * Starts the SDK with the app id read from ConfigStore under "4399_appid", with debug mode
     * switched on. The outcome reaches the caller only through listener, so listener must not be
     * null.
     */
    @Override
    public void init(Context context, final ADListener listener) {
        // Kept so the later load calls can cast it to Activity.
        mContext = context;
        ADLog.log_D("4399 init ");
        AdUnionSDK.init(context, new AdUnionParams.Builder(ConfigStore.getInstance().getValue("4399_appid")).setDebug(true).build(), new OnAuInitListener() {
            @Override
            public void onFailed(String error) {
                ADLog.log_E("4399 init Failed: " + error);
                listener.Failed(error);
            }

            @Override
            public void onSucceed() {
                ADLog.log_D("4399 init Success");
                listener.Success();
            }
        });
    }

    /**
     * Loads a splash into the container view carried by adInfo, so adInfo must be non-null here,
     * unlike in initBanner. The stored placement id is resolved through ParamStorage, and SDK
     * events go to MySplashAdListener, which reports through splashCallBack.
     */
    @Override
    public void getSplash(Activity context, ADInfo adInfo, String placementId, SplashListener listener) {
        super.getSplash(context, adInfo, placementId, listener);
        splash = placementId;
        // Built before the load starts, so any splash event finds a callback to call.
        splashCallBack = new SplashCallBack(listener);

        AdUnionSplash adUnionSplash = new AdUnionSplash();
        adUnionSplash.loadSplashAd(context, adInfo.getAdView(), ParamStorage.getParam(context, splash), new MySplashAdListener());

        ADLog.log_D("4399 getSplash ");

    }


    /**
     * Only records the context, the placement id and, when given, the ADInfo. Nothing is requested
     * from the SDK until loadBanner. A null adInfo keeps the previously stored one.
     */
    @Override
    public void initBanner(Context context, ADInfo adInfo, String placementId) {
        super.initBanner(context, adInfo, placementId);

        banner = placementId;
        mContext = context;
        if (adInfo != null) bannerInfo = adInfo;

        ADLog.log_D("4399 init Banner");
    }

    /**
     * Only stores state; the interstitial object is created later, in loadInterstitial.
     */
    @Override
    public void initInstitial(Context context, String placementId) {
        mContext = context;
        inter = placementId;
    }

    /**
     * Only stores state; the video object is created later, in loadRewardedVideoAd.
     */
    @Override
    public void initVideo(Context context, String placementId) {
        mContext = context;
        video = placementId;
    }

    //---------------  load  --------------------------

    @Override
    public void loadBanner() {
        super.loadBanner();
        // adUnionBanner is created in setBannerListener, so that call must come first. mContext
        // must be an Activity or the cast throws ClassCastException. The loaded view is placed on
        // screen by MyBannerListener.onBannerLoaded.
        adUnionBanner.loadBanner((Activity) mContext, ParamStorage.getParam(mContext, banner), new MyBannerListener());

    }

    @Override
    public void loadInterstitial() {
        // Constructing the AdUnionInterstitial is the only load request made here, and readiness
        // comes back through MyInterListener. Each call replaces the previous object, so
        // showInterstitialAD shows the most recent one.
        adUnionInterstitial = new AdUnionInterstitial((Activity) mContext, ParamStorage.getParam(mContext, inter), new MyInterListener());
    }

    @Override
    public void loadRewardedVideoAd() {
        // Follows the interstitial pattern: constructing AdUnionVideo is the load request, and
        // each call replaces the previous videoAd.
        videoAd = new AdUnionVideo((Activity) mContext, ParamStorage.getParam(mContext, video), new MyVideoListener());
    }

    @Override
    public void onDestroy(Activity context) {
        super.onDestroy(context);
    }

    //---------------  load  --------------------------


    //---------------  show  --------------------------

    @Override
    public void showInterstitialAD() {
        super.showInterstitialAD();
        // adUnionInterstitial is only set by loadInterstitial, so that must have run or this
        // throws NullPointerException.
        adUnionInterstitial.show();
    }

    @Override
    public void showRewardVideoAD() {
        super.showRewardVideoAD();
        // videoAd is only set by loadRewardedVideoAd, which must have run first.
        videoAd.show();
    }

    //---------------  show  --------------------------


    //---------------  setListener  --------------------------

    @Override
    public void setBannerListener(BannerListener listener) {
        // Besides wrapping the listener, this is where the AdUnionBanner is created, so it must
        // come before loadBanner. Calling it again discards the old banner object.
        bannerCallBack = new BannerCallBack(listener);
        adUnionBanner = new AdUnionBanner();
    }

    @Override
    public void setInterstitialListener(InterstitialListener listener) {
        interstitialCallBack = new InterstitialCallBack(listener);
    }

    @Override
    public void setVideoListener(RewardVideoListener listener) {
        rewardVideoCallBack = new RewardVideoCallBack(listener);
    }

    //---------------  setListener  --------------------------


    //---------------  CallBack  --------------------------


    class MyInterListener implements OnAuInterstitialAdListener {

        @Override
        public void onInterstitialLoaded() {
            interstitialCallBack.onReady();
            isInterstitialReady = true;
        }

        @Override
        public void onInterstitialLoadFailed(String error) {
            // The SDK supplies only a message, so an empty string is passed as the error code.
            interstitialCallBack.onFail("", error);
        }

        /**
         * 插屏广告点击回调
         */
        @Override
        public void onInterstitialClicked() {
            interstitialCallBack.onClicked();
        }

        /**
         * 插屏广告关闭回调
         */
        @Override
        public void onInterstitialClosed() {
            interstitialCallBack.onClose();
        }
    }


    /**
     * Maps AdUnion video events one to one onto rewardVideoCallBack, and sets isVideoReady once a
     * video has loaded.
     */
    class MyVideoListener implements OnAuVideoAdListener {

        @Override
        public void onVideoAdLoaded() {
            rewardVideoCallBack.onReady();
            isVideoReady = true;
        }

        /**
         * 视频广告加载失败回调函数
         *
         * @param errorMessage 错误信息
         */
        @Override
        public void onVideoAdFailed(String errorMessage) {
            rewardVideoCallBack.onFail("", errorMessage);
        }

        @Override
        public void onVideoAdShow() {
            rewardVideoCallBack.onShow();
        }

        /**
         * 视频广告播放完成回调函数
         */
        @Override
        public void onVideoAdComplete() {
            // Playback completion is treated as the reward event; no separate reward signal is
            // used.
            rewardVideoCallBack.onReward();
        }

        /**
         * 视频广告被点击时回调函数
         */
        @Override
        public void onVideoAdClicked() {
            rewardVideoCallBack.onClicked();
        }

        /**
         * 用户手动关闭视频广告
         */
        @Override
        public void onVideoAdClosed() {
            rewardVideoCallBack.onClose();
        }


    }


    /**
     * Receives the loaded banner view and places it in the inherited bannerViewGroup.
     */
    class MyBannerListener implements OnAuBannerAdListener {
        @Override
        public void onBannerLoaded(View adView) {
            bannerCallBack.onReady();
            isBannerReady = true;
            // A View that already has a parent cannot be added to another ViewGroup, because
            // Android throws IllegalStateException, so the view is detached first. removeAllViews
            // then drops any earlier banner, so only one banner is shown.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            bannerViewGroup.removeAllViews();
            bannerViewGroup.addView(adView);
        }

        /**
         * banner广告加载失败回调
         */

        @Override
        public void onBannerFailed(String errorMessage) {
            bannerCallBack.onFail("", errorMessage);
            ADLog.log_E("4399 banner Failed: " + errorMessage);
        }

        /**
         * banner广告点击时回调
         */

        @Override
        public void onBannerClicked() {
            bannerCallBack.onClicked();
        }

        /**
         * 用户手动关闭banner广告
         */
        @Override
        public void onBannerClosed() {
            bannerCallBack.onClose();
        }
    }


    /**
     * Forwards splash events to splashCallBack; exposure maps to onShow and dismissal maps to
     * onClose.
     */
    class MySplashAdListener implements OnAuSplashAdListener {
        /**
         * 开屏展示成功回调
         */
        @Override
        public void onSplashExposure() {
            splashCallBack.onShow();
        }

        /**
         * 开屏广告被点击时回调函数
         */
        @Override
        public void onSplashClicked() {
            splashCallBack.onClicked();
        }

        /**
         * 开屏广告加载失败回调函数
         *
         * @param errorMessage 错误信息
         */
        @Override
        public void onSplashLoadFailed(String errorMessage) {
            // Unlike the other failure handlers, the splash failure reports a fixed code of "0".
            // String.valueOf turns a null message into the text "null" rather than passing null
            // on.
            splashCallBack.onFail("0", String.valueOf(errorMessage));
            ADLog.log_D("4399 splash Failed: " + errorMessage);
        }

        /**
         * 开屏广告展示结束时回调函数
         */
        @Override
        public void onSplashDismissed() {
            splashCallBack.onClose();
        }
    }


    // ---------- 参数 ---------------

    private Context mContext;
    /**
     * Created by setBannerListener and reused by each loadBanner call.
     */
    private AdUnionBanner adUnionBanner;

    private ADInfo interstitialInfo;
    private ADInfo bannerInfo;
    private ADInfo videoInfo;

    private SplashCallBack splashCallBack;
    private BannerCallBack bannerCallBack;
    private InterstitialCallBack interstitialCallBack;
    private RewardVideoCallBack rewardVideoCallBack;

    /**
     * Raw placement ids as given to getSplash and the initX methods. They are resolved through
     * ParamStorage only when an ad is requested.
     */
    private String splash;
    private String banner;
    private String inter;
    private String video;

    /**
     * Set by loadInterstitial and loadRewardedVideoAd, and read by the matching show methods.
     */
    private AdUnionInterstitial adUnionInterstitial;
    private AdUnionVideo videoAd;

    /**
     * Holds the singleton built by getInstance.
     */
    public static FtnnManager instance;

}
