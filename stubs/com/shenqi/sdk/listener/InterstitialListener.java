// Stand-in for the Shenqi ad SDK (com.shenqi): plain, no network; see README.
package com.shenqi.sdk.listener;

public interface InterstitialListener {
    void onInterstitialAdReady();

    void onInterstitialAdFailed(String error);

    void onInterstitialAdShow();

    void onInterstitialAdClick();

    void onInterstitialAdClose();
}
