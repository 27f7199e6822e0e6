/*
 * Sets up a banner through the ad manager held by DisptchManager. The constructor does the setup
 * work, load asks that manager to fetch, and the banner listener is handed to the manager as well.
 */
package com.lantarel.reslibrary.base.admodel;

import android.app.Activity;
import android.view.ViewGroup;

import com.lantarel.reslibrary.base.ADView;
import com.lantarel.reslibrary.base.listener.BannerListener;
import com.lantarel.reslibrary.entity.ADInfo;
import com.lantarel.reslibrary.manager.DisptchManager;
import com.lantarel.reslibrary.utils.ADLog;

public class BannerModel implements ADView {
    private Activity activity;
    private ViewGroup bannerView;

    public BannerModel(Activity activity, ADInfo adInfo, String posId) {
        this.activity = activity;

        // A missing info object or view is only logged, and initBanner below still runs with the
        // same adInfo, which may be null.
        if (adInfo != null && adInfo.adView != null){
            bannerView = adInfo.adView;
        } else {
            ADLog.log_E("Banner View is null");
        }

        DisptchManager.getInstance().defaultADManager.initBanner(activity, adInfo, posId);
    }

    public void setBannerListener(BannerListener listener) {
        DisptchManager.getInstance().defaultADManager.setBannerListener(listener);
    }

    /**
     * Setup already happened in the constructor, so this does nothing.
     */
    @Override
    public void init() {

    }

    @Override
    public void load() {
        DisptchManager.getInstance().defaultADManager.loadBanner();
    }

    @Override
    public void show() {

    }

    @Override
    public void destroy() {

    }

    public String getSource() {
        return "";
    }
}
