// Stand-in for the 4399 ad union SDK (com.mob4399.adunion): plain, no network; see README.
package com.mob4399.adunion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {

    // Plain view into the container, onSplashExposure; then view removed, onSplashDismissed.
    public void loadSplashAd(Activity activity, ViewGroup container, String posId, OnAuSplashAdListener listener) {
        AdUnionSDK.post(() -> {
            View view = AdUnionSDK.plainView(activity);
            if (container != null) {
                container.addView(view);
            }
            if (listener != null) {
                listener.onSplashExposure();
            }
            AdUnionSDK.post(() -> {
                if (container != null) {
                    container.removeView(view);
                }
                if (listener != null) {
                    listener.onSplashDismissed();
                }
            });
        });
    }
}
