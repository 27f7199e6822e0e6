// Stand-in for the Shenqi ad SDK (com.shenqi): plain, no network; see README.
package com.shenqi.sqsdk;

import android.app.Activity;
import android.content.Context;

import com.shenqi.sdk.listener.InterstitialListener;

public class SQInterstitial {

    private InterstitialListener listener;
    private boolean ready;

    public SQInterstitial(Context context, String posId, String extra, InterstitialListener listener) {
        this.listener = listener;
    }

    public void loadInterstitialAd() {
        SQInit.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onInterstitialAdReady();
            }
        });
    }

    public boolean isInterstitialAdReady() {
        return ready;
    }

    // onInterstitialAdShow, then onInterstitialAdClose.
    public void showInterstitialAd(Activity activity) {
        ready = false;
        SQInit.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdShow();
            }
            SQInit.post(() -> {
                if (listener != null) {
                    listener.onInterstitialAdClose();
                }
            });
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestory() {
        listener = null;
    }
}
