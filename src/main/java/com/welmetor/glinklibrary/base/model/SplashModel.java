/*
 * Stores the activity and position id given to SplashAD in private fields set by the constructor.
 */
package com.welmetor.glinklibrary.base.model;

import android.app.Activity;

public final class SplashModel {

    private Activity activity;
    private String posId;


    public SplashModel(Activity activity, String mPosId) {
        this.activity = activity;
        this.posId = mPosId;
    }
}
