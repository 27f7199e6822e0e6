/*
 * Supplies the fallback ad manager used when no channel is configured or when the configured
 * channel class cannot be loaded; DisptchManager.getADManger finds it by class name and calls its
 * static getInstance by reflection. Most ad calls here only log and skip the base class, so
 * interstitial and video loads and shows produce neither ads nor reports. Banner setup, splash
 * requests and lifecycle calls still pass through ResManger, so the banner container, the splash
 * load report and the ready-flag reset still happen.
 */
package com.lantarel.reslibrary.channel.undefined;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lantarel.reslibrary.base.listener.ADListener;
import com.lantarel.reslibrary.base.listener.BannerListener;
import com.lantarel.reslibrary.base.listener.InterstitialListener;
import com.lantarel.reslibrary.base.listener.RewardVideoListener;
import com.lantarel.reslibrary.base.listener.SplashListener;
import com.lantarel.reslibrary.entity.ADInfo;
import com.lantarel.reslibrary.manager.ResManger;
import com.lantarel.reslibrary.utils.ADLog;

public class Manager extends ResManger {
    private Context context;
    public static Manager instance;

    /**
     * Creates one shared instance on first call with no locking; the reflective lookup in
     * DisptchManager.getADManger depends on this exact name and on it being static with no
     * arguments.
     */
    public static Manager getInstance() {
        if (instance == null) {
            instance = new Manager();
        }
        return instance;
    }

    public void initApplication(Application application) {
        super.initApplication(application);
    }

    @Override
    public void init(Context context, final ADListener listener) {
        ADLog.log_D("default init");
    }

    @Override
    public void initBanner(Context context, ADInfo info,  String blockAdId) {
        // The base call creates or adopts bannerViewGroup, so the container exists even though no
        // banner is ever loaded into it.
        super.initBanner(context, info, blockAdId);
        ADLog.log_D("default initBanner");
    }

    @Override
    public void getSplash(Activity activity, ADInfo info,String blockAdId, SplashListener listener) {
        // The base call sends the splash LOAD report, and onClose then fires at once so the caller
        // moves on instead of waiting for a splash that never comes; listener must not be null.
        super.getSplash(activity, info, blockAdId,listener);
        ADLog.log_D("default getSplash");
        listener.onClose();
    }

    /**
     * Unlike the base method, sends no LOAD or SHOW report; the same holds for the interstitial
     * and video overrides below.
     */
    public void loadBanner() {
        ADLog.log_D("default loadBanner");
    }

    public void setBannerListener(final BannerListener bannerListener) {
        ADLog.log_D("default setBannerListener");
    }

    public void initInstitial(Context context,String blockAdId) {
        ADLog.log_D("default initInstitial");
    }

    public void loadInterstitial() {
        ADLog.log_D("default loadInterstitial");
    }

    public void setInterstitialListener(InterstitialListener interstitialListener) {
        ADLog.log_D("default setInterstitialListener");
    }

    public void showInterstitialAD() {
        ADLog.log_D("default showInterstitialAD");
    }

    public void initVideo(Context context,String blockAdId) {
        ADLog.log_D("default initVideo");
    }

    public void loadRewardedVideoAd() {
        ADLog.log_D("default loadRewardedVideoAd");
    }

    public void setVideoListener(final RewardVideoListener listener) {
        ADLog.log_D("default setVideoListener");
    }

    public void showRewardVideoAD() {
        ADLog.log_D("default showRewardVideoAD");
    }


    /**
     * The base onDestroy clears all three ready flags.
     */
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
    }

    public void onPause(Activity activity) {
        super.onPause(activity);
    }

    public void onResume(Activity activity) {
        super.onResume(activity);
    }
}
