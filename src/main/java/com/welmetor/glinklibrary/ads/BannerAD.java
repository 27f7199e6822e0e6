/*
 * Gives callers a banner ad handle: constructing it builds a BannerModel, which calls initBanner
 * on ADSettings' adManager, and the other methods forward to that adManager, so setup is done
 * before load can be called.
 */
package com.welmetor.glinklibrary.ads;

import android.app.Activity;

import com.lantarel.reslibrary.base.listener.BannerListener;
import com.welmetor.glinklibrary.base.model.BannerModel;
import com.lantarel.reslibrary.entity.ADInfo;
import com.welmetor.glinklibrary.manager.ADSettings;
import com.welmetor.glinklibrary.utils.ADLog;

public class BannerAD {

    private BannerModel bannerModel;

    public BannerAD(Activity activity, ADInfo info, String mPosId) {
        bannerModel = new BannerModel(activity, info, mPosId);
        ADLog.log_D("new BannerAD");
    }

    public boolean isReady() {
        // Reads a flag kept on adManager, not any state held by this instance.
        return ADSettings.getInstance().adManager.isBannerReady;
    }

    public void load() {
        ADSettings.getInstance().adManager.loadBanner();
    }

    public void destroy() {}

    public void setBannerListener(BannerListener listener) {
        ADSettings.getInstance().adManager.setBannerListener(listener);
    }
}
