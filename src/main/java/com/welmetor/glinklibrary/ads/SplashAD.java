/*
 * Gives callers a splash ad request: the constructor keeps the position id, and getSplashAD passes
 * it, together with the activity, ad info and listener given on each call, to getSplash on
 * ADSettings' adManager.
 */
package com.welmetor.glinklibrary.ads;

import android.app.Activity;

import com.lantarel.reslibrary.base.listener.SplashListener;
import com.welmetor.glinklibrary.base.model.SplashModel;
import com.lantarel.reslibrary.entity.ADInfo;
import com.welmetor.glinklibrary.manager.ADSettings;

public class SplashAD {
    private SplashModel splashModel;
    private String posId;

    public SplashAD(Activity activity, String posId) {
        splashModel = new SplashModel(activity, posId);
        this.posId = posId;
    }

    public void getSplashAD(Activity activity, ADInfo info, SplashListener listener) {
        ADSettings.getInstance().adManager.getSplash(activity,  info, posId, listener);
    }
}
