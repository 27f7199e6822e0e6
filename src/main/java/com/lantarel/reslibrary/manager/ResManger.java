/*
 * Base class for channel ad managers. Its default methods log each call, and the splash, banner,
 * interstitial and video load and show paths also send a NetUtils report built from the app id,
 * channel code and context held by DisptchManager. Subclasses call super to keep those reports and
 * the banner container setup. The shared state is the three ready flags and bannerViewGroup, and
 * onDestroy clears the flags. The report context comes from DisptchManager.mContext, which is null
 * until DisptchManager.init sets it.
 */
package com.lantarel.reslibrary.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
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
import com.lantarel.reslibrary.net.NetUtils;
import com.lantarel.reslibrary.utils.ADLog;

public class ResManger {
    /**
     * This static field is separate from Manager.instance, so ResManger.getInstance and a subclass
     * getInstance return different objects.
     */
    public static ResManger instance;
    public boolean isBannerReady;
    public boolean isInterstitialReady;
    public boolean isVideoReady;
    public FrameLayout bannerViewGroup;

    public static ResManger getInstance() {
        if (instance == null)
            instance = new ResManger();
        return instance;
    }

    public void initApplication(Application application) {
        ADLog.log_D("ResManger initApplication");
    }

    public void init(Context context, ADListener listener) {
        ADLog.log_D("ResManger init");
    }

    public void getSplash(Activity activity, ADInfo info, String blockAdId, SplashListener listener) {
        ADLog.log_D("ResManger getSplash");
        // Appending "" only turns a null channel code into the text "null"; mChannelCode is
        // already a String.
        NetUtils.report(activity, DisptchManager.getInstance().mAppId, DisptchManager.getInstance().mChannelCode + "", ADType.SPLASH, Action.LOAD);
    }

    /**
     * Adopts the caller's container when both info and info.adView are set; otherwise it creates a
     * FrameLayout that spans the parent's width, wraps its content height and is pinned to the
     * top. That top rule takes effect only if the view is added to a RelativeLayout.
     */
    public void initBanner(Context context, ADInfo info, String blockAdId) {
        if (info != null && info.adView != null) {
            bannerViewGroup = info.adView;
        } else  {
            bannerViewGroup = new FrameLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            bannerViewGroup.setLayoutParams(layoutParams);
        }
        ADLog.log_D("ResManger initBanner");
    }

    public void loadBanner() {
        // A banner load sends two reports, LOAD then SHOW, because this class has no separate
        // banner show method.
        NetUtils.report(DisptchManager.getInstance().mContext, DisptchManager.getInstance().mAppId, DisptchManager.getInstance().mChannelCode + "", ADType.BANNER, Action.LOAD);
        NetUtils.report(DisptchManager.getInstance().mContext, DisptchManager.getInstance().mAppId, DisptchManager.getInstance().mChannelCode, ADType.BANNER, Action.SHOW);
        ADLog.log_D("ResManger loadBanner");
    }

    public void setBannerListener(final BannerListener bannerListener) {
        ADLog.log_D("ResManger setBannerListener");
    }

    public void initInstitial(Context context, String blockAdId) {
        ADLog.log_D("ResManger initInstitial");
    }

    public void loadInterstitial() {
        ADLog.log_D("ResManger loadInterstitial");
        // The interstitial LOAD report is sent here, while the SHOW report is sent from
        // showInterstitialAD.
        NetUtils.report(DisptchManager.getInstance().mContext, DisptchManager.getInstance().mAppId, DisptchManager.getInstance().mChannelCode, ADType.INTERSTITIAL, Action.LOAD);
    }

    public void setInterstitialListener(InterstitialListener interstitialListener) {
        ADLog.log_D("ResManger setInterstitialListener");
    }

    public void showInterstitialAD() {
        NetUtils.report(DisptchManager.getInstance().mContext, DisptchManager.getInstance().mAppId, DisptchManager.getInstance().mChannelCode, ADType.INTERSTITIAL, Action.SHOW);
        ADLog.log_D("ResManger showInterstitialAD");
    }

    public void initVideo(Context context, String blockAdId) {
        ADLog.log_D("ResManger initVideo");
    }

    public void loadRewardedVideoAd() {
        ADLog.log_D("ResManger loadRewardedVideoAd");
        // As with interstitials, the video LOAD report is sent on load, and showRewardVideoAD
        // sends the SHOW report.
        NetUtils.report(DisptchManager.getInstance().mContext, DisptchManager.getInstance().mAppId, DisptchManager.getInstance().mChannelCode, ADType.VIDEO, Action.LOAD);
    }

    public void setVideoListener(final RewardVideoListener listener) {
        ADLog.log_D("ResManger setVideoListener");
    }

    public void showRewardVideoAD() {
        NetUtils.report(DisptchManager.getInstance().mContext, DisptchManager.getInstance().mAppId, DisptchManager.getInstance().mChannelCode + "", ADType.VIDEO, Action.SHOW);
        ADLog.log_D("ResManger showRewardVideoAD");
    }

    public void onResume(Activity activity) {
        ADLog.log_D("ResManger onResume");
    }

    public void onPause(Activity activity) {
        ADLog.log_D("ResManger onPause");
    }

    public void onDestroy(Activity activity) {
        ADLog.log_D("ResManger onDestroy");
        // Nothing in this class sets the flags to true; they are cleared here so a destroyed
        // activity leaves no ad marked ready, and subclasses must load again before showing.
        isBannerReady = false;
        isInterstitialReady = false;
        isVideoReady = false;
    }
}
