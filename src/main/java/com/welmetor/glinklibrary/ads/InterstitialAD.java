/*
 * Gives callers an interstitial ad handle that keeps the activity and position id in an
 * InterstitialModel and forwards each call to ADSettings' adManager. Unlike the banner,
 * construction starts no setup; that happens only when init passes the stored activity and id to
 * initInstitial. Load, show, the ready flag and the listener all go to that same adManager.
 */
package com.welmetor.glinklibrary.ads;

import android.app.Activity;

import com.lantarel.reslibrary.base.listener.InterstitialListener;
import com.welmetor.glinklibrary.base.model.InterstitialModel;
import com.welmetor.glinklibrary.manager.ADSettings;

public class InterstitialAD {

    private InterstitialModel interstitialModel;
    private String mPosId;

    public InterstitialAD(Activity activity, String mPosId) {
        interstitialModel = new InterstitialModel(activity, mPosId);
        this.mPosId = mPosId;
    }

    public void init() {
        ADSettings.getInstance().adManager.initInstitial(interstitialModel.activity, interstitialModel.posId);
    }

    public boolean isReady() {
        // Reads a flag kept on adManager rather than on this instance.
        return ADSettings.getInstance().adManager.isInterstitialReady;
    }

    public void load() {
        ADSettings.getInstance().adManager.loadInterstitial();
    }

    public void show() {
        ADSettings.getInstance().adManager.showInterstitialAD();
    }

    public void destroy() {}

    public void setInterstitialListener(InterstitialListener listener) {
        ADSettings.getInstance().adManager.setInterstitialListener(listener);
    }
}
