/*
 * Public banner entry point that builds a BannerModel from the activity, ad info and position id,
 * then passes listener setup, loading and teardown straight to it.
 */
package com.lantarel.reslibrary.ads;

import android.app.Activity;

import com.lantarel.reslibrary.base.admodel.BannerModel;
import com.lantarel.reslibrary.base.listener.BannerListener;
import com.lantarel.reslibrary.entity.ADInfo;
import com.lantarel.reslibrary.manager.DisptchManager;
import com.lantarel.reslibrary.utils.ADLog;

public class BannerAD {

    private BannerModel bannerModel;

    public BannerAD(Activity activity,ADInfo info,String posId){
        bannerModel = new BannerModel(activity,info,posId);
        ADLog.log_D("new BannerAD");
    }

    public void setBannerListener(BannerListener bannerListener){
        bannerModel.setBannerListener(bannerListener);
    }

    public void load(){
        bannerModel.load();
    }

    public void destroy(){
        bannerModel.destroy();
    }

    public boolean isReady(){
        // Readiness is read from the banner flag on the dispatch manager's default ad manager, not
        // from this instance's model.
        return DisptchManager.getInstance().defaultADManager.isBannerReady;
    }
}
