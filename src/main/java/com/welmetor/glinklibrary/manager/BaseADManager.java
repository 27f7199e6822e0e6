/*
 * Default ad manager, and the type that GLinkADManager stores in ADSettings.adManager for each ad
 * channel. Its lifecycle, init and listener hooks only log. The load, show and splash methods log
 * and send an AdReporter event built from the ADSettings singleton's context, appId and
 * adChannelCode, so ADSettings must be filled before they run. The three ready flags are public
 * shared state that onDestroy resets, and initBanner chooses or builds the banner container.
 */
package com.welmetor.glinklibrary.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lantarel.reslibrary.base.listener.ADListener;
import com.lantarel.reslibrary.base.listener.BannerListener;
import com.lantarel.reslibrary.base.listener.InterstitialListener;
import com.lantarel.reslibrary.base.listener.RewardVideoListener;
import com.lantarel.reslibrary.base.listener.SplashListener;
import com.lantarel.reslibrary.entity.ADInfo;
import com.lantarel.reslibrary.entity.ADType;
import com.lantarel.reslibrary.entity.Action;
import com.welmetor.glinklibrary.net.AdReporter;
import com.welmetor.glinklibrary.utils.ADLog;

public class BaseADManager {
    /**
     * Set lazily by getInstance; being public, it can also be read or replaced directly.
     */
    public static BaseADManager instance;

    /**
     * Nothing in this class sets these flags to true; onDestroy clears all three.
     */
    public boolean isInterstitialReady;
    public boolean isBannerReady;
    public boolean isVideoReady;
    /**
     * Container for banner views, assigned by initBanner.
     */
    public FrameLayout bannerViewGroup;

    public void init(Context context, ADListener listener) {
        ADLog.log_D("ADManger init");
    }

    public void initApplication(Application application) {
        ADLog.log_D("ADManger initApplication");
    }

    public void onPause(Activity activity) {
        ADLog.log_D("ADManger onPause");
    }

    public void onResume(Activity activity) {
        ADLog.log_D("ADManger onResume");
    }

    public void onDestroy(Activity activity) {
        ADLog.log_D("ADManger onDestroy");
        // After destroy, an ad prepared earlier is treated as not ready.
        isInterstitialReady = false;
        isBannerReady = false;
        isVideoReady = false;
    }


    public static BaseADManager getInstance() {

        if (instance == null) {
            instance = new BaseADManager();
        }
        return instance;
    }

    /**
     * 初始化banner容器
     */
    public void initBanner(Context activity, ADInfo adInfo, String placementId) {
        // A container supplied in adInfo is used as is. Otherwise a new FrameLayout gets
        // full-width, wrap-height RelativeLayout params aligned to the parent's top.
        if (adInfo != null && adInfo.adView != null) {
            bannerViewGroup = adInfo.adView;
        } else {
            bannerViewGroup = new FrameLayout(activity);
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            bannerViewGroup.setLayoutParams(lp1);
        }
        ADLog.log_D("ADManger initBanner");
    }

    public void initInstitial(Context activity, String placementId) {
        ADLog.log_D("ADManger initInstitial");
    }

    public void initVideo(Context activity, String placementId) {
        ADLog.log_D("ADManger initVideo");
    }


    /**
     * 加载广告
     */

    public void loadBanner() {
        // One load call reports both LOAD and SHOW, so each banner load is also counted as shown.
        // The "" + prefix turns a null channel code into the text "null" instead of passing null.
        AdReporter.reportEvent(ADSettings.getInstance().context, ADSettings.getInstance().appId, "" + ADSettings.getInstance().adChannelCode, ADType.BANNER, Action.LOAD);
        AdReporter.reportEvent(ADSettings.getInstance().context, ADSettings.getInstance().appId, ADSettings.getInstance().adChannelCode, ADType.BANNER, Action.SHOW);
        ADLog.log_D("ADManger loadBanner");
    }

    public void loadInterstitial() {
        ADLog.log_D("ADManger loadInterstitial");
        AdReporter.reportEvent(ADSettings.getInstance().context, ADSettings.getInstance().appId, ADSettings.getInstance().adChannelCode, ADType.INTERSTITIAL, Action.LOAD);
    }

    public void loadRewardedVideoAd() {
        ADLog.log_D("ADManger loadRewardedVideoAd");
        AdReporter.reportEvent(ADSettings.getInstance().context, ADSettings.getInstance().appId, ADSettings.getInstance().adChannelCode, ADType.VIDEO, Action.LOAD);
    }


    /**********************************
     * 开屏
     ***********************************/
    public void getSplash(Activity context, ADInfo adInfo, String placementId, SplashListener listener) {
        ADLog.log_D("ADManger getSplash");
        // Reports with the passed Activity instead of ADSettings.context. The adInfo, placement id
        // and listener are not used here.
        AdReporter.reportEvent(context, ADSettings.getInstance().appId, "" + ADSettings.getInstance().adChannelCode, ADType.SPLASH, Action.LOAD);
    }

    /**********************************
     * banner
     ***********************************/

    public void setBannerListener(BannerListener listener) {
        // Listeners passed to these base setters are not stored, so they get no callbacks from
        // this class.
        ADLog.log_D("ADManger setBannerListener");
    }

    /**********************************
     * 插屏
     ***********************************/
    public void setInterstitialListener(InterstitialListener listener) {
        ADLog.log_D("ADManger setInterstitialListener");
    }

    /**********************************
     * 播放
     ***********************************/
    public void setVideoListener(RewardVideoListener listener) {
        ADLog.log_D("ADManger setVideoListener");
    }


    /**********************************
     * 展示
     ***********************************/

    public void showInterstitialAD() {
        // Only SHOW is reported here; the matching LOAD event comes from loadInterstitial.
        AdReporter.reportEvent(ADSettings.getInstance().context, ADSettings.getInstance().appId, ADSettings.getInstance().adChannelCode, ADType.INTERSTITIAL, Action.SHOW);
        ADLog.log_D("ADManger showInterstitialAD");
    }


    public void showRewardVideoAD() {
        // Only SHOW is reported here; the matching LOAD event comes from loadRewardedVideoAd.
        AdReporter.reportEvent(ADSettings.getInstance().context, ADSettings.getInstance().appId, "" + ADSettings.getInstance().adChannelCode, ADType.VIDEO, Action.SHOW);
        ADLog.log_D("ADManger showRewardVideoAD");
    }

}
