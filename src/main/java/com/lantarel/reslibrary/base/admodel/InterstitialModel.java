/*
 * Forwards interstitial calls to the ad manager from DisptchManager. init passes the stored
 * activity and position id, and load, show and isReady then act on the manager's interstitial
 * state.
 */
package com.lantarel.reslibrary.base.admodel;

import android.app.Activity;

import com.lantarel.reslibrary.base.ADView;
import com.lantarel.reslibrary.base.listener.InterstitialListener;
import com.lantarel.reslibrary.manager.DisptchManager;

public class InterstitialModel implements ADView {

    public Activity activity;
    public String interPosId;

    public InterstitialModel(Activity activity, String interPosId) {
        this.activity = activity;
        this.interPosId = interPosId;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        DisptchManager.getInstance().defaultADManager.setInterstitialListener(listener);
    }

    @Override
    public void init() {
        // This is the only step that hands the activity and id to the manager, since load and show
        // pass neither.
        DisptchManager.getInstance().defaultADManager.initInstitial(activity, interPosId);
    }

    @Override
    public void load() {
        DisptchManager.getInstance().defaultADManager.loadInterstitial();
    }

    @Override
    public void show() {
        DisptchManager.getInstance().defaultADManager.showInterstitialAD();

    }

    public boolean isReady(){
      // Reads the manager's ready flag field directly, because this class keeps no readiness state
      // of its own.
      return DisptchManager.getInstance().defaultADManager.isInterstitialReady;
    }

    @Override
    public void destroy() {

    }
}
