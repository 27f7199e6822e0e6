// Stand-in for the 4399 ad union SDK (com.mob4399.adunion): plain, no network; see README.
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {

    // Hands a plain view to onBannerLoaded; the caller places it.
    public void loadBanner(Activity activity, String posId, OnAuBannerAdListener listener) {
        AdUnionSDK.post(() -> {
            if (listener != null) {
                listener.onBannerLoaded(AdUnionSDK.plainView(activity));
            }
        });
    }
}
