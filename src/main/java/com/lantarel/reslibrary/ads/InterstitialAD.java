/*
 * Public interstitial entry point that passes init, load, show, destroy and listener setup
 * straight to an InterstitialModel built from the activity and position id. Only the model and the
 * id are held here.
 */
package com.lantarel.reslibrary.ads;

import android.app.Activity;

import com.lantarel.reslibrary.base.admodel.InterstitialModel;
import com.lantarel.reslibrary.base.listener.InterstitialListener;
import com.lantarel.reslibrary.manager.DisptchManager;

public class InterstitialAD {

    private InterstitialModel interstitialModel;
    private String mPosId ;

    public InterstitialAD(Activity activity,String posId){
        interstitialModel = new InterstitialModel(activity,posId);
        mPosId = posId;
    }

    public void init(){
        interstitialModel.init();
    }

    public void load(){
        interstitialModel.load();
    }

    public void destroy(){
        interstitialModel.destroy();
    }

    public void show(){
        interstitialModel.show();
    }

    public void setInterstitialListener(InterstitialListener listener){
        interstitialModel.setInterstitialListener(listener);
    }

    public boolean isReady(){
        // Answers from the interstitial flag on the dispatch manager's default ad manager, so it
        // reflects that shared manager's state rather than this particular model's.
        return DisptchManager.getInstance().defaultADManager.isInterstitialReady;
    }

}
