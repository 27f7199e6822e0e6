/*
 * Holds the activity and position id that InterstitialAD reads directly from the public fields
 * when calling initInstitial.
 */
package com.welmetor.glinklibrary.base.model;

import android.app.Activity;

/**
 * Interstitial 广告 model层，保存 activity 与广告位 id
 */
public final class InterstitialModel {

    public Activity activity;

    public String posId;


    public InterstitialModel(Activity activity, String mPosId) {
        this.activity = activity;
        this.posId = mPosId;
    }
}
