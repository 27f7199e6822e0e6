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
     * Asks the dispatch manager's default ad manager for the splash, combining the caller's
     * activity, ad info and listener with the stored position id.
     */
    public void getSplashAD(Activity activity, ADInfo adInfo, SplashListener splashListener){
        DisptchManager.getInstance().defaultADManager.getSplash(activity,adInfo,posId,splashListener);
    }
}
