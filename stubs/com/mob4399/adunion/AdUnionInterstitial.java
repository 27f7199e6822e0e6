// Stand-in for the 4399 ad union SDK (com.mob4399.adunion): plain, no network; see README.
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {

    private final OnAuInterstitialAdListener listener;

    // Loads at once: onInterstitialLoaded.
    public AdUnionInterstitial(Activity activity, String posId, OnAuInterstitialAdListener listener) {
        this.listener = listener;
        AdUnionSDK.post(() -> {
            if (listener != null) {
                listener.onInterstitialLoaded();
            }
        });
    }

    // The listener has no shown callback: onInterstitialClosed only.
    public void show() {
        AdUnionSDK.post(() -> {
            if (listener != null) {
                listener.onInterstitialClosed();
            }
        });
    }
}
