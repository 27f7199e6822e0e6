// Stand-in for the 4399 ad union SDK (com.mob4399.adunion): plain, no network; see README.
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuVideoAdListener;

public class AdUnionVideo {

    private final OnAuVideoAdListener listener;

    // Loads at once: onVideoAdLoaded.
    public AdUnionVideo(Activity activity, String posId, OnAuVideoAdListener listener) {
        this.listener = listener;
        AdUnionSDK.post(() -> {
            if (listener != null) {
                listener.onVideoAdLoaded();
            }
        });
    }

    // Shown, complete, then closed; one main-looper post per step.
    public void show() {
        AdUnionSDK.post(() -> {
            if (listener != null) {
                listener.onVideoAdShow();
            }
            AdUnionSDK.post(() -> {
                if (listener != null) {
                    listener.onVideoAdComplete();
                }
                AdUnionSDK.post(() -> {
                    if (listener != null) {
                        listener.onVideoAdClosed();
                    }
                });
            });
        });
    }
}
