package com.welmetor.glinklibrary.adchannel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lantarel.reslibrary.base.listener.ADListener;
import com.lantarel.reslibrary.base.listener.BannerListener;
import com.lantarel.reslibrary.base.listener.InterstitialListener;
import com.lantarel.reslibrary.base.listener.RewardVideoListener;
import com.lantarel.reslibrary.base.listener.SplashListener;
import com.lantarel.reslibrary.entity.ADInfo;
import com.welmetor.glinklibrary.manager.BaseADManager;
import com.welmetor.glinklibrary.utils.ADLog;

/**
 * Fallback channel that only logs calls; the splash closes right away.
 */
public final class DefaultADChannel extends BaseADManager {
    public static DefaultADChannel instance;

    public static DefaultADChannel getInstance() {
        if (instance == null) {
            instance = new DefaultADChannel();
        }
        return instance;
    }

    @Override
    public final void initApplication(Application appInstance) {
        super.initApplication(appInstance);
    }

    @Override
    public final void init(Context context, ADListener listener) {
        ADLog.log_D("default init");
    }

    @Override
    public final void initBanner(Context context, ADInfo adInfo, String name) {
        super.initBanner(context, adInfo, name);
        ADLog.log_D("default initBanner");
    }

    @Override
    public final void initInstitial(Context context, String name) {
        ADLog.log_D("default initInstitial");
    }

    @Override
    public final void initVideo(Context context, String name) {
        ADLog.log_D("default initVideo");
    }

    @Override
    public final void setBannerListener(BannerListener bannerListener) {
        ADLog.log_D("default setBannerListener");
    }

    @Override
    public final void setInterstitialListener(InterstitialListener interListener) {
        ADLog.log_D("default setInterstitialListener");
    }

    @Override
    public final void setVideoListener(RewardVideoListener videoListener) {
        ADLog.log_D("default setVideoListener");
    }


    @Override
    public final void getSplash(Activity activity, ADInfo adInfo, String name, SplashListener splashListener) {
        super.getSplash(activity, adInfo, name, splashListener);
        ADLog.log_D("default getSplash");
        splashListener.onClose();
    }

    @Override
    public final void loadBanner() {
        ADLog.log_D("default loadBanner");
    }

    @Override
    public final void loadInterstitial() {
        ADLog.log_D("default loadInterstitial");
    }

    @Override
    public final void loadRewardedVideoAd() {
        ADLog.log_D("default loadRewardedVideoAd");
    }

    @Override
    public final void showInterstitialAD() {
        ADLog.log_D("default showInterstitialAD");
    }

    @Override
    public final void showRewardVideoAD() {
        ADLog.log_D("default showRewardVideoAD");
    }

    @Override
    public final void onPause(Activity activity) {
        super.onPause(activity);
    }

    @Override
    public final void onResume(Activity activity) {
        super.onResume(activity);
    }

    @Override
    public final void onDestroy(Activity activity) {
        super.onDestroy(activity);
    }
}
