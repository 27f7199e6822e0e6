/*
 * Keeps the activity and the ad view from the given ADInfo, and starts banner setup by calling
 * initBanner on ADSettings' adManager.
 */
package com.welmetor.glinklibrary.base.model;

import android.app.Activity;
import android.view.ViewGroup;

import com.lantarel.reslibrary.entity.ADInfo;
import com.welmetor.glinklibrary.manager.ADSettings;
import com.welmetor.glinklibrary.utils.ADLog;

/**
 * banner 广告 model层，负责banner广告初始化
 */
public final class BannerModel {

    private Activity activity;

    private ViewGroup bannerView;


    public BannerModel(Activity activity, ADInfo info, String mPosId) {
        this.activity = activity;
        // A null info or a null adView only logs an error; initBanner is still called afterwards
        // with the same info.
        if (info != null && info.adView != null) {
            bannerView = info.adView;
        } else {
            ADLog.log_E("Banner View is null");
        }
        ADSettings.getInstance().adManager.initBanner(activity, info, mPosId);
    }
}
