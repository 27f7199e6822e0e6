/*
 * Splash entry point that keeps the position id and builds a SplashModel at construction.
 */
package com.lantarel.reslibrary.ads;

import android.app.Activity;

import com.lantarel.reslibrary.base.admodel.SplashModel;
import com.lantarel.reslibrary.base.listener.SplashListener;
import com.lantarel.reslibrary.entity.ADInfo;
import com.lantarel.reslibrary.manager.DisptchManager;

public class SplashAD {
    private SplashModel splashModel;
    private String posId;

    public SplashAD(Activity activity,String posId){
        this.splashModel = new SplashModel(activity,posId);
        this.posId = posId;
    }

    /**
     * Asks the SplashModel, which gives ad info without a view a full-size container, for the
     * splash of the stored position id, with the caller's activity, ad info and listener.
     */
    public void getSplashAD(Activity activity, ADInfo adInfo, SplashListener splashListener){
        splashModel.getSplashAD(activity,adInfo,splashListener);
    }
}
