package com.welmetor.glinklibrary.adchannel.baidu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.mobads.BaiduManager;
import com.duoku.alone.ssp.DuoKuAdSDK;
import com.duoku.alone.ssp.entity.ViewEntity;
import com.duoku.alone.ssp.listener.CallBackListener;
import com.duoku.alone.ssp.listener.InitListener;
import com.duoku.alone.ssp.listener.TimeOutListener;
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
import com.welmetor.glinklibrary.utils.ParamStorage;

public class BaiDuADManager extends BaseADManager {
    public static BaiDuADManager instance;

    private String splash;
    private String banner;
    private String inter;
    private String video;
    private Context mContext;
    private ADInfo bannerInfo;
    private ADInfo videoInfo;
    private ADInfo interstitialInfo;
    private ViewEntity splashViewEntity = new ViewEntity();
    private ViewEntity bannerViewEntity = new ViewEntity();
    private ViewEntity interstitialViewEntity = new ViewEntity();
    private ViewEntity videoViewEntity = new ViewEntity();

    private SplashCallBack splashCallBack;
    private BannerCallBack bannerCallBack;
    private InterstitialCallBack interstitialCallBack;
    private RewardVideoCallBack rewardVideoCallBack;

    public static BaiDuADManager getInstance() {
        if (instance == null) {
            synchronized (BaiduManager.class) {
                if (instance == null) {
                    instance = new BaiDuADManager();
                }
            }
        }
        return instance;
    }


    @Override
    public void initApplication(Application application) {
        super.initApplication(application);
        ADLog.log_D("BaiDuADManager initApplication");
        DuoKuAdSDK.getInstance().initApplication(application);
        DuoKuAdSDK.getInstance().setOnline(true, application);
    }


    @Override
    public void init(Context context, final ADListener listener) {
        ADLog.log_D("BaiDuADManager init");
        mContext = context;
        DuoKuAdSDK.getInstance().init((Activity) mContext, new InitListener() {
            @Override
            public void onBack(int type, String msg) {
                if (type == 0) {
                    ADLog.log_D("BaiDuADManager init Success");
                    listener.Success();
                } else {
                    ADLog.log_E("BaiDuADManager init Failed: " + msg);
                    listener.Failed(msg);
                }
            }
        });
    }

    @Override
    public void initBanner(Context context, ADInfo adInfo, String name) {
        super.initBanner(context, adInfo, name);
        ADLog.log_D("BaiDuADManager initBanner");
        banner = name;
        mContext = context;
        if (adInfo != null) {
            bannerInfo = adInfo;
        }
    }

    @Override
    public void initInstitial(Context context, String name) {
        ADLog.log_D("BaiDuADManager initInstitial");
        mContext = context;
        inter = name;
        interstitialViewEntity.setType(1);
        interstitialViewEntity.setDirection(mContext.getResources().getConfiguration().orientation);
        interstitialViewEntity.setSeatId(Integer.valueOf(ParamStorage.getParam(mContext, inter)));
    }

    @Override
    public void initVideo(Context context, String name) {
        ADLog.log_D("BaiDuADManager initVideo ");
        mContext = context;
        video = name;
        videoViewEntity.setType(4);
        videoViewEntity.setDirection(mContext.getResources().getConfiguration().orientation);
        videoViewEntity.setSeatId(Integer.valueOf(ParamStorage.getParam(mContext, video)));
    }

    @Override
    public void setBannerListener(BannerListener bannerListener) {
        bannerCallBack = new BannerCallBack(bannerListener);
    }

    @Override
    public void setInterstitialListener(InterstitialListener interListener) {
        interstitialCallBack = new InterstitialCallBack(interListener);
    }

    @Override
    public void setVideoListener(RewardVideoListener videoListener) {
        rewardVideoCallBack = new RewardVideoCallBack(videoListener);
    }


    @Override
    public void getSplash(Activity activity, ADInfo adInfo, String name, SplashListener splashListener) {
        super.getSplash(activity, adInfo, name, splashListener);
        ADLog.log_D("BaiDuADManager getSplash");
        mContext = activity;
        splash = name;
        splashCallBack = new SplashCallBack(splashListener);
        splashViewEntity.setDirection(activity.getResources().getConfiguration().orientation);
        splashViewEntity.setType(2);
        splashViewEntity.setSeatId(Integer.valueOf(ParamStorage.getParam(activity, splash)));
        DuoKuAdSDK.getInstance().showSplashScreenView(activity, splashViewEntity, adInfo.getAdView(), new MySplashListener());
    }

    @Override
    public void loadBanner() {
        super.loadBanner();
        ADLog.log_D("BaiDuADManager loadBanner");
        bannerViewEntity.setType(0);
        bannerViewEntity.setDirection(mContext.getResources().getConfiguration().orientation);
        bannerViewEntity.setSeatId(Integer.valueOf(ParamStorage.getParam(mContext, banner)));
        bannerViewGroup.removeAllViews();
        DuoKuAdSDK.getInstance().showBannerView((Activity) mContext, bannerViewEntity, bannerViewGroup, new MyBannerListener());
    }

    @Override
    public void loadInterstitial() {

    }

    @Override
    public void loadRewardedVideoAd() {
        DuoKuAdSDK.getInstance().cacheVideo((Activity) mContext, videoViewEntity, new MyVideoListener());

    }

    @Override
    public void showInterstitialAD() {
        super.showInterstitialAD();
        DuoKuAdSDK.getInstance().showBlockView((Activity) mContext, interstitialViewEntity, new MyInterListener());
    }

    @Override
    public void showRewardVideoAD() {
        super.showRewardVideoAD();
        if (isVideoReady) {
            DuoKuAdSDK.getInstance().showVideoImmediate((Activity) mContext, videoViewEntity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (splashViewEntity != null) {
            DuoKuAdSDK.getInstance().onDestorySplash();
        }
        if (bannerViewEntity != null) {
            DuoKuAdSDK.getInstance().onDestoryBanner();
        }
        if (videoViewEntity != null) {
            DuoKuAdSDK.getInstance().onDestoryVideo();
        }
        if (interstitialViewEntity != null) {
            DuoKuAdSDK.getInstance().onDestoryBlock();
        }
        ADLog.log_D("BaiDuADManager onDestroy ");
        super.onDestroy(activity);
    }

    /**
     * 开屏监听类
     */
    class MySplashListener extends TimeOutListener {

        @Override
        public void onFailed(int code) {
            splashCallBack.onFail(String.valueOf(code), String.valueOf(code));
            ADLog.log_E("BaiDuADManager splash onFailed： " + code);
        }

        @Override
        public void onClick(int type) {
            try {
                if (type == 1) {
                    splashCallBack.onClicked();
                } else {
                    splashCallBack.onClose();
                }
            } catch (Exception e1) {
                ADLog.log_E("showSplashScreenView Exception: " + e1.toString());
                e1.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String msg) {
            splashCallBack.onShow();
            ADLog.log_D("BaiDuADManager splash onSuccess");
        }
    }

    /**
     * banner监听类
     */
    class MyBannerListener extends TimeOutListener {

        @Override
        public void onFailed(int code) {
            bannerCallBack.onFail(String.valueOf(code), "");
            ADLog.log_E("BaiDuADManager banner Failed: " + code);
        }

        @Override
        public void onClick(int type) {
            if (type == 1) {
                bannerCallBack.onClose();
            } else if (type == 2) {
                bannerCallBack.onClicked();
            }
        }

        @Override
        public void onSuccess(String msg) {
            bannerCallBack.onShow();
            ADLog.log_D("BaiDuADManager banner Success");
        }
    }

    class MyInterListener extends TimeOutListener {

        @Override
        public void onSuccess(String msg) {
            interstitialCallBack.onShow();
            ADLog.log_D("BaiDuADManager interstitial Success");
        }

        @Override
        public void onFailed(int code) {
            interstitialCallBack.onFail(String.valueOf(code), "");
            ADLog.log_E("BaiDuADManager interstitial Failed: " + code);
        }

        @Override
        public void onClick(int type) {
            if (type == 1) {
                interstitialCallBack.onClose();
            } else if (type == 2) {
                interstitialCallBack.onClicked();
            }
        }

    }

    class MyVideoListener extends CallBackListener {

        @Override
        public void onClick(int type) {
            if (type == 1) {
                rewardVideoCallBack.onClose();
            } else if (type == 2) {
                rewardVideoCallBack.onClicked();
            }
        }

        @Override
        public void onComplete() {
            rewardVideoCallBack.onReward();
        }

        @Override
        public void onFailMsg(String msg) {
            ADLog.log_D("BaiDuADManager video failed: " + msg);
            rewardVideoCallBack.onFail("", msg);
        }

        @Override
        public void onReady() {
            isVideoReady = true;
            rewardVideoCallBack.onReady();
        }
    }
}
